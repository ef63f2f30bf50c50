/*
 * Fills a ListView with one row per question-set map. Each row view is either the recycled
 * convertView or a new one inflated from list_row. Its four text fields and its icon are then
 * filled from the map at that position, read under SelectSetActivity's KEY_ names. The adapter
 * keeps a reference to the caller's list rather than a copy, so the count and the rows follow
 * whatever that list holds when they are asked for.
 */
package com.ixrilin.capitals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * List adapter of the question sets: one row per map, read under SelectSetActivity's KEY_ names.
 * The icon value names a drawable.
 */
public class BinderData extends BaseAdapter {
	Activity activity;
	/**
	 * Row data in display order; the position passed to getView, getItem and getItemId indexes
	 * straight into this list.
	 */
	List<HashMap<String,String>> SetDataCollection;

	public BinderData(Activity act, List<HashMap<String,String>> map) {
		activity = act;
		SetDataCollection = map;
	}

	@Override
	public int getCount() {return SetDataCollection.size();}

	@Override
	public Object getItem(int position) {return SetDataCollection.get(position);}

	/**
	 * The id is the position itself, so a row's id changes if the list is reordered.
	 */
	@Override
	public long getItemId(int position) {return position;}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reusing convertView avoids inflating a row on every scroll. All five fields are
		// rewritten below, so nothing from the row's previous position is left on screen.
		View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		HashMap<String,String> map = SetDataCollection.get(position);
		((TextView)row.findViewById(R.id.txSetName)).setText(map.get(SelectSetActivity.KEY_SetName));
		((TextView)row.findViewById(R.id.txCondition)).setText(map.get(SelectSetActivity.KEY_CONDN));
		((TextView)row.findViewById(R.id.txCount)).setText(map.get(SelectSetActivity.KEY_COUNT));
		((TextView)row.findViewById(R.id.txScore)).setText(map.get(SelectSetActivity.KEY_SCORE));
		// The icon value is a drawable's name, looked up at run time. getIdentifier returns 0 when
		// no drawable has that name.
		int iconId = activity.getResources().getIdentifier(map.get(SelectSetActivity.KEY_ICON), "drawable", activity.getPackageName());
		((ImageView)row.findViewById(R.id.imgIcon)).setImageResource(iconId);
		return row;
	}
}
