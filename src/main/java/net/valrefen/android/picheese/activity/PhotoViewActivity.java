/*
 * Opens a screen that shows a single photo. It reads the Photo passed in its start Intent, and the
 * base class inflates the layout returned by getLayoutId.
 */
package net.valrefen.android.picheese.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import net.valrefen.android.picheese.BaseActivity;
import net.valrefen.android.picheese.MainScreenTopBar;
import net.valrefen.android.picheese.R;
import net.valrefen.picheese.pojos.v1.Photo;

public class PhotoViewActivity extends BaseActivity {

    private static final String TAG = PhotoViewActivity.class.getName();

    /**
     * Intent extra key under which callers must put a Serializable Photo before starting this
     * activity.
     */
    public static final String LINK_DATA = "linkData";

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();

        Intent intent = getIntent();
        // The extra comes back as a Serializable and is cast to Photo, so it will be null if the
        // key was never set.
        Photo photo = (Photo) intent.getSerializableExtra(LINK_DATA);

    }

    @Override
    protected int getLayoutId() {
        // BaseActivity takes this resource id as the layout to inflate.
        return R.layout.link_view;
    }

    @Override
    public void changeLinksList(MainScreenTopBar.LinksListType linkType) {
    }
}
