/*
 * Static helpers shared by the screens: SharedPreferences access for strings and ints, a long
 * toast, an OK-only dialog, a locale switch and a lookup of string resources by a loosely written
 * name. Each preference helper opens a preferences file named after the key itself, so every key
 * lives in its own file, and a value can only be read back with the exact key it was saved under.
 */
package com.ixrilin.capitals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.Locale;

public class Tools {
	
	/// Preferences save

	public static void Prefs_Save(Context cx, String pKey,String pValue)
	{ 
		SharedPreferences prefs = cx.getSharedPreferences(pKey, Context.MODE_PRIVATE);
	    // apply writes to disk in the background, but a read made right after it already sees the
	    // new value.
	    prefs.edit().putString(pKey, pValue).apply();
	}
	
	public static String Prefs_Read(Context cx, String pKey)
	{ 
		SharedPreferences prefs = cx.getSharedPreferences(pKey, Context.MODE_PRIVATE);
	    // Returns "" for a key that was never saved.
	    return prefs.getString(pKey,"");
	}
	
	/// Preferences save int

	public static void Prefs_SaveInt(Context cx, String pKey,Integer pValue)
	{ 
		SharedPreferences prefs = cx.getSharedPreferences(pKey, Context.MODE_PRIVATE);
	    prefs.edit().putInt(pKey, pValue).apply();
	}
	
	public static Integer Prefs_ReadInt(Context cx, String pKey)
	{ 
		SharedPreferences prefs = cx.getSharedPreferences(pKey, Context.MODE_PRIVATE);
	    // Returns 0 for a key that was never saved, which is why an unplayed set shows a high
	    // score of 0.
	    return prefs.getInt(pKey, 0);
	}
	
	
	// Toast message
	public static void Message(Context pCx,String pMessage)
	{
		Toast.makeText(pCx,pMessage,Toast.LENGTH_LONG).show();
	}
	
	
	//OK Message
	public static void Dialog_OK(Context cx, String pTitle, String pMessage)
	{
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cx);
 
			// set title
			alertDialogBuilder.setTitle(pTitle);
 
			// set dialog message
			alertDialogBuilder
				.setMessage(pMessage)
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, just close
					
					}
				  });
		
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
 
				// show it
				alertDialog.show();
		
		}
	
	
	public static void SetLocal(Context cx,String plocal)
	{
		    Locale locale = new Locale(plocal);
		    // The locale is changed both for Java defaults, which the data file name depends on,
		    // and for this context's resources.
		    Locale.setDefault(locale);
		    Configuration config = new Configuration();
		    config.locale = locale;
		    cx.getResources().updateConfiguration(config, cx.getResources().getDisplayMetrics());

	}
	
	public static String getStringValue(Context cx,String key) {
	     
		 // Spaces and commas are removed and the name is lowercased to form the resource name, so
		 // "Load Error, now" looks up loaderrornow.
		 String s = key.replaceAll(" ", "").replaceAll(",", "").toLowerCase();  
		 String packageName = cx.getPackageName();
		 Resources res = cx.getResources();
		 int resId = res.getIdentifier(s, "string", packageName);
	   
	   // Returns null when there is no string resource by that name, and callers receive it
	   // unchanged.
	   return (resId == 0 ? null : res.getString(resId));
	}
}
