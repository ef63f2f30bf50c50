package com.ixrilin.capitals;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/**
 * Result screen, started by PlayActivity after the last question with the "SetFile" extra: it
 * shows the score just made and the set's best, as PlayActivity stored them.
 */
public class ResultActivity extends ActionBarActivity {
	public Context MainContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		MainContext=this;
		setTitle(Tools.getStringValue(MainContext,"title_activity_result"));

		String SetFile=getIntent().getStringExtra("SetFile");
		// Keys are the set file plus a suffix, e.g. "europe" reads "europe_LastScore"; a missing
		// extra makes "null_LastScore". They must match the names PlayActivity writes.
		TextView txLastScore=(TextView)findViewById(R.id.txLastScore);txLastScore.setText(Tools.getStringValue(MainContext,"last_score")+": "+Tools.Prefs_ReadInt(MainContext, SetFile+"_LastScore"));
		TextView txHighScore=(TextView)findViewById(R.id.txHighScore);txHighScore.setText(Tools.getStringValue(MainContext,"high_score")+": "+Tools.Prefs_ReadInt(MainContext, SetFile+"_HighScore"));
	}
}
