/*
 * Base for bars that look up their views through the activity held in mActivity.
 */
package net.valrefen.android.picheese;

import android.app.Activity;

public abstract class TopBar {

	protected final Activity mActivity;

	public TopBar(Activity activity) {
		mActivity = activity;
		
	}
}
