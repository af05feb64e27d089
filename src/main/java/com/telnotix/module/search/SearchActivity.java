/*
 * Runs a search screen: it focuses the input and raises the soft keyboard, lists stored search
 * history and sends a keyword to one of three places. A keyword comes either from the keyboard
 * search action or from a tapped history row. Both paths route it the same way: a non-empty
 * "merchant_id" extra opens SearchShopGoodsActivity, otherwise a non-empty "type" extra returns
 * the keyword to the caller as "seller_name", and otherwise SearchSellerGoodsActivity opens.
 * onResume rereads the history and resizes the list to fit its rows. The cancel button slides the
 * search area up before closing, and every close plays the same fade transition.
 */
package com.telnotix.module.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.search.adapter.SearchHistoryAdapter;
import com.telnotix.module.shops.SearchShopGoodsActivity;
import com.telnotix.street.R;
import com.telnotix.utils.CartCacheManager;
import com.telnotix.utils.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实现搜索功能的activity
 */
@SuppressLint("CommitPrefEdits")
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private boolean isSearchActive = false;

    ////自定义样式dialog

    private MyDialog clearDialog;

    /**
     * Replaced with the list returned by CartCacheManager each time refreshHistory runs, and the
     * same list is handed to the adapter.
     */
    private List<String> history;
    private SearchHistoryAdapter historyAdapter;

    /**
     * Read from the launching intent. When it is non-empty the search is limited to one shop, and
     * it takes priority over searchType.
     */
    String merchantId;
    private String searchType;

    private String shopGoodsType = "shop_goods";
    private String goodsType = "goods";
    private String sellerGoodsType = "goods";
    private String defaultGoodsType = "goods";
    /**
     * Vertical position of the top bar, captured when cancel is tapped and used as the distance of
     * the slide-out animation.
     */
    private float searchTopY;
    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.fl_search_top)
    FrameLayout flSearchTop;
    @BindView(R.id.search_null)
    FrameLayout searchNull;
    @BindView(R.id.tv_first1)
    TextView tvFirst1;
    @BindView(R.id.tv_seller_history)
    TextView tvSellerHistory;
    @BindView(R.id.clean_seller_history)
    LinearLayout cleanSellerHistory;
    @BindView(R.id.lv_seller_history)
    ListView lvSellerHistory;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.fl_search_notnull)
    FrameLayout flSearchNotnull;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);

        // Must run before initSearchInput and initHistoryList, which dereference the bound fields.
        // Without it those fields stay null.
        ButterKnife.bind(this);


        // Only checked for emptiness. Any non-empty value selects the return-a-result route unless
        // a merchant id is also present.
        searchType = getIntent().getStringExtra("type");
        initSearchInput();
        merchantId = getIntent().getStringExtra("merchant_id");
        if (!TextUtils.isEmpty(merchantId)) {
            //店内搜索
            etSearchInput.setHint(resources.getString(R.string.shopgoods_search));
        }

        // Only installs the adapter and the row handler here. The count label, list height and
        // empty state are set by refreshHistory in onResume, which the lifecycle runs after
        // onCreate.
        initHistoryList();
    }

    private void initSearchInput() {
        // 点击一下
        etSearchInput.setFocusable(true);
        etSearchInput.setFocusableInTouchMode(true);
        etSearchInput.requestFocus();

        // 显示软键盘
        InputMethodManager imm = (InputMethodManager) etSearchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested immediately and requested once more after 400 ms by the timer
        // below.
        imm.showSoftInput(etSearchInput, 0);

        // The task runs once after 400 ms on the Timer's own thread, and timer.cancel inside it
        // ends that timer after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etSearchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearchInput, 0);
                timer.cancel();
            }

        }, 400);
        // Every editor action hides the keyboard and cursor, but only IME_ACTION_SEARCH routes a
        // keyword. Returning true marks every action as consumed.
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId集中处理
                Logger.d("===intent=0=");

                hideKeyboard(etSearchInput);
                etSearchInput.setCursorVisible(false);
                switch (actionId) {

                    case EditorInfo.IME_ACTION_SEARCH:
                        String keyword = etSearchInput.getText().toString();
                        // An empty keyword shows a centered toast and keeps the screen open with
                        // the keyboard already hidden.
                        if (TextUtils.isEmpty(keyword)) {
                            MessageToast toast = new MessageToast(SearchActivity.this, resources.getString(R.string.search_input));
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {

                            // The field is cleared before leaving, so coming back to this screen
                            // shows an empty input.
                            etSearchInput.setText("");

                            Intent buyIntent = new Intent();
                            buyIntent.putExtra("keyword", keyword);

                            // Order decides the route. For example, with merchant_id "12" and type
                            // also set, the shop-goods search opens and type is ignored.
                            if (!TextUtils.isEmpty(merchantId)) {
                                Logger.d("===intent=01=");

                                buyIntent.setClass(SearchActivity.this, SearchShopGoodsActivity.class);
                                buyIntent.putExtra("merchant_id", merchantId);
                                startActivity(buyIntent);
                            } else if (!TextUtils.isEmpty(searchType)) {
                                Intent intent = new Intent();
                                intent.putExtra("seller_name", keyword);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The caller receives RESULT_OK with the keyword under
                                // "seller_name", and this screen closes.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                buyIntent.setClass(SearchActivity.this, SearchSellerGoodsActivity.class);
                                startActivity(buyIntent);
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void initHistoryList() {

        // 历史搜索数据读取
        history = CartCacheManager.getInstance().getSearchHistory(this);

        // The same list is passed both to the constructor and to setHistoryList.
        historyAdapter = new SearchHistoryAdapter(history, this);
        historyAdapter.setHistoryList(history);
        lvSellerHistory.setAdapter(historyAdapter);
        lvSellerHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.d("===intent=1=");

                hideKeyboard(etSearchInput);
                etSearchInput.setCursorVisible(false);
                Intent buyIntent2 = new Intent();
                // The keyword is taken from the adapter's historyList, which refreshHistory
                // replaces, so the tapped position matches the rows currently shown.
                buyIntent2.putExtra("keyword", historyAdapter.historyList.get(position));

                // Uses the same three-way routing as the search action, but leaves the input text
                // as it is.
                if (!TextUtils.isEmpty(merchantId)) {
                    Logger.d("===intent=01=");

                    buyIntent2.setClass(SearchActivity.this, SearchShopGoodsActivity.class);
                    buyIntent2.putExtra("merchant_id", merchantId);
                    startActivity(buyIntent2);
                } else if (!TextUtils.isEmpty(searchType)) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("seller_name", historyAdapter.historyList.get(position));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(Activity.RESULT_OK, intent2);
                    finish();
                } else {
                    buyIntent2.setClass(SearchActivity.this, SearchSellerGoodsActivity.class);
                    startActivity(buyIntent2);
                }
            }
        });
    }

    /**
     * Rereads the history, writes the count label, pushes the list into the adapter, resizes the
     * ListView and switches between the list and empty-state views. For example, 3 entries give
     * "(3" + have_history + ")" and make flSearchNotnull visible.
     */
    private void refreshHistory() {
        history = CartCacheManager.getInstance().getSearchHistory(this);
        if (tvSellerHistory != null && tvSellerHistory != null) {
            tvSellerHistory.setText("(" + history.size() + resources.getString(R.string.have_history) + ")");
        }
        if (historyAdapter != null) {
            historyAdapter.setHistoryList(history);
            historyAdapter.notifyDataSetChanged();
        }

        // Runs after notifyDataSetChanged so the measurement covers the new rows.
        setListHeightByChildren(lvSellerHistory);
        // An empty or null history hides the list container and shows the searchNull view.
        if (history == null || history.size() == 0) {
            flSearchNotnull.setVisibility(View.GONE);
            searchNull.setVisibility(View.VISIBLE);
        } else {
            flSearchNotnull.setVisibility(View.VISIBLE);
            searchNull.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the ListView to show every row by adding the measured row heights and the dividers
     * between rows. For example, 3 rows of 40 px with 1 px dividers give 120 + 1 × 2 = 122 px.
     */
    public void setListHeightByChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Passing null as the convertView makes the adapter build a fresh row for each
            // measurement.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs in both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes history saved by the screens this one opens show up
        // when the user returns.
        refreshHistory();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes. Every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard(etSearchInput);
            etSearchInput.setCursorVisible(false);
            finish();

            // Returning false reports the key as not handled, even though finish has already run.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the fade applies to this close. Every close path gets
        // it, including setResult routes, the back icon and the end of the cancel animation.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Reached through the binder's listeners for the three ids. The strings are loaded again on
     * every click.
     */
    @Override
    @OnClick({R.id.tv_search_cancel, R.id.search_back, R.id.clean_seller_history})
    public void onClick(View v) {
        String show = resources.getString(R.string.search_input);
        String lastbrowse_delete = resources.getString(R.string.lastbrowse_delete);
        String lasebrowse_delete_sure = resources.getString(R.string.lasebrowse_delete_sure);
        String lasebrowse_delete_sure2 = resources.getString(R.string.lasebrowse_delete_sure2);
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.clean_seller_history:
                // A new dialog is built on every tap and replaces the field, and its button
                // listeners are attached after show.
                clearDialog = new MyDialog(this, lastbrowse_delete, lasebrowse_delete_sure2);
                clearDialog.show();
                clearDialog.negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        clearDialog.dismiss();

                    }
                });
                //确定删除数据
                clearDialog.positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        clearDialog.dismiss();
                        // Clears every key in the "my_shared" preferences file and commits at
                        // once. refreshHistory then rereads the history through CartCacheManager
                        // and updates the label, list and empty state.
                        SharedPreferences.Editor editor = getSharedPreferences("my_shared", MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                        hideKeyboard(etSearchInput);
                        etSearchInput.setCursorVisible(false);
                        refreshHistory();


                    }
                });
                break;
            case R.id.tv_search_cancel:
                hideKeyboard(etSearchInput);
                etSearchInput.setCursorVisible(false);
                //获取头部y
                searchTopY = flSearchTop.getY();
                TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -searchTopY);
                translate.setDuration(300);
                // Fill-after keeps the search area at its end position until onAnimationEnd calls
                // finish, so it does not jump back before the screen closes.
                translate.setFillAfter(true);
                translate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                rlSearch.startAnimation(translate);
                break;
        }
    }
}
