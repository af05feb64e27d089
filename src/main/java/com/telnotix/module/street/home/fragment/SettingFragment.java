/*
 * Settings screen that inflates its layout once, fills in the cache size, the chosen language, the
 * version name and a date read from the version code, and routes row taps to dialogs or other
 * activities. Cache size is measured on a worker thread and handed to cacheHandler, which writes
 * it to the view on the main thread; clearing the cache goes through the same handler after
 * deleting files. The fragment is registered with EventBus while its view exists, and a
 * "changelanguage" event closes the hosting activity.
 */
package com.telnotix.module.street.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.DataCleaner;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.account.ResultListener;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.enter.GalleryImageActivity;
import com.telnotix.module.street.other.LanguageActivity;
import com.telnotix.module.street.other.WebViewActivity;
import com.telnotix.street.R;
import com.telnotix.utils.CacheSizeUtils;
import com.telnotix.utils.FileUtils;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.item.StreetItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置界面fragment
 */
public class SettingFragment extends BaseHomeFragment implements
		OnClickListener, ResultListener {

	/**
	 * Kept across onCreateView calls, so a re-created view reuses the same inflated tree and the
	 * fields bound to it.
	 */
	private View rootView;

	/**
	 * Held in a field so the dialog's own button listeners can dismiss it; the language-change
	 * event sets it back to null.
	 */
	private MyDialog callDialog;
	private TextView mobileText, versionText, websiteText;
	private TextView versionDateText;
	private TextView cacheSizeText;
    private TextView usedLanguageText;
	private TelnoTixTopView topView;

	private LinearLayout clearCacheLayout, officialWebLayout;
	private LinearLayout mobileLayout, versionLayout, versionUpdateLayout,
			newFunctionLayout,languageLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is kept across view re-creation, so inflation and view setup inside this
		// block happen only once per fragment instance.
		if (rootView == null) {

			// Inflated with no parent, so nothing is attached here; the view is attached when it
			// is returned to the fragment manager.
			rootView = inflater.inflate(R.layout.act_setting, null);
			initViews();
		}
		// Runs on every onCreateView and is paired with the unregister in onDestroyView, so each
		// registration lasts one view lifetime.
		EventBus.getDefault().register(this);
		// A reused rootView may still sit in the container from the last view; Android throws
		// IllegalStateException when a view that already has a parent is added again, so it is
		// detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initViews() {
		// Looks up the top bar inside rootView, so it only works after inflation has set rootView.
		applyLocale();
		clearCacheLayout = (LinearLayout) rootView
				.findViewById(R.id.setting_type1);

		cacheSizeText = (TextView) rootView
				.findViewById(R.id.setting_cachesize);
		// Measuring the folder runs off the main thread; views may only be touched on the main
		// thread, so the result goes through cacheHandler. If measuring throws, msg.obj stays null
		// and the handler leaves the text as it is.
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					String size = CacheSizeUtils
							.getCacheSize("sdcard/Android/data/com.telnotix.street/cache");
					msg.obj = size;

				} catch (Exception e) {
				}
				cacheHandler.sendMessage(msg);
			}

		}.start();

      //语言
		languageLayout = (LinearLayout)rootView.findViewById(R.id.setting_language);
		usedLanguageText = (TextView)rootView.findViewById(R.id.used_language);

		// A stored value of "zh" or "en" in any case picks that language label; any other value,
		// including null, falls to the local label, because a literal's equalsIgnoreCase returns
		// false for null.
		if("zh".equalsIgnoreCase(PreferenceUtils.getString(activity,"setting","language"))){

			usedLanguageText.setText(getResources().getString(R.string.chinese));
		}
		else if("en".equalsIgnoreCase(PreferenceUtils.getString(activity, "setting", "language"))){
			usedLanguageText.setText(getResources().getString(R.string.english));
		}
	else {
			usedLanguageText.setText(getResources().getString(R.string.local));
		}


		mobileLayout = (LinearLayout) rootView
				.findViewById(R.id.setting_mobile_layout);
		versionLayout = (LinearLayout) rootView
				.findViewById(R.id.setting_version_layout);
		versionUpdateLayout = (LinearLayout) rootView
				.findViewById(R.id.setting_version_update);
		newFunctionLayout = (LinearLayout) rootView
				.findViewById(R.id.setting_new_function);
		newFunctionLayout.setVisibility(View.VISIBLE);

		mobileLayout.setOnClickListener(this);

		mobileText = (TextView) rootView.findViewById(R.id.setting_mobile);
		websiteText = (TextView) rootView.findViewById(R.id.tv_platform_site);
		versionText = (TextView) rootView.findViewById(R.id.setting_version);
		versionDateText = (TextView) rootView
				.findViewById(R.id.setting_version_date);

		PackageInfo pinfo = null;
		PackageManager pmanager = activity.getPackageManager();
		try {
			pinfo = pmanager.getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionText.setText(pinfo.versionName);
		// The version code is read as an eight-digit year-month-day number and reformatted with
		// dashes for display. If parsing fails, the exception is caught and the date text keeps
		// its layout default.
		int versionCode = pinfo.versionCode;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String smdate = versionCode + "";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date date;

			date = sdf.parse(smdate);

			String versionStr = format.format(date);
			versionDateText.setText(versionStr);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// The phone text set here is read back by the call dialog, and the website text becomes
		// the URL handed to WebViewActivity.
		mobileText.setText("4000 000 000");
		websiteText.setText("https://www.street-mall.example");

		officialWebLayout = (LinearLayout) rootView
				.findViewById(R.id.setting_official_web);

		clearCacheLayout.setOnClickListener(this);
		versionUpdateLayout.setOnClickListener(this);
		newFunctionLayout.setOnClickListener(this);
		languageLayout.setOnClickListener(this);

		officialWebLayout.setOnClickListener(this);

	}

	/**
	 * Public so the title can be set again from current resources; it depends on rootView, so it
	 * must not run before onCreateView.
	 */
	public void applyLocale() {
		topView = (TelnoTixTopView) rootView.findViewById(R.id.setting_topview);
		topView.setTitleText(resources.getString(R.string.setting));
		topView.setLeftType(4);
	}

	@Override
	public void onClick(View v) {

		// Labels are looked up on each click, so they follow whatever locale the resources hold at
		// that moment.
		String dialogWebsite = resources.getString(R.string.setting_website);
		String dialogTech = resources.getString(R.string.setting_tech);
		String setting_call_or_not = resources
				.getString(R.string.setting_call_or_not);
		String setting_call_cannot_empty = resources
				.getString(R.string.setting_call_cannot_empty);
		String network_problem = resources
				.getString(R.string.network_problem);
		String duanwuni_introduce = resources
				.getString(R.string.setting_zoo_introduce);

		switch (v.getId()) {

		case R.id.setting_language: //语言
			Intent intent = new Intent(activity,LanguageActivity.class);
			startActivity(intent);

			break;
		case R.id.setting_type1: // 清除缓存

			// Clearing is offered only when the shown text is not exactly "0B". The check compares
			// display text, so it depends on the format CacheSizeUtils produces.
			if (!"0B".equals(cacheSizeText.getText().toString())) {
				final MyDialog dialog = new MyDialog(activity,resources.getString(R.string.tips), resources.getString(R.string.setting_clear_notify),MyDialog.DialogStyle.TELNOTIX_STREET);
				dialog.setStyle(2);
				dialog.setNegativeListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismissDialog();
					}
				});
				dialog.setPositiveListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismissDialog();
						// Deletion and cleaning run off the main thread, then the folder is
						// measured again and the new size goes through cacheHandler. Any exception
						// leaves msg.obj null and the old size stays on screen.
						new Thread() {
							@Override
							public void run() {
								Message msg = new Message();
								try {
									FileUtils
											.deleteFolder("sdcard/Android/data/com.telnotix.street/cache", false);
									DataCleaner cleaner = new DataCleaner(activity);
									cleaner.clean();
									String size = CacheSizeUtils
											.getCacheSize("sdcard/Android/data/com.telnotix.street/cache");
									msg.obj = size;
								} catch (Exception e) {
									e.printStackTrace();
								}
								cacheHandler.sendMessage(msg);
							}
						}.start();
					}
				});
				dialog.showDialog();
				
			}
			break;

		case R.id.setting_mobile_layout: // 拨打电话

			// The number comes from the text view filled in initViews; empty text shows a toast
			// instead of a dialog.
			final String phone = mobileText.getText().toString();
			if (!TextUtils.isEmpty(phone)) {
				callDialog = new MyDialog(activity, setting_call_or_not, phone, MyDialog.DialogStyle.TELNOTIX_STREET);
				callDialog.setStyle(2);
				callDialog.setPositiveListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
							callDialog.dismissDialog();
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + phone));
							// The call starts only if CALL_PHONE is already granted; otherwise the
							// dialog closes and nothing else happens, as no permission request is
							// made here.
							if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
								startActivity(intent);
							}

					}
				});
				
				callDialog.setNegativeListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						callDialog.dismissDialog();
					}
				});
				callDialog.showDialog();
			} else {
				MessageToast toast = new MessageToast(activity, setting_call_cannot_empty);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			break;

		case R.id.setting_new_function: // 功能新特性
			// Written to the same "setting" preferences file that holds the language, before the
			// gallery activity starts.
			PreferenceUtils.putBoolean(activity, "setting", "isSettingGo", true);
			Intent intent1 = new Intent(activity,GalleryImageActivity.class);
			startActivity(intent1);
			break;

		case R.id.setting_official_web: // 官方网站
			Intent webViewIntent = new Intent(activity, WebViewActivity.class);
			webViewIntent.putExtra("url", websiteText.getText().toString());
			webViewIntent.putExtra("title", dialogWebsite);
			startActivity(webViewIntent);

			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String urlStr, String status, ApiResult result) {
	}
	

	/**
	 * A no-argument Handler binds to the looper of the thread that creates the fragment, so
	 * handleMessage runs there; messages with a null obj, from failed measurements, are ignored.
	 */
	private Handler cacheHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				cacheSizeText.setText(msg.obj.toString());
			}
		}
	};



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the register in onCreateView, so events stop arriving once the view is gone.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(StreetItem e) {
		// Only the "changelanguage" message is handled: the dialog reference is dropped and the
		// host activity is finished; other StreetItem events are ignored.
		if ("changelanguage".equals(e.getMessage())) {
			Logger.debug("运行==");
           callDialog=null;
			activity.finish();
		}
	}



}
