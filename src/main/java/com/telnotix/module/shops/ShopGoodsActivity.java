/*
 * Shows one merchant's storefront: shop details and a banner on top, a category list beside a
 * goods list, and a cart panel that slides up from the bottom with a checkout button. onCreate
 * reads the merchant id, builds the merchant, cart and goods request objects with this activity as
 * their listener, and asks for the shop config. onResponse then drives the rest by path: the
 * config reply fills the header and builds the synthetic head categories, the category reply
 * selects the first category, and that selection requests goods or suggestions. Cart edits from
 * the adapters go through CartManager, and every cart reply is funnelled into refreshCart. Adding
 * goods first flies a small ball to the cart icon and sends the cart request only when that flight
 * ends; checkout fetches addresses first, then opens the balance screen or an address dialog.
 */
package com.telnotix.module.shops;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.CATEGORY;
import com.telnotix.base.model.GOODSCOUNT;
import com.telnotix.base.model.GoodsFilter;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.base.model.TitledType;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.GoodsRequest;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.animation.FlipAnimator;
import com.telnotix.expand.common.AddressDialog;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.goods.GoodsCallback;
import com.telnotix.module.goods.ListCallback;
import com.telnotix.module.goods.OnAddToCartAnimationLitsener;
import com.telnotix.module.goods.adapter.FavourAdapter;
import com.telnotix.module.goods.fragment.GoodsFragmentCallback;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.location.AddAddressActivity;
import com.telnotix.module.location.LocationActivity;
import com.telnotix.module.other.MapActivity;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.module.shopping.BalanceFragmentActivity;
import com.telnotix.module.shops.adapter.CategoryAdapter;
import com.telnotix.module.shops.adapter.PromotionsAdapter;
import com.telnotix.module.shops.adapter.ShopDetailGoodsAdapter;
import com.telnotix.module.shops.adapter.ShopGoodsCartListAdapter;
import com.telnotix.module.shops.animation.CurveAnimator;
import com.telnotix.module.shops.view.CategoryListParentView;
import com.telnotix.module.shops.view.ListViewUtil;
import com.telnotix.module.shops.view.ShopGoodsCartListView;
import com.telnotix.module.sign.SK_LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.MapUtils;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.item.StreetItem;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the shared listener for every request object, the goods list, the cart adapters and the
 * fly animation, so most behaviour arrives here as callbacks rather than direct calls.
 */
public class ShopGoodsActivity extends BaseActivity implements View.OnClickListener, ResponseCallback,
		XListView.XListViewListener, OnAddToCartAnimationLitsener, GoodsCallback, ListCallback, GoodsFragmentCallback {

	/**
	 * Read from the merchant_id extra, passed to every goods, cart and merchant request, and
	 * compared with the stored shop_id to decide isOwnShop.
	 */
	private String merchantId;
	/**
	 * When true, leaving the screen opens HomeMainActivity on tab 1 instead of just finishing, and
	 * onResume may play the flip-in animation.
	 */
	private boolean fromSk;

	@BindView(R.id.right_goods_list)XListView xlvGoods;
	@BindView(R.id.category_name) TextView category_name;
	@BindView(R.id.category_name_goodsnumber)TextView category_name_goodsnumber;
	@BindView(R.id.left_category_list) ExpandableListView category_listView;
	@BindView(R.id.ll_head_all)CategoryListParentView llHeadAll;
	@BindView(R.id.iv_shop_goods_head)ImageView iv_shop_goods_head;
	@BindView(R.id.ll_shop_detail)LinearLayout ll_shop_detail;
	@BindView(R.id.civ_shop)CircleImage civ_shop;
	@BindView(R.id.tv_shop_name)TextView tv_shop_name;
	@BindView(R.id.shop_ratingbar)RatingBar shop_ratingbar;
	@BindView(R.id.favour_item_list)ListView favour_item_list;
    /**
     * Bound to R.id.ll_search; this is the content that showCart scales to 0.9 and fades to 0.4
     * while the cart panel is open.
     */
    @BindView(R.id.ll_search) View shop_goods_main;
	@BindView(R.id.tv_shop_self_manage)TextView tv_shop_self_manage;
	@BindView(R.id.tv_shop_manage_time)TextView tv_shop_manage_time;
	@BindView(R.id.tv_shop_distance) TextView tv_shop_distance;

	@BindView(R.id.cart_total_fl) FrameLayout cart_total_fl;
	@BindView(R.id.cart_total_ll)LinearLayout cart_total_ll;
	@BindView(R.id.cart_empty_attention)TextView cart_empty_attention;
	@BindView(R.id.null_pager)ErrorView null_result;

	@BindView(R.id.cart_total_price) TextView cart_total_price;
	@BindView(R.id.cart_total_saving)TextView cart_total_saving;
	/**
	 * Overlay shown behind the open cart panel; touching it closes the cart.
	 */
	@BindView(R.id.empty_view)  View empty_view;
	@BindView(R.id.favour_item) LinearLayout favour_item;


	/**
	 * Top bar that starts fully transparent and is faded in and out together with the header
	 * slide.
	 */
	@BindView(R.id.fl_topview) FrameLayout shopGoodsTopview;
	@BindView(R.id.good_detail_shopping_cart) ImageView goodDetailShoppingCart;
	@BindView(R.id.shopping_cart_num) TextView shoppingCartNum;
	@BindView(R.id.iv_shop_goods_search) ImageView ivShopGoodsSearch;
	@BindView(R.id.iv_shop_goods_guide) ImageView ivShopGoodsGuide;
	@BindView(R.id.iv_to_balance) TextView iv_to_balance;
	@BindView(R.id.top_view_back)ImageView topViewBack;
	@BindView(R.id.iv_head_change) ImageView topHeadChange;
	@BindView(R.id.top_view_text)TextView topViewText;
	@BindView(R.id.shop_goods_list_search) LinearLayout shopGoodsListSearch;
	
	/**
	 * Built once in initView over goodsList, which is refilled in place so the adapter sees the
	 * current goods.
	 */
	private ShopDetailGoodsAdapter goodsAdapter;
	CategoryAdapter categoryAdapter;
	private CartManager cartRequest;
	private GoodsRequest goodsRequest;
	private MerchantRequest merchantRequest;
	ADDRESS poiAddress; //定位时的poi_address
	ADDRESS selectedAddress;//选择的收货地址
	AddressApi checkoutRequest;
	private FrameLayout cartIconLayout;
	ShopGoodsCartListAdapter cartListAdapter;
	private ShopGoodsCartListView cartListView;
	PromotionsAdapter promotionsAdapter;
	private FavourAdapter favourAdapter;
	
	//页面数据变量
	String selectedGoodsId;
	/**
	 * Last cart line touched by a cart callback. selectedGoodsId and selectedRecIdKey hold goods
	 * ids, while selectedGoodsKey and selectedRecId hold cart record ids; each callback stores the
	 * id it receives and looks the other one up through CartManager.
	 */
	String selectedGoodsKey;
	String selectedRecId;
	String selectedRecIdKey;
	private float scrollOffset = 0;
	private String sortKey;
	/**
	 * Filled in goToBalance from the selected address id before it is passed as the address_id
	 * extra.
	 */
	String addressIdText = "";
	private boolean initialLoad = true;
	private SharedPreferences skUserPrefs;
	private boolean isLoggedIn, isOwnShop;//判断是否已经是登陆用户，判断是否是本店
	
	/**
	 * Created on the first fly animation and reused; runFlyAnimation installs a new listener on it
	 * for every flight.
	 */
	CurveAnimator flyAnimator;
	/**
	 * Transparent full-window layer added to the decor view; flying balls are added here so they
	 * can pass over every other view.
	 */
	private FrameLayout animLayer;
	/**
	 * Tracks whether the cart panel is open; set at the start of showCart and hideCart, not when
	 * their animations end.
	 */
	private boolean isCartShown = false;
	/**
	 * Top margin of llHeadAll: the banner height (a third of the screen width) plus 80dp, plus the
	 * favour list height once updateHeaderHeight runs. headOffset is that margin minus 48dp, the
	 * distance showHeader slides the panel up, which leaves its top 48dp below its parent's top.
	 */
	int headTopMargin;
	int headOffset;
	
	/**
	 * The quantity last sent for a cart line.
	 */
	int cartQuantity = 1;
	
	/**
	 * Shared with goodsAdapter, so replies clear and refill it instead of assigning a new list.
	 */
	private ArrayList<SIMPLEGOODS> goodsList = new ArrayList<SIMPLEGOODS>();
	/**
	 * Synthetic categories built from goods_count in the config reply and later prepended to the
	 * server's categories.
	 */
	ArrayList<CATEGORY> headCategories = new ArrayList<CATEGORY>();
	
	String currentCategoryName = "";
	/**
	 * Negative ids mark the synthetic categories, and index i of categoryIds pairs with index i of
	 * categoryLabels. selectCategory treats index 0 as the unfiltered list and indexes 1, 2 and 3
	 * as the new, hot and best suggestion lists.
	 */
	private int[] categoryIds = new int[] { -1, -2, -3, -4 };
	private String[] categoryLabels = new String[] { "全部", "新品", "热销", "精品" };
	
	/**
	 * Reset on every selection, then given a category id when one applies; onLoadMore reuses it so
	 * later pages keep the same filter.
	 */
	private GoodsFilter goodsFilter = new GoodsFilter();
	private ArrayList<TitledType> promotions = new ArrayList<TitledType>();
	/**
	 * Suggestion code of the last selected synthetic category, reused by onLoadMore while
	 * isSpecialCategory is true.
	 */
	String specialCategoryCode = "";
	boolean isSpecialCategory = false;
	/**
	 * Created on the main thread along with the field initialisers, so messages are handled there.
	 * Message 0 empties the animation layer and clears isAnimating, swallowing any exception from
	 * the layer.
	 */
	private Handler clearHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					animLayer.removeAllViews();
				} catch (Exception e) {

				}
				isAnimating = false;
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Marks a fly animation as in progress; startFlyAnimation empties the layer before starting a
	 * new flight when this is set.
	 */
	private boolean isAnimating = false;
	private int pendingCount = 0;
	
	/**
	 * Order matters here: the content view must exist before ButterKnife.bind fills the fields,
	 * and the request objects must exist before initView, which reads merchantRequest.shopInfo
	 * when building the goods adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shop_goods_list_new);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		merchantId = intent.getStringExtra("merchant_id");
		fromSk = intent.getBooleanExtra("fromSK", false);
		// The own-shop and login checks use the sk_userInfo preferences; a missing key reads as an
		// empty string and so counts as not set.
		skUserPrefs = getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
		String uid = skUserPrefs.getString("uid", "");
		String sid = skUserPrefs.getString("sid", "");
		String shop_id = skUserPrefs.getString("shop_id", "");
		if(!TextUtils.isEmpty(merchantId) && !TextUtils.isEmpty(shop_id)){
			if(merchantId.equals(shop_id))isOwnShop = true;
		}
		// For iv_head_change, the user counts as logged in only when both uid and sid are
		// non-empty. This is separate from app.getUserInfo(), which the cart calls check.
		if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(sid)){
			isLoggedIn = true;
		}
		// The head-change button stays visible only on the user's own shop, which needs merchantId
		// and shop_id both non-empty and equal.
		if(!TextUtils.isEmpty(merchantId) && !TextUtils.isEmpty(shop_id) && merchantId.equals(shop_id)){
			isOwnShop = true;
		}else {
			topHeadChange.setVisibility(View.GONE);
		}
			
		sortKey = "is_new";
		// Each request object is created once and registered with this activity, so all of their
		// replies arrive in onResponse.
		if (merchantRequest == null) {
			merchantRequest = new MerchantRequest(this);
			merchantRequest.addResponseListener(this);
		}
		if (cartRequest == null) {
			cartRequest = new CartManager(this);
			cartRequest.addResponseListener(this);
		}
		if (goodsRequest == null) {
			goodsRequest = new GoodsRequest(this);
			goodsRequest.addResponseListener(this);
		}

		initView();
		// The cart is fetched here only for a user with a non-empty id; otherwise no cart list
		// request is sent from onCreate.
		if (app.getUserInfo()!= null && !TextUtils.isEmpty(app
				.getUserInfo().getId())) {// 判断是否登录
			cartRequest.requestCartList(true, merchantId);
		}
		// Starts the load chain: the config reply builds the head categories and requests the
		// categories, and the categories reply selects the first one and loads its goods.
		merchantRequest.requestConfig(merchantId);
		// The top bar stays invisible until showHeader fades it in.
		shopGoodsTopview.setAlpha(0);
		// Fills the screen below the status bar, minus two 48dp bars. For example, a 1920px screen
		// with a 72px status bar and 48dp = 144px gives 1920 - 72 - 288 = 1560px.
		llHeadAll.getLayoutParams().height = DensityUtil.getScreenHeight(this) - DensityUtil.getStatusBarHeight(this) - DensityUtil.dip2px(this, 48) * 2;
		// The direction reported by the category panel drives the header: moving up slides it up
		// and shows the top bar, and moving down reverses that.
		llHeadAll.setMoveMentListener(new CategoryListParentView.MoveMentListener() {
			@Override
			public void onMoveMent(boolean moveUp) {
				if (moveUp)
					showHeader();
				else
					hideHeader();
			}
		});
		// Initial value, set before the favour list is known. With a 1080px wide screen and 80dp =
		// 240px the margin is 360 + 240 = 600px; with 48dp = 144px, headOffset is 456px.
		headTopMargin= (int) (DensityUtil.getScreenWidth(this) * 1 / 3F) + DensityUtil.dip2px(this, 80);
		headOffset = headTopMargin - DensityUtil.dip2px(this, 48);
		((FrameLayout.LayoutParams) llHeadAll.getLayoutParams()).topMargin = headTopMargin;
		
	}

	/**
	 * 头部隐藏动画
	 */
	private void hideHeader() {
		// Returns llHeadAll from -headOffset to its laid-out position and fades the top bar out
		// over 400ms, the reverse of showHeader.
		ObjectAnimator ooa = ObjectAnimator.ofFloat(llHeadAll, "translationY", -headOffset+0, 0);
		ObjectAnimator leftAlpha = ObjectAnimator.ofFloat(shopGoodsTopview, "alpha", 1, 0);
		AnimatorSet set = new AnimatorSet();
		set.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
				super.onAnimationStart(animation);
			}

			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		set.setDuration(400).playTogether(ooa, leftAlpha);
		set.start();
	}

	/**
	 * 头部显示动画
	 */
	public void showHeader() {
		// Slides llHeadAll up by headOffset while fading the top bar in, so the panel's top lands
		// at headTopMargin - headOffset, 48dp below its parent's top.
		ObjectAnimator ooa = ObjectAnimator.ofFloat(llHeadAll, "translationY", 0, -headOffset+0 );
		ObjectAnimator leftAlpha = ObjectAnimator.ofFloat(shopGoodsTopview, "alpha", 0, 1);

		AnimatorSet set = new AnimatorSet();
		set.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
				super.onAnimationStart(animation);
			}

			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		set.setDuration(400).playTogether(ooa, leftAlpha);
		set.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Any earlier flip is cleared first. The flip-in then plays only for a screen opened with
		// fromSK after the app's logged-in flag is set, and resetting that flag stops it from
		// replaying on later resumes.
		FlipAnimator.clearAnimation(findViewById(R.id.act_shop_goods_list));
		if (fromSk && app.isLoggedIn()) {
			FlipAnimator.flipIn(findViewById(R.id.act_shop_goods_list), this.getWindowManager());
			app.setLoggedIn(false);
		}
		// The cart is refetched on every resume so changes made in other screens show up here.
		if (app.getUserInfo()!= null && !TextUtils.isEmpty(app
				.getUserInfo().getId())) {// 判断是否登录
			cartRequest.requestCartList(true, merchantId);
		}
	}

	/**
	 * Must run after binding and after the request objects exist; the animation layer is created
	 * last, once the content view is inside the decor view.
	 */
	private void initView(){
		initListeners();
		if (goodsAdapter == null) {
			// Shop-closed state is read from shopInfo as it stands before any config reply, since
			// this runs from onCreate before requestConfig.
			goodsAdapter = new ShopDetailGoodsAdapter(this, goodsList, merchantRequest.shopInfo.getShop_closed());
			goodsAdapter.setCartAnimationListener(this);
			goodsAdapter.setCartUpdater(this);
			xlvGoods.setAdapter(goodsAdapter);
		}
		
		cartIconLayout = (FrameLayout) findViewById(R.id.cart_icon);
		cartIconLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCartShown) {
					hideCart();
				} else {
					showCart();
				}
			}
		});

		// Every ACTION_DOWN on the overlay is consumed so it cannot reach the goods beneath; the
		// cart hides only when it is shown.
		empty_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					if (isCartShown){
						hideCart();
					}
					return true;
				}
				return false;
			}
		});
		cartListView = (ShopGoodsCartListView) findViewById(R.id.cartlist_ll);
		cartListView.init();
		
		// Pull-to-load starts disabled and is turned on only when a goods reply reports more
		// pages; pull-to-refresh stays off.
		xlvGoods.setXListViewListener(this,1);
		xlvGoods.setPullLoadEnable(false);
		xlvGoods.setPullRefreshEnable(false);
		initCategoryListeners();
		animLayer = createAnimLayer();
		
	}
	
	private void initListeners(){
		shopGoodsListSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShopGoodsActivity.this, SearchActivity.class);
				intent.putExtra("merchant_id", merchantId);
				startActivity(intent);
			}
		});
		// Sized before the shop info arrives, so the banner has its 3:1 height from the start.
		resizeHead(iv_shop_goods_head);
		ll_shop_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShopGoodsActivity.this, ShopDetailActivity.class);
				intent.putExtra("shopHomeData", merchantRequest.shopInfo);
				startActivity(intent);
			}
		});
		iv_shop_goods_head .setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
	}
	
	/**
	 * Request code 2 comes from the address dialog's buttons and reloads the saved addresses and
	 * the cart. Code 101 reloads the cart and goods whatever the result, and 102 does the same
	 * only on RESULT_OK. On RESULT_OK, 100 plays the flip-in and 513 refetches the address list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			cartRequest.requestCartList(true, merchantId);
			goodsRequest.requestGoods(goodsFilter, merchantId, true);
		}else if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				FlipAnimator.flipIn(findViewById(R.id.act_shop_goods_list), this.getWindowManager());
			}
		}else if (requestCode == 102) {
			if (resultCode == RESULT_OK) {
				goodsRequest.requestGoods(goodsFilter, merchantId, true);
				cartRequest.requestCartList(true, merchantId);
			}
		}else if (requestCode == 513) {
			if (resultCode == RESULT_OK) {
				checkoutRequest.requestAddressList();
			}
		}else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				selectedAddress = (ADDRESS) PreferenceUtils.readObject(this, "location",
						"address");
				poiAddress = (ADDRESS) PreferenceUtils.readObject(this, "location",
						"poi_address");
				cartRequest.requestCartList(true, merchantId);
			}
		}

	}
	
	/**
	 * Single handler for every cart reply. It pushes CartManager's goods counts into the goods
	 * adapter, rebuilds the promotions, sets the empty or filled cart state and the checkout
	 * button, refreshes the summary, and keeps the cart icon above the open panel.
	 */
	private void refreshCart(String id, String data,
			OperationResult operationResult) {
		// Read before updateViewHeight so the change in panel height can be applied to the icon
		// further down.
		int originalHeight = cartListView.getLayoutParams().height;
		if (goodsAdapter != null) {
			goodsAdapter.updateGoodsNumbers(cartRequest.goodsNumbers);
		}
		if (cartListAdapter == null) {
			cartListAdapter = new ShopGoodsCartListAdapter(this,
					cartRequest.cartGoods, merchantRequest.shopInfo.getShop_closed());
			cartListAdapter.setCartUpdater(this);
		}
		// Cleared and refilled in place because promotionsAdapter holds this same list.
		promotions.clear();
		if (promotionsAdapter == null) {
			promotionsAdapter = new PromotionsAdapter(this, promotions);
		}
		if (cartRequest.getMerchantCart(merchantId) != null && cartRequest.getMerchantCart(merchantId).getPromotions().size() > 0) {
			promotions.addAll(cartRequest.getMerchantCart(merchantId).getPromotions());
		}
		promotionsAdapter.notifyDataSetChanged();
		cartListView.setPromotionsAdapter(promotionsAdapter);
		// This block sets the checkout button by emptiness, but the minimum-amount check below
		// then sets it again (only when this seller has a cart).
		if (cartRequest.cartGoods.size() > 0) {
			cartIconLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.empty_cart).setVisibility(View.GONE);
			iv_to_balance.setBackgroundColor(getResources().getColor(R.color.public_theme_color_normal));
			iv_to_balance.setEnabled(true);
			cart_total_ll.setVisibility(View.VISIBLE);
			cart_empty_attention.setVisibility(View.GONE);
		} else {
			cartIconLayout.setVisibility(View.INVISIBLE);
			findViewById(R.id.empty_cart).setVisibility(View.VISIBLE);
			iv_to_balance.setBackgroundColor(getResources().getColor(R.color.gray));
			iv_to_balance.setEnabled(false);
			cart_total_ll.setVisibility(View.GONE);
			cart_empty_attention.setVisibility(View.VISIBLE);
		}
		if (cartRequest.getMerchantCart(merchantId) != null)
			Logger.debug("===getMeet_min_amount="+cartRequest.getMerchantCart(merchantId).getTotal().getMeetMinAmount()+"=="+cartRequest.getMerchantCart(merchantId).getTotal().getShortAmount());
		if (cartRequest.getMerchantCart(merchantId) == null) {
		} else if (cartRequest.getMerchantCart(merchantId).getTotal().getMeetMinAmount().equals("1")) {
			iv_to_balance.setBackgroundColor(getResources().getColor(R.color.public_theme_color_normal));
			iv_to_balance.setEnabled(true);
			iv_to_balance.setText(res.getText(R.string.to_balance));
		} else {
			iv_to_balance.setBackgroundColor(getResources().getColor(R.color.gray));
			iv_to_balance.setEnabled(false);
			iv_to_balance.setText("还差"+cartRequest.getMerchantCart(merchantId).getTotal().getShortAmount()+"起送");
		}
		cartListAdapter.notifyDataSetChanged();
		cartListView.setShopGoodsCartListAdapter(cartListAdapter);
		cartListView.updateViewHeight();
		updateCartSummary();

		int updatedHeight = cartListView.getLayoutParams().height;

		// While the panel is open, the icon moves by the change in height so it stays above the
		// panel. For example, if the panel grows from 300px to 400px with the icon at -340px, the
		// new offset is 300 - 340 - 400 = -440px.
		if (cartListView.isAppear() && cartRequest.cartCount > 0) {
			int newTransition = (int) (originalHeight
					+ cartIconLayout.getTranslationY() - updatedHeight);
			cartIconLayout.setTranslationY(newTransition);
		}
		// The panel's count covers checked lines only, not the total goods number shown on the
		// badge.
		setCartGoodsNumber(cartListAdapter.getCheckedCount());
	}

	private void initCategoryListeners(){
		// Keeps at most one group expanded: expanding a group collapses all the others.
		category_listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				for (int i = 0; i < categoryAdapter.categoryList.size(); i++) {
					if (groupPosition != i)
						category_listView.collapseGroup(i);
				}
				categoryAdapter.notifyDataSetChanged();
			}
		});
		// Returning false lets the list still expand or collapse the group after its goods are
		// requested.
		category_listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

				selectCategory(groupPosition);

				return false;
			}
		});
		// Selecting a child marks only that group and that child as chosen, filters by the child's
		// id, and returns true so the list does not handle the click further.
		category_listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				goodsFilter.reset();
				for (int i = 0; i < categoryAdapter.categoryList.size(); i++) {
					categoryAdapter.categoryList.get(i).setChoose(false);
				}
				categoryAdapter.categoryList.get(groupPosition).setChoose(true);
				for (int i = 0; i < categoryAdapter.categoryList.get(groupPosition).getChildren()
						.size(); i++) {
					categoryAdapter.categoryList.get(groupPosition).getChildren().get(i)
							.setChoose(false);
				}
				categoryAdapter.categoryList.get(groupPosition).getChildren()
						.get(childPosition).setChoose(true);
                categoryAdapter.notifyDataSetChanged();
                goodsFilter.setCategoryId(goodsRequest.categories.get(groupPosition).getChildren().get(childPosition).getId()+"");
                goodsRequest.requestGoods(goodsFilter, merchantId, true);
                currentCategoryName = goodsRequest.categories.get(groupPosition).getChildren()
						.get(childPosition).getName();
				category_name.setText(currentCategoryName);
				return true;
			}
		});
		category_listView.setGroupIndicator(null);
		category_name.setText("");
		category_name_goodsnumber.setText("");
	}
	/**
	 * Every request object reports here; the path string selects the handler, and any other path
	 * is ignored.
	 */
	@Override
	public void onResponse(String path, String data,
			OperationResult operationResult) {
		Logger.debug("===getMeet_min_amount==11==="+path);
		switch (path) {
		case "merchant/config":
			topViewText.setText(merchantRequest.shopInfo.getSeller_name());
			tv_shop_name.setText(merchantRequest.shopInfo.getSeller_name());
			// comment_goods is a percentage string; removing the % and dividing by 20 gives stars,
			// so 90% becomes 4.5.
			shop_ratingbar.setRating(PriceUtils.toFloat(merchantRequest.shopInfo.getComment().getComment_goods().replace("%", "")) / 20.0F);
			tv_shop_manage_time.setText(merchantRequest.shopInfo.getLabel_trade_time());
			tv_shop_distance.setText(MapUtils.formatDistance(merchantRequest.shopInfo.getDistance()+""));
			if(merchantRequest.shopInfo.getManage_mode().equals("self")){
				tv_shop_self_manage.setVisibility(View.VISIBLE);
			}else {
				tv_shop_self_manage.setVisibility(View.GONE);
			}
			ImageLoader2.getInstance(this).displayImage(civ_shop,merchantRequest.shopInfo.getSeller_logo());
			ImageLoader2.getInstance(this).displayImage(iv_shop_goods_head,merchantRequest.shopInfo.getSeller_banner(),9001);
			if(merchantRequest.shopInfo.getFavours().size()>0){
				if (favourAdapter == null) {
					favourAdapter = new FavourAdapter(this,merchantRequest.shopInfo.getFavours());
					favour_item_list.setAdapter(favourAdapter);
				}
				favourAdapter.notifyDataSetChanged();
			}
			// Sized before updateHeaderHeight, which adds this list's height to the header margin.
			ListViewUtil.setListViewHeight(favour_item_list);
			
			// Each present category is inserted at index 0, so the final order runs best, hot,
			// new, all. For example, counts of 10 total, 3 new, 0 hot and 2 best give best, new,
			// all.
			headCategories.clear();
			if (merchantRequest.shopInfo.getGoods_count() != null) {
				GOODSCOUNT count = merchantRequest.shopInfo.getGoods_count();
				if (count.getCount() > 0) {
					headCategories.add(0, new CATEGORY(categoryIds[0],
							categoryLabels[0], false, "", false));
				}
				if (count.getNew_goods() > 0) {
					headCategories.add(0, new CATEGORY(categoryIds[1],
							categoryLabels[1], false, "", false));
				}
				if (count.getHot_goods() > 0) {
					headCategories.add(0, new CATEGORY(categoryIds[2],
							categoryLabels[2], false, "", false));
				}
				if (count.getBest_goods() > 0) {
					headCategories.add(0, new CATEGORY(categoryIds[3],
							categoryLabels[3], false, "", false));
				}
			}

			updateHeaderHeight();
			// Requested only after headCategories is rebuilt, so the categories reply can prepend
			// them.
			goodsRequest.requestCategories(merchantId);
			break;
		
		case "merchant/goods/category":
			{
				// Head categories go before the server's categories, and get(0) below is read
				// only when the combined list is non-empty. When best goods exist, the first
				// selection is best, not all.
				goodsRequest.categories.addAll(0, headCategories);
				// A new adapter is built on each categories reply, over the combined list.
				categoryAdapter = new CategoryAdapter(goodsRequest.categories, this);
				category_listView.setAdapter(categoryAdapter);
				if (goodsRequest.categories.isEmpty()) {
					break;
				}
				currentCategoryName = goodsRequest.categories.get(0).getName();
				category_name.setText(currentCategoryName);
				selectCategory(0);
			}
			break;
		case "merchant/goods/list":
		{
			// On success the shown goods are replaced with goodsRequest.goods, and the cart counts
			// are reapplied to them.
			if (operationResult.getSucceed() == 1) {
				goodsList.clear();
				goodsList.addAll(goodsRequest.goods);
				Paginated p = goodsRequest.pagination;
				updateGoodsVisibility();
				goodsAdapter.notifyDataSetChanged();
				goodsAdapter.updateGoodsNumbers(cartRequest.goodsNumbers);
				xlvGoods.stopLoadMore();
				xlvGoods.stopRefresh();
				// A getMore of 0 turns pull-to-load off; any other value turns it on.
				if (p.getMore() == 0) {
					xlvGoods.setPullLoadEnable(false);
				} else {
					xlvGoods.setPullLoadEnable(true);
				}
				// A count of 0 swaps the list for the empty-result view, overriding
				// updateGoodsVisibility.
				if(p.getCount()==0){
					null_result.setVisibility(View.VISIBLE);
					xlvGoods.setVisibility(View.GONE);
				}else {
					null_result.setVisibility(View.GONE);
					xlvGoods.setVisibility(View.VISIBLE);
				}
				// Shows the total from the pagination, for example (12).
				category_name_goodsnumber.setText("("+p.getCount()+")");
			} else {
				MessageToast toast = new MessageToast(this,operationResult.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		break;
		case "merchant/goods/suggestlist":
		{
			// Suggestion replies for the new, hot and best categories are handled the same way as
			// goods list replies.
			if (operationResult.getSucceed() == 1) {
				goodsList.clear();
				goodsList.addAll(goodsRequest.goods);
				Paginated p = goodsRequest.pagination;
				updateGoodsVisibility();
				goodsAdapter.notifyDataSetChanged();
				goodsAdapter.updateGoodsNumbers(cartRequest.goodsNumbers);
				xlvGoods.stopLoadMore();
				xlvGoods.stopRefresh();
				if (p.getMore() == 0) {
					xlvGoods.setPullLoadEnable(false);
				} else {
					xlvGoods.setPullLoadEnable(true);
				}
				if(p.getCount()==0){
					null_result.setVisibility(View.VISIBLE);
					xlvGoods.setVisibility(View.GONE);
				}else {
					null_result.setVisibility(View.GONE);
					xlvGoods.setVisibility(View.VISIBLE);
				}
				category_name_goodsnumber.setText("("+p.getCount()+")");
				
			} else {
				MessageToast toast = new MessageToast(this,operationResult.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		break;
		// Every cart change and the cart list reply share refreshCart, which rebuilds the cart UI
		// from CartManager's state.
		case "cart/create":
			refreshCart(path, data, operationResult);
			break;
		case "cart/update":
			refreshCart(path, data, operationResult);
			break;
		case "cart/delete":
			refreshCart(path, data, operationResult);
			break;
		case "cart/list":
			Logger.debug("===getMeet_min_amount==22===");
			refreshCart(path, data, operationResult);
			break;
			case "cart/checked":
				refreshCart(path, data, operationResult);
				break;
			case "address/list":
		{
			// The choice uses the addresses saved under the location preferences, not the reply. A
			// saved address with a non-zero id goes straight to checkout; one with id 0, or only a
			// located address, opens the dialog; with neither, a toast asks for an address.
			selectedAddress = (ADDRESS) PreferenceUtils.readObject(this, "location", "address");
			poiAddress = (ADDRESS) PreferenceUtils.readObject(this, "location", "poi_address");
			if ( selectedAddress != null) {
				if(selectedAddress.getId()!=0){
					goToBalance();
				}else {
					// Both dialog buttons start their screen with request code 2, whose result
					// reloads the saved addresses and the cart.
					final AddressDialog addressDialog = new AddressDialog(this);
					addressDialog.addressText.setText(selectedAddress.getAddress());
					addressDialog.addAddressButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent it = new Intent(ShopGoodsActivity.this, AddAddressActivity.class);
							it.putExtra("fromDialog", true);
							startActivityForResult(it, 2);
							addressDialog.dismiss();
						}
					});
					addressDialog.relocateButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Intent intent = new Intent(ShopGoodsActivity.this,
									LocationActivity.class);
							startActivityForResult(intent, 2);
							addressDialog.dismiss();
						}
					});
					addressDialog.show();
				}
			}else if(poiAddress!=null) {
				final AddressDialog addressDialog = new AddressDialog(this);
				addressDialog.addressText.setText(poiAddress.getAddress());
				addressDialog.addAddressButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it = new Intent(ShopGoodsActivity.this, AddAddressActivity.class);
						it.putExtra("fromDialog", true);
						startActivityForResult(it, 2);
						addressDialog.dismiss();
					}
				});
				addressDialog.relocateButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent intent = new Intent(ShopGoodsActivity.this,
								LocationActivity.class);
						startActivityForResult(intent, 2);
						addressDialog.dismiss();
					}
				});
				addressDialog.show();
			}else {
				MessageToast toast = new MessageToast(this,res.getString(R.string.set_address));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * Marks groupPosition as chosen along with its first child and clears every other group and
	 * child, then loads goods. A group with children loads its first child; a synthetic new, hot
	 * or best category loads suggestions; the all category loads unfiltered goods; any other group
	 * filters by its own id. groupPosition must index goodsRequest.categories, and categoryAdapter
	 * must already exist.
	 */
	private void selectCategory(int groupPosition) {
		for (int i = 0; i < categoryAdapter.categoryList.size(); i++) {
			if (groupPosition == i) {
				categoryAdapter.categoryList.get(i).setChoose(true);
				if (categoryAdapter.categoryList.get(i).getChildren() != null
						&& categoryAdapter.categoryList.get(i).getChildren().size() > 0) {
					for (int j = 0; j < categoryAdapter.categoryList.get(i).getChildren()
							.size(); j++) {
						categoryAdapter.categoryList.get(i).getChildren().get(j)
								.setChoose(false);
					}
					categoryAdapter.categoryList.get(i).getChildren().get(0)
							.setChoose(true);					
				}
			} else {
				categoryAdapter.categoryList.get(i).setChoose(false);
				if (categoryAdapter.categoryList.get(i).getChildren() != null
						&& categoryAdapter.categoryList.get(i).getChildren().size() > 0) {
					for (int j = 0; j < categoryAdapter.categoryList.get(i).getChildren()
							.size(); j++) {
						categoryAdapter.categoryList.get(i).getChildren().get(j)
								.setChoose(false);
					}
				}
			}
		}
		// Only new, hot and best count as special, so onLoadMore pages suggestions for them and
		// goods for every other category, including all.
		if(goodsRequest.categories.get(groupPosition).getId() == categoryIds[3]
				|| goodsRequest.categories.get(groupPosition).getId() == categoryIds[2]
				|| goodsRequest.categories.get(groupPosition).getId() == categoryIds[1]){
			isSpecialCategory = true;
		}else {
			isSpecialCategory = false;
		}
		
		// The filter is reset before the branch below, so the all category requests goods with no
		// category id.
		goodsFilter.reset();
		
		if (goodsRequest.categories.get(groupPosition).getChildren() != null && goodsRequest.categories.get(groupPosition).getChildren().size() != 0) {
			categoryAdapter.categoryList.get(groupPosition).getChildren().get(0)
					.setChoose(true);
			goodsFilter.setCategoryId(goodsRequest.categories.get(groupPosition).getChildren().get(0).getId() + "");
			goodsRequest.requestGoods(goodsFilter, merchantId, true);
			currentCategoryName = goodsRequest.categories.get(groupPosition).getChildren().get(0).getName();
		}else {
			if (goodsRequest.categories.get(groupPosition).getId() == categoryIds[3]) {
				specialCategoryCode = "best";
				goodsRequest.requestSuggestions("best", merchantId, true);
			}else if (goodsRequest.categories.get(groupPosition).getId() == categoryIds[2]) {
				specialCategoryCode = "hot";
				goodsRequest.requestSuggestions("hot", merchantId, true);
			}else if (goodsRequest.categories.get(groupPosition).getId() == categoryIds[1]) {
				specialCategoryCode = "new";
				goodsRequest.requestSuggestions("new", merchantId, true);
			}else if(goodsRequest.categories.get(groupPosition).getId() == categoryIds[0]){
				//全部
				goodsRequest.requestGoods(goodsFilter, merchantId, true);
			}else {
				goodsFilter.setCategoryId(goodsRequest.categories.get(groupPosition).getId()+ "");
				goodsRequest.requestGoods(goodsFilter, merchantId, true);
				
			}
			currentCategoryName = goodsRequest.categories.get(groupPosition).getName();
		}
		
		category_name.setText(currentCategoryName);
		categoryAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The badge and totals appear only when there is a merchant cart and a user with a non-empty
	 * id. A zero total, or either condition failing, hides the badge and icon and closes an open
	 * cart. Counts of 100 or more show as 99+, so 7 shows 7 and 120 shows 99+.
	 */
	private void updateCartSummary() {
		if(cartRequest.getMerchantCart(merchantId) != null && app.getUserInfo()!= null
				&& !TextUtils.isEmpty(app.getUserInfo().getId())) {// 判断是否登录
			int totalCount = cartRequest.getMerchantCart(merchantId).getTotal().getGoodsNumber();
			if (totalCount == 0) {
				shoppingCartNum.setVisibility(View.GONE);
				cartIconLayout.setVisibility(View.INVISIBLE);
				if (cartListView.isAppear()) {
					hideCart();
				}
			} else {
				shoppingCartNum.setVisibility(View.VISIBLE);
				if(totalCount <100){
					shoppingCartNum.setText(""+totalCount);
				}else if (totalCount >= 100) {
					shoppingCartNum.setText("99+");
				}
                cart_total_price.setText(cartRequest.getMerchantCart(merchantId).getTotal().getGoodsPrice());
                // A discount that parses to 0 hides the saving label but keeps its space.
                if(PriceUtils.toFloat(cartRequest.getMerchantCart(merchantId).getTotal().getDiscount())==0){
                	cart_total_saving.setVisibility(View.INVISIBLE);
                }else {
					cart_total_saving.setVisibility(View.VISIBLE);
					cart_total_saving.setText("(已减"+cartRequest.getMerchantCart(merchantId).getTotal().getFormattedDiscount()+")");
				}
			}
		}else {
			shoppingCartNum.setVisibility(View.GONE);
			cartIconLayout.setVisibility(View.INVISIBLE);
			if (cartListView.isAppear()) {
				hideCart();
			}
		}
		
	}
	
	/**
	 * Runs before the goods count check in onResponse, which can still swap the list for the empty
	 * view.
	 */
	private void updateGoodsVisibility() {
		if (goodsRequest.goods.size() > 0) {
			xlvGoods.setVisibility(View.VISIBLE);
		} else {
			xlvGoods.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onRefresh(int page) {
		
	}

	@Override
	public void onLoadMore(int page) {
		// Pages follow the kind of the last category chosen through selectCategory: suggestions
		// for a special category, and goods with the current filter otherwise.
		if (isSpecialCategory) {
			goodsRequest.loadMoreSuggestions(specialCategoryCode, merchantId);
		} else {
			goodsRequest.loadMoreGoods(goodsFilter, merchantId);
		}
	}

	/**
	 * Handles the five views wired in the binder, telling them apart by id.
	 */
	@Override
	@OnClick({R.id.top_view_back,R.id.iv_shop_goods_guide,R.id.iv_to_balance,R.id.iv_head_change,R.id.iv_shop_goods_search})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			// When opened from the SK flow, going back lands on HomeMainActivity tab 1 with the
			// clear_anime flag instead of the previous screen.
			if (fromSk) {
				Intent intent = new Intent(this, HomeMainActivity.class);
				intent.putExtra("tabs", 1);
				intent.putExtra("clear_anime", true);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			break;
		case R.id.iv_shop_goods_guide:
			openShopMap();
			break;
		case R.id.iv_shop_goods_search:
			// Delegates to the search bar's click so both paths open SearchActivity the same way.
			shopGoodsListSearch.performClick();
			break;
		case R.id.iv_to_balance:
			// Checkout first asks for the address list; the address/list reply decides whether
			// goToBalance runs.
			if (checkoutRequest == null) {
				checkoutRequest = new AddressApi(this);
				checkoutRequest.addResponseListener(this);
			}
			checkoutRequest.requestAddressList();
			break;
		case R.id.iv_head_change:
			// Only starts login; a logged-in user's tap does nothing here.
			if (!isLoggedIn){
	 			startActivity(new Intent(this,SK_LoginActivity.class));
	 		}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Reached only from the address/list reply when a saved address has a non-zero id. Passes the
	 * seller, that address id as a string, and the record ids of the checked cart lines.
	 */
	private void goToBalance() {

		Intent intent = new Intent(this, BalanceFragmentActivity.class);
		addressIdText = selectedAddress.getId() + "";
		intent.putExtra("seller_id",merchantId);
		intent.putExtra("address_id",addressIdText);
		intent.putExtra("rec_ids", getCheckedRecIds());
		startActivity(intent);
	}

	private ArrayList<String> getCheckedRecIds() {

		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < cartRequest.cartGoods.size(); i++) {
			// A line counts as checked only when is_checked is exactly the string 1.
			if (cartRequest.cartGoods.get(i).getIs_checked().equals("1")) {
				list.add(cartRequest.cartGoods.get(i).getRec_id());
			} 
		}
		return list;
	}

	/**
	 * Passes the shop's address, distance and coordinates, all as strings, with config set to
	 * false.
	 */
	private void openShopMap() {
		String shop_address = merchantRequest.shopInfo.getShop_address();
		String distance = merchantRequest.shopInfo.getLocation().getDistance();
		String latitude = merchantRequest.shopInfo.getLocation().getLatitude();
		String longitude = merchantRequest.shopInfo.getLocation().getLongitude();
		Intent intent = new Intent(this, MapActivity.class);
		intent.putExtra("config", false);
		intent.putExtra("address", shop_address);
		intent.putExtra("distance", distance);
		intent.putExtra("lat", latitude);
		intent.putExtra("lng", longitude);
		startActivity(intent);
	}

	/**
	 * Six animations run together for 400ms: the panel rises from its own height to 0, the icon
	 * moves up by the panel height plus 40dp, the content shrinks to 0.9 and fades to 0.4, and the
	 * totals slide 55dp left. The overlay and panel become visible when the animation starts,
	 * while isCartShown and the panel's appear flag change at once.
	 */
	private void showCart(){
		ObjectAnimator animtor1 = ObjectAnimator.ofFloat(cartListView,"translationY",
				new float[]{cartListView.getHeight(),0});
		ObjectAnimator animtor2 = ObjectAnimator.ofFloat(cartIconLayout,"translationY",
				new float[]{0,-cartListView.getHeight()-DensityUtil.dip2px(this, 40)});
		ObjectAnimator animtor3 = ObjectAnimator.ofFloat(shop_goods_main,"scaleX",
				new float[]{1f,0.9f});
		ObjectAnimator animtor4 = ObjectAnimator.ofFloat(shop_goods_main,"scaleY",
				new float[]{1f,0.9f});
		ObjectAnimator animtor5 = ObjectAnimator.ofFloat(shop_goods_main,"alpha",
				new float[]{1f,0.4f});
		ObjectAnimator animtor6 = ObjectAnimator.ofFloat(cart_total_fl,"translationX",
				new float[]{0,-DensityUtil.dip2px(this, 55)});
		AnimatorSet set = new AnimatorSet();
		set.setDuration(400).
				playTogether(animtor1,animtor2,animtor3,animtor4,animtor5,animtor6);
		set.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
				super.onAnimationEnd(animation);
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) cartListView.getLayoutParams();
				Logger.debug("params.height  "+params2.height);
				Logger.debug("params.topMargin  "+params2.topMargin);
				Logger.debug("params.bottomMargin  "+params2.bottomMargin);
			}
			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
				super.onAnimationStart(animation);
				empty_view.setVisibility(View.VISIBLE);
				cartListView.setVisibility(View.VISIBLE);
				
			}
		});
		set.start();
		isCartShown = true;
		cartListView.setAppear(true);
	}

	/**
	 * Reverse of showCart. When it ends, the overlay and panel are hidden and the panel's
	 * translation returns to 0. Both flags are cleared at once, so a tap on the icon during the
	 * animation already starts showCart.
	 */
	private void hideCart(){
		Logger.debug("执行弹起来的动画");
		ObjectAnimator animtor1 = ObjectAnimator.ofFloat(cartListView, "translationY",
				new float[] { 0, cartListView.getHeight() });
		ObjectAnimator animtor2 = ObjectAnimator.ofFloat(cartIconLayout, "translationY",
				new float[] { -cartListView.getHeight()-DensityUtil.dip2px(this, 40), 0});
		ObjectAnimator animtor3 = ObjectAnimator.ofFloat(shop_goods_main, "scaleX",
				new float[] { 0.9f,1f });
		ObjectAnimator animtor4 = ObjectAnimator.ofFloat(shop_goods_main, "scaleY",
				new float[] { 0.9f,1f });
		ObjectAnimator animtor5 = ObjectAnimator.ofFloat(shop_goods_main, "alpha",
				new float[] { 0.4f,1f });
		ObjectAnimator animtor6 = ObjectAnimator.ofFloat(cart_total_fl, "translationX",
				new float[] { -DensityUtil.dip2px(this, 55), 0 });
		AnimatorSet set = new AnimatorSet();
		set.setDuration(400).
				playTogether(animtor1,animtor2,animtor3,animtor4,animtor5,animtor6);
		set.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
				super.onAnimationStart(animation);
			}

			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
				super.onAnimationEnd(animation);
				empty_view.setVisibility(View.GONE);
				cartListView.setVisibility(View.INVISIBLE);
				cartListView.setTranslationY(0);
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) cartListView.getLayoutParams();
				Logger.debug("params.height  "+params2.height);
				Logger.debug("params.topMargin  "+params2.topMargin);
				Logger.debug("params.bottomMargin  "+params2.bottomMargin);
			}
		});
		set.start();
		isCartShown = false;
		cartListView.setAppear(false);
	}

	/**
	 * 按屏幕宽度把头图设为宽高比 3:1
	 */
	private void resizeHead(final ImageView view){
		int width = DensityUtil.getScreenWidth(this);
		float  old_height1=1;
		float old_width1=3;
		int height = (int)(width * old_height1/old_width1);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,height);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Recomputes the header margin with the favour list's height. For example, a 1080px screen,
	 * 80dp = 240px and a 200px favour list give 360 + 240 + 200 = 800px, and headOffset 800 - 144
	 * = 656px.
	 */
	private void updateHeaderHeight() {
		Logger.debug(" favour_item_list.getMeasuredHeight() == " + favour_item_list.getLayoutParams().height);
		headTopMargin = (int) (DensityUtil.getScreenWidth(this) * 1 / 3F)+ DensityUtil.dip2px(this, 80)+favour_item_list.getLayoutParams().height;
		headOffset = headTopMargin - DensityUtil.dip2px(this, 48);
		((FrameLayout.LayoutParams) llHeadAll.getLayoutParams()).topMargin = headTopMargin;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Matches the top back button: with fromSk, the back key opens HomeMainActivity tab 1
		// before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromSk) {
				Intent intent = new Intent(this, HomeMainActivity.class);
				intent.putExtra("tabs", 1);
				intent.putExtra("clear_anime", true);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			return true;
		}
		// Only the back key is consumed here; other keys reach the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Subscribe
	public void onEvent(StreetItem streetItem) {
	}

	/**
	 * Deletes several cart lines by record id in one request.
	 */
	@Override
	public void removeGoods(ArrayList<String> ids) {
		cartRequest.deleteGoods(merchantId, ids);
	}

	/**
	 * id is a cart record id; the matching goods id is stored before the single-line delete.
	 */
	@Override
	public void removeGoods(String id) {
		selectedRecId = id;
		selectedRecIdKey = cartRequest.getGoodsIdByRecId(merchantId, selectedRecId);
		ArrayList<String> list = new ArrayList<String>();
		list.add(selectedRecId);
		cartRequest.deleteGoods(merchantId, list);
	}

	/**
	 * value is a record id; the requested amount is stored and sent unchanged.
	 */
	@Override
	public void updateGoodsNumber(String value, int amount) {
		selectedGoodsKey = value;
		selectedGoodsId = cartRequest.getGoodsIdByRecId(merchantId, selectedGoodsKey);
		cartQuantity = amount;
		cartRequest.updateCartGoods(merchantId, value, cartQuantity);
	}

	/**
	 * 加入购物车
	 */
	public void addGoodsToCart(String id) {
		selectedGoodsId = id;
		cartQuantity = 0;
		// Sends a quantity of 1; runs when an ADD flight ends.
		cartRequest.addToCart(merchantId, id, null, 1,null,null);
	}

	/**
	 * Takes a goods id, resolves its record id and deletes that line.
	 */
	@Override
	public void onFailure(String id) {
		selectedRecIdKey = id;
		selectedRecId = cartRequest.getRecIdByGoodsId(merchantId, selectedRecIdKey);
		ArrayList<String> list = new ArrayList<String>();
		list.add(selectedRecId);
		cartRequest.deleteGoods(merchantId, list);
	}

	/**
	 * Takes a goods id and the new quantity, is called when an UPDATE flight ends, and sends the
	 * update under the resolved record id.
	 */
	@Override
	public void onProgress(String id, int quantity) {
		selectedGoodsId = id;
		cartQuantity = quantity;
		selectedGoodsKey = cartRequest.getRecIdByGoodsId(merchantId, selectedGoodsId);
		cartRequest.updateCartGoods(merchantId, selectedGoodsKey, cartQuantity);
	}

	@Override
	public void checkGoods(boolean checked, String recId) {

		// The resulting cart/checked reply goes through refreshCart like every other cart change.
		cartRequest.checkCartGoods(merchantId, recId, checked);

	}
	@Override
	public void checkAllGoods(boolean checked, ArrayList<String> list) {

		cartRequest.checkAllCartGoods(merchantId, list, checked);

	}
	public void setCartGoodsNumber(int number) {
		cartListView.setGoodsNumber(number);
	}

	/**
	 * The target is the cart icon's top centre in window coordinates, nudged 20px down. For
	 * example, an icon at (40, 1700) that is 120px wide gives (100, 1720).
	 */
	@Override
	public void onAddToCart(int[] start_location, UpdateType updateType, String goodsId,
			int quantity) {
		int[] end_location = new int[2];
		cartIconLayout.getLocationInWindow(end_location);
		end_location[0] += cartIconLayout.getMeasuredWidth()/2;
		end_location[1] += 20;
		Logger.debug("end_location[0] == "+end_location[0]+"  end_location[1] == "+end_location[1]);
		startFlyAnimation(getResources().getDrawable(R.drawable.shape_circle_bg), start_location, end_location,updateType,goodsId,quantity);
	}

	/**
	 * 开始执行飞行动画
	 */
	private void startFlyAnimation(Drawable drawable, int[] start_location,
			int[] end_location,final UpdateType updateType,final String goodId,final int quantity) {
		// When a flight is marked as running, the layer is emptied and the new flight starts at
		// once, so only the newest ball shows; that branch leaves isAnimating set.
		if (!isAnimating) {
			runFlyAnimation(drawable, start_location, end_location, updateType, goodId, quantity);
		}else {
			try {
				animLayer.removeAllViews();
				isAnimating = false;
				runFlyAnimation(drawable, start_location, end_location, updateType, goodId, quantity);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				isAnimating = true;
			}

		}
	}

	/**
	 * Added to the decor view so that positions from getLocationInWindow, used for both ends of a
	 * flight, can be applied directly as margins.
	 */
	private FrameLayout createAnimLayer() {
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		FrameLayout animLayout = new FrameLayout(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * 动画层中添加小球
	 */
	private View addFlyView(ViewGroup parent, View v, int[] location) {
		int x = location[0];
		int y = location[1];
		parent.addView(v);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 14));
		params.leftMargin = x;
		params.topMargin = y;
		v.setLayoutParams(params);
		return v;
	}
	/**
	 * The cart request waits for the flight: onAnimationEnd clears the layer and then adds or
	 * updates the goods according to updateType, and a cancelled flight sends nothing.
	 */
	private void runFlyAnimation(Drawable drawable,
								 int[] start_location, int[] end_location, final UpdateType updateType, final String goodId,final int quantity) {
		ImageView iv = new ImageView(this);
		iv.setImageDrawable(drawable);
		View view = addFlyView(animLayer, iv, start_location);

		if (flyAnimator == null) {
			flyAnimator = new CurveAnimator();
		}
		flyAnimator.setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
			}

			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
			}

			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
			}

			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
				animLayer.removeAllViews();
				if (updateType == UpdateType.ADD) {
					addGoodsToCart(goodId);
				}else if (updateType == UpdateType.UPDATE) {
					onProgress(goodId, quantity);
				}

			}
		});
		flyAnimator.animateCurve(view, start_location, end_location);
	}

	/**
	 * Drops any balls still in the layer; a failure from the layer is only logged.
	 */
	@Override
	public void onLowMemory() {
		isAnimating = true;
		try {
			animLayer.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isAnimating = false;
		super.onLowMemory();
	}

}
