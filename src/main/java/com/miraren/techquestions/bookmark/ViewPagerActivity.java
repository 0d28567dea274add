/*
 * Shows bookmarked questions one per page in a JazzyViewPager with a stack transition, starting at
 * the row tapped in ShowBookmarkItems. Pages come from MainAdaptertwo, which reads the static
 * Databeanfromdb lists, so those lists must already be loaded when this activity starts. Each page
 * has a share button and a settings button that opens a font size dialog. Moving its slider
 * rebuilds the pages at the new size, OK saves that size to shared preferences and Cancel restores
 * the previous one. The adapter and dialog share the activity's fontSize, prefs and posval fields.
 */
package com.miraren.techquestions.bookmark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.jfeinstein.jazzyviewpager.OutlineContainer;
import com.miraren.techquestions.bean.Databeanfromdb;
import com.miraren.techquestions.database.Databasehelper;
import com.miraren.techquestions.home.R;
import com.miraren.techquestions.home.TechnicalQuiz;
import com.miraren.techquestions.util.Constants;

public class ViewPagerActivity extends Activity {

	private JazzyViewPager mJazzy;

	private int pos;
	private MainAdaptertwo adapter;
	private TechnicalQuiz tech = null;
	private ViewPagerActivity mactivity = null;
	private ListView lv = null;
	private String smsbody = null;
	private SQLiteDatabase db,bdb;
	private float fontSize;
	private SharedPreferences prefs;
	private int posval;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.viewpage);
		tech = new TechnicalQuiz();
		mactivity = this;
		/** Selected list position from the intent extras */
		Intent in = getIntent();
		Bundle b = in.getExtras();

		// pos is the tapped ListView position, which counts the header row, so the first bookmark
		// arrives as 1 and pos - 1 below gives page 0.
		if (b != null) {
			pos = b.getInt("pos");

		}

		// The adapter loads the saved font size when it is built, before any page exists.
		adapter = new MainAdaptertwo(mactivity);
		mJazzy = (JazzyViewPager) findViewById(R.id.myfivepanelpager);
		mJazzy.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
		mJazzy.setAdapter(adapter);
		mJazzy.setCurrentItem(pos - 1);
		setupAdview();
		
	}

	

	private void setupAdview() {
		
		mAdView = (AdView) findViewById(R.id.ad_view);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
	}

	/**
	 * The ad view is paused, resumed and destroyed alongside the activity.
	 */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();

	}
	
	
	
	/**
	 * Inner adapter that writes the activity's fontSize and prefs fields and reads the static
	 * bookmark lists.
	 */
	public class MainAdaptertwo extends PagerAdapter {

		LayoutInflater inflater = null;

		public MainAdaptertwo(Activity mactivity) {
			inflater = (LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			new Databasehelper(mactivity);

			prefs = mactivity.getSharedPreferences("quizprefvalue",
					Context.MODE_PRIVATE);
	 
			// If no size is saved, the second read returns -1; a saved value comes back unchanged
			// from either read.
			fontSize = prefs.getFloat(Constants.TEXTSIZE_SINGLE, 0);

			if (fontSize != 0) {
				fontSize = prefs.getFloat(Constants.TEXTSIZE_SINGLE, 0);
			} else {
				fontSize = prefs.getFloat(Constants.TEXTSIZE_SINGLE, -1);
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			View layout;

			layout = inflater.inflate(R.layout.technicalquizact, null);
			final ViewHolder holder = new ViewHolder();

			holder.mHeadertext = (TextView) layout.findViewById(R.id.headertext);
			/** Share and settings buttons, question/answer views */
			holder.mshare = (Button) layout.findViewById(R.id.sharebtn);
			holder._mqname = (TextView) layout.findViewById(R.id.textquestion);
			holder._mans = (TextView) layout.findViewById(R.id.textans);
			holder._mtqno = (TextView) layout.findViewById(R.id.questionnum);
			holder._mqno = (TextView) layout.findViewById(R.id.qval);
			holder.mSettings = (Button) layout.findViewById(R.id.settings);
		
			holder.mSettings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/** Method to change the QuestionName TextSize and the Answer TextSize */

					posval = position;
					changeFont_Singledisplay(mactivity);
				}
			});
			// The size is applied only when a page is built, which is why a size change re-sets
			// the adapter to rebuild every page.
			holder._mqname.setTextSize(fontSize);
			holder._mans.setTextSize(fontSize);
			
			holder.mshare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The shared text is the question line with its sequence prefix, a newline,
					// then the answer line, which already starts with "Ans: ".
					smsbody = new StringBuilder()
							.append(holder._mqname.getText().toString())
							.append("\n")
							.append(holder._mans.getText().toString()).toString();

					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT,
							getString(R.string.app_name));
					shareIntent.putExtra(Intent.EXTRA_TEXT, smsbody);
					startActivity(Intent.createChooser(shareIntent, "Share via"));

				}
			});
		 
		// At position 0 with _SQNoList holding "1", the question reads "1." followed by the
		// question text.
		holder._mqname.setText(Databeanfromdb._SQNoList.get(position)+"."+Databeanfromdb._mQuestionnameList.get(position));
		holder._mans.setText("Ans: "+Databeanfromdb._mAnsList.get(position));
		// The counter is split over two views: this one shows the sequence number, for example
		// "3", and _mtqno shows "/10" from the list size.
		holder._mqno.setText(Databeanfromdb._SQNoList.get(position));
		
		holder._mtqno.setText("/"+Databeanfromdb._SQNoList.size());
		System.out.println("_SQNoList.size()"+Databeanfromdb._SQNoList.size());
		/** TextView Heading Display */
	
		holder.mHeadertext.setText(getResources().getString(
				R.string.bookmarkquestions));
			
		container.addView(layout, 0);
		
		// The page is registered with the JazzyViewPager under its position; the transition and
		// destroyItem's findViewFromObject look it up this way.
		mJazzy.setObjectForPosition(layout, position);	
		return layout;

		}


		/**
		 * The slider range 0 to 12 maps to text sizes 14 to 26 by adding 14; a saved size of 18
		 * starts the bar at progress 4.
		 */
		protected void changeFont_Singledisplay(final ViewPagerActivity mactivity) {
			final float originalFontSize = adapter.getFontSize();

			AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
			builder.setTitle("Change Font Size");

			View fontSizeView = getLayoutInflater().inflate(R.layout.change_font,
					null);

			final SeekBar sizerBar = (SeekBar) fontSizeView.findViewById(R.id.change_font_seekbar);
			sizerBar.setMax(12);
			sizerBar.setProgress((int) (originalFontSize - 14));

			sizerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					/** Calling Setfontsize from Adapter */
					adapter.setFontSize(progress + 14);
					// Re-setting the adapter forces every page to be rebuilt at the new size, and
					// setCurrentItem then returns to the page the dialog was opened from.
					adapter.notifyDataSetChanged();
					mJazzy.setAdapter(adapter);
					mJazzy.setCurrentItem(posval);
				}
			});
			builder.setView(fontSizeView);

			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {

					// The saved size is the slider value plus 14; progress 6 stores 20. commit
					// writes it synchronously.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putFloat(Constants.TEXTSIZE_SINGLE,
							sizerBar.getProgress() + 14);
					editor.commit();
				}

			});

			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					// Cancel restores the size, since nothing was saved, and rebuilds the pages
					// with it as a bar move does.
					adapter.setFontSize(originalFontSize);
					adapter.notifyDataSetChanged();
					mJazzy.setAdapter(adapter);
					mJazzy.setCurrentItem(posval);

				}
			});
			builder.show();

		}

		/**
		 * Writes the activity's fontSize field, which instantiateItem applies to pages built
		 * afterwards.
		 */
		public void setFontSize(float f) {
			fontSize = f;
		}

		public float getFontSize() {
			return fontSize;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {

			// The view to remove is looked up by position from the pager's registry filled in
			// instantiateItem, not taken from object.
			container.removeView(mJazzy.findViewFromObject(position));

		}

		@Override
		public int getCount() {
			// The count comes from _mQuestionNumberList, while the pages index _SQNoList and the
			// other lists, so all must have the same length.
			return Databeanfromdb._mQuestionNumberList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page wrapped in an OutlineContainer is matched through its first child, the layout
			// that instantiateItem returned.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

	}

}
