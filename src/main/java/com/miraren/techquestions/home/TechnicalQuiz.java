/*
 * Shows a shuffled quiz, one question per swipeable page, built from the database rows whose topic
 * and subtopic match the user's choice. onCreate reads the chosen subtopics from the intent,
 * queries them through querySubtopics (the topic comes from the static flags on HomeActivity), and
 * copies each row into static lists on Databeanfromdb. It then shuffles those rows into the
 * display lists that MainAdapter reads by page position. Each page can reveal the answer, share
 * the text, open a font-size dialog that saves its choice to preferences, or copy its row into a
 * separate bookmark database unless that question is already there. The static lists and flags are
 * cleared before loading and on back press, so the next quiz starts empty.
 */
package com.miraren.techquestions.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.jfeinstein.jazzyviewpager.OutlineContainer;
import com.miraren.techquestions.bean.Databeanfromdb;
import com.miraren.techquestions.bookmark.ViewHolder;
import com.miraren.techquestions.database.Databasehelper;
import com.miraren.techquestions.database.Savebookmark;
import com.miraren.techquestions.util.Constants;
import com.miraren.techquestions.util.Util;

import java.util.ArrayList;
import java.util.Random;

public class TechnicalQuiz extends Activity {
	private MainAdapter adapter;
	public JazzyViewPager mJazzy;
	private TechnicalQuiz mactivity = null;
	private Databasehelper _mdb = null;
	/**
	 * Both handles are static. db is opened in onCreate, closed once the rows are read, and opened
	 * again by each bookmark save. bdb holds the bookmark database.
	 */
	static SQLiteDatabase db, bdb;
	private Cursor c;
	private Savebookmark bookmarkdb = null;
	/**
	 * Static and public; every page shows this comma-joined subtopic text as its header.
	 */
	public static String _headertextval = "";
	private ArrayList<String> _matcharr = new ArrayList<String>();
	private MergeCursor mc = null;
	private String whereClause, _match, smsbody;
	private Random randGenerator = new Random();
	/**
	 * countforsno numbers pages from 1 in display order. posval is the page whose settings button
	 * was tapped, so the pager can return to it after a rebuild.
	 */
	private int countforsno = 1, posval;
	/**
	 * The topic, subtopic, question and answer of the row found by a bookmark lookup, copied into
	 * the bookmark insert.
	 */
	private String myselection, btopicid, bsubtopicid, bqval, bansval;
	ListView lv = null;
	/**
	 * Question names read from the bookmark table, compared against the current question to detect
	 * a duplicate.
	 */
	private ArrayList<String> bookquestionarr = new ArrayList<String>();
	private boolean addflag = false;
	private SharedPreferences _sharedPreferences = null;
	private SharedPreferences prefs;
	/**
	 * Read once in onCreate, so every page built during this run uses the same value, even after
	 * the preference is written.
	 */
	private boolean shown;
	// Google Ad Mob
	private AdView mAdView;
	/**
	 * Text size for question and answer; MainAdapter's get and set methods and the font dialog all
	 * use this field.
	 */
	private float fontSize;
	Animation animation;
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpage);
		mJazzy = (JazzyViewPager) findViewById(R.id.myfivepanelpager);
		// Create Ad View here!!
		setupAdview();
		// Obtain the shared Tracker instance.
		TechQuestionsApplication application = (TechQuestionsApplication) getApplication();
		tracker = application.getTracker(TechQuestionsApplication.TrackerName.APP_TRACKER);
		tracker.setScreenName("QuizDisplay Screen");
		tracker.send(new HitBuilders.AppViewBuilder().build());
		mJazzy.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
		mactivity = this;
		_sharedPreferences = getPreferences(Context.MODE_PRIVATE);
		shown = _sharedPreferences.getBoolean(Constants.key, false);

		Bundle b = getIntent().getExtras();
		// "key" holds the chosen subtopic names and "myselection" the answer mode. A missing
		// extras bundle would fail here.
		_matcharr = b.getStringArrayList("key");
		myselection = b.getString("myselection");

		adapter = new MainAdapter(mactivity);

		// Joins the selected subtopics with commas, and the trailing comma is cut below. ["A","B"]
		// gives "A,B". The field is static, so it starts empty here: a recreated quiz would
		// otherwise repeat the subtopics.
		_headertextval = "";
		for (int i = 0; i < _matcharr.size(); i++) {
			_headertextval = _headertextval + _matcharr.get(i) + ",";
		}

		if (_headertextval.endsWith(",")) {
			_headertextval = _headertextval.substring(0,
					_headertextval.length() - 1);
			System.out.println("Headertextvalue is " + _headertextval);

		}

		_mdb = new Databasehelper(mactivity);
		db = _mdb.openDatabase();
		// The table is queried only if Util.dbcheck accepts it. Otherwise an alert is shown and c
		// stays null, so no rows load and the pager gets no pages.
		if (Util.dbcheck(db, Constants.DB_TABLE_NAME, Constants.col)) {
			c = querySubtopics(_matcharr);
		} else {
			Util.showAlert(mactivity, getString(R.string.catchtitle),
					getString(R.string.catchmsg), true);
		}
		// To clear the old values in the bean class
		clearBeanData();
		// Read the queried items and shuffle them into a random order
		try {
			if (c != null) {
				c.moveToFirst();
				do {
					final int snonum = c.getInt(c
									.getColumnIndex(Constants.DB_COLUMN_SNO));
					Databeanfromdb._sno.add(snonum + "");

					final String topicarr = c
							.getString(c
									.getColumnIndex(Constants.DB_COLUMN_TOPIC));
					Databeanfromdb._topic.add(topicarr + "");

					final String subtopicarr = c
							.getString(c
									.getColumnIndex(Constants.DB_COLUMN_SUBTOPIC));

					Databeanfromdb._subtopic.add(subtopicarr + "");

					final String questiontarr = c
							.getString(c
									.getColumnIndex(Constants.DB_COLUMN_QUESTIONNAME));
					Databeanfromdb._question.add(questiontarr);

					final String answerarr = c
							.getString(c
									.getColumnIndex(Constants.DB_COLUMN_RESULTANT));
					Databeanfromdb._answer.add(answerarr);

				} while (c.moveToNext());
				// The quiz database is closed once the rows are copied, so the bookmark save has
				// to reopen it.
				c.close();
				db.close();
			}

			// Builds a random permutation of row indexes by drawing again whenever an index is
			// already taken. For 3 questions the result might be [2,0,1], and the lookups slow
			// down as the list fills.
			for (int i = 0; i < Databeanfromdb._question.size(); i++) {
				int randNum = randGenerator
						.nextInt(Databeanfromdb._question.size());
				while (Databeanfromdb.randList.contains(randNum)) {
					randNum = randGenerator
							.nextInt(Databeanfromdb._question.size());
				}
				Databeanfromdb.randList.add(randNum);
				Log.d("rand no:" + i, String.valueOf(randNum));
			}

			// Copies each row in shuffled order into the display lists. With [2,0,1], page 0 shows
			// row 2, and _SQNoList gets "1","2","3", so the numbers follow page order, not the
			// database sno.
			for (int j = 0; j < Databeanfromdb.randList.size(); j++) {
				Databeanfromdb._mQuestionnameList
						.add(Databeanfromdb._question.get(Databeanfromdb.randList
								.get(j)));
				Databeanfromdb._mTopicList.add(Databeanfromdb._topic
						.get(Databeanfromdb.randList.get(j)));
				Databeanfromdb._mSubtopicList
						.add(Databeanfromdb._subtopic.get(Databeanfromdb.randList
								.get(j)));
				Databeanfromdb._mAnsList.add(Databeanfromdb._answer
						.get(Databeanfromdb.randList.get(j)));
				Databeanfromdb._SQNoList.add(countforsno + "");
				Log.d("ansid:" + j, String
						.valueOf(Databeanfromdb._mQuestionnameList.get(j)));
				countforsno++;
			}

		} catch (Exception e) {
			// An empty result fails on its first read: the cursor and database close here.
			c.close();
			db.close();
			Util.showAlert(mactivity, getString(R.string.catchtitle),
					getString(R.string.catchmsg), true);
		}

		// The adapter is attached only after the lists are filled, because getCount and
		// instantiateItem read them directly.
		mJazzy.setAdapter(adapter);
		mJazzy.setCurrentItem(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports this screen's visible span to Google Analytics; onStop ends the span.
		GoogleAnalytics.getInstance(mactivity).reportActivityStart(this);
	};

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(mactivity).reportActivityStop(this);
	};

	/**
	 * Loads a banner ad into the layout's ad_view; the pause, resume and destroy overrides forward
	 * the lifecycle to it.
	 */
	private void setupAdview() {
		mAdView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		// The ad is paused before super.onPause and destroyed before super.onDestroy, and resumed
		// only after super.onResume.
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
	 * Empties every static list used by the quiz, checking each for null first. It runs before
	 * loading so a new quiz does not append to the rows of the last one.
	 */
	private void clearBeanData() {
		if (Databeanfromdb._answer != null) {
			Databeanfromdb._answer.clear();
		}
		if (Databeanfromdb._question != null) {
			Databeanfromdb._question.clear();
		}
		if (Databeanfromdb._sno != null) {
			Databeanfromdb._sno.clear();
		}
		if (Databeanfromdb._subtopic != null) {
			Databeanfromdb._subtopic.clear();
		}
		if (Databeanfromdb._topic != null) {
			Databeanfromdb._topic.clear();
		}
		if (Databeanfromdb.randList != null) {
			Databeanfromdb.randList.clear();
		}
		if (Databeanfromdb._mAnsList != null) {
			Databeanfromdb._mAnsList.clear();
		}
		if (Databeanfromdb._mQuestionnameList != null) {
			Databeanfromdb._mQuestionnameList.clear();
		}
		if (Databeanfromdb._mQuestionNumberList != null) {
			Databeanfromdb._mQuestionNumberList.clear();
		}
		if (Databeanfromdb._mSubtopicList != null) {
			Databeanfromdb._mSubtopicList.clear();
		}
		if (Databeanfromdb._mTopicList != null) {
			Databeanfromdb._mTopicList.clear();
		}
		if (Databeanfromdb._SQNoList != null) {
			Databeanfromdb._SQNoList.clear();
		}
	}

	@Override
	public void onBackPressed() {
		// Besides leaving, resets the shared state: the lists, the header and all five
		// HomeActivity topic flags, so the next topic choice starts clean.
		super.onBackPressed();
		clearBeanData();
		_matcharr.clear();
		_headertextval = "";
		HomeActivity._mandroidflag = false;
		HomeActivity._mcflag = false;
		HomeActivity._mcppflag = false;
		HomeActivity._mhadoopflag = false;
		HomeActivity._mjavaflag = false;
	}

	public class MainAdapter extends PagerAdapter {
		LayoutInflater inflater = null;

		public MainAdapter(Activity mactivity) {
			// Fades alpha from 1 to 0 in 500 ms, then reverses, repeating forever, so the swipe
			// hint arrow blinks once per second until cleared.
			animation = new AlphaAnimation(1f, 0f);
			animation.setDuration(500);
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(Animation.INFINITE);
			animation.setRepeatMode(Animation.REVERSE);
			inflater = (LayoutInflater) TechnicalQuiz.this
					.getApplicationContext().getSystemService(
							LAYOUT_INFLATER_SERVICE);
			// A named preference file shared with the font dialog, separate from the
			// activity-private one that holds the arrow hint flag.
			prefs = mactivity.getSharedPreferences("quizprefvalue",
					Context.MODE_PRIVATE);
			fontSize = prefs.getFloat(Constants.TEXTSIZE_SINGLE, 0);
			if (fontSize != 0) {
				fontSize = prefs.getFloat(Constants.TEXTSIZE_SINGLE, 0);
			} else {
				fontSize = prefs.getFloat(Constants.TEXTSIZE_SINGLE, -1);
			}
		}

		@Override
		public int getCount() {
			// One page per numbered question; the count is 0 when nothing was loaded.
			return Databeanfromdb._SQNoList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// A page may be wrapped in an OutlineContainer by the pager; then the object returned
			// by instantiateItem is its first child.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			// Removes the view that instantiateItem registered for this position through
			// setObjectForPosition.
			container.removeView(mJazzy
					.findViewFromObject(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// Inflates a fresh page for each position and wires its buttons to that position's
			// data through the holder, which is also stored as the view's tag.
			View view = inflater.inflate(R.layout.technicalquizact, null);
			final ViewHolder holder = new ViewHolder();
			holder.mHeadertext = (TextView) view.findViewById(R.id.headertext);
			holder.mshare = (Button) view.findViewById(R.id.sharebtn);
			holder.mBookdatabase = (Button) view.findViewById(R.id.bookmarkbtn);
			holder._mqname = (TextView) view.findViewById(R.id.textquestion);
			holder._mans = (TextView) view.findViewById(R.id.textans);
			holder._mtqno = (TextView) view.findViewById(R.id.questionnum);
			holder._mqno = (TextView) view.findViewById(R.id.qval);
			holder.marrow = (ImageView) view.findViewById(R.id.arrow);
			holder.mBookdatabase.setVisibility(View.VISIBLE);
			holder.mShowanswer = (Button) view.findViewById(R.id.showans);
			holder.mSettings = (Button) view.findViewById(R.id.settings);

			holder.mSettings.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					posval = position;
					changeFont_Singledisplay(mactivity);
					// Send screen tracker events
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("Click").setAction("Button")
							.setLabel("Quiz Settings").build());

				}
			});
			// Reads the shared fontSize at build time, so a size change shows only on pages
			// rebuilt after the change.
			holder._mqname.setTextSize(fontSize);
			holder._mans.setTextSize(fontSize);

			// In "Hide Answers" mode the answer stays hidden until the show-answer button is
			// pressed; any other selection shows it at once.
			if (myselection.equalsIgnoreCase("Hide Answers")) {

				holder.mShowanswer.setVisibility(View.VISIBLE);
				holder._mans.setVisibility(View.GONE);

			} else {
				holder._mans.setVisibility(View.VISIBLE);
				holder.mShowanswer.setVisibility(View.GONE);
			}

			holder.mShowanswer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder._mans.setVisibility(View.VISIBLE);
					holder.mShowanswer.setVisibility(View.GONE);
				}
			});
			holder.marrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(mactivity, getString(R.string.swipe),
							Toast.LENGTH_LONG).show();
				}
			});

			view.setTag(holder);
			// Before the hint has been seen, only page 0 gets the blinking arrow. The flag is
			// saved so that later launches hide the arrow on every page.
			if (!shown) {
				if (position == 0) {
					holder.marrow.setVisibility(View.VISIBLE);
					holder.marrow.startAnimation(animation);

				} else {
					holder.marrow.setVisibility(View.INVISIBLE);
					holder.marrow.clearAnimation();
				}

				SharedPreferences.Editor edit = _sharedPreferences.edit();
				edit.putBoolean(Constants.key, true);
				edit.commit();
			} else {
				holder.marrow.clearAnimation();
				holder.marrow.setVisibility(View.GONE);
			}

			holder.mshare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Shares the question and answer exactly as displayed, including the number
					// prefix and "Ans: ", through the system chooser.
					smsbody = holder._mqname.getText().toString() + "\n"
							+ holder._mans.getText().toString();
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
					i.putExtra(Intent.EXTRA_TEXT, smsbody);
					startActivity(Intent.createChooser(i, "Share via"));
					// Send screen tracker events
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("Click").setAction("Button")
							.setLabel("Quiz Share").build());

				}
			});

			// For example, "3.What is X" on the third page. The bookmark save splits this text at
			// its first dot to recover the question.
			holder._mqname.setText(Databeanfromdb._SQNoList.get(position) + "."
					+ Databeanfromdb._mQuestionnameList.get(position));
			holder._mans.setText("Ans: "
					+ Databeanfromdb._mAnsList.get(position));
			holder._mqno.setText(Databeanfromdb._SQNoList.get(position));
			// Shows the total page count after the current number, such as "/20".
			holder._mtqno.setText("/" + Databeanfromdb._SQNoList.size());
			holder.mHeadertext.setText(_headertextval);

			holder.mBookdatabase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("Click").setAction("Button")
							.setLabel("Quiz Bookmark").build());
					AlertDialog.Builder alert = new AlertDialog.Builder(
							mactivity);
					alert.setTitle(mactivity.getResources().getString(
							R.string.header_text));
					alert.setCancelable(false);
					alert.setMessage(R.string.bookmarktitle);

					alert.setPositiveButton(mactivity.getResources().getString(
							R.string.save), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog1, int which) {
							dialog1.dismiss();
							createBookmarkDataBase();
						}

						private void createBookmarkDataBase() {
							// The database was closed after loading, so it is reopened for each
							// save.
							db = _mdb.openDatabase();
							// code to fetch Quiz details
							// Only the first '.' ends the number: the question may hold more.
							String[] arr = holder._mqname.getText().toString().split("\\.", 2);
							for (int i = 0; i < arr.length; i++) {
								_match = arr[1];
							}
							// Finds the row whose question name equals the recovered text exactly;
							// every matching row overwrites the b fields, so the last match wins.
							whereClause = Constants.DB_COLUMN_QUESTIONNAME + " = ?";
							if (Util.dbcheck(db, Constants.DB_TABLE_NAME, Constants.col)) {

								Cursor cursor = db.query(Constants.DB_TABLE_NAME,
										Constants.col, whereClause,
										new String[] { _match }, null, null,
										null);
								try {
									if (cursor != null) {
										cursor.moveToFirst();
										do {
											btopicid = cursor
													.getString(cursor
															.getColumnIndex(Constants.DB_COLUMN_TOPIC));
											bsubtopicid = cursor
													.getString(cursor
															.getColumnIndex(Constants.DB_COLUMN_SUBTOPIC));
											bqval = cursor
													.getString(cursor
															.getColumnIndex(Constants.DB_COLUMN_QUESTIONNAME));
											bansval = cursor
													.getString(cursor
															.getColumnIndex(Constants.DB_COLUMN_RESULTANT));
											System.out
													.println("values aaaaarrrrrrr");

										} while (cursor.moveToNext());

									}
									cursor.close();
									db.close();
								} catch (Exception e) {
									// No row has this question: nothing is saved.
									cursor.close();
									db.close();
									Util.showAlert(mactivity, getString(R.string.catchtitle),
											getString(R.string.catchmsg), false);
									return;
								}
							} else {
								Util.showAlert(
										mactivity,
										mactivity.getResources().getString(
												R.string.catchtitle),
										mactivity.getResources().getString(
												R.string.catchmsg), true);
							}

							// Opens the bookmark database at version 1. Saving stops here if it
							// already holds this question.
							bookmarkdb = new Savebookmark(mactivity,
									Constants.BOOK_DB_NAME, null, 1);

							bdb = bookmarkdb.getWritableDatabase();
							addflag = isQueAvialable();
							if (addflag == true) {
								Toast.makeText(
										mactivity,
										mactivity
												.getResources()
												.getString(
														R.string.bookmark_already_save),
										Toast.LENGTH_SHORT).show();
							} else {
								bdb = bookmarkdb.getWritableDatabase();
								ContentValues cv = new ContentValues();
								// The stored sno is the page's display number, not the database
								// sno.
								cv.put(Constants.BOOK_DB_COLUMN_SNO, holder._mqno.getText().toString());
								cv.put(Constants.BOOK_DB_COLUMN_TOPIC, btopicid);
								cv.put(Constants.BOOK_DB_COLUMN_SUBTOPIC,
										bsubtopicid);
								cv.put(Constants.BOOK_DB_COLUMN_QUESTIONNAME,
										bqval);
								cv.put(Constants.BOOK_DB_COLUMN_RESULTANT, bansval);
								bdb.insert(Constants.BOOK_DB_TABLE_NAME, null, cv);
								Toast.makeText(
										mactivity,
										mactivity
												.getResources()
												.getString(
														R.string.bookmarksaved),
										Toast.LENGTH_SHORT).show();
								bdb.close();
							}
						}

						// Reads every bookmarked question name into bookquestionarr and returns
						// true as soon as one equals bqval. Any exception is swallowed, which
						// leaves the result as it was when the exception occurred.
						private boolean isQueAvialable() {
							addflag = false;
							bdb = bookmarkdb.getReadableDatabase();
							try {
								if (bdb != null) {
									Cursor getvalues = bdb.query(
											Constants.BOOK_DB_TABLE_NAME,
											Constants.bookdbcol, null, null,
											null, null, null);
									if (getvalues != null) {
										while (getvalues.moveToNext()) {
											String bookquestion = getvalues
													.getString(getvalues
															.getColumnIndex(Constants.BOOK_DB_COLUMN_QUESTIONNAME));
											bookquestionarr.add(bookquestion);
										}
										getvalues.close();
										bdb.close();
									}
									for (int count = 0; count < bookquestionarr
											.size(); count++) {

										// bqval comes from the lookup above; if no row matched, it
										// still holds the value from an earlier save.
										if (bqval.equals(bookquestionarr
												.get(count))) {
											addflag = true;
											Log.v("Flag", "" + addflag);
											break;
										} else {
											addflag = false;
										}
									}
								} else {
									addflag = false;

								}
							} catch (Exception e) {
							}
							return addflag;

						}
					});

					alert.setNegativeButton(mactivity.getResources().getString(
							android.R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					alert.show();

				}
			});
			container.addView(view, 0);
			mJazzy.setObjectForPosition(view, position);
			return view;
		}

		/**
		 * The dialog's seek bar applies each move live by rebuilding the pager at posval. OK saves
		 * the size, and Cancel restores the size from when the dialog opened.
		 */
		protected void changeFont_Singledisplay(TechnicalQuiz mactivity) {

			final float originalFontSize = adapter.getFontSize();

			AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
			builder.setTitle("Change Font Size");
			View view = getLayoutInflater().inflate(R.layout.change_font, null);
			final SeekBar sizerBar = (SeekBar) view
					.findViewById(R.id.change_font_seekbar);
			// Progress 0 to 12 maps to sizes 14 to 26. A saved size of 18 starts the bar at 4.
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
					// Setting the adapter again rebuilds the pages, so their text picks up the new
					// size; setCurrentItem then keeps the user on the same question.
					adapter.setFontSize(progress + 14);
					adapter.notifyDataSetChanged();
					mJazzy.setAdapter(adapter);
					mJazzy.setCurrentItem(posval);
				}
			});

			builder.setView(view);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Saves the bar's size so the next quiz starts with it; Cancel saves nothing.
					SharedPreferences.Editor edit = prefs.edit();
					edit.putFloat(Constants.TEXTSIZE_SINGLE, sizerBar
							.getProgress() + 14);
					edit.commit();
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Restores the size from before the dialog, since each bar move already
					// applied a new size, and rebuilds the pages with it as a bar move does.
					adapter.setFontSize(originalFontSize);
					adapter.notifyDataSetChanged();
					mJazzy.setAdapter(adapter);
					mJazzy.setCurrentItem(posval);
				}
			});

			builder.show();

		}

		public void setFontSize(float f) {
			fontSize = f;
		}

		public float getFontSize() {
			return fontSize;
		}

	}

	/**
	 * Runs one topic-and-subtopic query per chosen subtopic and merges the results into one
	 * cursor. The topic string comes from the first true flag in the order android, java, c, cpp,
	 * hadoop.
	 */
	private Cursor querySubtopics(ArrayList<String> matchArr) {
		whereClause = Constants.DB_COLUMN_TOPIC + " = ?" + " AND "
				+ Constants.DB_COLUMN_SUBTOPIC + " = ?";

		// The merged cursor is rebuilt after each query, so the last pass covers all the
		// subtopics.
		if (HomeActivity._mandroidflag == true) {
			Cursor[] c = new Cursor[matchArr.size()];
			for (int i = 0; i < (matchArr.size()); i++) {
				c[i] = db.query(Constants.DB_TABLE_NAME, Constants.col, whereClause,
						new String[] {
								mactivity.getResources()
										.getString(R.string.item_android),
								matchArr.get(i) }, null, null, null);
				mc = new MergeCursor(c);

			}
		} else if (HomeActivity._mjavaflag == true) {
			Cursor[] c = new Cursor[matchArr.size()];
			for (int i = 0; i < (matchArr.size()); i++) {
				c[i] = db.query(Constants.DB_TABLE_NAME, Constants.col, whereClause,
						new String[] {
								mactivity.getResources()
										.getString(R.string.item_java),
								matchArr.get(i) }, null, null, null);
				mc = new MergeCursor(c);
			}
		} else if (HomeActivity._mcflag == true) {
			Cursor[] c = new Cursor[matchArr.size()];
			for (int i = 0; i < (matchArr.size()); i++) {
				c[i] = db.query(Constants.DB_TABLE_NAME, Constants.col, whereClause,
						new String[] {
								mactivity.getResources().getString(
										R.string.item_c), matchArr.get(i) },
						null, null, null);
				mc = new MergeCursor(c);

			}
		} else if (HomeActivity._mcppflag == true) {
			Cursor[] c = new Cursor[matchArr.size()];
			for (int i = 0; i < (matchArr.size()); i++) {
				c[i] = db.query(Constants.DB_TABLE_NAME, Constants.col, whereClause,
						new String[] {
								mactivity.getResources().getString(
										R.string.item_cpp), matchArr.get(i) },
						null, null, null);
				mc = new MergeCursor(c);
			}
		} else if (HomeActivity._mhadoopflag == true) {
			Cursor[] c = new Cursor[matchArr.size()];
			for (int i = 0; i < (matchArr.size()); i++) {
				c[i] = db.query(Constants.DB_TABLE_NAME, Constants.col, whereClause,
						new String[] {
								mactivity.getResources().getString(
										R.string.item_hadoop), matchArr.get(i) },
						null, null, null);
				mc = new MergeCursor(c);

			}
		}
		// With no flag set or no subtopics, the loops never run and this returns null on a fresh
		// activity, so nothing loads.
		return mc;
	}
}
