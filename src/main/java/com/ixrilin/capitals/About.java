/*
 * Shows a portrait-locked about screen whose title is looked up by resource name and whose text
 * view holds an address that Linkify turns into a tappable web link.
 */
package com.ixrilin.capitals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

public class About extends Activity {

	public final static String APP_NAME = "";
	
	/**
	 * Resolves a string resource by name at runtime; getIdentifier returns 0 for an unknown name,
	 * so this returns null instead of throwing.
	 */
	public String getStringValue(String key){
		String Package_Name=getBaseContext().getPackageName();
		Resources res = getBaseContext().getResources();   
		int stringId = res.getIdentifier(key, "string", Package_Name);   
		if (stringId != 0) {  
			return res.getString(stringId);
		}
		return null; 
	}	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //screen orientation to portrait
		setContentView(R.layout.activity_about);
		
		
		TextView t=(TextView)findViewById(R.id.txweb); // Set links on the web address
		
		setTitle(getStringValue("menu_about"));
		
		String appname="quizstudio.example";
		t.setText(appname);
		Pattern pattern = Pattern.compile(appname);Linkify.addLinks(t, pattern, "http://");	
	}

	
}
