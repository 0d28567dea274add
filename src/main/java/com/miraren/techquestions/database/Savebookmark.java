/*
 * Creates the bookmark table the first time its database is opened. Callers choose the file name
 * and version, as the tests do with BOOK_DB_NAME and 1.
 */
package com.miraren.techquestions.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraren.techquestions.util.Constants;

/** The bookmark database: one table of saved questions with their topic, subtopic and answer. */
public class Savebookmark extends SQLiteOpenHelper {

	public Savebookmark(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The number column has no key and no uniqueness, so the table itself does not stop
		// duplicate rows.
		db.execSQL("CREATE TABLE " + Constants.BOOK_DB_TABLE_NAME + " ("
				+ Constants.BOOK_DB_COLUMN_SNO + " INTEGER, "
				+ Constants.BOOK_DB_COLUMN_TOPIC + " TEXT, "
				+ Constants.BOOK_DB_COLUMN_SUBTOPIC + " TEXT, "
				+ Constants.BOOK_DB_COLUMN_QUESTIONNAME + " TEXT, "
				+ Constants.BOOK_DB_COLUMN_RESULTANT + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
