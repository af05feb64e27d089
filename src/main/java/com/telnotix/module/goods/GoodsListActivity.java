/*
 * Shows a pull-to-refresh list holding either goods or nearby shops for a category and an optional
 * search keyword. onCreate reads the extras and creates a goods request and a seller request, both
 * reporting to onResponse. It wraps their lists in two adapters and picks the mode in
 * setupListViews. listByGoods then routes refresh, load-more, response handling and empty-state
 * checks to one side. Sort tabs change sortMode and re-request goods through updateSortTabs, while
 * scroll events hide or restore the top header area. The chosen mode is saved in preferences and
 * read again at the next launch without a keyword.
 */
package com.telnotix.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity2;
import com.telnotix.base.model.GoodsCategory;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.GoodsListRequest;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.goods.adapter.GoodsListAdapter;
import com.telnotix.module.shops.adapter.ShoplistAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

public class GoodsListActivity extends BaseActivity2 implements ResponseCallback, XListView.XListViewListener {
    @BindView(R.id.goods_list_top_blank)
    View goodsListTopBlank;
    @BindView(R.id.goods_list_top_blank2)
    View goodsListTopBlank2;
    @BindView(R.id.xlv_goods_list)
    XListView xlvGoodsList;
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.ll_search_top)
    FrameLayout llSearchTop;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.tv_shop_near)
    TextView tvShopNear;
    @BindView(R.id.tv_list_by)
    TextView tvListBy;
    @BindView(R.id.tv_goods_list_tabone)
    TextView tvGoodsListTabone;
    @BindView(R.id.tv_goods_list_tabtwo)
    TextView tvGoodsListTabtwo;
    @BindView(R.id.tv_goods_list_tabthree)
    TextView tvGoodsListTabthree;
    @BindView(R.id.iv_goods_list_tabthree)
    ImageView ivGoodsListTabthree;
    @BindView(R.id.ll_goods_list_tabthree)
    LinearLayout llGoodsListTabthree;
    @BindView(R.id.ll_goods_list_top_area)
    LinearLayout llGoodsListTopArea;
    @BindView(R.id.ll_goods_selector)
    LinearLayout llGoodsSelector;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.null_pager)
    ErrorView nullPager;

    /**
     * Sort values passed as the sortMode argument of every goods request; updateSortTabs and
     * onClick compare against them with equals.
     */
    public static String sortPriceDesc = "price_desc";
    public static String sortPriceAsc = "price_asc";
    public static String sortHot = "is_hot";
    public static String sortNew = "is_new";
    /**
     * Set to sortNew in onCreate before the first request, so the equals calls on it in onClick
     * and updateSortTabs never see null.
     */
    private String sortMode;
    /**
     * Last price direction chosen on the third tab; stays null until the first tap there, which
     * firstSortTap handles without reading it.
     */
    private String pendingSortMode;

    private String keyword;

    private GoodsListRequest goodsModel;
    private MerchantRequest sellerModel;

    private GoodsListAdapter goodsAdapter;
    private ShoplistAdapter sellerAdapter;

    private String categoryId;
    private final String placeholder = "#replace#"; // placeholder for shop near count tv

    /**
     * Chosen in setupListViews and flipped by the tv_list_by tap; it selects which request,
     * adapter and pagination state the list uses.
     */
    private boolean listByGoods; // true if shows shops
    /**
     * First visible position seen by the previous onScroll call; whether the new position is
     * larger or smaller decides if the header hides or shows.
     */
    private int lastFirstVisibleItem;
    /**
     * Lets onScroll change the header only once per gesture; the scroll listener resets it to true
     * when the list flings or goes idle.
     */
    private boolean canUpdateTopArea = true;

    /**
     * Filter sent with every goods request; onCreate sets only its id, to the category.
     */
    private GoodsCategory filterParams = new GoodsCategory();

    /**
     * True until the price tab is first tapped, and that first tap always starts with descending
     * price.
     */
    private boolean firstSortTap = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_list);
        ButterKnife.bind(this);

        Intent intentObject = getIntent();
        // A missing extra becomes an empty string, so the value passed to both requests and to
        // setId is never null.
        categoryId = intentObject.getStringExtra("category_id");
        if (categoryId == null) {
            categoryId = "";
        }
        filterParams.setId(categoryId);
        keyword = intentObject.getStringExtra("keyword");
        Logger.info("===category_id===" + categoryId);
        searchInput.setText(keyword);

        // Both requests register this activity as listener, so every reply from either arrives in
        // onResponse. They must exist before the adapters, which take their lists.
        if (goodsModel == null) {
            goodsModel = new GoodsListRequest(this);
            goodsModel.addResponseListener(this);

            sortMode = sortNew;
        }

        if (sellerModel == null) {
            sellerModel = new MerchantRequest(this);
            sellerModel.addResponseListener(this);
        }

        if (goodsAdapter == null) {
            // The adapter shares goodsModel.goodsList, so onResponse refreshes it with
            // notifyDataSetChanged instead of passing new data.
            goodsAdapter = new GoodsListAdapter(this, goodsModel.goodsList);
        }

        if (sellerAdapter == null) {
            sellerAdapter = new ShoplistAdapter(this, sellerModel.sellerList);
        }

        // Needs both adapters already built, because it installs one of them depending on the
        // mode.
        setupListViews();

        // Besides colouring the tabs, this sends the first goods request, sorted by sortNew.
        updateSortTabs(sortMode);
        
        // send request to get shops nearby
        sellerModel.getSellerList(categoryId, "", true);
    }

    /**
     * Decides the starting mode and wires the list and search listeners. Shop mode is used only
     * when the saved flag byGoodsList is false and no keyword came in. For example, a launch with
     * a search keyword always opens goods, even if shops were chosen last time.
     */
    private void setupListViews() {
        if (!PreferenceUtils.getBoolean(this, "setting", "byGoodsList", true) &&
                TextUtils.isEmpty(keyword)) {
            goodsListTopBlank.setVisibility(View.GONE);
            goodsListTopBlank2.setVisibility(View.VISIBLE);
            llGoodsSelector.setVisibility(View.GONE);

            // The button names the mode a tap would switch to, here goods.
            tvListBy.setText(resources.getString(R.string.list_by_goods));
            if (sellerAdapter != null) {
                xlvGoodsList.setAdapter(sellerAdapter);
            }

            nullPager.setErrorImageResource(R.drawable.icon_null_normal);

            listByGoods = true;
        } else {
            goodsListTopBlank.setVisibility(View.VISIBLE);
            goodsListTopBlank2.setVisibility(View.GONE);
            llGoodsSelector.setVisibility(View.VISIBLE);

            tvListBy.setText(resources.getString(R.string.list_by_shops));
            if (goodsAdapter != null) {
                xlvGoodsList.setAdapter(goodsAdapter);
            }

            nullPager.setErrorImageResource(R.drawable.icon_null_normal);

            listByGoods = false;
        }

        backButton.setVisibility(View.VISIBLE);
        // Enables pull-to-load and pull-to-refresh; onResponse and the mode switch later set
        // load-more from what paginated.getMore reports.
        xlvGoodsList.setPullLoadEnable(true, true);
        xlvGoodsList.setPullRefreshEnable(true);
        // The 0 comes back to onLoadMore and onRefresh as id, and neither of them reads it.
        xlvGoodsList.setXListViewListener(this, 0);
        xlvGoodsList.setRefreshTime();
        xlvGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // A touch scroll leaves canUpdateTopArea unchanged, so one drag toggles the
                    // header at most once until the list flings or stops.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        canUpdateTopArea = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        canUpdateTopArea = true;
                        // Reaching the last item shows the back-to-top button. The next check
                        // hides it again when the first item is also visible, as in a list shorter
                        // than the screen.
                        if (xlvGoodsList.getLastVisiblePosition() ==  xlvGoodsList.getCount() - 1){
                            ivBackTop.setVisibility(View.VISIBLE);
                        }
                        // At the top the header is fully restored, using the spacer that matches
                        // the current mode.
                        if(xlvGoodsList.getFirstVisiblePosition() == 0){
                            ivBackTop.setVisibility(View.GONE);
                            if (listByGoods){
                                goodsListTopBlank2.setVisibility(View.VISIBLE);
                            }else {
                                goodsListTopBlank.setVisibility(View.VISIBLE);
                            }
                            llGoodsListTopArea.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: lastFirstVisibleItem 3 and firstVisibleItem 5 hide the header and show
                // back-to-top; canUpdateTopArea then blocks further changes until a fling or idle
                // state.
                if (firstVisibleItem > lastFirstVisibleItem && canUpdateTopArea) { // scrolls down
                    ivBackTop.setVisibility(View.VISIBLE);
                    canUpdateTopArea = false;

                    if (listByGoods){
                        goodsListTopBlank2.setVisibility(View.GONE);
                    }else {
                        goodsListTopBlank.setVisibility(View.GONE);
                    }
                    llGoodsListTopArea.setVisibility(View.GONE);
                } else if(firstVisibleItem < lastFirstVisibleItem && canUpdateTopArea){ // scrolls up
                    canUpdateTopArea = false;
                    if (listByGoods) {
                        goodsListTopBlank2.setVisibility(View.VISIBLE);
                    } else {
                        goodsListTopBlank.setVisibility(View.VISIBLE);
                    }
                    llGoodsListTopArea.setVisibility(View.VISIBLE);
                }
                // Updated on every call, even when the gate blocked a change, so the next
                // comparison uses the latest position.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        // edittext stuff
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                resources.getString(R.string.search_input);
                // The keyboard is hidden for any editor action, but only the search action copies
                // the text into keyword and requests the first goods page.
                hideKeyboard();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchInput.getText().toString();
                    goodsModel.requestGoodsList(0, 0, filterParams, keyword, sortMode, true);
                }
                // Returning true consumes every editor action, including those that are not
                // search.
                return true;
            }
        });
    }

    @Override
    public void onResponse(String url, String goodsStatusJson, OperationResult result) {
        if (url == "goods/list") {
            if (result.getSucceed() == 1) {
                // List controls change only while goods are shown.
                if (!listByGoods) {
                    xlvGoodsList.stopLoadMore();
                    xlvGoodsList.stopRefresh();
                    xlvGoodsList.setRefreshTime();
                    // set next page availability
                    if (goodsModel.paginated.getMore() == 0) {
                        xlvGoodsList.setPullLoadEnable(false);
                    } else {
                        xlvGoodsList.setPullLoadEnable(true);
                    }
                }

                // The llChange area is hidden while a keyword search is active and shown for plain
                // category listing.
                if (!TextUtils.isEmpty(keyword)) {
                    llChange.setVisibility(View.GONE);
                } else {
                    llChange.setVisibility(View.VISIBLE);
                }

                updateListVisibility();
                // Runs in either mode, unlike the list-control updates above.
                goodsAdapter.notifyDataSetChanged();
            } else {
                if (!listByGoods) {
                    xlvGoodsList.stopLoadMore();
                    xlvGoodsList.stopRefresh();
                }
                MessageToast toastView = new MessageToast(this, result.getErrorDesc());
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }
        } else if (url == "seller/list") {
            if (result.getSucceed() == 1) {
                String shopCountString = resources.getString(R.string.shop_near);
                // replace swaps each placeholder in the shop_near text for the seller list size;
                // with 12 sellers loaded, '#replace#' becomes '12'.
                tvShopNear.setText(shopCountString.replace(placeholder, "" +
                        sellerModel.sellerList.size()));

                // The shop count text updates in both modes, but the list itself changes only
                // while shops are shown.
                if (listByGoods) {
                    xlvGoodsList.stopLoadMore();
                    xlvGoodsList.stopRefresh();
                    xlvGoodsList.setRefreshTime();
                    // set next page availability
                    if (sellerModel.paginated.getMore() == 0) {
                        xlvGoodsList.setPullLoadEnable(false);
                    } else {
                        xlvGoodsList.setPullLoadEnable(true);
                    }
                    updateListVisibility();
                    sellerAdapter.notifyDataSetChanged();
                }
            } else {
                if (listByGoods) {
                    xlvGoodsList.stopLoadMore();
                    xlvGoodsList.stopRefresh();
                }
                MessageToast toastView = new MessageToast(this, result.getErrorDesc());
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }
        }
    }

    /**
     * Shows the list when the current mode's data has at least one item; at size 0, for example
     * after a search with no matches, the list is hidden and nullPager is shown instead.
     */
    private void updateListVisibility() {
        if (listByGoods) {
            if (sellerModel.sellerList.size() > 0) {
                xlvGoodsList.setVisibility(View.VISIBLE);
                nullPager.setVisibility(View.GONE);
            } else {
                xlvGoodsList.setVisibility(View.GONE);
                nullPager.setVisibility(View.VISIBLE);
            }
        } else {
            if (goodsModel.goodsList.size() > 0) {
                xlvGoodsList.setVisibility(View.VISIBLE);
                nullPager.setVisibility(View.GONE);
            } else {
                xlvGoodsList.setVisibility(View.GONE);
                nullPager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadMore(int id) {
        // Both load-more and refresh go to whichever request matches listByGoods. The goods calls
        // reuse keyword, filterParams and sortMode so later pages follow the same query.
        if (listByGoods) {
            sellerModel.getSellerListMore(categoryId, "");
        } else {
            goodsModel.requestNextPage(0, 0, filterParams, keyword,sortMode);
        }
    }

    @Override
    public void onRefresh(int id) {
        if (listByGoods) {
            sellerModel.getSellerList(categoryId, "", false);
        } else {
            goodsModel.requestGoodsList(0, 0, filterParams, keyword,sortMode, false);
        }
    }

    @OnClick({R.id.back_button, R.id.ll_search_top, R.id.iv_back_top, R.id.tv_list_by, R.id.tv_goods_list_tabone, 
            R.id.tv_goods_list_tabtwo, R.id.ll_goods_list_tabthree})
    public void onClick(View v) {
        // One handler for every bound click, told apart by view id.
        switch (v.getId()) {
            case R.id.iv_back_top:
                // Back to top restores the header for the current mode, re-attaches that mode's
                // adapter and jumps to position 0.
                if (listByGoods) {
                    goodsListTopBlank2.setVisibility(View.VISIBLE);
                    llGoodsListTopArea.setVisibility(View.VISIBLE);
                    if (sellerAdapter != null) {
                        xlvGoodsList.setAdapter(sellerAdapter);
                        sellerAdapter.notifyDataSetChanged();
                    }
                } else {
                    goodsListTopBlank.setVisibility(View.VISIBLE);
                    llGoodsListTopArea.setVisibility(View.VISIBLE);
                    if (goodsAdapter != null) {
                        xlvGoodsList.setAdapter(goodsAdapter);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
                xlvGoodsList.setSelection(0);
                ivBackTop.setVisibility(View.GONE);
                // Reset so the next onScroll measures direction from the top instead of the old
                // position.
                lastFirstVisibleItem = 0;
                break;
            case R.id.back_button:
                hideKeyboard();
                finish();
                break;
            // Switches modes. The new mode's adapter, its pull-to-load state from its own
            // paginated.getMore and the saved preference all change together.
            case R.id.tv_list_by:
                if (listByGoods) { // shops -> goods
                    goodsListTopBlank.setVisibility(View.VISIBLE);
                    goodsListTopBlank2.setVisibility(View.GONE);
                    llGoodsSelector.setVisibility(View.VISIBLE);

                    tvListBy.setText(resources.getString(R.string.list_by_shops));
                    if (goodsAdapter != null) {
                        xlvGoodsList.setAdapter(goodsAdapter);
                    }
                    if (goodsModel.paginated.getMore() == 0) {
                        xlvGoodsList.setPullLoadEnable(false);
                    } else {
                        xlvGoodsList.setPullLoadEnable(true);
                    }
                    // set no data image
                    nullPager.setErrorImageResource(R.drawable.icon_null_normal);
                    // update visibilities
                    updateListVisibility();

                    listByGoods = false;
                    // Saved as true for goods and false for shops; setupListViews reads it again
                    // at the next launch.
                    PreferenceUtils.putBoolean(this, "setting", "byGoodsList", true);
                } else { // goods -> shops
                    goodsListTopBlank.setVisibility(View.GONE);
                    goodsListTopBlank2.setVisibility(View.VISIBLE);
                    llGoodsSelector.setVisibility(View.GONE);

                    tvListBy.setText(resources.getString(R.string.list_by_goods));
                    if (sellerAdapter != null) {
                        xlvGoodsList.setAdapter(sellerAdapter);
                    }
                    if (sellerModel.paginated.getMore() == 0) {
                        xlvGoodsList.setPullLoadEnable(false);
                    } else {
                        xlvGoodsList.setPullLoadEnable(true);
                    }
                    // set no data image for no merchants
                    nullPager.setErrorImageResource(R.drawable.icon_null_normal);
                    // update visibilities
                    updateListVisibility();

                    listByGoods = true;
                    PreferenceUtils.putBoolean(this, "setting", "byGoodsList", false);
                }
                break;
            case R.id.tv_goods_list_tabone:
                // Only a real change of sort calls updateSortTabs, which also re-requests goods;
                // tapping the active tab does nothing.
                if (!sortMode.equals(sortNew)) {
                    sortMode = sortNew;
                    updateSortTabs(sortMode);
                }
                break;
            case R.id.tv_goods_list_tabtwo:
                if (!sortMode.equals(sortHot)) {
                    sortMode = sortHot;
                    updateSortTabs(sortMode);
                }
                break;
            case R.id.ll_goods_list_tabthree:
                // The first tap always picks descending price and leaves the switch early.
                if (firstSortTap){
                    sortMode = sortPriceDesc;
                    pendingSortMode = sortMode;

                    updateSortTabs(sortMode);

                    firstSortTap = false;

                    break;
                }

                // Later taps flip pendingSortMode. It keeps the last price direction even after
                // tab one or two is picked, so the sequence desc, then new, then this tab gives
                // asc.
                if (pendingSortMode.equals(sortPriceDesc)) {
                    sortMode = sortPriceAsc;
                    pendingSortMode = sortMode;
                    updateSortTabs(sortMode);
                } else {
                    sortMode = sortPriceDesc;
                    pendingSortMode = sortMode;
                    updateSortTabs(sortMode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives the tab for the given sort the theme colour, greys the others, and for price sorts
     * sets the arrow image to match the direction. Every caller passes the field sortMode, so the
     * parameter and this.sortMode agree. It ends by requesting the first goods page, so each sort
     * change reloads the list.
     */
    private void updateSortTabs(String sortMode) {
        if (sortMode.equals(sortNew)) {
            tvGoodsListTabone.setTextColor(resources.getColor(R.color.public_theme_color_normal));

            tvGoodsListTabtwo.setTextColor(resources.getColor(R.color.filter_text_color));

            tvGoodsListTabthree.setTextColor(resources.getColor(R.color.filter_text_color));
            ivGoodsListTabthree.setColorFilter(resources.getColor(R.color.filter_text_color));
        } else if (this.sortMode.equals(sortHot)) {
            tvGoodsListTabone.setTextColor(resources.getColor(R.color.filter_text_color));

            tvGoodsListTabtwo.setTextColor(resources.getColor(R.color.public_theme_color_normal));

            tvGoodsListTabthree.setTextColor(resources.getColor(R.color.filter_text_color));
            ivGoodsListTabthree.setColorFilter(resources.getColor(R.color.filter_text_color));
        } else if (this.sortMode.equals(sortPriceDesc)) {
            tvGoodsListTabone.setTextColor(resources.getColor(R.color.filter_text_color));

            tvGoodsListTabtwo.setTextColor(resources.getColor(R.color.filter_text_color));

            tvGoodsListTabthree.setTextColor(resources.getColor(R.color.public_theme_color_normal));
            ivGoodsListTabthree.setImageResource(R.drawable.arrow_down);
            ivGoodsListTabthree.setColorFilter(resources.getColor(R.color.public_theme_color_normal));
        } else if (this.sortMode.equals(sortPriceAsc)){
            tvGoodsListTabone.setTextColor(resources.getColor(R.color.filter_text_color));

            tvGoodsListTabtwo.setTextColor(resources.getColor(R.color.filter_text_color));

            tvGoodsListTabthree.setTextColor(resources.getColor(R.color.public_theme_color_normal));
            ivGoodsListTabthree.setImageResource(R.drawable.arrow_up);
            ivGoodsListTabthree.setColorFilter(resources.getColor(R.color.public_theme_color_normal));
        }

        goodsModel.requestGoodsList(0, 0, filterParams, keyword, this.sortMode, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            finish();
            isConsumed = false;
        }
        return isConsumed;
    }

    public void hideKeyboard() {
        // Focus is cleared first, then the soft keyboard for the search field's window is
        // dismissed.
        searchInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }
}
