/*
 * Message-centre search. A search submitted from the keyboard asks StreetDao for the message
 * groups of StreetSession's item ids. The callback filters those groups by the search text into
 * messages, shown in a swipe list or in the empty pager. A loading dialog covers the time between
 * the request and the callback. Tapping an item's left area opens PushActivity for that item. The
 * cancel button and the back key close the screen through a short animation.
 */
package com.telnotix.module.street.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity2;
import com.telnotix.base.StreetDao;
import com.telnotix.base.account.StreetSession;
import com.telnotix.base.model.street.StreetItemResult;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.module.street.home.adapter.StreetMessageListAdapter;
import com.telnotix.street.PushActivity;
import com.telnotix.street.R;
import com.telnotix.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 消息中心搜索页面
 */
public class StreetSearchMessageActivity extends BaseActivity2 implements View.OnClickListener {
    @BindView(R.id.et_search_input) EditText etSearchInput;
    @BindView(R.id.null_pager) ErrorView nullPager;
    @BindView(R.id.swlv_message) SwipeListView swlvMessage;
    @BindView(R.id.rl_search) LinearLayout rlSearch;
    private LoadingDialog loadingDialog;
    private StreetMessageListAdapter messageAdapter;
    /**
     * Shared with messageAdapter, so searchMessages clears and refills it in place.
     */
    private ArrayList<StreetItemResult> messages = new ArrayList<>();
    private StreetDao dataHelper;
    /**
     * The submitted search text, read inside the DAO callback when the groups arrive.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
        setContentView(R.layout.street_act_message_search);
        StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));
        ButterKnife.bind(this);
        // Opens the keyboard on the search field as soon as the screen is created.
        showSoftInput(etSearchInput);
        dataHelper = new StreetDao(this);
        // Creates loadingDialog, so searchMessages must not run before this call.
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage(context.getString(R.string.loading));
        swlvMessage.setRightViewWidth(0);
        // The adapter gets the messages list and the dim360 dimension converted to whole pixels,
        // with any fraction truncated by the int cast.
        messageAdapter = new StreetMessageListAdapter(StreetSearchMessageActivity.this, messages, (int) resources.getDimension(R.dimen.dim360));
        swlvMessage.setAdapter(messageAdapter);
        messageAdapter.setClickListener(new StreetMessageListAdapter.OnMessageClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on the item_left view open a message. Clicks on any other view id
                // are ignored.
                switch (view.getId()) {
                    case R.id.item_left:
                        Intent intent = new Intent(StreetSearchMessageActivity.this, PushActivity.class);
                        // The extra named street_id carries the item's getSortOrder value.
                        intent.putExtra("street_id", messageAdapter.getItem(position).getSortOrder());
                        startActivityForResult(intent, 101);
                        break;
                    default:
                        break;
                }
            }
        });
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int keycode, KeyEvent event) {
                // Only editor action code 3 starts a search. Returning true consumes every action.
                if (keycode == 3) {
                    String edittext = etSearchInput.getText().toString();
                    // Empty input shows a centered hint toast. keyword and the current list are
                    // left unchanged.
                    if (TextUtils.isEmpty(edittext)) {
                        MessageToast messageToast = new MessageToast(StreetSearchMessageActivity.this, resources.getString(R.string.street_search_tips));
                        messageToast.setGravity(Gravity.CENTER, 0, 0);
                        messageToast.show();
                    } else {
                        keyword = edittext;
                        searchMessages();
                        // The keyboard is hidden after the search starts, so the loading dialog is
                        // already showing.
                        hideSoftInput(etSearchInput);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Loads the message groups of the streets listed last and keeps those whose keyword or store name
     * contains the search text, ignoring case. For example, "Tea" matches a store named "Green tea
     * shop". A null group keyword or null store name throws. keyword must be set before this runs;
     * only the editor action sets it.
     */
    public void searchMessages() {
        // The dialog is shown before the DAO call and dismissed only inside the callback, so it
        // stays up until the groups arrive.
        loadingDialog.show();
        dataHelper.loadGroupedStreets(StreetSession.getItemIds(), new StreetDao.GroupCallback() {
            @Override
            public void onGroupsLoaded(ArrayList<StreetItemResult> groups) {
                // The list is cleared inside the callback, so the previous results stay visible
                // while loading.
                messages.clear();
                for (int i = 0; i < groups.size(); i++) {
                    // A group matching both the keyword and the store name is still added only
                    // once, because the or stops at the first match. Matches keep the order the
                    // DAO returned.
                    if (groups.get(i).getKeyword().toLowerCase().contains(keyword.toLowerCase()) || groups.get(i).getStreet().getStore_name().toLowerCase().contains(keyword.toLowerCase())) {
                        messages.add(groups.get(i));
                    }
                }
                // An empty match list swaps the swipe list for the empty pager. For example, 5
                // groups with none matching show only the pager.
                if (messages.size() > 0) {
                    swlvMessage.setVisibility(View.VISIBLE);
                    nullPager.setVisibility(View.GONE);
                } else {
                    swlvMessage.setVisibility(View.GONE);
                    nullPager.setVisibility(View.VISIBLE);
                }
                messageAdapter.notifyDataSetChanged();
                // The check avoids dismissing a dialog that is no longer showing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

        });

    }

    @Override
    @OnClick({R.id.tv_search_cancel})
    public void onClick(View v) {
        // Only the cancel button is handled. Other view ids do nothing.
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                closeSearch();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the screen closes through closeSearch's animation and exit
        // transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeSearch();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeSearch() {
        hideSoftInput(etSearchInput);
        // Equal start and end alpha leave the view unchanged. The 10 ms animation only delays
        // finish through onAnimationEnd.
        AlphaAnimation mAnimation = new AlphaAnimation(1.0f, 1.0f);
        mAnimation.setDuration(10);
        mAnimation.setFillAfter(true);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                // Follows finish so the alpha_out exit transition replaces the default one.
                overridePendingTransition(R.anim.do_nothing, R.anim.alpha_out);
            }
        });
        rlSearch.startAnimation(mAnimation);
    }

}
