/*
 * Lets the user choose among three language codes, "auto", "zh" and "en", listed by
 * LanguageAdapter. markCurrentLanguage reads the saved "language" preference and checks the
 * matching entry of checkedStates; the adapter is handed that same array, and messages to the
 * handler redraw it. Save walks the array. A checked entry equal to the saved language gives a
 * toast, while any other one stores its code, sets the resource locale, posts a "changelanguage"
 * event and opens HomeMainActivity. The screen registers with EventBus in initView and unregisters
 * in onDestroy.
 */
package com.telnotix.module.other;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.other.adapter.LanguageAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;
import com.telnotix.utils.item.BaseItem;
import com.telnotix.utils.item.StreetItem;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择语言界面
 */
public class LanguageActivity extends BaseActivity {

    private TextView titleText;
    private TextView saveButton;
    private ImageView backButton;
    private XListView listView;
    private LanguageAdapter languageAdapter;
    /**
     * Index order is shared with checkedStates and the adapter rows, and the strings are exactly
     * what Save writes to the preference.
     */
    String[] languageCodes = {"auto", "zh", "en"};
    Boolean[] checkedStates = {false, false, false};
    /**
     * Index of the saved language; it keeps its default 0 when no code matches, even though then
     * no entry is checked.
     */
    int currentIndex;
    Handler handler;
    Configuration configuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_language);
        initView();

    }

    private void initView() {
        configuration = getResources().getConfiguration();
        EventBus.getDefault().register(this);
        titleText = (TextView) findViewById(R.id.top_view_text);
        titleText.setText(getResources().getString(R.string.set_language));
        saveButton = (TextView) findViewById(R.id.top_right_save);
        backButton = (ImageView) findViewById(R.id.top_view_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageActivity.this.finish();
            }
        });
        listView = (XListView) findViewById(R.id.language_list);
        // Messages carry no data; each one only redraws the rows from checkedStates. The adapter
        // gets this handler at the end of initView.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                languageAdapter.notifyDataSetChanged();
                Logger.debug(checkedStates[1] + "");

            }
        };
        // Runs before the adapter is created so the first drawing already shows the saved choice.
        markCurrentLanguage();
        languageAdapter = new LanguageAdapter(LanguageActivity.this, languageCodes);
        languageAdapter.selected = checkedStates;
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so repeated taps cannot start a second switch; it is enabled again
                // unless a switch finishes the screen.
                saveButton.setEnabled(false);
                // Example: saved "en" gives currentIndex 2; if the user checks "zh", checkedStates
                // is {false, true, false}, so i = 1 differs and "zh" with Locale.CHINA is applied.
                // If nothing is checked, the loop ends and the button is only re-enabled.
                for (int i = 0; i < checkedStates.length; i++) {
                    if (checkedStates[i]) {
                        if (i == currentIndex) {
                            MessageToast toast = new MessageToast(LanguageActivity.this, resource.getString(R.string.already_language));
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            saveButton.setEnabled(true);
                        } else {
                            if ("zh".equalsIgnoreCase(languageCodes[i])) {
                                PreferenceUtils.putString(LanguageActivity.this, "setting", "language", "zh");
                                configuration.locale = Locale.CHINA;
                            } else if ("en".equalsIgnoreCase(languageCodes[i])) {
                                PreferenceUtils.putString(LanguageActivity.this, "setting", "language", "en");
                                configuration.locale = Locale.ENGLISH;
                            } else {
                                PreferenceUtils.putString(LanguageActivity.this, "setting", "language", "auto");
                                // For "auto" the locale is whatever Locale.getDefault() returns at
                                // this moment.
                                configuration.locale = Locale.getDefault();
                            }
                            //发送通知，语言已经改变
                            EventBus.getDefault().post(new StreetItem("changelanguage"));
                            // The locale set above takes effect through this call on the base
                            // context's resources, ahead of starting HomeMainActivity.
                            getBaseContext().getResources().updateConfiguration(configuration, null);
                            Intent intent = new Intent();
                            intent.setClass(LanguageActivity.this, HomeMainActivity.class);
                            startActivity(intent);
                            // Returning here skips the later re-enable and any remaining checked
                            // entries.
                            finish();
                            return;
                        }
                    }
                }
                saveButton.setEnabled(true);
            }
        });
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        languageAdapter.handler = handler;
        listView.setAdapter(languageAdapter);
    }

    @Subscribe
    public void onEvent(BaseItem baseItem) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 标记当前语言
     */
    void markCurrentLanguage() {
        for (int i = 0; i < languageCodes.length; i++) {
            // A missing or unknown stored value matches no code, leaving every entry unchecked.
            String language = PreferenceUtils.getString(this, "setting", "language");
            if (languageCodes[i].equalsIgnoreCase(language)) {
                checkedStates[i] = true;
                currentIndex = i;
            } else {
                checkedStates[i] = false;
            }
        }

    }

}
