/*
 * Holds the shared names used across the app: database, table and column names for the quiz and
 * bookmark stores, text-size preference keys, Twitter OAuth endpoint URLs and a share title. The
 * column-name arrays at the end are built from the name fields when the class is first loaded. One
 * helper turns the default display's rotation into one of two orientation codes.
 */
package com.miraren.techquestions.util;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class Constants {

	/**
	 * Codes returned by getOrientation; only these two values are ever produced.
	 */
	public static final int ORIENTATION_PORTRAIT = 0;
	public static final int ORIENTATION_LANDSCAPE = 1;
	//share variables
	public static final String SHARE_TITLE = "Technical Questions";
	/**Twitter**/
	
	// Constant to identify access token received
	public static final String TWITTER_ACCESS_TOKEN_URL = "https://api.twitter.com/oauth/access_token";

	// Constant to identify authorize
	public static final String TWITTER_AUTHORZE_URL = "https://api.twitter.com/oauth/authorize";

	// Constant to identify request token 
	public static final String TWITTER_REQUEST_URL = "https://api.twitter.com/oauth/request_token";

	public static final String EXTRA_TWITTER_INTENT_EMBEDDED_STATUS = "com.miraren.technicalquestions.EXTRA_TWITTER_INTENT_EMBEDDED_STATUS";
	
	
	
	
	/**
	 * Rotation is measured from the device's natural orientation, so 0 and 180 degrees map to
	 * portrait and 90 and 270 map to landscape; for example, a phone turned sideways reports
	 * ROTATION_90 and yields 1.
	 */
	public static int getOrientation(Context context){
		
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int rotation = display.getRotation();
		int orientation = 0;
		switch(rotation){
		  case Surface.ROTATION_0:
			  orientation = ORIENTATION_PORTRAIT;
		    break;
		  case Surface.ROTATION_90:
			  orientation = ORIENTATION_LANDSCAPE;
		    break;
		  case Surface.ROTATION_180:
			  orientation = ORIENTATION_PORTRAIT;
		    break;
		  case Surface.ROTATION_270:
			  orientation = ORIENTATION_LANDSCAPE;
		    break;
		  // Any rotation value outside the four Surface constants is treated as landscape.
		  default:
			  orientation = ORIENTATION_LANDSCAPE;
		}
		
		return orientation;
	}
	public static String DB_NAME="quizdatabase";
	public static String DB_TABLE_NAME="testdatabase";
	public static String DB_COLUMN_SNO="sno";
	public static String DB_COLUMN_TOPIC="topic";
	public static String DB_COLUMN_SUBTOPIC="subtopic";
	public static String DB_COLUMN_QUESTIONNAME="question";
	public static String DB_COLUMN_RESULTANT="ans";
	public static String DB_COLUMN_USERNAME="username";
	public static String key="key";
	public static String TEXTSIZE="size";
	public static String TEXTSIZE_SINGLE="sizesingle";
	
	public static boolean LOG=true;
	
	///Bookmark details
	
	public static String BOOK_DB_NAME="SaveBookmarkDatabase";
	public static String BOOK_DB_TABLE_NAME="bookmarkdetails";
	public static String BOOK_DB_COLUMN_SNO="sno";
	public static String BOOK_DB_COLUMN_TOPIC="btopic";
	public static String BOOK_DB_COLUMN_SUBTOPIC="bsubtopic";
	public static String BOOK_DB_COLUMN_QUESTIONNAME="bquestion";
	public static String BOOK_DB_COLUMN_RESULTANT="bans";
	
	
	///Columns of Table
	
	public static String [] col={Constants.DB_COLUMN_SNO,Constants.DB_COLUMN_TOPIC,Constants.DB_COLUMN_SUBTOPIC,Constants.DB_COLUMN_QUESTIONNAME,Constants.DB_COLUMN_RESULTANT};
	/**
	 * Lists question, answer, topic and subtopic in a different order from col and leaves out sno,
	 * so code that reads cursor columns by position must follow this order.
	 */
	public static String [] bookdbcol={Constants.BOOK_DB_COLUMN_QUESTIONNAME,Constants.BOOK_DB_COLUMN_RESULTANT,Constants.BOOK_DB_COLUMN_TOPIC,Constants.BOOK_DB_COLUMN_SUBTOPIC};
	
}
