/*
 * Base screen that hides the window title and shows the layout each subclass names; subclasses
 * must also handle link-list changes.
 */
package net.valrefen.android.picheese;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

abstract public class BaseActivity extends Activity implements ChangeLinksListListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
	}

	protected abstract int getLayoutId();

}
