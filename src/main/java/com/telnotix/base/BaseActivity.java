package com.telnotix.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.street.R;
import com.telnotix.street.TelnoTixApplication;

/**
 * Base of the app's screens. In onCreate it keeps the screen as context, the application and the
 * resources (each also under the other names screens use for it), and registers a
 * FinishActivityReceiver so the app-wide finish broadcast closes the screen. It also shows and
 * hides the soft keyboard and gives the screen sizes; topView holds the top bar a screen finds in
 * its initTopView.
 */
public class BaseActivity extends FragmentActivity {
    public Context context;
    public TelnoTixApplication app, appContext, application, userManager, userSession, session;
    public Resources resources, appResources, AppResources, resource, res;
    public TelnoTixTopView topView;
    private FinishActivityReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        app = (TelnoTixApplication) getApplication();
        appContext = application = userManager = userSession = session = app;
        resources = appResources = AppResources = resource = res = getResources();
        finishReceiver = new FinishActivityReceiver();
        IntentFilter filter = new IntentFilter("com.telnotix.cityo2o.finshAllActivity");
        // From API 33 a receiver of app broadcasts must say whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /** Closes the screen, sliding it out when animate is true. */
    public void closeActivity(boolean animate) {
        finish();
        if (animate) {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /** Sets up the screen's top bar; screens with a top bar override it. */
    public void initTopView() {
    }

    public void setupTopView() {
        initTopView();
    }

    /** True while the screen is neither finishing nor destroyed. */
    public boolean isReady() {
        return !isFinishing() && !isDestroyed();
    }

    public void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public int getScreenWidth() {
        return DensityUtil.getScreenWidth(this);
    }

    public int getScreenHeight() {
        return DensityUtil.getScreenHeight(this);
    }

    public int getStatusBarHeight() {
        return DensityUtil.getStatusBarHeight(this);
    }
}
