/*
 * Holds bookmark rows as static lists shared by every screen in the process: the bookmark list
 * fills them and the pager screens read them. They are parallel, so the same index in each list
 * refers to the same database row. That means they must be cleared and refilled together, as
 * ShowBookmarkItems.callcursor does.
 */
package com.miraren.techquestions.bean;

import java.util.ArrayList;

public class Databeanfromdb {

	
	/** Sno Values */
	public static ArrayList<String> _mQuestionNumberList=new ArrayList<String>();
	/** Question Values */
	public static ArrayList<String> _mQuestionnameList=new ArrayList<String>();
	/** Topic Values */
	public static ArrayList<String> _mTopicList=new ArrayList<String>();
	/** Answer Values */
	public static ArrayList<String> _mAnsList=new ArrayList<String>();
	/** Subtopic Values */
	public static ArrayList<String> _mSubtopicList=new ArrayList<String>();
	/** Sequential Values SQNO */
	public static ArrayList<String> _SQNoList=new ArrayList<String>();
	
	public static ArrayList<String> _sno=new ArrayList<String>();
	public static ArrayList<String> _topic=new ArrayList<String>();
	public static ArrayList<String> _subtopic=new ArrayList<String>();
	public static ArrayList<String> _question=new ArrayList<String>();
	public static ArrayList<String> _answer=new ArrayList<String>();
	
	public static ArrayList<Integer> randList=new ArrayList<Integer>();
}
