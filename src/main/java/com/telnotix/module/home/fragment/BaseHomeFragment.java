package com.telnotix.module.home.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.street.TelnoTixApplication;

/**
 * Base for the storefront tabs. It caches the host activity (also as homeActivity and context,
 * and as cartListener and cartCountListener, which the host is told the cart count through),
 * application and resources in onCreate. The host must be a HomeMainActivity, otherwise the cast
 * throws.
 */
public class BaseHomeFragment extends Fragment {
    public TelnoTixApplication app;
    public HomeMainActivity activity, homeActivity, cartListener, cartCountListener;
    public Context context;
    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = homeActivity = cartListener = cartCountListener = (HomeMainActivity) getActivity();
        context = activity;
        app = (TelnoTixApplication) activity.getApplication();
        resources = activity.getResources();
    }

    /**
     * The display width in pixels.
     */
    public int getScreenWidth() {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * The shorter side of the display in pixels, e.g. 1080 on a 1080x1920 screen.
     */
    public int getScreenSide() {
        return Math.min(activity.getWindowManager().getDefaultDisplay().getWidth(),
                activity.getWindowManager().getDefaultDisplay().getHeight());
    }
}
