/*
 * A plain dialog subclass that only passes its context to Dialog.
 */
package com.miraren.techquestions.home;

import android.app.Dialog;
import android.content.Context;

public class Mycustonsharedialog extends Dialog {

	public Mycustonsharedialog(Context context) {
		super(context);
	}
}
