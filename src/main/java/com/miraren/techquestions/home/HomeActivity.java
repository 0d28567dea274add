/*
 * Runs the home screen: five topic buttons each open a dialog that lists that topic's subtopics
 * with checkboxes, and the first row selects or clears all rows. A share button and a bookmark
 * button start other activities. One shared list of Items backs every dialog: createdialog clears
 * it, a subtopic getter appends the topic's string array to it, and DataAdapter draws it and edits
 * it. The Next footer button gathers the selected names, asks whether answers are hidden or shown,
 * and passes both to the quiz activity. Analytics events record each click, and the ad banner
 * follows the activity's pause, resume and destroy.
 */
package com.miraren.techquestions.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.miraren.techquestions.bean.Item;
import com.miraren.techquestions.bookmark.ShowBookmarkItems;
import com.miraren.techquestions.util.Util;

import java.util.ArrayList;
import java.util.List;

/** This Activity class call the HomeScreen of the Apps */
public class HomeActivity extends Activity implements AdapterView.OnItemClickListener {

	private Button _mandroidclick = null;
	private Button _mjavaclick = null;
	private Button _mcclick = null;
	private Button _mcppclick = null;
	private Button _mhadoopclick = null;
	private Button _mshare = null;
	private Button _mbookmark = null;
	private Button _next = null;
	/**
	 * Static, so the last opened topic stays set beyond this instance; each topic button clears
	 * all five and then sets its own.
	 */
	public static boolean _mandroidflag = false;
	public static boolean _mjavaflag = false;
	public static boolean _mcflag = false;
	public static boolean _mcppflag = false;
	public static boolean _mhadoopflag = false;
	/**
	 * Cleared when back is pressed; nothing in this class sets it true.
	 */
	public static boolean homeflag = false;
	public ListView listView;
	private ArrayAdapter<Item> adapter;
	private HomeActivity _mActivity = null;
	/**
	 * The one list behind every topic dialog; the subtopic getters return this same object, so the
	 * adapter, checkbox changes and the Next button all see the same Items.
	 */
	private List<Item> list = new ArrayList<Item>();

	/**
	 * Names of the selected subtopics, rebuilt on each Next press and sent to the quiz under the
	 * key "key".
	 */
	private ArrayList<String> matchstr = new ArrayList<String>();
	private String[] androiditems = null;
	private String[] javaitems = null;
	private String[] citems = null;
	private String[] cppitems = null;
	private String[] hadoopitems = null;

	/**
	 * The subtopic dialog from the latest createdialog call; each topic click replaces it.
	 */
	private Dialog d = null;
	private ListView lv = null;
	private AdView mAdView;
	Tracker tracker;
	public ListView mylist = null;
	private String smsbody = null;
	/**
	 * Answer-mode labels; the checked index picks which one goes to the quiz, 0 hiding answers and
	 * 1 showing them.
	 */
	private String[]   myselection = {
			"Hide Answers",
			"Show Answers"
	};
	/** onCreate will call bydefault when this activity call **/
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The layout must be set first, because the findViewById calls in initComponents look up
		// views in it.
		setContentView(R.layout.homepage);

		initComponents();

		// Set before onStart passes it to analytics and before any click listener uses it.
		_mActivity = this;

		// Needs the buttons that initComponents found, or setting their listeners would fail on
		// null.
		setListenerToButtons();
		
		 // Get tracker.
	    tracker = ((TechQuestionsApplication) getApplication()).getTracker(TechQuestionsApplication.TrackerName.APP_TRACKER);
    
	    // Set screen name.
        tracker.setScreenName("Home Screen");

        // Send a screen view.
        tracker.send(new HitBuilders.AppViewBuilder().build());

	}//END OF ONCREATE()
	
	//Analytics
	@Override
	  protected void onStart() {
	    super.onStart();
	    // Reports start here and stop in onStop so analytics can time the screen session; each
	    // stop closes what the matching start opened.
	    GoogleAnalytics.getInstance(_mActivity).reportActivityStart(this);
	  }

	@Override
	  protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(_mActivity).reportActivityStop(this);
	  }

	/** setOnclickListener to Button and assign the clicked button **/
	private void setListenerToButtons()
	{
		// Each topic button follows the same order: set its own flag alone, since a dialog closed
		// without a pick leaves its flag set, then clear and rebuild the dialog, fill the list,
		// attach the adapter, then wire the listeners and show the dialog. Filling the list before
		// createdialog would lose the items to its clear().
		_mandroidclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				_mandroidflag = _mjavaflag = _mcflag = _mcppflag = _mhadoopflag = false;
				HomeActivity._mandroidflag = true;
				createdialog();

				adapter = new DataAdapter(_mActivity, getAndroidSubtopic());
				listView.setAdapter(adapter);
				// Attaches the row and Next listeners to the views that createdialog just built,
				// then shows the dialog, so it must come after createdialog.
				getDialogremainingcontent();
				
				tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Click")
				.setAction("Button")
				.setLabel("Android")
				.build());
			}


		});
		_mjavaclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				_mandroidflag = _mjavaflag = _mcflag = _mcppflag = _mhadoopflag = false;
				HomeActivity._mjavaflag = true;
				createdialog();
				adapter = new DataAdapter(_mActivity, getJavaSubtopic());
				listView.setAdapter(adapter);
				getDialogremainingcontent();
				
				tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Click")
				.setAction("Button")
				.setLabel("Java")
				.build());
			}

		});
		_mcclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_mandroidflag = _mjavaflag = _mcflag = _mcppflag = _mhadoopflag = false;
				HomeActivity._mcflag = true;
				createdialog();
				adapter = new DataAdapter(_mActivity, getCSubtopic());
				listView.setAdapter(adapter);
				getDialogremainingcontent();
				
				tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Click")
				.setAction("Button")
				.setLabel("C")
				.build());
			}
		});
		_mcppclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_mandroidflag = _mjavaflag = _mcflag = _mcppflag = _mhadoopflag = false;
				HomeActivity._mcppflag = true;
				createdialog(); 
				adapter = new DataAdapter(_mActivity, getCPPSubtopic());
				listView.setAdapter(adapter);
				getDialogremainingcontent();
				
				tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Click")
				.setAction("Button")
				.setLabel("C++")
				.build());
			}
		});
		_mhadoopclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_mandroidflag = _mjavaflag = _mcflag = _mcppflag = _mhadoopflag = false;
				HomeActivity._mhadoopflag = true;
				createdialog();
				adapter = new DataAdapter(_mActivity, getHadoopSubtopic());
				listView.setAdapter(adapter);
				getDialogremainingcontent();
				
				tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Click")
				.setAction("Button")
				.setLabel("Hadoop")
				.build());
			}
			/**getHadoopSubtopic**/
			private List<Item> getHadoopSubtopic() {

				// Declared inside this listener but fills the activity's shared list like the
				// other getters; a four-entry array adds four Items to the list that was just
				// cleared.
				hadoopitems = getResources().getStringArray(R.array.hadoop_sub_topic);
				for(int count=0;count<hadoopitems.length;count++){
					list.add(new Item(hadoopitems[count]));
				}
				return list;
			}
		});
		_mshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Builds a plain-text send intent with the app name as subject and the store link
				// in the body; the chooser lets the user pick any app that handles it.
				smsbody = "https://play.google.com/store/apps/details?id=com.technicalquiz.home&hl=en";
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				i.putExtra(Intent.EXTRA_TEXT, "\nThis App available At Google play: \n" + smsbody);
				startActivity(Intent.createChooser(i, "Share via"));
				
				tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Click")
				.setAction("Button")
				.setLabel("Home Share")
				.build());

			}
		});
		
		_mbookmark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent showbookmarkin = new Intent(_mActivity,ShowBookmarkItems.class);
				// With CLEAR_TOP, if the bookmark screen is already in the task, the activities
				// above it are finished instead of a second copy being stacked.
				showbookmarkin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(showbookmarkin);
				
				tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Click")
				.setAction("Button")
				.setLabel("Home Bookmark")
				.build());
			}
		});
	}
	
	/** getCPPSubtopic item names from strings.xml**/
	protected List<Item> getCPPSubtopic() {
		cppitems = getResources().getStringArray(R.array.cpp_sub_topic);

		// Appends and never replaces: callers rely on createdialog having cleared the list, or
		// rows from an earlier topic would stay.
		for(int count=0;count<cppitems.length;count++){
			list.add(new Item(cppitems[count]));
		}
		return list;
	}
	/** getCSubtopic item names from strings.xml**/
	protected List<Item> getCSubtopic() {
		citems = getResources().getStringArray(R.array.c_sub_topic);

		for(int count=0;count<citems.length;count++){
			list.add(new Item(citems[count]));
		}
		return list;
	}
	/** getJavaSubtopic item names from strings.xml**/
	protected List<Item> getJavaSubtopic() {
		javaitems = getResources().getStringArray(R.array.java_sub_topic_arr);
		for(int count=0;count<javaitems.length;count++){
			list.add(new Item(javaitems[count]));
		}
		return list;
	}

	/**call Dialog**/
	private void getDialogremainingcontent()
	{
		// Row taps go to onItemClick, which toggles that row's checkbox.
		listView.setOnItemClickListener(_mActivity);
		_next.setOnClickListener(new View.OnClickListener() {
			// Index preselected in the answer-mode dialog; it starts at 0 for each new Next
			// listener and follows the user's taps through yourSelectClickHandler.
			private int mCheckedItem = 0;//default selection
			@Override
			public void onClick(View arg0) {
				// Rebuilt from scratch so that a second press after the toast does not duplicate
				// names; Items A, B and C with B and C selected give [B, C].
				matchstr.clear();
			    for(int i=0;i<list.size();i++){
					if(list.get(i).isSelected()){
						matchstr.add(list.get(i).getName());
					}
				}
			    // With nothing selected, the subtopic dialog stays open and only a toast is shown.
			    if(matchstr.isEmpty()){
			    	Toast.makeText(_mActivity, "Please select any topic", Toast.LENGTH_SHORT).show();
			    }
			    else{
			    	// The subtopic dialog closes before the answer-mode choice opens.
			    	d.dismiss();
			    	AlertDialog.Builder myselectdialog = new AlertDialog.Builder(_mActivity);
					myselectdialog.setIcon(R.drawable.ic_launcher);
					myselectdialog.setTitle("Select Option");
					mylist = new ListView(_mActivity);
					ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					mylist.setLayoutParams(lp);
					mylist.setCacheColorHint(Color.TRANSPARENT);
					
					mylist.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

					myselectdialog.setSingleChoiceItems(myselection, mCheckedItem,yourSelectClickHandler);
					myselectdialog.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
						private int listpos;
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// Reads the checked row of the single-choice list; 0 counts as Hide
							// Answers and any other index as Show Answers, both for the event and
							// through myselection[listpos].
							listpos = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
							if(listpos==0){
								tracker.send(new HitBuilders.EventBuilder()
								.setCategory("Click")
								.setAction("Button")
								.setLabel("Hide Ans")
								.build());
							}else{
								tracker.send(new HitBuilders.EventBuilder()
								.setCategory("Click")
								.setAction("Button")
								.setLabel("Show Ans")
								.build());
							}
							Bundle b = new Bundle();
							// The quiz receives the selected names under "key" and the chosen
							// label, such as "Show Answers", under "myselection".
							b.putStringArrayList("key", matchstr);
							b.putString("myselection", myselection[listpos]);
							Intent nextintent = new Intent(_mActivity,TechnicalQuiz.class);
							nextintent.putExtras(b);
							nextintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(nextintent);
						}
					});
					// Cancel has no listener, so it only closes the choice dialog; the subtopic
					// dialog has already been dismissed.
					myselectdialog.setNegativeButton(getString(android.R.string.cancel),null);
					myselectdialog.create();
					myselectdialog.show();
				}
			}
			// A field of the Next listener, so it already exists when a Next press passes it to
			// setSingleChoiceItems.
			DialogInterface.OnClickListener yourSelectClickHandler = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					mCheckedItem = which;
					System.out.println("Checked position isss"+mCheckedItem+ "Length of select chapter iss"+myselection.length);
				}
			};
		});
		// Shown only after its list and Next listeners are attached.
		d.show();
	}

	/** Create the dialog and set content view as dialog_list and call listview**/
	private void createdialog()
	{
		// A new dialog each time, so views from an earlier topic are never reused.
		d = new Dialog(_mActivity);
		// The window feature has to be requested before setContentView.
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.dialog_list);
		
		listView = (ListView) d.findViewById(R.id.list);
		// Next is a footer built in code, so it takes the last position and listView.getCount() is
		// the item count plus one.
		_next = new Button(_mActivity);
		_next.setText(_mActivity.getResources().getString(R.string.next));
		_next.setBackgroundResource(R.drawable.action_item_btn);
		_next.setTextColor(_mActivity.getResources().getColor(R.color.White));
		listView.addFooterView(_next);
		// Empties the shared list; the caller fills it after this returns.
		list.clear();
	}

	private void initComponents()
	{
		_mandroidclick = (Button) findViewById(R.id.androidtn);
		_mjavaclick = (Button) findViewById(R.id.javabtn);
		_mshare = (Button) findViewById(R.id.sharebtn);
		_mbookmark = (Button) findViewById(R.id.bookmarkbtn);
		_mcclick = (Button) findViewById(R.id.cbtn);
		_mcppclick = (Button) findViewById(R.id.cppbtn);
		_mhadoopclick = (Button) findViewById(R.id.hadoopbtn);
		
		// Look up the AdView as a resource and load a request.
	    mAdView = (AdView) this.findViewById(R.id.ad_view);
	    // Builds a default ad request and loads it into the banner from the layout.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		// These tags come from DataAdapter.getView; toggling the checkbox fires its change
		// listener, which updates the Item and redraws.
		TextView tag = (TextView) v.getTag(R.id.label);
		CheckBox checkbox = (CheckBox) v.getTag(R.id.check);
	    if(checkbox.isChecked()){
				checkbox.setChecked(false);
			}
			else{
				checkbox.setChecked(true);
			}

	}
	private String isCheckedOrNot(CheckBox checkbox) {
	    return checkbox.isChecked() ? "is checked" : "is not checked";
	}
	/** getAndroidSubtopic item names are get from strings.xml file**/
	private List<Item> getAndroidSubtopic() {

		// Reads the string array and appends one Item per entry to the shared list, then returns
		// that list.
		androiditems = getResources().getStringArray(R.array.android_sub_topic_arr);
		for(int count=0;count<androiditems.length;count++){
			list.add(new Item(androiditems[count]));
		}
		return list;
	}

	/**
	 * Draws each Item as a checkbox row from R.layout.row and writes checkbox changes back to the
	 * Items; position 0 works as select-all.
	 */
	public class DataAdapter extends ArrayAdapter<Item> {
		private final Activity context;
		/**
		 * The same object as the activity's shared list, so changes made here are what Next reads.
		 */
		private final List<Item> list;
		/**
		 * Holds the holder of the most recently bound row; every getView call reassigns it.
		 */
		ViewHolder viewHolder = null;
		boolean checkAll_flag = false;
		boolean checkItem_flag = false;
		public DataAdapter(Activity context, List<Item> list) {
			super(context, R.layout.row ,list);
			this.context = context;
			this.list = list;			
		}

		class ViewHolder{
			protected CheckBox checkbox; 
			protected TextView text;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A row is inflated and wired only once; recycled rows keep their listener and holder
			// and are rebound below.
			if (convertView == null) {
				LayoutInflater inflator = context.getLayoutInflater();
				convertView = inflator.inflate(R.layout.row, null);
				viewHolder = new ViewHolder();
				viewHolder.text = (TextView) convertView.findViewById(R.id.label);
				viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.check);

				viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int getPosition = (Integer) buttonView.getTag();
						// getView's setChecked on a recycled row 0 leaves its Item as it is: only a
						// real change of row 0 selects or clears every row.
						if(getPosition==0 && list.get(0).isSelected()==isChecked){
							return;
						}
						// Row 0 copies its state to every Item; 5 items plus the footer give
						// getCount() 6, so i runs from 0 to 4.
						if(getPosition==0){
							for(int i=0;i<listView.getCount()-1;i++){//Exclude footer
								Log.v("count", ""+listView.getCount());
								Log.v("childcount", ""+listView.getChildCount());
								list.get(i).setSelected(buttonView.isChecked());
								viewHolder.checkbox.setChecked(list.get(i).isSelected());
								notifyDataSetChanged();
							}
						}
						else {
							// Any other row changes only its own Item, then redraws so that the
							// text color follows the state.
							list.get(getPosition).setSelected(buttonView.isChecked());
							notifyDataSetChanged();
						}
					}
				});    		            		
				// Stores the holder for reuse, and stores the two views under ids so that
				// onItemClick can reach the checkbox of a tapped row.
				convertView.setTag(viewHolder);
				convertView.setTag(R.id.label, viewHolder.text);
				convertView.setTag(R.id.check, viewHolder.checkbox);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The position tag must be set before setChecked below, because setChecked may fire
			// the listener, which reads this tag to find the Item.
			viewHolder.checkbox.setTag(position);
			viewHolder.text.setText(list.get(position).getName());
			// Row 0, the select-all row, uses size 22 and every other row uses 16.
			if(position==0){
				viewHolder.text.setTextSize(22);
			}
			else{
				viewHolder.text.setTextSize(16);
			}
			viewHolder.checkbox.setChecked(list.get(position).isSelected());
			// Checked rows use the OrangeRed color and the others use the list_text color.
			if(viewHolder.checkbox.isChecked()){
				viewHolder.text.setTextColor(getResources().getColor(R.color.OrangeRed));
			}
			else{
				viewHolder.text.setTextColor(getResources().getColor(R.color.list_text));
			}
			return convertView;
		}
		
	}
	/** Alert Dialog **/
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks first and is kept from the superclass, which would close the screen at once.
        // Every other key goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.showAlert(_mActivity,"Exit Application", "Yes Please...!",true);
            homeflag = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	/** onPause on Activity **/
	@Override
	 public void onPause() {
	    // Pause any ongoing AdView operations and prevent resource consumption.
	    if (mAdView != null) {
	      // The ad is paused before the superclass pause and resumed after the superclass resume,
	      // which brackets the time the activity is in the foreground.
	      mAdView.pause();
	    }
	    super.onPause();
	  }
/** onResume on Activity **/
	  @Override
	  public void onResume() {
	    super.onResume();
	    if (mAdView != null) {
	      mAdView.resume();
	    }

	  }
/** onDestroy on Activity **/
	  @Override
	  public void onDestroy() {
	    if (mAdView != null) {
	      // Releases the ad view before the superclass destroys the activity.
	      mAdView.destroy();
	    }
	    super.onDestroy();
	  }
}
