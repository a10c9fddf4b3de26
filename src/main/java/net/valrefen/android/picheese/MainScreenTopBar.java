/*
 * Top bar that ties each links-list type to a button in the activity. Its constructor attaches a
 * click listener to each button and then highlights WEEK. A click first moves the highlight to its
 * type and then tells the listener which list was chosen.
 */
package net.valrefen.android.picheese;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

public class MainScreenTopBar extends TopBar {

	/**
	 * Each constant holds the view id of the button that stands for it.
	 */
	public static enum LinksListType {
		WEEK(R.id.top),
		MONTH(R.id.upload),
		LATEST(R.id.latest),
		ALL(R.id.login);

		private final int mLayoutId;

		private LinksListType(int layoutId) {
			mLayoutId = layoutId;
		}

		public int getLayoutId() {
			return mLayoutId;
		}
	}

	public MainScreenTopBar(Activity activity, final ChangeLinksListListener linksListener) {
		super(activity);
		setButtons(linksListener);		
	}

	private void setButtons(final ChangeLinksListListener linksListener) {
		for (LinksListType l : LinksListType.values()) {
			setLinksListType(l, linksListener);
		}
		setSelected(LinksListType.WEEK);
	}

	public void setLinksListType(final LinksListType llt,
			final ChangeLinksListListener linksListener) {
		// The button must exist in the current layout here, while setSelected skips ids that are
		// not found.
		Button b = (Button) mActivity.findViewById(llt.getLayoutId());
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The highlight changes before the listener reacts.
				setSelected(llt);
				linksListener.changeLinksList(llt);
			}
		});
	}

	public void setSelected(LinksListType llt) {
		for (LinksListType l : LinksListType.values()) {
			Button b = (Button) mActivity.findViewById(l.getLayoutId());
			if (b != null) {
				// Only the button of the chosen type ends up selected. All others are cleared.
				b.setSelected(llt == l);
			}
		}
	}
}
