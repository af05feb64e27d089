/*
 * Street search screen. Each edit of the input asks searchPresenter for keyword suggestions, shown
 * in lvKeywords. A search submitted from the keyboard or from a tapped suggestion fills two result
 * sets. Local matches come from StreetDao and show in a header list; remote items come from
 * searchPresenter and show in the main XListView. onResult receives every presenter response and
 * switches the screen between suggestions, results and the empty pager. Tapping a result of store
 * type "cityo2o" stores its details in preferences, opens StartOtherActivity and closes this
 * screen. The cancel button and the back key both close through a short animation.
 */
package com.telnotix.module.street.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity2;
import com.telnotix.base.StreetDao;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.StreetDataRequest;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.module.street.home.adapter.ShopHomeListAdapter;
import com.telnotix.module.street.home.adapter.StreetSearchKeywordsAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 搜索界面
 */
public class StreetSearchActivity extends BaseActivity2 implements View.OnClickListener, ResultListener, XListView.XListViewListener {
    @BindView(R.id.tv_search_cancel) TextView tv_search_cancel;
    @BindView(R.id.et_search_input) EditText et_search_input;
    @BindView(R.id.rl_search) LinearLayout rl_search;
    @BindView(R.id.fl_search_top) LinearLayout fl_search_top;
    @BindView(R.id.null_pager) ErrorView nullPager;
    @BindView(R.id.xlv_street) XListView xlvStreet;
    @BindView(R.id.lv_keywords) ListView lvKeywords;
    /**
     * Local store of streets. It supplies the header's local matches and records which street was
     * opened.
     */
    private StreetDao dataHelper;
    /**
     * The header's local-results block, shown only when the last search found local matches.
     */
    private LinearLayout localShopContainer;
    /**
     * Adapter of the main XListView. Despite its name, it shows searchPresenter.items, the remote
     * results.
     */
    private ShopHomeListAdapter localShopAdapter;
    /**
     * Adapter of the header's MyListView. It shows searchResults, the local matches.
     */
    private ShopHomeListAdapter searchResultAdapter;
    private StreetSearchKeywordsAdapter keywordsAdapter;
    /**
     * Issues the items and suggestion requests and owns the items, keywords and pagination lists
     * read in onResult.
     */
    private StreetDataRequest searchPresenter;
    /**
     * Last submitted search text. Paging and refresh requests reuse it, so edits that are not
     * submitted never change which results are paged.
     */
    private String keyword;
    /**
     * Shared with searchResultAdapter from initViews onward, so it must be changed in place rather
     * than replaced.
     */
    private ArrayList<STREETITEM> searchResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
        setContentView(R.layout.street_act_search_view);
        StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));
        // Must run before initViews, which uses the bound views.
        ButterKnife.bind(this);
        dataHelper = new StreetDao(this);
        // The presenter must exist before initViews, because the adapters there are built from its
        // items and keywords lists.
        searchPresenter = new StreetDataRequest(this);
        // Registers this activity so onResult receives both the items and the suggestion
        // responses.
        searchPresenter.addListener(this);
        initViews();
        showSoftInput(et_search_input);
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // The header is inflated without a parent because XListView takes ownership of it through
        // addHeaderView.
        LinearLayout header = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.street_layout_shop_local_search, null);
        localShopContainer = (LinearLayout) header.findViewById(R.id.ll_local_shop);
        MyListView mlvLocalShop = (MyListView) header.findViewById(R.id.mlv_local_shop);
        localShopAdapter = new ShopHomeListAdapter(StreetSearchActivity.this, searchPresenter.items);
        // The header is added before setAdapter, which older ListView versions require for headers
        // to appear.
        xlvStreet.addHeaderView(header);
        xlvStreet.setAdapter(localShopAdapter);
        localShopAdapter.setItemClickListener(new ShopHomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click on a remote result opens it by the same path as a click on a local
                // match.
                STREETITEM item = localShopAdapter.getShopItem(position);
                openStreetItem(item);
            }
        });

        searchResultAdapter = new ShopHomeListAdapter(StreetSearchActivity.this, searchResults);
        mlvLocalShop.setAdapter(searchResultAdapter);
        searchResultAdapter.setItemClickListener(new ShopHomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                STREETITEM item = searchResultAdapter.getShopItem(position);
                openStreetItem(item);
            }
        });

        keywordsAdapter = new StreetSearchKeywordsAdapter(StreetSearchActivity.this, searchPresenter.keywords);
        lvKeywords.setAdapter(keywordsAdapter);
        keywordsAdapter.setClickListener(new StreetSearchKeywordsAdapter.OnKeywordClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tapped suggestion becomes the keyword and is searched at once. The text in the
                // input field is left unchanged.
                keyword = keywordsAdapter.getItem(position);
                search();
            }
        });

        et_search_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions follow every edit. keyword changes only when a search is submitted,
                // so onRefresh and onLoadMore page the last submitted text, not the current one.
                // Suggestions are skipped for empty text.
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    searchPresenter.suggestKeywords(text);
                }
            }
        });

        et_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int keycode, KeyEvent event) {
                // Only editor action code 3 triggers a search. Any other action is consumed
                // without doing anything.
                if (keycode == 3) {
                    String edittext = et_search_input.getText().toString();
                    // Empty input shows a centered hint toast and sends no request. For example,
                    // pressing the action on a blank field leaves keyword and both result lists as
                    // they were.
                    if (TextUtils.isEmpty(edittext)) {
                        MessageToast messageToast = new MessageToast(StreetSearchActivity.this, resources.getString(R.string.street_search_tips));
                        messageToast.setGravity(Gravity.CENTER, 0, 0);
                        messageToast.show();
                    } else {
                        keyword = edittext;
                        search();
                    }
                }
                // Returning true for every action stops the default handling of the editor action.
                return true;
            }
        });

        // Load-more starts enabled and pull-to-refresh disabled. onResult later turns load-more
        // off when the pagination reports no more pages.
        xlvStreet.setPullLoadEnable(true, true);
        xlvStreet.setPullRefreshEnable(false);
        // The id 0 is passed back to onRefresh and onLoadMore, which both ignore it.
        xlvStreet.setXListViewListener(this, 0);
        xlvStreet.setRefreshTime();
    }

    @Override
    @OnClick({R.id.tv_search_cancel})
    public void onClick(View v) {
        // Only the cancel button is handled. Any other view id falls through to do nothing.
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
        // Back is consumed here so the screen closes through closeSearch's animation and exit
        // transition rather than the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeSearch();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Searches keyword, from a tapped suggestion or the keyboard. Local matches are refilled from
     * the DAO before the remote request, so onResult can set header visibility as soon as the
     * response arrives.
     */
    private void search() {
        // Clear and addAll keep the same list object that searchResultAdapter already holds, so
        // notifyDataSetChanged shows the new matches.
        searchResults.clear();
        searchResults.addAll(dataHelper.searchStreets(keyword));
        searchResultAdapter.notifyDataSetChanged();
        // The same call as onRefresh. Its response arrives in onResult under "street/items".
        searchPresenter.loadItems(keyword, "", true);
        hideSoftInput(et_search_input);
    }

    private void closeSearch() {
        hideSoftInput(et_search_input);
        // Equal start and end alpha keep the view fully visible. The animation only delays finish
        // by about 10 ms through onAnimationEnd.
        AlphaAnimation mAnimation = new AlphaAnimation(1.0f, 1.0f);
        mAnimation.setDuration(10);
        // Fill-after keeps the final alpha until finish runs, so the view does not snap back
        // between the animation's end and the exit.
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
                // Called right after finish so the alpha_out exit transition replaces the default
                // one.
                overridePendingTransition(R.anim.do_nothing, R.anim.alpha_out);
            }
        });
        rl_search.startAnimation(mAnimation);
    }

    /**
     * Dispatches on the request name. A response whose succeed is not 1 only stops the load-more
     * footer: visibility stays as it was.
     */
    @Override
    public void onResult(String hintMessage, String code, ApiResult result) {
        switch (hintMessage) {
            case "street/items":
                // The footer is stopped before the success check, so a failed page load does not
                // leave the footer spinning.
                xlvStreet.stopLoadMore();
                if (result.getSucceed() == 1) {
                    // A getMore value of 0 disables load-more; any other value re-enables it. For
                    // example, a last page with more equal to 0 hides the footer until the next
                    // search.
                    if (searchPresenter.pagination.getMore() == 0) {
                        xlvStreet.setPullLoadEnable(false);
                    } else {
                        xlvStreet.setPullLoadEnable(true);
                    }
                    // The result list shows if either set has entries; the header block follows
                    // only the local set. For example, 0 remote and 2 local items show the list
                    // with the header block, 3 remote and 0 local show the list without it, and 0
                    // of each shows the empty pager.
                    if (searchPresenter.items.size() > 0 || searchResults.size() > 0) {
                        xlvStreet.setVisibility(View.VISIBLE);
                        lvKeywords.setVisibility(View.GONE);
                        nullPager.setVisibility(View.GONE);
                        if (searchResults.size() > 0) {
                            localShopContainer.setVisibility(View.VISIBLE);
                        } else {
                            localShopContainer.setVisibility(View.GONE);
                        }
                    } else {
                        xlvStreet.setVisibility(View.GONE);
                        lvKeywords.setVisibility(View.GONE);
                        nullPager.setVisibility(View.VISIBLE);
                    }
                    // Both adapters are refreshed because search changed the local list and the
                    // response changed the presenter's items list.
                    searchResultAdapter.notifyDataSetChanged();
                    localShopAdapter.notifyDataSetChanged();
                }
                break;
            case "shop/keywords/suggest":
                if (result.getSucceed() == 1) {
                    // Suggestions show only when the presenter returned at least one keyword. A
                    // failed response leaves them as they were.
                    if (searchPresenter.keywords.size() > 0) {
                        lvKeywords.setVisibility(View.VISIBLE);
                    } else {
                        lvKeywords.setVisibility(View.GONE);
                    }
                    keywordsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onRefresh(int id) {
        // Re-requests the first page for the submitted keyword without refilling the local
        // matches.
        searchPresenter.loadItems(keyword, "", true);
    }

    @Override
    public void onLoadMore(int id) {
        searchPresenter.loadMoreItems(keyword, "");
    }
    public void openStreetItem(STREETITEM item) {
        // Only the store type "cityo2o" can be opened. Any other type shows a toast and stays on
        // this screen.
        if (item.getStore_type().equals("cityo2o")) {
            // The preferences are written before the next activity starts, so they are in place
            // when it starts reading them.
            PreferenceUtils.putInt(StreetSearchActivity.this, "appType", "type", 1001);
            PreferenceUtils.putString(StreetSearchActivity.this, "appType", "id", item.getStreet_id());
            PreferenceUtils.putString(StreetSearchActivity.this, "appApi", "api", item.getApi_url());
            dataHelper.recordOpen(item.getApi_url());
            Intent i = new Intent(StreetSearchActivity.this, StartOtherActivity.class);
            i.putExtra("POS_PIC", item.getStore_logo());
            startActivity(i);
            // This screen is finished so that back from the opened street does not return to the
            // search.
            StreetSearchActivity.this.finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);
        } else {
            new MessageToast(StreetSearchActivity.this, resources.getString(R.string.street_null_type)).show();
        }
    }

}
