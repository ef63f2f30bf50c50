/*
 * Runs the start menu: onCreate inflates the layout, wires each button to its action, then
 * requests ads. Play and Study both open SelectSetActivity and differ only in the Mode extra they
 * pass, while the other buttons open a store page, show a dialog or close the screen. The options
 * menu can also start the About screen. MainContext holds the activity so the anonymous click
 * listeners can hand it to intents, toasts and Tools helpers.
 */
package com.ixrilin.capitals;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ActionBarActivity {
	public Context MainContext;
	
	
	private InterstitialAd iAD;
	private Boolean iADShown=false;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MainContext=this;
		
		// The layout must be set before the Set_ methods and ShowAD run, because each looks up its
		// view with findViewById and would get null otherwise.
		setContentView(R.layout.activity_main);
		setTitle(Tools.getStringValue(MainContext,"app_name"));
		
		Set_play();
		Set_About();
		Set_study();
		Set_moreapps();
		Set_rateus();
		Set_exit();
		
		ShowAD();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action; returning true stops further handling
		// of it.
		if (id == R.id.action_settings)
		{
			return true;
		}
		if (id == R.id.menu_about) {startActivity(new Intent(MainContext, About.class));return true;}
		return super.onOptionsItemSelected(item);
	}
	
	public void Set_play(){
		Button button= (Button)findViewById(R.id.btplay);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainContext, SelectSetActivity.class);
				// This is the same Mode key PlayActivity reads, and it checks the value with
				// startsWith to choose between play and study behaviour.
				i.putExtra("Mode", "PLAY");
				startActivity(i);
			}
		});
	}

	public void Set_study(){
		Button button= (Button)findViewById(R.id.btstudy);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainContext, SelectSetActivity.class);
				i.putExtra("Mode", "STUDY");
				startActivity(i);
			}
		});
	}	
	
	public void Set_moreapps(){
		Button button= (Button)findViewById(R.id.btmore_apps);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The market: scheme is handled only by a store app; without one startActivity
				// throws ActivityNotFoundException, caught here to show a toast instead of
				// crashing.
				Uri uri = Uri.parse("market://search?q=pub:SampleDeveloper");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try { startActivity(goToMarket); } catch (ActivityNotFoundException e) {Toast.makeText(MainContext, "Can not access the market", Toast.LENGTH_LONG).show();}
			}
		});
	}	

	public void Set_About(){
		Button button= (Button)findViewById(R.id.btAbout);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This button shows a dialog built from the about string, whereas the About menu
				// item starts the About activity.
				Tools.Dialog_OK(MainContext,Tools.getStringValue(MainContext,"about"),"sampledeveloper.example");
			}
		});
	}	
	
	public void Set_rateus(){
		Button button= (Button)findViewById(R.id.btrate_us);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The details URI is built from this app's own package name, so the store opens
				// this app's page.
				Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {startActivity(goToMarket);} catch (ActivityNotFoundException e) {Toast.makeText(MainContext, "Can not access the market", Toast.LENGTH_LONG).show();}
			}
		});
	}		
	
	public void Set_exit(){
		Button button= (Button)findViewById(R.id.btexit);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { finish();}
		});
	}	
	
	@Override
	public void onPause() 
	{
	    super.onPause();
	}

	@Override
	public void onResume() 
	{
	    super.onResume();
	}	
	
	
	
	protected void ShowAD(){
		iAD = new InterstitialAd(this);
		iAD.setAdUnitId("YOUR_MAIN_AD_UNIT_ID");
		    
		// Both requests register the emulator as a test device, so runs on an emulator receive
		// test ads rather than live ones.
		AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		    

		iAD.loadAd(interstitialRequest);
		    
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(adRequest);
	}	
	
}
