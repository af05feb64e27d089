/*
 * Lists grouped street messages with an empty-state view, and animates the search bar away before
 * opening a search screen. The view is inflated and the list set up once, then reused. On each
 * onResume, and each time the fragment becomes visible, applyLocale shows the loading dialog and
 * reloads the groups into messages, the list the adapter was given. Tapping an item opens
 * PushActivity with request 101, and a RESULT_OK reply reloads the list. Tapping search animates
 * the header out and opens the search screen with request 100; when it returns, the animations
 * play in reverse.
 */
package com.telnotix.module.street.home.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.base.StreetDao;
import com.telnotix.base.account.StreetSession;
import com.telnotix.base.model.street.StreetItemResult;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.module.street.home.activity.StreetSearchMessageActivity;
import com.telnotix.module.street.home.adapter.StreetMessageListAdapter;
import com.telnotix.street.PushActivity;
import com.telnotix.street.R;

import java.util.ArrayList;

public class MessageFragment extends BaseHomeFragment {

    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.fl_street_act_head) FrameLayout flStreetActHead;
    @BindView(R.id.fragment_category_searchlayout_bg) View fragmentCategorySearchlayoutBg;
    @BindView(R.id.et_search_input) TextView etSearchInput;
    @BindView(R.id.street_act_search_lin) LinearLayout streetActSearchLin;
    @BindView(R.id.null_pager) ErrorView nullPager;
    @BindView(R.id.swlv_street_message) SwipeListView swlvStreetMessage;
    @BindView(R.id.ll_search) LinearLayout llSearch;

    private ArrayList<StreetItemResult> messages = new ArrayList<>();
    private StreetMessageListAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Only the first creation builds the loading dialog and adapter; later calls rebind the
        // cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.street_frag_message, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            setupList();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume so that changes made elsewhere show up.
        applyLocale();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching from hidden to shown does not call onResume, so the list is reloaded here too.
        if(!hidden){
            applyLocale();
        }
    }

    public void applyLocale(){
        // loadingDialog is created in setupList, so this depends on onCreateView having run first.
        loadingDialog.show();
        activity.streetDao.loadGroupedStreets(StreetSession.getItemIds(), new StreetDao.GroupCallback() {
            @Override
            public void onGroupsLoaded(ArrayList<StreetItemResult> message) {
                if(loadingDialog.isShowing()) loadingDialog.dismiss();
                // Clearing and refilling keeps the same list object the adapter holds, so
                // notifyDataSetChanged sees the new rows.
                messages.clear();
                messages.addAll(message);
                // An empty result hides the list and shows nullPager instead.
                if(messages.size() > 0){
                    swlvStreetMessage.setVisibility(View.VISIBLE);
                    nullPager.setVisibility(View.GONE);
                } else {
                    swlvStreetMessage.setVisibility(View.GONE);
                    nullPager.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupList() {
        // The dialog is shown here for the first load and again by each applyLocale call.
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.setMessage(app.getString(R.string.loading));
        loadingDialog.show();

        swlvStreetMessage.setRightViewWidth(0);
        adapter = new StreetMessageListAdapter(activity, messages, (int) resources.getDimension(R.dimen.dim360));
        swlvStreetMessage.setAdapter(adapter);
        adapter.setClickListener(new StreetMessageListAdapter.OnMessageClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_left:
                        Intent intent = new Intent(activity, PushActivity.class);
                        // The item's sort order is sent as the "street_id" extra.
                        intent.putExtra("street_id", adapter.getItem(position).getSortOrder());
                        // onActivityResult matches request 101 and reloads the list when the
                        // result is RESULT_OK.
                        startActivityForResult(intent, 101);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 comes from the search transition. It reverses onClick's animations whatever
        // the resultCode is.
        if (requestCode == 100) {
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int dim = (int) activity.getResources().getDimension(R.dimen.ten_margin);

            TranslateAnimation translate_search = new TranslateAnimation(0, 0, -flStreetActHead.getHeight(), 0);
            ScaleAnimation scale_search = new ScaleAnimation(0.85f, 1, 1, 1);
            // This is the same offset as in onClick, now used as the start point. With width 1080,
            // dim 30 and an input 400 wide, -540 + 60 + 200 = -300 pixels, sliding back to 0.
            TranslateAnimation translate_search_input = new TranslateAnimation(-width / 2 + dim * 2 + etSearchInput.getWidth() / 2, 0, 0, 0);

            translate_search.setDuration(300);
            scale_search.setDuration(300);
            translate_search_input.setDuration(300);

            // setFillAfter keeps each view at its end state after the 300 ms run instead of
            // snapping back.
            translate_search.setFillAfter(true);
            scale_search.setFillAfter(true);
            translate_search_input.setFillAfter(true);

            llSearch.startAnimation(translate_search);
            fragmentCategorySearchlayoutBg.startAnimation(scale_search);
            etSearchInput.startAnimation(translate_search_input);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            applyLocale();
        }
    }

    @OnClick(R.id.street_act_search_lin)
    public void onClick() {
        // Moves llSearch up by the header's height, out of its slot.
        TranslateAnimation translate_search = new TranslateAnimation(0, 0, 0, -(flStreetActHead.getHeight()));
        // Scales the background to 85% of its width. With this constructor the pivot is the left
        // edge, so it shrinks toward the left.
        ScaleAnimation scale_search = new ScaleAnimation(1, 0.85f, 1, 1);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int dim = (int) activity.getResources().getDimension(R.dimen.ten_margin);
        // The input slides left by the same integer offset that onActivityResult later uses as its
        // start point.
        TranslateAnimation translate_search_input = new TranslateAnimation(0, -width / 2 + dim * 2 + etSearchInput.getWidth() / 2, 0, 0);
        translate_search.setDuration(300);
        scale_search.setDuration(300);
        translate_search_input.setDuration(300);
        translate_search.setFillAfter(true);
        scale_search.setFillAfter(true);
        translate_search_input.setFillAfter(true);
        translate_search.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The search screen opens only after the header animation ends. Request 100
                // triggers the reverse animation on return.
                Intent intent = new Intent(activity, StreetSearchMessageActivity.class);
                startActivityForResult(intent, 100);
                // Replaces the default activity transition with the fade-in and fade-out
                // animations.
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
        llSearch.startAnimation(translate_search);
        fragmentCategorySearchlayoutBg.startAnimation(scale_search);
        etSearchInput.startAnimation(translate_search_input);
    }
}
