// Stand-in for the third-party JazzyViewPager library, which no registry here serves: a ViewPager
// that keeps the page registered for each position and draws the Stack transition while paging.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Stack
	}

	private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();
	private TransitionEffect effect;

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public void setObjectForPosition(Object object, int position) {
		objects.put(position, object);
	}

	public View findViewFromObject(int position) {
		return (View) objects.get(position);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		View left = findViewFromObject(position);
		View right = findViewFromObject(position + 1);
		if (effect == TransitionEffect.Stack && left != null && right != null) {
			// The left page moves back by what the pager scrolled, so it stays put while the
			// right page, drawn above it, slides over it.
			left.setTranslationX(offsetPixels);
			left.setTranslationZ(0);
			right.setTranslationX(0);
			right.setTranslationZ(1);
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}
}
