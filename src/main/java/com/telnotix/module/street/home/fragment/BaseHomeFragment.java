/*
 * Serves as the base for the home-screen fragments. In onCreate it caches the host
 * StreetMainFragmentActivity, that activity's application and its resources. Subclasses read
 * activity and resources in onCreateView, so super.onCreate must run first. Every activity start
 * from a fragment plays a slide transition. Whenever the fragment is shown or hidden, the saved
 * language is applied again.
 */
package com.telnotix.module.street.home.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.telnotix.module.street.home.activity.StreetMainFragmentActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.Locale;

public class BaseHomeFragment extends Fragment {
    public TelnoTixApplication app;
    public StreetMainFragmentActivity activity;
    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (StreetMainFragmentActivity) getActivity();
        app = (TelnoTixApplication)activity.getApplication();
        resources = activity.getResources();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This calls this class's own private applyLocale. A subclass's private method with the
        // same name is a separate method and is not reached from here.
        applyLocale();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is set right after starting the activity so that it applies to this
        // launch.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }


    public int getMinScreenSize() {
        // Returns the smaller of display width and height; for example, 1080 by 1920 gives 1080.
        return Math.min(activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight());
    }

    private void applyLocale() {
        Configuration config = activity.getBaseContext().getResources().getConfiguration();
        Locale sysLocale;
        // A stored value of "zh" or "en", in any case, picks that language. Any other value,
        // including a missing one, is rewritten as "auto" and the device default is used.
        if ("zh".equalsIgnoreCase(PreferenceUtils.getString(activity, "setting", "language"))) {
            sysLocale = Locale.SIMPLIFIED_CHINESE; // 设置语言为简体中文
        } else if ("en".equalsIgnoreCase(PreferenceUtils.getString(activity, "setting", "language"))) {
            sysLocale = Locale.US; // 设置语言为英语
        } else {
            PreferenceUtils.putString(activity, "setting", "language", "auto");
            sysLocale = Locale.getDefault();
        }

        // setLocale exists from API 17; older releases set the public locale field directly
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(sysLocale);
        } else {
            config.locale = sysLocale;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics(); // 获取屏幕参数：分辩率，尺寸，密度等
        // Resources read after this call resolve strings in the chosen language.
        activity.getBaseContext().getResources().updateConfiguration(config, dm);
    }
}
