/*
 * Covers the quiz path from the home screen: topic dialog rows and their checks, the Next button
 * and answer-option dialog, the shuffled quiz pages with show-answer, share and font size, the
 * reset done by back, the exit prompt and the no-question error. The static lists in
 * Databeanfromdb hold the shown questions in page order, so several tests compare pages against
 * them and against direct reads of the question database by questions(). The last test checks
 * Util.dbcheck on an in-memory database.
 */
package com.miraren.techquestions.home;

import static com.miraren.techquestions.home.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miraren.techquestions.bean.Databeanfromdb;
import com.miraren.techquestions.database.Databasehelper;
import com.miraren.techquestions.util.Constants;
import com.miraren.techquestions.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

	@Test
	public void topicButtonListsSubtopicsAndRowsToggleTheirCheck() {
		HomeActivity home = startHome();
		ListView list = openTopic(home, R.id.androidtn);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		String[] subtopics = home.getResources().getStringArray(R.array.android_sub_topic_arr);
		// The list's extra child is the Next button below the rows, and row i shows subtopic i.
		assertEquals(subtopics.length + 1, list.getCount());
		assertEquals(subtopics[2], text(list.getChildAt(2), R.id.label));

		// Tapping a row toggles its check, so two taps leave it clear.
		tapRow(list, 2);
		assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.check)).isChecked());
		tapRow(list, 2);
		assertFalse(((CheckBox) list.getChildAt(2).findViewById(R.id.check)).isChecked());
		// Row 0 checks every subtopic row at once.
		tapRow(list, 0);
		for (int i = 0; i < subtopics.length; i++) {
			assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.check)).isChecked());
		}
	}

	@Test
	public void nextWithNothingCheckedToastsAndKeepsTheDialog() {
		HomeActivity home = startHome();
		ListView list = openTopic(home, R.id.cbtn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		tapNext(list);
		// With no row checked, Next only toasts and the topic dialog stays open.
		assertEquals("Please select any topic", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void nextAsksForTheAnswerOptionAndStartsTheQuizWithIt() {
		HomeActivity home = startHome();
		String[] subtopics = home.getResources().getStringArray(R.array.hadoop_sub_topic);
		ListView list = openTopic(home, R.id.hadoopbtn);
		// Two rows with a gap between them are checked; the intent must carry just those two
		// names, in row order.
		tapRow(list, 1);
		tapRow(list, 3);
		tapNext(list);
		AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Option", shadowOf(select).getTitle().toString());
		assertEquals("Show Answers", select.getListView().getAdapter().getItem(1).toString());

		// Option 1 is Show Answers; the quiz intent carries the subtopic names under key and the
		// option's label under myselection.
		Intent started = chooseOption(home, 1);
		assertEquals(TechnicalQuiz.class.getName(), started.getComponent().getClassName());
		assertEquals(Arrays.asList(subtopics[1], subtopics[3]), started.getStringArrayListExtra("key"));
		assertEquals("Show Answers", started.getStringExtra("myselection"));
	}

	@Test
	public void quizShowsTheCheckedSubtopicsShuffledOnePageEach() {
		HomeActivity home = startHome();
		String[] subtopics = home.getResources().getStringArray(R.array.java_sub_topic_arr);
		TechnicalQuiz quiz = startQuiz(home, R.id.javabtn, 0, 1, 3);
		ArrayList<String> expected = questions(quiz, "Java", subtopics[1], subtopics[3]);
		// The quiz shuffles its questions, so the shown list and the database's list are compared
		// after sorting; equal sorted lists mean the same questions with the same repeats.
		ArrayList<String> shown = new ArrayList<String>(Databeanfromdb._mQuestionnameList);
		assertEquals(expected.size(), quiz.mJazzy.getAdapter().getCount());
		Collections.sort(shown);
		Collections.sort(expected);
		assertEquals(expected, shown);

		View first = page(quiz.mJazzy, 0);
		// Page text is the page number, a dot and the question; page 0 holds list entry 0.
		assertEquals("1." + Databeanfromdb._mQuestionnameList.get(0), text(first, R.id.textquestion));
		assertEquals("1", text(first, R.id.qval));
		assertEquals("/" + expected.size(), text(first, R.id.questionnum));
		// The header joins the chosen subtopic names with commas and no spaces.
		assertEquals(subtopics[1] + "," + subtopics[3], text(first, R.id.headertext));
		// Option 0 hides the answer until the show-answer button is tapped.
		assertEquals(View.GONE, first.findViewById(R.id.textans).getVisibility());
		first.findViewById(R.id.showans).performClick();
		assertEquals(View.VISIBLE, first.findViewById(R.id.textans).getVisibility());
		assertEquals("Ans: " + Databeanfromdb._mAnsList.get(0), text(first, R.id.textans));

		// Only the first page shows the swipe arrow, and tapping it toasts the swipe hint.
		View arrow = first.findViewById(R.id.arrow);
		assertEquals(View.VISIBLE, arrow.getVisibility());
		arrow.performClick();
		assertEquals(quiz.getString(R.string.swipe), ShadowToast.getTextOfLatestToast());

		quiz.mJazzy.setCurrentItem(1);
		idle();
		assertEquals(1, quiz.mJazzy.getCurrentItem());
		assertEquals("2." + Databeanfromdb._mQuestionnameList.get(1), text(page(quiz.mJazzy, 1), R.id.textquestion));
		// assertNotEquals accepts either GONE or INVISIBLE on later pages.
		assertNotEquals(View.VISIBLE, page(quiz.mJazzy, 1).findViewById(R.id.arrow).getVisibility());
	}

	@Test
	public void shareSendsTheShownQuestionAndAnswer() {
		TechnicalQuiz quiz = startQuiz(startHome(), R.id.cppbtn, 1, 2);
		View first = page(quiz.mJazzy, 0);
		// With Show Answers the answer starts visible and its button is gone.
		assertEquals(View.VISIBLE, first.findViewById(R.id.textans).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.showans).getVisibility());
		first.findViewById(R.id.sharebtn).performClick();
		// Share opens a chooser; the send intent inside it carries the page text and the answer
		// joined by a newline.
		Intent send = shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("1." + Databeanfromdb._mQuestionnameList.get(0) + "\nAns: " + Databeanfromdb._mAnsList.get(0),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void fontSizeBarResizesCancelRestoresAndOkKeepsItForTheNextQuiz() {
		HomeActivity home = startHome();
		TechnicalQuiz quiz = startQuiz(home, R.id.androidtn, 0, 1);
		quiz.mJazzy.setCurrentItem(1);
		float before = textSize(quiz, 1);
		page(quiz.mJazzy, 1).findViewById(R.id.settings).performClick();
		AlertDialog font = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Change Font Size", shadowOf(font).getTitle().toString());
		((SeekBar) font.findViewById(R.id.change_font_seekbar)).setProgress(4);
		idle();
		// Resizing redraws the pages but must keep the pager on page 1.
		assertEquals(1, quiz.mJazzy.getCurrentItem());
		// Progress 4 gives 18sp on both the question and the answer text.
		assertEquals(sp(quiz, 18), textSize(quiz, 1), 0.01);
		assertEquals(sp(quiz, 18), ((TextView) page(quiz.mJazzy, 1).findViewById(R.id.textans)).getTextSize(), 0.01);
		clickAlertButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(before, textSize(quiz, 1), 0.01);

		page(quiz.mJazzy, 1).findViewById(R.id.settings).performClick();
		((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.change_font_seekbar)).setProgress(6);
		// OK keeps progress 6, and the next quiz's first page opens at 20sp, so the setting
		// outlives this quiz.
		clickAlertButton(DialogInterface.BUTTON_POSITIVE);
		quiz.onBackPressed();
		TechnicalQuiz next = startQuiz(home, R.id.androidtn, 0, 2);
		assertEquals(sp(next, 20), textSize(next, 0), 0.01);
	}

	@Test
	public void backClearsTheQuizSoAnotherTopicShowsOnlyItsQuestions() {
		HomeActivity home = startHome();
		TechnicalQuiz quiz = startQuiz(home, R.id.androidtn, 0, 0);
		// Row 0 selects every Android subtopic, so the quiz holds all the Android questions in the
		// database.
		assertEquals(questions(quiz, "Android", home.getResources().getStringArray(R.array.android_sub_topic_arr)).size(),
				Databeanfromdb._mQuestionnameList.size());
		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());
		// Back must finish the quiz and clear the static question list, header text and Android
		// flag; otherwise the C quiz below would mix in Android questions or header text.
		assertTrue(Databeanfromdb._mQuestionnameList.isEmpty() && TechnicalQuiz._headertextval.isEmpty());
		assertFalse(HomeActivity._mandroidflag);

		String[] subtopics = home.getResources().getStringArray(R.array.c_sub_topic);
		TechnicalQuiz c = startQuiz(home, R.id.cbtn, 0, 2);
		assertEquals(questions(c, "C", subtopics[2]).size(), Databeanfromdb._mQuestionnameList.size());
		// Every topic in the list must be C, checked as a set.
		assertEquals(new HashSet<String>(Arrays.asList("C")), new HashSet<String>(Databeanfromdb._mTopicList));
		assertEquals(subtopics[2], text(page(c.mJazzy, 0), R.id.headertext));
	}

	@Test
	public void aTopicDialogClosedWithoutAPickLeavesTheNextQuizItsOwnTopic() {
		HomeActivity home = startHome();
		openTopic(home, R.id.androidtn);
		// Cancelling the Android dialog without Next must leave no Android questions in the next
		// quiz.
		ShadowDialog.getLatestDialog().cancel();
		startQuiz(home, R.id.javabtn, 0, 1);
		assertEquals(new HashSet<String>(Arrays.asList("Java")), new HashSet<String>(Databeanfromdb._mTopicList));
	}

	@Test
	public void homeSharesTheStoreLinkAndBackAsksToExit() {
		HomeActivity home = startHome();
		home.findViewById(R.id.sharebtn).performClick();
		Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The home share text holds the app's store link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

		// The menu key must open no dialog; only a full back press, down then up, asks to exit.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("Exit Application", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The exit prompt alone does not finish home; its positive button does.
		assertFalse(home.isFinishing());
		clickAlertButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}

	@Test
	public void pickWithNoQuestionShowsTheErrorAndOkClosesTheQuiz() {
		HomeActivity home = startHome();
		openTopic(home, R.id.androidtn);
		// The Android dialog is opened and dismissed, then the quiz starts from a hand-built
		// intent naming only subtopic 0.
		ShadowDialog.getLatestDialog().dismiss();
		Intent intent = new Intent(home, TechnicalQuiz.class);
		intent.putStringArrayListExtra("key", new ArrayList<String>(Arrays.asList(
				home.getResources().getStringArray(R.array.android_sub_topic_arr)[0])));
		intent.putExtra("myselection", "Hide Answers");
		// Subtopic 0 yields no question here, so the quiz shows the catchtitle alert over an empty
		// pager, and OK finishes it.
		TechnicalQuiz quiz = Robolectric.buildActivity(TechnicalQuiz.class, intent).setup().get();
		assertEquals(quiz.getString(R.string.catchtitle), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(0, quiz.mJazzy.getAdapter().getCount());
		clickAlertButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void dbcheckNeedsTheTableAndEveryColumn() {
		// create(null) opens an in-memory database that is gone once closed.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE quiz (topic TEXT, question TEXT)");
		assertTrue(Util.dbcheck(db, "quiz", new String[] { "topic", "question" }));
		assertFalse(Util.dbcheck(db, "quiz", new String[] { "topic", "ans" }));
		assertFalse(Util.dbcheck(db, "missing", new String[] { "topic" }));
	}

	/** The shipped questions of a topic's subtopics, read from the question database. */
	private static ArrayList<String> questions(TechnicalQuiz quiz, String topic, String... subtopics) {
		SQLiteDatabase db = new Databasehelper(quiz).openDatabase();
		ArrayList<String> found = new ArrayList<String>();
		// Questions are gathered subtopic by subtopic, in argument order, each matched on both
		// topic and subtopic.
		for (String subtopic : subtopics) {
			Cursor cursor = db.query(Constants.DB_TABLE_NAME, new String[] { Constants.DB_COLUMN_QUESTIONNAME },
					Constants.DB_COLUMN_TOPIC + " = ? AND " + Constants.DB_COLUMN_SUBTOPIC + " = ?",
					new String[] { topic, subtopic }, null, null, null);
			while (cursor.moveToNext()) {
				found.add(cursor.getString(0));
			}
			cursor.close();
		}
		return found;
	}

	private static float textSize(TechnicalQuiz quiz, int position) {
		// Measured on the question text, in pixels as getTextSize returns them.
		return ((TextView) page(quiz.mJazzy, position).findViewById(R.id.textquestion)).getTextSize();
	}
}
