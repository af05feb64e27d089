/*
 * Gives goods-detail fragments typed references to their host activity, its application object and
 * its resources. These are filled in onAttach so subclasses can use them from onCreate onward;
 * onCreate and onDetach only defer to the superclass.
 */
package com.telnotix.module.goods.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.street.TelnoTixApplication;

/**
 * Base for goods-detail fragments. The host must be a GoodsDetailActivity whose application is an
 * TelnoTixApplication, otherwise onAttach throws ClassCastException.
 */
public class GoodsDetailBaseFragment extends Fragment{
    public GoodsDetailActivity activity;
    public TelnoTixApplication app;
    public Resources resources;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailActivity) activity;
        this.app = (TelnoTixApplication) this.activity.getApplication();
        // Set after super.onAttach because a fragment's getResources needs an attached host.
        resources = getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
