/*
 * Lists the bookmarked questions stored in the bookmark SQLite database. onCreate opens a readable
 * database, then checkforDatabase either shows an alert or calls callcursor to reload the static
 * Databeanfromdb lists. CustomAdapter and ViewPagerActivity both read those lists. Tapping a row
 * opens the pager at that row, and a long press offers removal. Removal deletes the matching row
 * and calls onResume, which reloads the lists and sets a fresh adapter. The database stays open
 * until onDestroy.
 */
package com.miraren.techquestions.bookmark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.miraren.techquestions.bean.Databeanfromdb;
import com.miraren.techquestions.database.Savebookmark;
import com.miraren.techquestions.home.R;
import com.miraren.techquestions.util.Constants;
import com.miraren.techquestions.util.Util;

public class ShowBookmarkItems extends Activity {

	private Savebookmark qdb;
	private SQLiteDatabase db;
	private Cursor c;

	/** Activity Object */
	private ShowBookmarkItems _mActivity = null;

	int sposition = 0;
	private ListView lv = null;
	/**
	 * Data index picked in onCreateContextMenu and read by onContextItemSelected to find the row
	 * to delete.
	 */
	int selpos;

	private AdView mAdView;

	/** Database Column Names */
	String col[] = { Constants.BOOK_DB_COLUMN_SNO,
			Constants.BOOK_DB_COLUMN_TOPIC, Constants.BOOK_DB_COLUMN_SUBTOPIC,
			Constants.BOOK_DB_COLUMN_QUESTIONNAME,
			Constants.BOOK_DB_COLUMN_RESULTANT, };

	String TAG = "MY TAG ISS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		_mActivity = this;

		initComponent();
		setupAdview();

		TextView tv = new TextView(_mActivity);
		tv.setText("Sno         Question                             Topic ");
		tv.setTextColor(getResources().getColor(R.color.Red));
		tv.setTextSize(20);

		// The header takes ListView position 0, so every bookmark row's position is its list index
		// plus one. It is added before setAdapter, which older platform versions require.
		lv.addHeaderView(tv);
		tv.setSingleLine(true);

		// Database version 1 is passed to the Savebookmark helper; the database is opened
		// read-only here yet still used for the delete below.
		qdb = new Savebookmark(_mActivity, Constants.BOOK_DB_NAME, null, 1);
		db = qdb.getReadableDatabase();
		
		// The lists must be loaded before the adapter is set, because getCount reads their size.
		checkforDatabase();
		lv.setAdapter(new CustomAdapter(_mActivity));
		// A long press on a row now calls onCreateContextMenu.
		registerForContextMenu(lv);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Bundle b = new Bundle();

				// arg2 is the ListView position, which counts the header, so the first bookmark
				// sends 1; ViewPagerActivity subtracts 1 to get the page index.
				b.putInt("pos", arg2);

				Intent in = new Intent(_mActivity, ViewPagerActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				
				in.putExtras(b);
				startActivity(in);

			}

		});

	}

	private void setupAdview() {

		mAdView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	private void checkforDatabase() {
		boolean istableavailable = false;
		// When the table check fails, an alert is shown and the static lists keep whatever they
		// held before, since callcursor, which clears them, is not called.
		istableavailable = Util.dbcheck(db, Constants.BOOK_DB_TABLE_NAME, col);
		if (!istableavailable) {
			Util.showAlert(_mActivity,
					_mActivity.getResources().getString(
							R.string.nobookmarksadded), _mActivity
							.getResources().getString(R.string.nobookmarksmsg),
					true);
		} else if (istableavailable) {
			callcursor();
		}

	}

	/**
	 * Builds one row per loaded bookmark, reading question, sequence number and subtopic at the
	 * same index in the parallel lists.
	 */
	class CustomAdapter extends BaseAdapter {

		Context con = null;
		View v;

		public CustomAdapter(ShowBookmarkItems mActivity) {
			con = mActivity;
		}

		@Override
		public int getCount() {
			return Databeanfromdb._mQuestionNumberList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A recycled row view is reused; only its three texts are replaced.
			if (arg1 == null)
				v = li.inflate(R.layout.viewbookmarkcustom, null);
			else
				v = arg1;
			TextView qnametxt = (TextView) v.findViewById(R.id.qname);
			TextView subtpoictxt = (TextView) v.findViewById(R.id.subtopic);
			TextView questionnumtxt = (TextView) v.findViewById(R.id.qno);
			
			qnametxt.setText(Databeanfromdb._mQuestionnameList.get(arg0));
			// The number column shows the 1-based sequence number built in callcursor, not the
			// stored sno.
			questionnumtxt.setText((Databeanfromdb._SQNoList).get(arg0));
			subtpoictxt.setText((Databeanfromdb._mSubtopicList).get(arg0));
			

			return v;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The lists are reloaded from the database each time the menu opens, so selpos below
		// indexes current data.
		checkforDatabase();
		// info.id comes from getItemId, which returns the data index with the header already
		// excluded, so it indexes the bean lists directly. The header row's id is -1: it gets no
		// menu.
		selpos = (int) info.id;
		if (selpos < 0) {
			return;
		}
		menu.setHeaderTitle(_mActivity.getResources().getString(
				R.string.bookmarkquestiondelete));
		menu.add(_mActivity.getResources().getString(R.string.bookmarkremove));

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
	

		// The one item added in onCreateContextMenu has the default order 0, which selects the
		// delete branch.
		switch (item.getOrder()) {

		case 0:
			// Every row whose question text and answer both match is deleted, so duplicate
			// bookmarks of one question all go at once.
			String wheres = (Constants.BOOK_DB_COLUMN_QUESTIONNAME + " = ?" + " AND "
					+ (Constants.BOOK_DB_COLUMN_RESULTANT) + " =?");
			db.delete(Constants.BOOK_DB_TABLE_NAME, wheres, new String[] {
					Databeanfromdb._mQuestionnameList.get(selpos),
					Databeanfromdb._mAnsList.get(selpos) });

			// Calling onResume reloads the lists from the database and sets a new adapter, so the
			// deleted row disappears.
			_mActivity.onResume();

			return true;

		default:
			return super.onContextItemSelected(item);

		}

	}

	@Override
	protected void onResume() {
		System.out
				.println("ONRESUME METHOD CALLEDDDDDDDDDDDDDD");
		super.onResume();
		// Reloading on every resume keeps the list in step with deletions and with bookmarks added
		// on other screens.
		checkforDatabase();

		// DATABASE CONTENTS ARE GOTTEN IN THE BEAN FILE AND SENT TO THE CUSTOM
		// ADAPTER FOR LISTING PURPOSE
		System.out
				.println("CAL CURSOR CALLEDDDDDDDDDDDDDDDDDD");
		lv.setAdapter(new CustomAdapter(_mActivity));
		if (mAdView != null) {
			mAdView.resume();
		}
		
	}



	private void callcursor() {

		// Every row is read with the columns in col, with no filter or sort, so rows appear in
		// whatever order SQLite returns them.
		c = db.query(Constants.BOOK_DB_TABLE_NAME, col, null, null, null, null, null);

		/** Reset ArrayLists */
		clearBeanData();
		// An empty table leaves the lists empty.
		if (c != null && c.moveToFirst()) {
			do {
				// A row that throws shows an alert, and the loop goes on to the next row.
				try {

					// sno is read as an integer and stored as its decimal string.
					Databeanfromdb._mQuestionNumberList.add(c.getInt(c
							.getColumnIndex(Constants.BOOK_DB_COLUMN_SNO)) + "");

					Databeanfromdb._mQuestionnameList.add(c.getString(c
							.getColumnIndex(Constants.BOOK_DB_COLUMN_QUESTIONNAME)));
					Databeanfromdb._mTopicList.add(c.getString(c
							.getColumnIndex(Constants.BOOK_DB_COLUMN_TOPIC)));
					Databeanfromdb._mSubtopicList
							.add(c.getString(c
									.getColumnIndex(Constants.BOOK_DB_COLUMN_SUBTOPIC)));

					Databeanfromdb._mAnsList.add(c.getString(c
							.getColumnIndex(Constants.BOOK_DB_COLUMN_RESULTANT)));

				} catch (Exception e) {

					Util.showAlert(_mActivity, _mActivity.getResources().getString(R.string.catchtitle), _mActivity.getResources().getString(R.string.catchmsg), true);
				}

			} while (c.moveToNext());
		}
		c.close();
		System.out
				.println("Number of Questions areee.."
						+ Databeanfromdb._mQuestionNumberList.size());

		// Sequence numbers run from 1 to the number of loaded questions; for 4 rows the list
		// becomes "1","2","3","4". Both the list and the pager display these.
		int count = 1;
		for (int i = 0; i < Databeanfromdb._mQuestionnameList.size(); i++) {

			Databeanfromdb._SQNoList.add(count + "");
			count++; 
			System.out.println("items rrrrrr"
					+ Databeanfromdb._SQNoList.get(i));

		}

		System.out
				.println("_SQNoList size iss" + Databeanfromdb._SQNoList.size());

	}

	/** Clears all the ArrayList Values */
	private void clearBeanData() {

		// Only the six lists filled by callcursor are cleared; _sno, _topic, _subtopic, _question,
		// _answer and randList are left as they are.
		if (Databeanfromdb._mQuestionnameList != null) {
			Databeanfromdb._mQuestionnameList.clear();
		}
		if (Databeanfromdb._mQuestionNumberList != null) {
			Databeanfromdb._mQuestionNumberList.clear();
		}
		if (Databeanfromdb._mAnsList != null) {
			Databeanfromdb._mAnsList.clear();
		}
		if (Databeanfromdb._mTopicList != null) {
			Databeanfromdb._mTopicList.clear();
		}
		if (Databeanfromdb._mSubtopicList != null) {
			Databeanfromdb._mSubtopicList.clear();
		}
		if (Databeanfromdb._SQNoList != null) {
			Databeanfromdb._SQNoList.clear();
		}
	}

	private void initComponent() {

		lv = (ListView) findViewById(R.id.list);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clearing after the screen closes keeps this screen's rows out of the shared lists.
		clearBeanData();
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();

	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		// This closes the database opened in onCreate; the context-menu delete relies on it
		// staying open until now.
		db.close();

		super.onDestroy();

	}

}
