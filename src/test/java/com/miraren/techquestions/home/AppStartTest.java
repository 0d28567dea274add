/*
 * Checks that the package's launcher intent resolves to HomeActivity. It then builds the home
 * screen from that intent and checks that its seven buttons carry their labels and are each
 * visible with a click listener.
 */
package com.miraren.techquestions.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and checks the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherStartsHomeWithItsButtons() {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
		// which would fail this test with a NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
		int[] ids = { R.id.androidtn, R.id.javabtn, R.id.cbtn, R.id.cppbtn, R.id.hadoopbtn, R.id.sharebtn, R.id.bookmarkbtn };
		// Labels pair with ids by index, so both arrays must stay in the same order.
		String[] labels = { "Android", "Java", "C", "C++", "Hadoop", "Share", "Bookmarks" };
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) home.findViewById(ids[i]);
			assertEquals(labels[i], button.getText().toString());
			assertTrue(button.getVisibility() == View.VISIBLE && button.hasOnClickListeners());
		}
	}
}
