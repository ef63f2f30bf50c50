/*
 * Runs one quiz set in PLAY or STUDY mode, chosen by the Mode extra. onCreate reads the Mode and
 * SetFile extras, parses the set's XML asset into questionList, shows the first question and wires
 * navigation and the four answer buttons, which all share question_index, QuestionAnswered, Answer
 * and the score counters. In PLAY one tap per question is scored, Next appears only after
 * answering, and finishing stores the score and opens ResultActivity. In STUDY the answer buttons
 * and scores are hidden, the correct answer is shown as text, and Previous and Next move freely.
 */
package com.ixrilin.capitals;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PlayActivity extends ActionBarActivity {
    public Context MainContext;
    
    private InterstitialAd iAD;
    private Boolean iADShown=false;

	ImageButton btNext,btPrevious;
	TextView txAnswer;	
	Button ans1,ans2,ans3,ans4;
	Drawable oldBackground;
	

	public Integer QuestionCount=0;
	/**
	 * Set true by the first answer tap on a question so later taps are ignored; Set_next clears it
	 * for the next question.
	 */
	private Boolean QuestionAnswered=false;
	public Integer CorrectCount=0;
	public Integer WrongCount=0;
	/**
	 * Holds the 1-based number of the correct button, 1 to 4, parsed from the current question;
	 * the answer handlers and Show_Answer compare against it.
	 */
	public Integer Answer=0;
	/**
	 * Base name of the question set; it names the asset file to load and prefixes the preference
	 * keys for this set's scores.
	 */
	String SetFile="";
	
    /**
     * Zero-based, so valid values run from 0 to QuestionCount-1.
     */
    private Integer question_index=0;	
	private String Mode="PLAY";
	
    BinderData adapter = null;
	ArrayList<QuestionInfo> questionList=null;
	List<HashMap<String,String>> weatherDataCollection;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		
		MainContext=this;
		ShowAD();
		setTitle(Tools.getStringValue(MainContext,"app_name"));
		
		
		// Mode falls back to PLAY only when the intent carries no extras at all; otherwise it
		// takes the Mode extra as is, and every later check uses startsWith on it.
		if (getIntent()!=null){Bundle extras = getIntent().getExtras();Mode = extras!=null ? extras.getString("Mode") : "PLAY";}
		
		//Initialize Controls
		oldBackground = findViewById(R.id.btAns1).getBackground();

		Define_Controls();
		
        if (getIntent()!=null){Bundle extras = getIntent().getExtras();SetFile = extras!=null ? extras.getString("SetFile") : "";}
        question_init();
        // If loading failed, questionList is still null and this call throws.
        question_display(0);
		
		
		Set_next();
		Set_Previous();
		
		Set_A1();
		Set_A2();
		Set_A3();
		Set_A4();
		ScorePlate_Update();
		
		// ScorePlate_Update above makes Next visible, so in PLAY mode it is hidden again and the
		// player must answer before moving on.
		if (Mode.startsWith("PLAY")){btNext.setVisibility(View.INVISIBLE);}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.play, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings){return true;}
		return super.onOptionsItemSelected(item);
	}
	
	public void Set_next(){
		btNext.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View arg0)
			{ 
				QuestionAnswered=false;
				question_index=question_index+1;
				// Example: with QuestionCount 10, tapping Next on the last question moves
				// question_index from 9 to 10, which fails this test and ends the set.
				if (question_index<QuestionCount){
					question_display(question_index);
					ScorePlate_Update();
					if (Mode.startsWith("PLAY")){btNext.setVisibility(View.INVISIBLE);	}
				}else{
					if (Mode.startsWith("PLAY")){
						
						// The score is the number of correct answers. LastScore is overwritten,
						// while HighScore is replaced only by a strictly greater score, so a tie
						// keeps the stored value.
						Integer Score=CorrectCount ;
						Integer HighScore=Tools.Prefs_ReadInt(MainContext, SetFile+"_HighScore");
						Tools.Prefs_SaveInt(MainContext, SetFile+"_LastScore",Score);
						if (Score>HighScore){Tools.Prefs_SaveInt(MainContext, SetFile+"_HighScore",Score);}
						
						
						Intent i = new Intent(MainContext, ResultActivity.class);i.putExtra("SetFile", SetFile);startActivity(i);
						PlayActivity.this.finish();
					}else{
						// In STUDY mode the index is pulled back to the last question, so it stays
						// in range and the current question stays on screen.
						question_index=QuestionCount-1;
						Tools.Message(MainContext, Tools.getStringValue(MainContext,"set_end"));
					}
					
				}
			}
		});	
	}
	
	public void Set_Previous(){
		// The listener is attached only outside PLAY mode; in PLAY question_init also makes the
		// button invisible.
		if (!Mode.startsWith("PLAY")){
			btPrevious.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View arg0)
				{
					if  (question_index==0) {Tools.Message(MainContext, Tools.getStringValue(MainContext,"set_start"));}
					else
					{
						if  (question_index>0) {question_index=question_index-1;question_display(question_index);ScorePlate_Update();}
					}
				}
			});
		}
	}
	
	/**
	 * Marks the correct button green at alpha 150 of 255; called after a wrong pick so the player
	 * sees both the red choice and the right one.
	 */
	public void Show_Answer(){
		if  (Answer==1) {ans1.setBackgroundResource(R.layout.buttonstyle_green);ans1.getBackground().setAlpha(150);}
		if  (Answer==2) {ans2.setBackgroundResource(R.layout.buttonstyle_green);ans2.getBackground().setAlpha(150);}
		if  (Answer==3) {ans3.setBackgroundResource(R.layout.buttonstyle_green);ans3.getBackground().setAlpha(150);}
		if  (Answer==4) {ans4.setBackgroundResource(R.layout.buttonstyle_green);ans4.getBackground().setAlpha(150);}
	}
	
	public void Set_A1(){
		// In STUDY mode the button is hidden and gets no listener, because the answer is shown as
		// text instead.
		if (Mode.startsWith("STUDY")){ans1.setVisibility(View.INVISIBLE);}
		else{
			ans1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// Only the first tap on a question is scored; the flag stays set until Next is
					// tapped.
					if (!QuestionAnswered){
						QuestionAnswered=true;
						// A right pick turns this button green and adds to CorrectCount; a wrong
						// pick turns it red, adds to WrongCount and also greens the correct
						// button.
						if  (Answer==1) {ans1.setBackgroundResource(R.layout.buttonstyle_green);ans1.getBackground().setAlpha(150);CorrectCount=CorrectCount+1;}
						else{ans1.setBackgroundResource(R.layout.buttonstyle_red);ans1.getBackground().setAlpha(150);WrongCount=WrongCount+1;Show_Answer();}
						// Refreshing the score plate also makes Next visible, which is how PLAY
						// mode lets the player move on after answering.
						ans1.invalidate();ScorePlate_Update();
					}
				}
			});
		}
	}

	/**
	 * Rewrites the three score labels and shows Next. The question label is 1-based: with
	 * question_index 0 and 10 questions it reads Question: 1/10.
	 */
	public void ScorePlate_Update(){
		btNext.setVisibility(View.VISIBLE);
		Integer qi=question_index+1;
		
		TextView txWrongCount = (TextView) findViewById((R.id.txWrongCount));txWrongCount.setText(Tools.getStringValue(MainContext,"Wrong")+": "+WrongCount.toString());
		TextView tvQuestionCount=(TextView) findViewById((R.id.txQuestionCount));tvQuestionCount.setText(Tools.getStringValue(MainContext,"Question")+": "+qi.toString()+'/'+QuestionCount.toString());
		TextView tvCorrectCount=(TextView) findViewById((R.id.txCorrectCount));tvCorrectCount.setText(Tools.getStringValue(MainContext,"Correct")+": "+CorrectCount.toString());
		
		
		if (Mode.startsWith("STUDY")){tvCorrectCount.setVisibility(View.INVISIBLE);txWrongCount.setVisibility(View.INVISIBLE);}
		
	}
	
	public void Set_A2(){
		if (Mode.startsWith("STUDY")){ans2.setVisibility(View.INVISIBLE);}
		else{
			ans2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					if (!QuestionAnswered){
						QuestionAnswered=true;
						if  (Answer==2) {ans2.setBackgroundResource(R.layout.buttonstyle_green);ans2.getBackground().setAlpha(150);CorrectCount=CorrectCount+1;}
						else{ans2.setBackgroundResource(R.layout.buttonstyle_red);ans2.getBackground().setAlpha(150);WrongCount=WrongCount+1;Show_Answer();}	
						ans2.invalidate();ScorePlate_Update();
					}
				}
			});
		}
	}	
	
	public void Set_A3(){
		if (Mode.startsWith("STUDY")){ans3.setVisibility(View.INVISIBLE);}
		else{
			ans3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					if (!QuestionAnswered){
						QuestionAnswered=true;
						if  (Answer==3) {ans3.setBackgroundResource(R.layout.buttonstyle_green);ans3.getBackground().setAlpha(150);CorrectCount=CorrectCount+1;}
						else{ans3.setBackgroundResource(R.layout.buttonstyle_red);ans3.getBackground().setAlpha(150);WrongCount=WrongCount+1;Show_Answer();}	
						ans3.invalidate();ScorePlate_Update();
					}	
				}
			});
		}
	}	
	
	public void Set_A4(){
		if (Mode.startsWith("STUDY")){ans4.setVisibility(View.INVISIBLE);}
		else{
			ans4.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					if (!QuestionAnswered){
						QuestionAnswered=true;
						if  (Answer==4) {ans4.setBackgroundResource(R.layout.buttonstyle_green);ans4.getBackground().setAlpha(150);CorrectCount=CorrectCount+1;}
						else{ans4.setBackgroundResource(R.layout.buttonstyle_red);ans4.getBackground().setAlpha(150);WrongCount=WrongCount+1;Show_Answer();}	
						ans4.invalidate();ScorePlate_Update();
					}
				}
			});
		}
	}	
	
	/**
	 * Parses the asset named SetFile plus .xml, so SetFile europe opens europe.xml, with a SAX
	 * reader driven by QuestionXMLHandler, then takes the count and list from the handler. Any
	 * failure, such as a missing asset or malformed XML, is caught and shown as a toast with the
	 * exception message, leaving questionList null.
	 */
	private void question_init(){
		AssetManager assetManager = getBaseContext().getAssets();
		InputStream is;
		try
		{
			is = assetManager.open(SetFile + ".xml");
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    QuestionXMLHandler myXMLHandler =new QuestionXMLHandler();
		    xr.setContentHandler(myXMLHandler);
		    InputSource inStream = new InputSource(is); 
		    xr.parse(inStream);   
		    
		    myXMLHandler.getSetId();
		    // QuestionCount bounds the Next navigation. It comes from the handler's count and is
		    // not checked against questionList's size.
		    QuestionCount=Integer.valueOf(myXMLHandler.getQuestionCount());
		    questionList=myXMLHandler.getQuestionList();
	        is.close();
	        
	        if (Mode.startsWith("STUDY")){txAnswer.setVisibility(View.VISIBLE);btPrevious.setVisibility(View.VISIBLE);}
	        else{txAnswer.setVisibility(View.INVISIBLE);btPrevious.setVisibility(View.INVISIBLE);}
		}
		catch (Exception e)	{Toast.makeText(MainContext, e.getMessage(), Toast.LENGTH_LONG).show(); }
		QuestionAnswered=false;
	}		

	/**
	 * Fills the question and four answer buttons for the given index; each stored field is a key
	 * passed to Tools.getStringValue, not the displayed text. Each button gets its neutral style
	 * back, clearing the green or red left by the previous question.
	 */
	private void question_display(Integer index){
		String vquestion=Tools.getStringValue(MainContext,questionList.get(index).getQ());
		TextView question=(TextView)findViewById(R.id.txquestion);question.setText(vquestion);
		
		
		String sans1=Tools.getStringValue(MainContext,questionList.get(index).getA1());
		ans1.setBackgroundResource(R.layout.buttonstyle);ans1.getBackground().setAlpha(150);ans1.setWidth(150);ans1.setText(sans1);
		
		String sans2=Tools.getStringValue(MainContext,questionList.get(index).getA2());
		ans2.setBackgroundResource(R.layout.buttonstyle);ans2.getBackground().setAlpha(150);ans2.setWidth(150);ans2.setText(sans2);
		
		String sans3=Tools.getStringValue(MainContext,questionList.get(index).getA3());
		ans3.setBackgroundResource(R.layout.buttonstyle);ans3.getBackground().setAlpha(150);ans3.setWidth(150);ans3.setText(sans3);
		
		String sans4=Tools.getStringValue(MainContext,questionList.get(index).getA4());
		ans4.setBackgroundResource(R.layout.buttonstyle);ans4.getBackground().setAlpha(150);ans4.setWidth(150);ans4.setText(sans4);
		
		LinearLayout LL=(LinearLayout)findViewById(R.id.linearLayout1);LL.getBackground().setAlpha(200);
		btNext.setVisibility(View.INVISIBLE);
		Answer=Integer.parseInt(questionList.get(index).getA());
		// In STUDY mode the correct answer's text is written to txAnswer; a value outside 1 to 4
		// leaves the previous text in place.
		if (Mode.startsWith("STUDY")){
			if  (Answer==1) {txAnswer.setText(Tools.getStringValue(MainContext, questionList.get(index).getA1()));}
			if  (Answer==2) {txAnswer.setText(Tools.getStringValue(MainContext, questionList.get(index).getA2()));}
			if  (Answer==3) {txAnswer.setText(Tools.getStringValue(MainContext, questionList.get(index).getA3()));}
			if  (Answer==4) {txAnswer.setText(Tools.getStringValue(MainContext, questionList.get(index).getA4()));}
		}
	}	
	
	private void Define_Controls(){
		ans1= (Button)findViewById(R.id.btAns1);
		ans2= (Button)findViewById(R.id.btAns2);
		ans3= (Button)findViewById(R.id.btAns3);
		ans4= (Button)findViewById(R.id.btAns4);
		
		btNext= (ImageButton)findViewById(R.id.btnext);
		btPrevious= (ImageButton)findViewById(R.id.btPrevious);
		txAnswer= (TextView)findViewById(R.id.txAnswer);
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
	
	   public void displayInterstitial()
	    {
	        // iADShown makes the interstitial show at most once per activity instance, and only
	        // after it has finished loading.
	        if (!iADShown ) {
	    		if (iAD.isLoaded()) {iADShown=true;iAD.show();}
	        }
	    }
	
	protected void ShowAD(){
		iAD = new InterstitialAd(this);
		iAD.setAdUnitId("YOUR_PLAY_AD_UNIT_ID");
		    
		AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		    

		iAD.loadAd(interstitialRequest);
		    
		// The listener shows the interstitial as soon as it loads; a failed load is ignored and
		// the play screen continues without it.
		iAD.setAdListener(new AdListener() {
			 @Override
			 public void onAdLoaded() {              
				 displayInterstitial();                
			 }        

			 @Override
			 public void onAdFailedToLoad(int errorCode) {}
		});	
		    
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(adRequest);
	}	
	
}
