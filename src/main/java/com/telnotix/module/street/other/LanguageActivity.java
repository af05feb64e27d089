/*
 * A language picker offering auto, Chinese and English, stored as the "language" value under the
 * "setting" preferences. On creation it marks the saved code in checkedStates and hands that array
 * to the list adapter by reference, along with a handler the adapter can use to request a redraw.
 * Save acts on the first checked entry. If it differs from the saved language, Save writes the new
 * code and applies its locale to the base context's resources. It then posts a "changelanguage"
 * event, starts the main street activity and finishes.
 */
package com.telnotix.module.street.other;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.other.adapter.LanguageAdapter;
import com.telnotix.module.street.home.activity.StreetMainFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.utils.item.BaseItem;
import com.telnotix.utils.item.StreetItem;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.StatusBarUtil;
import com.telnotix.utils.Logger;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LanguageActivity extends BaseActivity {

	private XListView listView;
	private LanguageAdapter adapter;
	private TelnoTixTopView topView;
	private Locale locale;
	Configuration configuration;
	
	/**
	 * Parallel to checkedStates: index i of each array describes the same list row.
	 */
	String[] languageCodes = { 
			"auto", "zh", "en" 
			}; 

	Boolean[] checkedStates = { 
			false,false,false
			};

	Handler refreshHandler;
	/**
	 * Index of the saved language; it stays 0 when no saved code matches.
	 */
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.street_act_language);
		initViews();
	}

	private void initViews() {
		configuration = getResources().getConfiguration();
		// Registered here and unregistered in onDestroy; EventBus needs the @Subscribe method
		// below to accept the registration.
		EventBus.getDefault().register(this);
		initTopView();
		listView = (XListView) findViewById(R.id.language_list);
		refreshHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				adapter.notifyDataSetChanged();
				Logger.log("" +checkedStates[1]);
			};
		};
		// Fills checkedStates before the adapter is built, so the first draw shows the saved
		// choice.
		restoreSelection();
		adapter = new LanguageAdapter(LanguageActivity.this, languageCodes);
		// The adapter gets the same array object, so checks it records are what the save handler
		// reads.
		adapter.selected = checkedStates;
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		adapter.handler = refreshHandler;
		listView.setAdapter(adapter);
	}
	
	@Override
	public void initTopView() {
		super.initTopView();
		StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));
		topView = (TelnoTixTopView) findViewById(R.id.language_topview);
		topView.setBackgroundResource(R.color.my_white);
		topView.setLightMode();
		topView.setTitleText(getResources().getString(R.string.set_language));
		topView.setLeftType(1);
		topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topView.setRightType(11);
		topView.setRightText(resources.getString(R.string.save),  new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled against repeat taps; it is re-enabled unless a change finishes
				// the activity.
				topView.getRightTextView().setEnabled(false);
				for (int i = 0; i < checkedStates.length; i++) {
					if (checkedStates[i]) {
						// Only the first checked entry is handled; return stops the loop after
						// switching.
						if (i != selectedIndex) {

							// Any code other than zh or en, including auto, is saved as "auto" and
							// uses the device default locale.
							if ("zh".equalsIgnoreCase(languageCodes[i])) {
								PreferenceUtils.putString(LanguageActivity.this, "setting", "language", "zh");
								locale = Locale.SIMPLIFIED_CHINESE;
							} else if ("en".equalsIgnoreCase(languageCodes[i])) {
								PreferenceUtils.putString(LanguageActivity.this, "setting", "language", "en");
								locale = Locale.US;
							} else {
								PreferenceUtils.putString(LanguageActivity.this, "setting", "language", "auto");
								locale = Locale.getDefault();
							}

							// setLocale exists from API 17; older versions set the public locale
							// field instead.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								configuration.setLocale(locale);
							} else {
								configuration.locale = locale;
							}
							DisplayMetrics dm = getResources().getDisplayMetrics();

							EventBus.getDefault().post(new StreetItem("changelanguage"));
							// Updates the base context's resources, so later lookups through them
							// use the new locale.
							getBaseContext().getResources().updateConfiguration(configuration, dm);
							Intent intent = new Intent();
							intent.setClass(LanguageActivity.this, StreetMainFragmentActivity.class);
							startActivity(intent);
							finish();
							return;
						} else {
							// For example, with "en" saved (index 2) and checkedStates
							// {false,false,true}, Save shows this toast and the loop continues
							// without switching.
							MessageToast messageToast = new MessageToast(LanguageActivity.this, resources.getString(R.string.already_language));
							messageToast.setGravity(Gravity.CENTER,0,0);
							messageToast.show();
							topView.getRightTextView().setEnabled(true);
						}
					}
				}
				// Reached when nothing is checked or only the saved language is checked.
				topView.getRightTextView().setEnabled(true);
			}
		});
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(BaseItem base) {
		
	}
	
	void restoreSelection() {

		// 显示的时候默认选中设置中保存的语言
		for (int i = 0; i < languageCodes.length; i++) {
			// Case-insensitive match; if no code matches, every row stays unchecked while
			// selectedIndex is left at 0.
			if (languageCodes[i].equalsIgnoreCase(PreferenceUtils.getString(this, "setting", "language"))) {
				checkedStates[i] = true;
				selectedIndex = i;
			} else {
				checkedStates[i] = false;
			}
		}
	}

}
