/*
 * Lists the question sets described in a language-specific XML asset and, when one is tapped,
 * opens PlayActivity for it. onCreate reads the optional "Mode" extra and then calls FillList.
 * FillList parses the asset with DOM and turns each data element into a map of its id, SetName,
 * file, Score, condition, Count and icon texts. The maps are kept in file order in
 * SetDataCollection, which backs the BinderData adapter and is also indexed by list position when
 * an item is clicked. The click passes the set's file name and the mode on, then finishes this
 * screen.
 */
package com.ixrilin.capitals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SelectSetActivity extends ActionBarActivity {

	// Set All the Presentation variables
	 public Context MainContext;
	 public String Mode ="PLAY";
	 
	 
	    static final String KEY_TAG = "weatherdata";
	    static final String KEY_ID = "id";
	    static final String KEY_SetName = "SetName";
	    static final String KEY_FILE = "file";
	    
	 
	    static final String KEY_CONDN = "condition";
	    static final String KEY_COUNT = "Count";
	   
	    static final String KEY_ICON = "icon";
	    static final String KEY_SCORE = "Score";
	    
	List<HashMap<String,String>> SetDataCollection ;
 
    ListView list;
    BinderData adapter = null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainContext = this;
		
	
		setContentView(R.layout.activity_select_set);
		setTitle(Tools.getStringValue(MainContext, "title_activity_select_set"));
		
		
		if(getIntent()!=null)
		{
			Bundle extras = getIntent().getExtras();
			// If extras exist but hold no "Mode" key, getString returns null, so Mode becomes null
			// rather than "PLAY"; "PLAY" is only used when there are no extras at all.
			Mode =  extras != null ? extras.getString("Mode") : "PLAY";
		}
	    FillList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_set, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
    public void FillList()
    {
    	try
        {
    		
    		  // The language code comes from the current default locale, so with language "en" the
    		  // asset opened is data_en.xml; a language without its own asset fails with an
    		  // IOException.
    		  String DataFile ="data_"+ Locale.getDefault().getLanguage()+".xml";
        	DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	 
	        InputStream is = this.getAssets().open(DataFile);
	        Document doc;
	        // The finally block closes the stream whether parsing succeeds or throws.
	        try { doc = docBuilder.parse(is); } finally { is.close(); }
	        
	        
            // normalize text representation
	        SetDataCollection = new ArrayList<HashMap<String,String>>();
	        // Normalizing merges adjacent text nodes, so item(0) of each tag's children below
	        // holds that tag's whole text.
	        doc.getDocumentElement().normalize();
	     
	        // Matches are returned in document order, so index i in the list, and later the
	        // position of a list row, follows the order of the data elements in the file.
	        NodeList dataList = doc.getElementsByTagName("data");
	     
	        // iterate the data entries
	        for (int i = 0; i < dataList.getLength(); i++) {
	     
	        	HashMap<String,String> map = new HashMap<String, String>();
	            Node firstDataNode = dataList.item(i);
	            if(firstDataNode.getNodeType() == Node.ELEMENT_NODE){
	     
	     
	                Element firstDataElement = (Element)firstDataNode;
	    
	                NodeList idList = firstDataElement.getElementsByTagName(KEY_ID);
	                // Only the first matching child tag is read. If the tag is missing, item(0) is
	                // null and the next call throws; an empty tag has no text child and fails one
	                // line later. Either way the generic catch below ends the whole load, not just
	                // this entry.
	                Element firstIDElement = (Element)idList.item(0);
	     
	                NodeList textIdList = firstIDElement.getChildNodes();
	                map.put(KEY_ID, textIdList.item(0).getNodeValue().trim());
	    
	                NodeList SetNameList = firstDataElement.getElementsByTagName(KEY_SetName);
	                Element firstSetNameElement = (Element)SetNameList.item(0);
	     
	                NodeList textSetNameList = firstSetNameElement.getChildNodes();
	                map.put(KEY_SetName, textSetNameList.item(0).getNodeValue().trim());
	    
	                NodeList FileList = firstDataElement.getElementsByTagName(KEY_FILE);
	                Element FileNameElement = (Element)FileList.item(0);
	     
	                NodeList textFileList = FileNameElement.getChildNodes();
	                map.put(KEY_FILE, textFileList.item(0).getNodeValue().trim());
	                
	                NodeList scoreList = firstDataElement.getElementsByTagName(KEY_SCORE);
	                Element firstScoreElement = (Element)scoreList.item(0);
	     
	                NodeList textScoreList = firstScoreElement.getChildNodes();
	                // The shown score is the Score text, two spaces, then the saved high score for
	                // this set's file. For example, Score "Best:" and file "europe" read the
	                // preference "europe_HighScore", which is 0 if never saved, giving "Best:  0".
	                map.put(KEY_SCORE, textScoreList.item(0).getNodeValue().trim()+ "  "+Tools.Prefs_ReadInt(MainContext, textFileList.item(0).getNodeValue().trim() + "_HighScore").toString());
	                
	                NodeList condList = firstDataElement.getElementsByTagName(KEY_CONDN);
	                Element firstCondElement = (Element)condList.item(0);
	     
	                NodeList textCondList = firstCondElement.getChildNodes();
	                map.put(KEY_CONDN, textCondList.item(0).getNodeValue().trim());
	                
	                NodeList countList = firstDataElement.getElementsByTagName(KEY_COUNT);
	                Element firstCountElement = (Element)countList.item(0);
	     
	                NodeList textCountList = firstCountElement.getChildNodes();
	                map.put(KEY_COUNT, textCountList.item(0).getNodeValue().trim());
	                
	                NodeList iconList = firstDataElement.getElementsByTagName(KEY_ICON);
	                Element firstIconElement = (Element)iconList.item(0);
	     
	                NodeList textIconList = firstIconElement.getChildNodes();
	                map.put(KEY_ICON, textIconList.item(0).getNodeValue().trim());
	               
	                  //--- adding each child node to HashMap key => value
                    SetDataCollection.add(map);
	            }
	        }
	        
	        // The adapter is built only after every entry has been added, so it sees the complete
	        // collection.
	        BinderData bindingData=new BinderData(this,SetDataCollection);
			list = (ListView) findViewById(R.id.list);
			list.setAdapter(bindingData);
	           
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The clicked position indexes SetDataCollection directly, which relies on the
					// adapter showing the maps in collection order.
					String SetFile = SetDataCollection.get(position).get(KEY_FILE);
					// Load the Quiz
					Intent i=new Intent(MainContext, PlayActivity.class);
					i.putExtra("SetFile", SetFile);
					i.putExtra("Mode", Mode);
					startActivity(i);
					// Finishing removes this screen from the back stack, so Back from the quiz
					// does not return to the set list.
					finish();
					 					 
				}
	        });
	                
        }
        catch (IOException e) {
            // A missing asset for the current language ends up here; the user sees the load_error
            // string.
            Log.e("Error", e.getMessage());
            Tools.Message(MainContext, Tools.getStringValue(MainContext, "load_error"));
        } catch (Exception e) {
            // Any parse failure, including a missing tag, is logged and shown; the screen stays
            // with an empty list.
            Log.e("Error", "Loading exception");
            Tools.Message(MainContext, Tools.getStringValue(MainContext, "load_error"));
         }
        
    	
    	
    }
    

	

}
