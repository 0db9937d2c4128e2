// Stand-in for imgsel's ISNav: opens the image picker or camera for a fragment or activity; the picked path(s) come back in onActivityResult under "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.Serializable;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * Here the loader is only stored, because the system picker draws its own thumbnails; in
     * imgsel the picker's grid shows every image through this loader.
     */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        start(source, config, requestCode);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        start(source, config, requestCode);
    }

    private static void start(Object source, Serializable config, int requestCode) {
        if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            fragment.startActivityForResult(intent(fragment.requireContext(), config), requestCode);
        } else if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(intent(activity, config), requestCode);
        }
    }

    private static Intent intent(Context context, Serializable config) {
        return new Intent(context, ISListActivity.class).putExtra(ISListActivity.EXTRA_CONFIG, config);
    }
}
