/*
 * Shows one merchant's goods as an expandable category list beside a paged goods list, with cart
 * add, update and remove actions. onCreateView asks shopDataManager for the merchant config, and
 * its "merchant/config" response builds pseudo-categories from the goods counts and requests the
 * real categories. The category response prepends those pseudo-categories, installs the
 * CategoryAdapter and selects index 0, which requests either goods or suggestions. Every server
 * response comes back through onResponse, keyed by tag, and each successful cart response runs
 * refreshCart to re-sync the adapter's goods numbers and any open specification dialog.
 * goodsManager and shopDataManager are static and are set through newInstance.
 */
package com.telnotix.module.shops;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.CATEGORY;
import com.telnotix.base.model.GOODSCOUNT;
import com.telnotix.base.model.GoodsFilter;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.base.model.SpecificationAttr;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.GoodsRequest;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.dialog.SpecificationDialog;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.CategoryAdapter;
import com.telnotix.module.shops.adapter.NewShopDetailGoodsAdapter;
import com.telnotix.module.shops.interfaces.CartActionListener;
import com.telnotix.module.shops.interfaces.CartChangeListener;
import com.telnotix.module.goods.OnAddToCartAnimationLitsener;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.item.StreetItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the response callback for shopDataManager, goodsManager and goodsPresenter, as the
 * pull listener of the goods list, and as the cart listener that the goods adapter calls.
 */
public class ShopGoodsFragment extends BaseShopFragment implements ResponseCallback, XListView.XListViewListener, CartActionListener, CartChangeListener {

    @BindView(R.id.right_goods_list_new)
    XListView xlvGoods;

    @BindView(R.id.category_name)
    TextView category_name;

    @BindView(R.id.category_name_goodsnumber)
    TextView category_name_goodsnumber;

    @BindView(R.id.left_category_list_new)
    ExpandableListView category_listView;

    @BindView(R.id.null_pager)
    ErrorView null_result;

    private NewShopDetailGoodsAdapter goodsAdapter;

    private SpecificationDialog specDialog;

    /**
     * Static and assigned only in newInstance, so every instance uses the last manager passed in;
     * onCreateView calls it directly.
     */
    private static MerchantRequest shopDataManager;

    private String merchantId;

    /**
     * Taken from shop_closed in the config response just before setupGoodsList, which hands it to
     * the adapter only when the adapter is first created.
     */
    private String shopClosedState;

    private static CartManager goodsManager;

    /**
     * Goods id of the product whose specification dialog was opened last; refreshCart passes it
     * back to the dialog callback.
     */
    private String selectedGoodsId;

    private SpecDialogCallback specDialogCallback;

    /**
     * Set true by showSpecificationDialog and false by onDismiss; refreshCart touches the dialog
     * only while it is true.
     */
    private boolean dialogShowing;

    public View rootView;

    String categoryName = "";

    CategoryAdapter categoryAdapter;

    private ArrayList<SIMPLEGOODS> goodsList = new ArrayList<>();

    private GoodsRequest goodsPresenter;

    private GoodsFilter goodsFilter = new GoodsFilter();

    /**
     * Parallel to categoryLabels: the negative ids mark pseudo-categories, with -1 for new, -2 for
     * hot, -3 for best and -4 for all goods, so they cannot collide with server category ids used
     * as filters.
     */
    private int[] categoryIds = {-1, -2, -3, -4};

    private String[] categoryLabels = {"新品", "热销", "精品", "全部"};

    /**
     * Rebuilt on each successful config response and prepended to the server categories when they
     * arrive.
     */
    ArrayList<CATEGORY> specialCategories = new ArrayList<>();

    /**
     * True after selecting a group whose id is -1, -2 or -3; onLoadMore then pages suggestions
     * instead of the filtered goods list.
     */
    boolean isSpecialCategory = false;

    /**
     * "best", "hot" or "new", set when a suggestion group is selected and kept until another one
     * is, so onLoadMore asks for the same list.
     */
    String sortType = "";

    /**
     * Holds the last cart quantity passed to updateGoodsNumber or changeGoodsNumber, and 0 after
     * addGoods; it is sent as the count to updateCartGoods.
     */
    int pageNo = 1;

    /**
     * Last spec and attribute chosen through the CartActionListener callbacks; each id/name pair
     * is resolved through goodsManager.getGoodsIdByRecId or getRecIdByGoodsId.
     */
    String selectedAttrId, selectedSpecId, selectedSpecName, selectedAttrValue;

    /**
     * The managers go into static fields rather than the fragment's arguments, so they are shared
     * by every instance and are not saved with the fragment.
     */
    public static ShopGoodsFragment newInstance(CartManager goodsManager, MerchantRequest shopDataManager) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        ShopGoodsFragment.goodsManager = goodsManager;
        ShopGoodsFragment.shopDataManager = shopDataManager;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // merchant_id comes from the host activity's intent and is passed to every merchant, goods
        // and cart request below; it is null if the extra is absent.
        merchantId = activity.getIntent().getStringExtra("merchant_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_shop_goods, null);
        // Binding must come before any request is issued, because the response handlers write to
        // these views.
        ButterKnife.bind(this, rootView);

        // The callback is registered before requestConfig so that the "merchant/config" response
        // reaches onResponse.
        shopDataManager.setCallback(this);
        shopDataManager.requestConfig(merchantId);
        goodsManager.addResponseListener(this);
        // The presenter is created once and kept, so a recreated view reuses it and its category
        // and goods lists.
        if (goodsPresenter == null) {
            goodsPresenter = new GoodsRequest(activity);
            goodsPresenter.setCallback(this);
        }
        // The cart is fetched only for a signed-in user with a non-empty id; onResume makes the
        // same request, so a first display asks twice.
        if (application.getUserInfo() != null && (!TextUtils.isEmpty(application.getUserInfo().getId()))) {
            goodsManager.requestCartList(true, merchantId);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (application.getUserInfo() != null && (!TextUtils.isEmpty(application.getUserInfo().getId())) && activity != null) {
            goodsManager.requestCartList(true, merchantId);
        }

    }

    /**
     * Runs after each successful config response; the adapter and its listeners are created on the
     * first call only, while the pull settings and category listeners are applied every time.
     */
    private void setupGoodsList() {
        if (goodsAdapter == null) {
            goodsAdapter = new NewShopDetailGoodsAdapter(activity, goodsList, shopClosedState);
            // The host activity has to implement OnAddToCartAnimationLitsener, or this cast throws
            // ClassCastException.
            goodsAdapter.setAddToCartListener((OnAddToCartAnimationLitsener) activity);
            goodsAdapter.setCartListener(this);
            xlvGoods.setAdapter(goodsAdapter);
            goodsAdapter.setOnChooseAttrListener(new NewShopDetailGoodsAdapter.OnChooseAttrListener() {
                @Override
                public void onChooseAttrClick(View v, int position) {
                    if (application.getUserInfo() != null && (!TextUtils.isEmpty(application.getUserInfo().getId()))) {
                        SIMPLEGOODS goods = goodsAdapter.getGoods(position);
                        // GENERAL_GOODS always shows the shop price; other activity types show the
                        // promote price unless the unformatted promote price parses to 0, and then
                        // fall back to the shop price.
                        String price = goods.getActivity_type().equals("GENERAL_GOODS") ? goods.getShop_price() : PriceUtils.parsePrice(goods.getUnformatted_promote_price()) != 0 ? goods.getPromote_price() : goods.getShop_price();
                        selectedGoodsId = "" + goods.getId();
                        showSpecificationDialog(activity, goods.getSpecifications(), goods.getName(), selectedGoodsId, merchantId, price);
                    } else {
                        showLoginPrompt();
                    }
                }
            });

        }

        // The id 1 is handed back to onRefresh and onLoadMore, and both ignore it.
        xlvGoods.setXListViewListener(this, 1);
        // Both pull actions start off; the first goods or suggestion response turns load-more on
        // when the server reports more pages.
        xlvGoods.setPullLoadEnable(false);
        xlvGoods.setPullRefreshEnable(false);

        setupCategoryListeners();
    }

    private void refreshCart() {
        // While the dialog is visible, the callback's last attribute is re-queried so its count
        // matches the updated cart; specDialogCallback is non-null here because dialogShowing only
        // becomes true after showSpecificationDialog has created it.
        if (dialogShowing && specDialog != null && specDialog.isShowing()) {
            specDialogCallback.onAttrValueSelected(merchantId, selectedGoodsId, specDialogCallback.getSelectedAttr());
        }
        if (goodsAdapter != null) {
            // goodsNumbers is read from the shared cart manager, which has been updated by the
            // time a cart response arrives here.
            goodsAdapter.updateGoodsNumbers(goodsManager.goodsNumbers);
        }
    }

    private void setupCategoryListeners() {

        // Only one group is kept expanded: expanding one collapses all the others.
        category_listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // 把其他列表都折叠，只显示当前列表的内容
                for (int i = 0; i < categoryAdapter.categories.size(); i++) {
                    if (groupPosition != i) {
                        category_listView.collapseGroup(i);
                    }
                }
                categoryAdapter.notifyDataSetChanged();

            }
        });

        // Returning false leaves the default behaviour in place, so the group still expands or
        // collapses after it is selected.
        category_listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                selectCategory(groupPosition);
                return false;
            }
        });

        category_listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // A child click clears any earlier filter, marks only this group and this child as
                // chosen, loads the child's goods by category id and shows the child's name;
                // returning true consumes the click.
                goodsFilter.reset();
                for (int i = 0; i < categoryAdapter.categories.size(); i++) {
                    categoryAdapter.categories.get(i).setChoose(false);
                }
                categoryAdapter.categories.get(groupPosition).setChoose(true);
                for (int i = 0; i < categoryAdapter.categories.get(groupPosition).getChildren().size(); i++) {

                    categoryAdapter.categories.get(groupPosition).getChildren().get(i).setChoose(false);
                }

                categoryAdapter.categories.get(groupPosition).getChildren().get(childPosition).setChoose(true);

                categoryAdapter.notifyDataSetChanged();


                goodsFilter.setCategoryId("" + goodsPresenter.categories.get(groupPosition).getChildren().get(childPosition).getId());
                goodsPresenter.requestGoods(goodsFilter, merchantId, true);


                categoryName = goodsPresenter.categories.get(groupPosition).getChildren().get(childPosition).getName();
                category_name.setText(categoryName);

                return true;
            }
        });

        // Removes the default expand arrow; the title and count stay blank until a category and a
        // goods response fill them.
        category_listView.setGroupIndicator(null);
        category_name.setText("");

        category_name_goodsnumber.setText("");
    }

    /**
     * Opens LoginActivity with the bottom slide animation and shows the no_login string as a
     * toast.
     */
    void showLoginPrompt() {
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
        String tishi = getResources().getString(R.string.no_login);
        MessageToast mToast = new MessageToast(activity, tishi);
        mToast.show();
    }

    @Override
    public void onResponse(String tag, String error, OperationResult result) {
        switch (tag) {
            // Pseudo-categories are inserted at index 0 in the order new, hot, best, all, so they
            // end up reversed; for counts new 3, hot 0, best 2, all 5 the list becomes [全部 -4, 精品
            // -3, 新品 -1], and hot is left out.
            case "merchant/config": //请求店铺配置信息后，才请求商品分类
                if (result.getSucceed() == 1) {
                    Logger.debug("===MERCHANT_CONFIGMERCHANT_CONFIG");

                    specialCategories.clear();

                    // With no goods_count in the config, no pseudo-categories are added and only
                    // server categories are shown.
                    if (shopDataManager.shopData.getGoods_count() != null) {

                        GOODSCOUNT goodsCount = shopDataManager.shopData.getGoods_count();

                        if (goodsCount.getNew_goods() > 0) {
                            specialCategories.add(0, new CATEGORY(categoryIds[0], categoryLabels[0], false, "", false));
                        }
                        if (goodsCount.getHot_goods() > 0) {
                            specialCategories.add(0, new CATEGORY(categoryIds[1], categoryLabels[1], false, "", false));
                        }
                        if (goodsCount.getBest_goods() > 0) {
                            specialCategories.add(0, new CATEGORY(categoryIds[2], categoryLabels[2], false, "", false));
                        }
                        if (goodsCount.getCount() > 0) {
                            specialCategories.add(0, new CATEGORY(categoryIds[3], categoryLabels[3], false, "", false));
                        }
                    }

                    // The category request goes out here, and its response later relies on
                    // specialCategories having just been rebuilt.
                    goodsPresenter.requestCategories(merchantId);
                    shopClosedState = shopDataManager.shopData.getShop_closed();
                    setupGoodsList();
                }
                break;
            case "merchant/goods/category": //商品分类列表
                if (result.getSucceed() == 1) {

                    // Prepends the pseudo-categories, so group positions count them first and
                    // selectCategory can use the same index on both lists.
                    goodsPresenter.categories.addAll(0, specialCategories);
                    categoryAdapter = new CategoryAdapter(goodsPresenter.categories, activity);
                    category_listView.setAdapter(categoryAdapter);


                    // Needs at least one category, either a pseudo-category or one from the
                    // server, because index 0 is read below.
                    if (goodsPresenter.categories.isEmpty()) {
                        break;
                    }
                    // The first group, a pseudo-category when any exists, becomes the initial
                    // selection and selectCategory loads its goods.
                    categoryName = goodsPresenter.categories.get(0).getName();
                    category_name.setText(categoryName);

                    selectCategory(0);


                }
                break;
            case "merchant/goods/list": //商品列表
                if (result.getSucceed() == 1) {
                    // The shown list is replaced by the presenter's current goods, not appended
                    // to, and goods numbers are applied before notifying so redrawn rows show cart
                    // counts.
                    goodsList.clear();
                    goodsList.addAll(goodsPresenter.goods);
                    Paginated paginated = goodsPresenter.pagination;
                    updateEmptyView();
                    goodsAdapter.updateGoodsNumbers(goodsManager.goodsNumbers);
                    goodsAdapter.notifyDataSetChanged();

                    xlvGoods.stopLoadMore();
                    xlvGoods.stopRefresh();

                    // A zero getMore stops pull-to-load; any other value enables it.
                    if (paginated.getMore() == 0) {
                        xlvGoods.setPullLoadEnable(false);
                    } else {
                        xlvGoods.setPullLoadEnable(true);
                    }

                    // A total of 0 shows the ErrorView and hides the list, overriding the
                    // visibility that updateEmptyView set from the goods size.
                    if (paginated.getTotal() == 0) {
                        null_result.setVisibility(View.VISIBLE);
                        xlvGoods.setVisibility(View.GONE);
                    } else {
                        null_result.setVisibility(View.GONE);
                        xlvGoods.setVisibility(View.VISIBLE);
                    }

                    // The total is shown in parentheses, so a total of 12 displays as "(12)".
                    category_name_goodsnumber.setText("(" + paginated.getTotal() + ")");

                }
                break;
            // Handled like the goods list, except that notify runs before the goods numbers are
            // updated.
            case "merchant/goods/suggestlist": //精品，热销，新品
                if (result.getSucceed() == 1) {
                    goodsList.clear();
                    goodsList.addAll(goodsPresenter.goods);
                    Paginated paginated = goodsPresenter.pagination;
                    updateEmptyView();
                    goodsAdapter.notifyDataSetChanged();

                    goodsAdapter.updateGoodsNumbers(goodsManager.goodsNumbers);

                    xlvGoods.stopLoadMore();
                    xlvGoods.stopRefresh();

                    if (paginated.getMore() == 0) {
                        xlvGoods.setPullLoadEnable(false);
                    } else {
                        xlvGoods.setPullLoadEnable(true);
                    }

                    if (paginated.getTotal() == 0) {
                        null_result.setVisibility(View.VISIBLE);
                        xlvGoods.setVisibility(View.GONE);
                    } else {
                        null_result.setVisibility(View.GONE);
                        xlvGoods.setVisibility(View.VISIBLE);
                    }

                    category_name_goodsnumber.setText("(" + paginated.getTotal() + ")");

                }
                break;
            // On success the cart counts are re-synced; on failure the server's error description
            // is shown in a centred toast. cart/update, cart/delete and cart/checked are handled
            // the same way.
            case "cart/create":
                if (result.getSucceed() == 1) {
                    refreshCart();
                } else {
                    MessageToast toast = new MessageToast(activity, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "cart/update":
                if (result.getSucceed() == 1) {
                    refreshCart();
                } else {
                    MessageToast toast = new MessageToast(activity, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "cart/delete":
                if (result.getSucceed() == 1) {
                    refreshCart();
                } else {
                    MessageToast toast = new MessageToast(activity, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            // A failed cart list request is silent and leaves the current counts unchanged.
            case "cart/list":
                if (result.getSucceed() == 1) {
                    refreshCart();
                }
                break;
            case "cart/checked":
                if (result.getSucceed() == 1) {
                    refreshCart();
                } else {
                    MessageToast toast = new MessageToast(activity, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }


    /**
     * Marks the chosen group and its first child, clears the choose flag on every other group and
     * child, then requests data by group id. For a group with children A(id 12) and B, it requests
     * goods with category id "12" and shows A's name.
     */
    private void selectCategory(int groupPosition) {


        for (int i = 0; i < categoryAdapter.categories.size(); i++) {
            if (groupPosition == i) {
                categoryAdapter.categories.get(i).setChoose(true);
                if (categoryAdapter.categories.get(i).getChildren() != null && categoryAdapter.categories.get(i).getChildren().size() > 0) {
                    for (int j = 0; j < categoryAdapter.categories.get(i).getChildren().size(); j++) {
                        categoryAdapter.categories.get(i).getChildren().get(j).setChoose(false);
                    }
                    categoryAdapter.categories.get(i).getChildren().get(0).setChoose(true);
                }
            } else {
                categoryAdapter.categories.get(i).setChoose(false);
                if (categoryAdapter.categories.get(i).getChildren() != null && categoryAdapter.categories.get(i).getChildren().size() > 0) {
                    for (int j = 0; j < categoryAdapter.categories.get(i).getChildren().size(); j++) {
                        categoryAdapter.categories.get(i).getChildren().get(j).setChoose(false);
                    }
                }
            }

        }

        // Based on ids -3, -2 and -1 only, the best, hot and new lists, which page as suggestions.
        isSpecialCategory = (goodsPresenter.categories.get(groupPosition).getId() == categoryIds[2]
                || goodsPresenter.categories.get(groupPosition).getId() == categoryIds[1]
                || goodsPresenter.categories.get(groupPosition).getId() == categoryIds[0]);

        // Reset before each selection so that a category id from the previous selection does not
        // carry into the new request.
        goodsFilter.reset();

        if (goodsPresenter.categories.get(groupPosition).getChildren() == null || goodsPresenter.categories.get(groupPosition).getChildren().size() == 0) {
            // The "all" pseudo-category requests goods with the reset filter, which carries no
            // category id.
            if (goodsPresenter.categories.get(groupPosition).getId() == categoryIds[3]) {
                goodsPresenter.requestGoods(goodsFilter, merchantId, true);
            } else if (goodsPresenter.categories.get(groupPosition).getId() == categoryIds[2]) {
                sortType = "best";
                goodsPresenter.requestSuggestions("best", merchantId, true);
            } else if (goodsPresenter.categories.get(groupPosition).getId() == categoryIds[1]) {
                sortType = "hot";
                goodsPresenter.requestSuggestions("hot", merchantId, true);
            } else if (goodsPresenter.categories.get(groupPosition).getId() == categoryIds[0]) {
                sortType = "new";
                goodsPresenter.requestSuggestions("new", merchantId, true);
            } else {
                goodsFilter.setCategoryId("" + goodsPresenter.categories.get(groupPosition).getId());
                goodsPresenter.requestGoods(goodsFilter, merchantId, true);
            }
            categoryName = goodsPresenter.categories.get(groupPosition).getName();
        } else {
            categoryAdapter.categories.get(groupPosition).getChildren().get(0).setChoose(true);
            goodsFilter.setCategoryId("" + goodsPresenter.categories.get(groupPosition).getChildren().get(0).getId());
            goodsPresenter.requestGoods(goodsFilter, merchantId, true);
            categoryName = goodsPresenter.categories.get(groupPosition).getChildren().get(0).getName();
        }

        category_name.setText(categoryName);

        categoryAdapter.notifyDataSetChanged();
    }


    /**
     * Visibility here depends only on whether the presenter returned goods; the response handlers
     * then set it again from the total.
     */
    private void updateEmptyView() {
        if (goodsPresenter.goods.size() > 0) {
            xlvGoods.setVisibility(View.VISIBLE);
        } else {
            xlvGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(int id) {
        goodsPresenter.requestGoods(goodsFilter, merchantId, true);
    }

    @Override
    public void onLoadMore(int id) {
        if (isSpecialCategory) {
            goodsPresenter.loadMoreSuggestions(sortType, merchantId);
        } else {
            goodsPresenter.loadMoreGoods(goodsFilter, merchantId);
        }
    }

    @Override
    public void deleteGoods(ArrayList<String> specs) {
        goodsManager.deleteGoods(merchantId, specs);
    }

    @Override
    public void deleteSingleGoods(String spec) {
        // spec is a record id here; its goods id is looked up and kept next to it before the
        // delete.
        selectedSpecName = spec;
        selectedSpecId = goodsManager.getGoodsIdByRecId(merchantId, spec);
        ArrayList<String> name = new ArrayList<>();
        name.add(spec);
        goodsManager.deleteGoods(merchantId, name);
    }

    @Override
    public void updateGoodsNumber(String attr, int count) {
        // attr is a record id, mapped to its goods id for the selection fields; count is stored in
        // pageNo and sent as the new quantity.
        selectedAttrValue = attr;
        selectedAttrId = goodsManager.getGoodsIdByRecId(merchantId, selectedAttrValue);
        pageNo = count;
        goodsManager.updateCartGoods(merchantId, attr, pageNo);
    }

    @Override
    public void addGoods(String attrId, boolean notify) {
        // Adds one unit without specifications, but only when notify is true; the id is recorded
        // either way.
        selectedAttrId = attrId;
        pageNo = 0;
        if (notify) {
            goodsManager.addToCart(merchantId, attrId, null, 1, null, null);
        }
    }

    @Override
    public void removeGoods(String specId, boolean notify) {
        // The goods id is mapped to a cart record id because deleteGoods works on record ids.
        selectedSpecId = specId;
        selectedSpecName = goodsManager.getRecIdByGoodsId(merchantId, specId);
        ArrayList<String> name = new ArrayList<>();
        // deleteGoods takes a list, so the single resolved name is wrapped in one.
        name.add(selectedSpecName);
        if (notify) {
            goodsManager.deleteGoods(merchantId, name);
        }
    }

    @Override
    public void changeGoodsNumber(String attrId, int count, boolean notify) {
        // Maps the goods id to its record id, records the new count, and calls the cart only when
        // notify is true.
        selectedAttrId = attrId;
        pageNo = count;
        selectedAttrValue = goodsManager.getRecIdByGoodsId(merchantId, attrId);
        if (notify) {
            goodsManager.updateCartGoods(merchantId, selectedAttrValue, pageNo);
        }
    }

    @Subscribe
    public void onEvent(StreetItem streetItem) {
    }


    /**
     * One dialog is kept: the first call builds it with merchantId and price, and later calls only
     * pass the attributes, name and id to update.
     */
    public void showSpecificationDialog(Context context, ArrayList<SpecificationAttr> attres, String productName, String productId, String merchantId, String productSalePrice) {
        // Set before the dialog is shown so that a cart response arriving while it is open
        // re-syncs its count.
        dialogShowing = true; // 标记规格弹窗正在显示
        if (specDialog == null) {
            specDialog = new SpecificationDialog(context, attres, productName, productId, merchantId, productSalePrice);
        } else {
            specDialog.update(attres, productName, productId);
        }
        if (specDialogCallback == null) {
            specDialogCallback = new SpecDialogCallback();
        }
        // The same callback instance is attached each time, so its selectedAttr carries over from
        // one product's dialog to the next.
        specDialog.setCallback(specDialogCallback);
        specDialog.show();
        specDialog.refresh();
    }

    /**
     * Maps a displayed attribute to its cart record id for this merchant.
     */
    public String getSpecValue(String attr) {
        return goodsManager.getRecIdByAttr(merchantId, attr);
    }

    /**
     * Turns dialog events into cart calls and remembers the last attribute, which refreshCart uses
     * to refresh the dialog's count after a cart response.
     */
    class SpecDialogCallback implements SpecificationDialog.Callback {

        private String selectedAttr;

        public String getSelectedAttr() {
            return selectedAttr;
        }

        @Override
        public void onAttrsSelected(String merchantId, String goodsId, List<String> selectedAttrs) {
            if (specDialog != null) {
                // The displayed text for the chosen attributes is stored before one unit is added
                // to the cart.
                selectedAttr = specDialog.getSelectedAttrText(selectedAttrs);
            }

            // Unlike addGoods, this passes empty strings rather than nulls for the last two
            // arguments.
            goodsManager.addToCart(merchantId, goodsId, selectedAttrs, 1, "", "");
        }

        @Override
        public void onAttrValueSelected(String merchantId, String goodsId, String attr) {
            // The attribute is stored so refreshCart can repeat this lookup; the cart count for it
            // is pushed into the dialog.
            selectedAttr = attr;
            int selectedCount = goodsManager.getGoodsCount(merchantId, attr);
            Logger.debug("当前 attr: " + selectedAttr + " 商品数量： " + selectedCount);
            if (specDialog != null) {
                specDialog.setGoodsCount(selectedCount);
            }
        }

        @Override
        public int queryGoodsCount(String merchantId, String attr) {
            int selectedCount = goodsManager.getGoodsCount(merchantId, attr);
            Logger.debug("当前 attr: " + selectedAttr + " 商品数量： " + selectedCount);
            return selectedCount;
        }

        @Override
        public void onAttrRemoved(String attr) {
            selectedAttr = attr;
            // The dialog reports the displayed attribute; it is mapped through getRecIdByAttr before
            // the cart call.
            String specValue = getSpecValue(attr);
            // Uses the overload of deleteGoods that takes one record id and no merchant id.
            goodsManager.deleteGoods(specValue);
        }

        @Override
        public void onAttrCountChanged(String merchantId, String attr, int count) {
            selectedAttr = attr;
            String specValue = getSpecValue(attr);
            goodsManager.updateCartGoods(merchantId, specValue, count);
        }

        @Override
        public void onDismiss() {
            // Clearing the flag stops refreshCart from re-querying the dialog once it is
            // dismissed.
            dialogShowing = false;
        }
    }

}
