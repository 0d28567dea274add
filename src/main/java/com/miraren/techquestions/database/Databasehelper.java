/*
 * Creates and opens the SQLite question database, filling it once from the questions.tsv asset.
 * SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so the asset is
 * read on the first open and later opens reuse the stored rows. The tests reach the database
 * through openDatabase, both to read the shipped questions and to delete one.
 */
package com.miraren.techquestions.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraren.techquestions.util.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The question database. On first creation it loads assets/questions.tsv, one question a line:
 * topic, subtopic, question and answer, separated by tabs.
 */
public class Databasehelper extends SQLiteOpenHelper {

	private final Context context;

	public Databasehelper(Context context) {
		// Version 1 is fixed and onUpgrade is empty, so a changed asset reaches only a newly
		// created database.
		super(context, Constants.DB_NAME, null, 1);
		this.context = context;
	}

	/** Returns the open database, opening it again if it was closed. */
	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + Constants.DB_TABLE_NAME + " ("
				+ Constants.DB_COLUMN_SNO + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ Constants.DB_COLUMN_TOPIC + " TEXT, "
				+ Constants.DB_COLUMN_SUBTOPIC + " TEXT, "
				+ Constants.DB_COLUMN_QUESTIONNAME + " TEXT, "
				+ Constants.DB_COLUMN_RESULTANT + " TEXT)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("questions.tsv"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line needs four tab-separated fields, or fields[3] throws; split also drops
				// trailing empty strings, so "a\tb\tq\t" gives three fields, not four.
				String[] fields = line.split("\t");
				ContentValues cv = new ContentValues();
				cv.put(Constants.DB_COLUMN_TOPIC, fields[0]);
				cv.put(Constants.DB_COLUMN_SUBTOPIC, fields[1]);
				cv.put(Constants.DB_COLUMN_QUESTIONNAME, fields[2]);
				cv.put(Constants.DB_COLUMN_RESULTANT, fields[3]);
				db.insert(Constants.DB_TABLE_NAME, null, cv);
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
