/*
 * Plain holder for the views of one question page, filled by findViewById in the pager adapters.
 */
package com.miraren.techquestions.bookmark;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView mHeadertext,_mqname,_mans,_mqno,_mtqno;
	public ImageView marrow;
	public Button mBookdatabase,mShowanswer,mSettings,mshare;
}
