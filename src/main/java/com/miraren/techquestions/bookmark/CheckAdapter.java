/*
 * Pager adapter that builds one page per bookmarked question from the static Databeanfromdb lists.
 * Each page shows the question, its answer, a position counter and a share button. The page count
 * comes from _mQuestionNumberList, while the page text is read at the same index from _SQNoList,
 * _mQuestionnameList and _mAnsList. Those lists must therefore be loaded with equal lengths before
 * the pager asks for pages.
 */
package com.miraren.techquestions.bookmark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.jfeinstein.jazzyviewpager.OutlineContainer;
import com.miraren.techquestions.bean.Databeanfromdb;
import com.miraren.techquestions.database.Databasehelper;
import com.miraren.techquestions.home.R;

public class CheckAdapter extends PagerAdapter {

	Activity mactivity = null;
	LayoutInflater inflater = null;
	ListView lv = null;
	String smsbody = null;
	public JazzyViewPager mJazzy;

	public CheckAdapter(ViewPagerActivity mActivity) {
		mactivity = mActivity;
		inflater = (LayoutInflater) mactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		new Databasehelper(mactivity);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View layout;

		layout = inflater.inflate(R.layout.technicalquizact, null);
		final ViewHolder holder = new ViewHolder();

		holder.mHeadertext = (TextView) layout.findViewById(R.id.headertext);
		/** Share button and question/answer views */
		holder.mshare = (Button) layout.findViewById(R.id.sharebtn);
		holder._mqname = (TextView) layout.findViewById(R.id.textquestion);
		holder._mans = (TextView) layout.findViewById(R.id.textans);
		holder._mqno = (TextView) layout.findViewById(R.id.questionnum);
		// The holder is stored on the page so its views can be reached again without another
		// lookup.
		layout.setTag(holder);

		holder.mshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The shared text is the question line as displayed, sequence prefix included,
				// then a newline, then "Ans.  " and the answer; for example "3.What is X?\nAns.
				// Y".
				smsbody = new StringBuilder()
						.append(holder._mqname.getText().toString()).append("\n")
						.append("Ans.  ").append(holder._mans.getText().toString())
						.toString();

				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,
						mactivity.getString(R.string.app_name));
				shareIntent.putExtra(Intent.EXTRA_TEXT, smsbody);
				mactivity.startActivity(Intent.createChooser(shareIntent,
						"Share via"));

			}
		});

		// The sequence number prefixes the question: at position 2 with _SQNoList holding "3", the
		// text reads "3." followed by the question.
		holder._mqname.setText(Databeanfromdb._SQNoList.get(position)+"."+Databeanfromdb._mQuestionnameList.get(position));
		holder._mans.setText(Databeanfromdb._mAnsList.get(position));
		// The counter shows this page's sequence number over the total row count, for example
		// "3/10".
		holder._mqno.setText(Databeanfromdb._SQNoList.get(position) + "/"
				+ Databeanfromdb._mQuestionNumberList.size());

		holder.mHeadertext.setText(mactivity.getResources().getString(
				R.string.bookmarkquestions));
		// The page is attached to the container here and returned, so isViewFromObject can match
		// it against the container's child.
		container.addView(layout, 0);
		return layout;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the layout returned by instantiateItem, so it is removed directly.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return Databeanfromdb._mQuestionNumberList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// When a page is wrapped in an OutlineContainer, the layout returned by instantiateItem is
		// its first child, so that child is compared instead of the wrapper.
		if (view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			return view == object;
		}
	}

}
