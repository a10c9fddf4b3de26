package net.valrefen.android.picheese.component;

import android.app.Activity;
import android.content.Intent;

import net.valrefen.android.picheese.ChangeLinksListListener;
import net.valrefen.android.picheese.MainScreenTopBar;
import net.valrefen.android.picheese.MainScreenTopBar.LinksListType;
import net.valrefen.android.picheese.Main_;
import net.valrefen.android.picheese.activity.Upload;
import net.valrefen.android.picheese.activity.Upload_;

/**
 * The top bar of the gallery and upload screens: top opens the gallery, upload the upload screen;
 * latest and login only select themselves.
 */
public class MainBar implements ChangeLinksListListener {

    private final Activity mActivity;

    public MainBar(Activity activity) {
        mActivity = activity;
        MainScreenTopBar topBar = new MainScreenTopBar(activity, this);
        if (activity instanceof Upload)
            topBar.setSelected(LinksListType.MONTH);
    }

    @Override
    public void changeLinksList(LinksListType linksListType) {
        Class<?> screen = null;
        if (linksListType == LinksListType.WEEK)
            screen = Main_.class;
        else if (linksListType == LinksListType.MONTH)
            screen = Upload_.class;
        // The screen already shown is not opened again.
        if (screen != null && !screen.isInstance(mActivity))
            mActivity.startActivity(new Intent(mActivity, screen));
    }
}
