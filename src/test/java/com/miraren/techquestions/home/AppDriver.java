package com.miraren.techquestions.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.miraren.techquestions.bean.Databeanfromdb;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** Drives the app as a user's taps would, for the job tests. */
class AppDriver {

	/** The shared lists, flags and header are static: each test starts from a cleared state. */
	static HomeActivity startHome() {
		for (ArrayList<?> list : new ArrayList<?>[] { Databeanfromdb._mQuestionNumberList, Databeanfromdb._mQuestionnameList,
				Databeanfromdb._mTopicList, Databeanfromdb._mAnsList, Databeanfromdb._mSubtopicList, Databeanfromdb._SQNoList,
				Databeanfromdb._sno, Databeanfromdb._topic, Databeanfromdb._subtopic, Databeanfromdb._question,
				Databeanfromdb._answer, Databeanfromdb.randList }) {
			list.clear();
		}
		HomeActivity._mandroidflag = HomeActivity._mjavaflag = HomeActivity._mcflag = false;
		HomeActivity._mcppflag = HomeActivity._mhadoopflag = false;
		TechnicalQuiz._headertextval = "";
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a topic button and returns the subtopic list of the dialog it opens. */
	static ListView openTopic(HomeActivity home, int buttonId) {
		home.findViewById(buttonId).performClick();
		idle();
		return home.listView;
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idle();
	}

	/** Taps the Next button below the subtopics. */
	static void tapNext(ListView list) {
		list.getChildAt(list.getChildCount() - 1).performClick();
		idle();
	}

	static void clickAlertButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	/** Picks an option (0 Hide Answers, 1 Show Answers) and taps OK; returns the started intent. */
	static Intent chooseOption(HomeActivity home, int option) {
		AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(select).clickOnItem(option);
		clickAlertButton(DialogInterface.BUTTON_POSITIVE);
		return shadowOf(home).getNextStartedActivity();
	}

	/** Picks a topic's subtopic rows and an option from home, and opens the quiz it starts. */
	static TechnicalQuiz startQuiz(HomeActivity home, int buttonId, int option, int... rows) {
		ListView list = openTopic(home, buttonId);
		for (int row : rows) {
			tapRow(list, row);
		}
		tapNext(list);
		return Robolectric.buildActivity(TechnicalQuiz.class, chooseOption(home, option)).setup().get();
	}

	static View page(JazzyViewPager pager, int position) {
		return pager.findViewFromObject(position);
	}

	/** A text size in sp, as the pages' font setting gives it, converted to pixels. */
	static float sp(Context context, float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
	}

	static String text(View page, int id) {
		return ((android.widget.TextView) page.findViewById(id)).getText().toString();
	}
}
