package com.miraren.techquestions.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;

public class Util {

	/** True when the table exists and has every one of the given columns. */
	public static boolean dbcheck(SQLiteDatabase db, String table, String[] columns) {
		ArrayList<String> found = new ArrayList<String>();
		Cursor cursor = db.rawQuery("SELECT name FROM pragma_table_info(?)", new String[] { table });
		while (cursor.moveToNext()) {
			found.add(cursor.getString(0));
		}
		cursor.close();
		return found.containsAll(Arrays.asList(columns));
	}

	/** Shows an alert with an OK button; with finish true, OK also closes the activity. */
	public static void showAlert(final Activity activity, String title, String message, final boolean finish) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (finish) {
					activity.finish();
				}
			}
		});
		alert.show();
	}
}
