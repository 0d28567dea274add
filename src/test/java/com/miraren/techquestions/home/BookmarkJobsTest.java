/*
 * Drives the bookmark jobs through the real screens: saving a quiz page, the duplicate and
 * missing-question cases, listing bookmarks under a header row, opening one in the pager with
 * share and font size, and removing one through its context menu. Each test starts from startHome,
 * and the bookmark helper takes the same bookmark-button and Save path a user takes. Results are
 * read straight from the bookmark database by bookmarks(), so the asserts check stored rows and
 * not only what the screens show.
 */
package com.miraren.techquestions.home;

import static com.miraren.techquestions.home.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.miraren.techquestions.bean.Databeanfromdb;
import com.miraren.techquestions.bookmark.ShowBookmarkItems;
import com.miraren.techquestions.bookmark.ViewPagerActivity;
import com.miraren.techquestions.database.Databasehelper;
import com.miraren.techquestions.database.Savebookmark;
import com.miraren.techquestions.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkJobsTest {

	@Test
	public void saveStoresTheQuestionOnceAndToasts() {
		HomeActivity home = startHome();
		// This uses Android subtopic row 1 with option 0 (Hide Answers); the checks below need at
		// least two questions in that subtopic.
		TechnicalQuiz quiz = startQuiz(home, R.id.androidtn, 0, 1);
		quiz.mJazzy.setCurrentItem(1);
		View page = page(quiz.mJazzy, 1);
		// A page shows its number and a dot before the question, so substring(2) strips "2." from
		// this one-digit page number.
		String question = text(page, R.id.textquestion).substring(2);
		String answer = text(page, R.id.textans).substring("Ans: ".length());
		bookmark(quiz, 1);
		assertEquals(quiz.getString(R.string.bookmarksaved), ShadowToast.getTextOfLatestToast());
		String activities = home.getResources().getStringArray(R.array.android_sub_topic_arr)[1];
		// The stored number is the page's shown number, 2 for position 1, not a database key.
		assertEquals(Arrays.asList(Arrays.asList("2", "Android", activities, question, answer)), bookmarks());

		// Saving the same page again must toast the already-saved message and add no row.
		bookmark(quiz, 1);
		assertEquals(quiz.getString(R.string.bookmark_already_save), ShadowToast.getTextOfLatestToast());
		assertEquals(1, bookmarks().size());

		quiz.onBackPressed();
		// Both Java Collections questions hold a '.' inside their text.
		TechnicalQuiz java = startQuiz(home, R.id.javabtn, 0, 2);
		bookmark(java, 0);
		assertEquals(java.getString(R.string.bookmarksaved), ShadowToast.getTextOfLatestToast());
		List<List<String>> saved = bookmarks();
		assertEquals(2, saved.size());
		// Row 1 is the Java bookmark: page 0 stores number 1, and the question's inner dots
		// survive intact.
		assertEquals(Arrays.asList("1", "Java", text(page(java.mJazzy, 0), R.id.textquestion).substring(2)),
				Arrays.asList(saved.get(1).get(0), saved.get(1).get(1), saved.get(1).get(3)));

		// A question whose row is gone from the question database shows the error and is not saved.
		new Databasehelper(java).openDatabase().delete(Constants.DB_TABLE_NAME, Constants.DB_COLUMN_QUESTIONNAME + " = ?",
				new String[] { Databeanfromdb._mQuestionnameList.get(1) });
		// _mQuestionnameList holds the shown questions in page order, so entry 1 is the question
		// of page 1, which was just deleted.
		bookmark(java, 1);
		assertEquals(java.getString(R.string.catchtitle), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(2, bookmarks().size());
	}

	@Test
	public void bookmarksButtonListsEverySavedBookmark() {
		HomeActivity home = startHome();
		List<List<String>> saved = saveTwoBookmarks(home);
		ShowBookmarkItems list = openBookmarks(home);
		ListView rows = (ListView) list.findViewById(R.id.list);
		// The list has one header row before the bookmarks, so its count is one more than the
		// number of stored rows.
		assertEquals(saved.size() + 1, rows.getCount());
		for (int i = 0; i < saved.size(); i++) {
			View row = rows.getChildAt(i + 1);
			// qno is the row's place in the list, counted from 1, not the stored number.
			assertEquals(String.valueOf(i + 1), text(row, R.id.qno));
			assertEquals(saved.get(i).get(3), text(row, R.id.qname));
			assertEquals(saved.get(i).get(2), text(row, R.id.subtopic));
		}
	}

	@Test
	public void noBookmarksShowsAnEmptyList() {
		ShowBookmarkItems list = openBookmarks(startHome());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, ((ListView) list.findViewById(R.id.list)).getCount());
		assertFalse(list.isFinishing());
	}

	@Test
	public void tappedBookmarkOpensAtItsPageToPageShareAndResize() {
		HomeActivity home = startHome();
		List<List<String>> saved = saveTwoBookmarks(home);
		ShowBookmarkItems list = openBookmarks(home);
		ListView rows = (ListView) list.findViewById(R.id.list);
		// Child 2 is the second bookmark; position 2 with id 1 must open the pager at item 1.
		rows.performItemClick(rows.getChildAt(2), 2, 1);
		ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		JazzyViewPager jazzy = (JazzyViewPager) pager.findViewById(R.id.myfivepanelpager);
		assertEquals(1, jazzy.getCurrentItem());
		View second = page(jazzy, 1);
		assertEquals("2." + saved.get(1).get(3), text(second, R.id.textquestion));
		assertEquals("Ans: " + saved.get(1).get(4), text(second, R.id.textans));
		// qval and questionnum together read current over total, here 2 of 2 bookmarks.
		assertEquals("2/2", text(second, R.id.qval) + text(second, R.id.questionnum));

		second.findViewById(R.id.sharebtn).performClick();
		// The share button starts a chooser, and the send intent it wraps sits in its
		// EXTRA_INTENT.
		Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("2." + saved.get(1).get(3) + "\nAns: " + saved.get(1).get(4), send.getStringExtra(Intent.EXTRA_TEXT));

		second.findViewById(R.id.settings).performClick();
		AlertDialog font = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) font.findViewById(R.id.change_font_seekbar)).setProgress(3);
		idle();
		// Progress 3 gives 17sp; with 4 giving 18 and 6 giving 20 in QuizJobsTest, the asserted
		// sizes match 14 plus the progress. The size applies while the bar moves, before OK.
		assertEquals(sp(pager, 17),
				((TextView) page(jazzy, 1).findViewById(R.id.textans)).getTextSize(), 0.01);
		clickAlertButton(DialogInterface.BUTTON_POSITIVE);

		jazzy.setCurrentItem(0);
		idle();
		assertEquals("1." + saved.get(0).get(3), text(page(jazzy, 0), R.id.textquestion));
	}

	@Test
	public void removeFromTheContextMenuDeletesOnlyThatBookmark() {
		HomeActivity home = startHome();
		List<List<String>> saved = saveTwoBookmarks(home);
		ShowBookmarkItems list = openBookmarks(home);
		ListView rows = (ListView) list.findViewById(R.id.list);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Long-pressing the header must open no dialog, so the latest dialog stays the one from
		// before.
		rows.getChildAt(0).performLongClick();
		idle();
		assertSame("the header row has no menu", before, ShadowAlertDialog.getLatestAlertDialog());
		rows.getChildAt(1).performLongClick();
		idle();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.bookmarkremove), menu.getListView().getAdapter().getItem(0).toString());
		// Item 0 is the remove action; after it only the Java bookmark remains, and the list shows
		// the header plus one row.
		shadowOf(menu).clickOnItem(0);
		idle();
		assertEquals(saved.subList(1, 2), bookmarks());
		assertEquals(2, rows.getCount());
		assertEquals(saved.get(1).get(3), text(rows.getChildAt(1), R.id.qname));
	}

	/** Bookmarks the quiz page at that position through its bookmark button and the Save button. */
	private static void bookmark(TechnicalQuiz quiz, int position) {
		// The bookmark button first asks in a dialog titled header_text, and its positive button
		// saves.
		page(quiz.mJazzy, position).findViewById(R.id.bookmarkbtn).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(quiz.getString(R.string.header_text), shadowOf(ask).getTitle().toString());
		clickAlertButton(DialogInterface.BUTTON_POSITIVE);
	}

	/** Bookmarks an Android question and a Java question from their quizzes. */
	private static List<List<String>> saveTwoBookmarks(HomeActivity home) {
		// Option 1 shows answers. Android row 1 page 0 and Java row 3 page 1 are bookmarked in
		// that order, so Java row 3 needs two questions.
		TechnicalQuiz android = startQuiz(home, R.id.androidtn, 1, 1);
		bookmark(android, 0);
		android.onBackPressed();
		TechnicalQuiz java = startQuiz(home, R.id.javabtn, 1, 3);
		bookmark(java, 1);
		java.onBackPressed();
		return bookmarks();
	}

	private static ShowBookmarkItems openBookmarks(HomeActivity home) {
		home.findViewById(R.id.bookmarkbtn).performClick();
		// The bookmark button starts ShowBookmarkItems, which is built here from that intent;
		// idling lets its list fill before the asserts.
		ShowBookmarkItems list = Robolectric.buildActivity(ShowBookmarkItems.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		idle();
		return list;
	}

	/** Rows of the bookmark database: number, topic, subtopic, question, answer. */
	private static List<List<String>> bookmarks() {
		// With no ORDER BY, the asserts rely on rows coming back in insertion order; the column
		// indexes follow the projection order.
		Cursor cursor = new Savebookmark(RuntimeEnvironment.getApplication(), Constants.BOOK_DB_NAME, null, 1)
				.getReadableDatabase().query(Constants.BOOK_DB_TABLE_NAME, new String[] { Constants.BOOK_DB_COLUMN_SNO,
						Constants.BOOK_DB_COLUMN_TOPIC, Constants.BOOK_DB_COLUMN_SUBTOPIC,
						Constants.BOOK_DB_COLUMN_QUESTIONNAME, Constants.BOOK_DB_COLUMN_RESULTANT }, null, null, null, null, null);
		List<List<String>> rows = new ArrayList<List<String>>();
		while (cursor.moveToNext()) {
			rows.add(Arrays.asList(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
					cursor.getString(4)));
		}
		cursor.close();
		return rows;
	}
}
