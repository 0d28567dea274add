// Stand-in for the analytics service's tracker, which is not rebuilt here: hits go nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	public void setScreenName(String screenName) {
	}

	public void send(Map<String, String> hit) {
	}
}
