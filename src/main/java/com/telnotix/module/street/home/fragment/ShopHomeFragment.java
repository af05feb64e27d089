/*
 * Home tab that lists recently opened streets below a header holding a search box, a pager of
 * store banners and shortcut links. The layout is inflated and bound once. The first creation
 * starts StreetDataRequest.loadItems, and a successful "street/items" result in onResult builds
 * one banner page per item in presenter.items. List rows come from activity.streetHistory through
 * applyLocale, which runs again after each collect or delete. Scrolling past a threshold shows a
 * floating header. Tapping search animates the header away and opens the search screen for a
 * result; the return reverses the animation. A scan result opens the returned store.
 */
package com.telnotix.module.street.home.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.StreetDataRequest;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.street.home.activity.StreetListActivity;
import com.telnotix.module.street.home.activity.StreetSearchActivity;
import com.telnotix.module.street.home.adapter.ShopHomeListAdapter;
import com.telnotix.module.street.home.view.CollectShopDialog;
import com.telnotix.module.street.home.view.DeleteConfirmDialog;
import com.telnotix.module.street.home.view.ViewPagerAdapter;
import com.telnotix.module.street.home.view.WrapContentHeightViewPager;
import com.telnotix.module.street.other.MyCaptureActivity;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class ShopHomeFragment extends BaseHomeFragment implements View.OnClickListener, ResultListener {

	/**
	 * Request codes that tell the two startActivityForResult callers apart in onActivityResult.
	 */
	private static final int ADD_STORE = 101;
	private static final int SEARCH = 100;

	/**
	 * Floating header outside the list, shown by the scroll listener once the offset reaches 110.
	 */
	@BindView(R.id.fl_street_act_head1)
	FrameLayout flStreetActHead1;


	private View searchBackground;

	private View rootView;
	private Unbinder unbinder;

	/**
	 * Found inside the list header rather than bound by ButterKnife, so they stay valid across
	 * unbind.
	 */
	FrameLayout headFrame;
	TextView searchInput;

	private WrapContentHeightViewPager bannerPager;
	//适配器
	private ViewPagerAdapter pagerAdapter;

	@BindView(R.id.street_list)
    ListView street_list;
	@BindView(R.id.ll_search)
	LinearLayout ll_search;



	//banner 列表
	private ArrayList<View> bannerViews =new ArrayList<>();
	/**
	 * The same list instance is handed to the adapter, so applyLocale refills it in place. List
	 * positions are one higher than indexes here because of the header row.
	 */
	private ArrayList<STREETITEM> streetItems=new ArrayList<>();

    /*
     * 商家数据
     */
    private StreetDataRequest presenter;
	private LinearLayout headView;
	private ShopHomeListAdapter listAdapter;
	TextView historyText;
	LinearLayout searchLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The first creation inflates, binds, creates the presenter and starts loading. Later
		// creations only rebind, because onDestroyView's unbind nulls the bound fields.
		if (rootView == null) {
            rootView = inflater.inflate(R.layout.street_frag_shop_home, container ,false);
			unbinder = ButterKnife.bind(this, rootView);

            // Created once, with this fragment registered to receive its results in onResult.
            if (presenter==null) {
                presenter=new StreetDataRequest(activity);
                presenter.addListener(this);
            }

			initListView();
			// The banner is built only when onResult later gets a successful "street/items"
			// result.
			presenter.loadItems("","",true);
		}else {
			unbinder = ButterKnife.bind(this, rootView);
		}

		// The reused rootView may still have a parent from the previous view, and adding a view
		// that already has a parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}



	private void initListView() {
         headView = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.street_frag_shop_home_head,null);
		searchLayout = (LinearLayout)headView.findViewById(R.id.street_act_search_lin);
		headFrame = (FrameLayout)headView.findViewById(R.id.fl_street_act_head);
		searchInput = (TextView)headView.findViewById(R.id.et_search_input);
		historyText = (TextView)headView.findViewById(R.id.tv_street_history);
		searchBackground = headView.findViewById(R.id.fragment_category_searchlayout_bg);
		//二维码
		TextView textView = (TextView)headView.findViewById(R.id.textView11);
		//全部街区
		TextView tvAllShops = (TextView)headView.findViewById(R.id.tv_look_all_shops);
		searchLayout.setOnClickListener(this);
		textView.setOnClickListener(this);
		tvAllShops.setOnClickListener(this);

		//其它适配器
		listAdapter=new ShopHomeListAdapter(activity, streetItems);
		// The header is added before setAdapter, which older Android versions require, and it
		// takes list position 0.
		street_list.addHeaderView(headView);
		street_list.setAdapter(listAdapter);
       // Fills the list from history now that listAdapter and historyText exist.
       applyLocale();



		listAdapter.setItemClickListener(new ShopHomeListAdapter.OnItemClickListener() {

			@Override

			public void onItemClick(View view, int position) {
				STREETITEM item=listAdapter.getShopItem(position);
				activity.openStreetItem(item);

			}
		});


		street_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// 列表头部没有对应的店铺
				if (position < 1) {
					return false;
				}
				// Collect state is read when the dialog opens, and the click writes its opposite
				// back.
				final boolean collected = activity.streetHistory.isStreetCollected(streetItems.get(position - 1).getApi_url());

				final CollectShopDialog collectShopDialog = new CollectShopDialog(activity, collected);
				collectShopDialog.collectLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 收藏 取消收藏

						activity.streetHistory.updateCollect(streetItems.get(position - 1).getApi_url(), !collected);
						MessageToast mt2 = null;
						if (collected) {
							mt2 = new MessageToast(activity, resources.getString(R.string.street_cancel_collection_succeed2));
						} else {
							mt2 = new MessageToast(activity, resources.getString(R.string.street_collect_store_succeed2));
						}
						mt2.show();
						//刷新界面
						applyLocale();
						collectShopDialog.onDismiss();
					}
				});
				collectShopDialog.deleteLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(activity);
						deleteConfirmDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 删除
								activity.streetHistory.deleteStreet(streetItems.get(position - 1).getApi_url());
								MessageToast mt = new MessageToast(activity, resources.getString(R.string.street_del_store_succeed));
								mt.show();
								applyLocale();
								deleteConfirmDialog.onDismiss();
							}
						});
						// The delete row only opens a confirm dialog; the street is deleted only
						// when confirm is pressed.
						deleteConfirmDialog.refresh();
						collectShopDialog.onDismiss();
					}
				});
				collectShopDialog.refresh();
				return false;
			}
		});

		bannerPager = (WrapContentHeightViewPager)headView.findViewById(R.id.viewPager);

        street_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                //滚动状态改变时调用

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //此方法在滚动时一直被调用

                int offset = getScrollOffset();
				if (offset == 0) {
					flStreetActHead1.setVisibility(View.GONE);
				} else if (offset < 110) {
					flStreetActHead1.setVisibility(View.GONE);
				} else {
					flStreetActHead1.setVisibility(View.VISIBLE);
				}

            }
        });

	}





	/**
	 * Clears and refills the shared list from history, shows the history label only if there is at
	 * least one item, and notifies the adapter. It uses historyText and listAdapter, so it must
	 * run after initListView.
	 */
	public   void applyLocale() {
		//读取本地的，历史记录
		streetItems.clear();
		streetItems.addAll(activity.streetHistory.getOpenedStreets());
		if (streetItems.size()>0){
			historyText.setVisibility(View.VISIBLE);
		}else {
			historyText.setVisibility(View.GONE);
		}
		listAdapter.notifyDataSetChanged();
	}


/**
 * Builds one page per item in presenter.items. bannerViews is cleared first so a repeated result
 * does not duplicate pages, and a fresh adapter is set each time.
 */
private void  populateBanners(){

	bannerViews.clear();

	for (int i = 0; i < presenter.items.size(); i++) {
		final STREETITEM item = presenter.items.get(i);
		View itemView = LayoutInflater.from(activity).inflate(R.layout.item_street_shop_home,null);
		ImageView streetLog = (ImageView) itemView.findViewById(R.id.street_shop_log);
		TextView streetName = (TextView) itemView.findViewById(R.id.street_shop_name);
		TextView streetType = (TextView) itemView.findViewById(R.id.street_shop_type);
		TextView streetImport = (TextView) itemView.findViewById(R.id.street_shop_imported);

		//banner //fl_street_shop_home_img  //  street_shop_home_img
		FrameLayout fl_street_shop_home_img=(FrameLayout)itemView.findViewById(R.id.fl_street_shop_home_img);
		SelectableRoundedImageView streetHomeImg = (SelectableRoundedImageView) itemView.findViewById(R.id.street_shop_home_img);
		streetName.setText(item.getStore_name());
		streetType.setText(item.getCat_name());
		ImageLoader2.getInstance().displayImage(streetLog,item.getStore_logo());
		ViewGroup.LayoutParams params1 = fl_street_shop_home_img.getLayoutParams();
		// Width is the smaller screen side minus 30dp, and height is 3/7 of that. Example: 1080
		// and 30dp = 90px give width 990 and height 990 * 3 / 7 = 424 with integer division.
		params1.width = getMinScreenSize()- DensityUtils.dipToPx(activity,30);
		params1.height = params1.width*3/7;
		fl_street_shop_home_img.setLayoutParams(params1);
		ImageLoader2.getInstance().displayImage(streetHomeImg,item.getStore_banner());

		streetImport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openStreetItem(item);
			}
		});

		fl_street_shop_home_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openStreetItem(item);
			}
		});
		bannerViews.add(itemView);
	}



		pagerAdapter = new ViewPagerAdapter(bannerViews);
	bannerPager.setAdapter(pagerAdapter);
	// The limit equals the page count, so every page stays created. The negative margin makes
	// neighbouring pages overlap by 22dp.
	bannerPager.setOffscreenPageLimit(bannerViews.size());
	bannerPager.setPageMargin(-  DensityUtils.dipToPx(activity,22));
	bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	});
}

	@Override
	public void onResult(String route, String data, ApiResult result) {
		switch (route){
			case "street/items":
				// Only succeed == 1 builds banners; other results and routes change nothing.
				if (result.getSucceed()==1){
					populateBanners();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the ButterKnife fields; the next onCreateView binds them again.
		unbinder.unbind();
	}

	//获取listview滚动的位置
	public int getScrollOffset() {
		int top=0;
		View child=street_list.getChildAt(0);
		if (child != null) {
			int firstVisiblePosition = street_list.getFirstVisiblePosition();
			 top = child.getTop();
			int dy= -top+firstVisiblePosition *child.getHeight();
			if(firstVisiblePosition>1){
				dy = 2000;
			}
			return dy;
		}
			return top;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//搜索
			case R.id.street_act_search_lin:
				//执行动画
				TranslateAnimation tAnimation = new TranslateAnimation(0,0,0,-headFrame.getHeight());
				ScaleAnimation scaleAnimation = new ScaleAnimation(1,0.85f,1,1);
				WindowManager wm = activity.getWindowManager();
				int width = wm.getDefaultDisplay().getWidth();
				int marginTen = (int) activity.getResources().getDimension(R.dimen.ten_margin);
				TranslateAnimation te = new TranslateAnimation(0,-width/2+marginTen*2 +searchInput.getWidth()/2 ,0f, 0f);
				tAnimation.setDuration(300);
				scaleAnimation.setDuration(300);
				te.setDuration(300);

				tAnimation.setFillAfter(true);
				scaleAnimation.setFillAfter(true);
				te.setFillAfter(true);

				// Search opens only when the slide-up ends, so the animation finishes before the
				// next screen appears.
				tAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						Intent intent = new Intent(activity, StreetSearchActivity.class);
						startActivityForResult(intent, SEARCH);
						activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
					}
				});


				ll_search.startAnimation(tAnimation);
				searchBackground.startAnimation(scaleAnimation);
				searchInput.startAnimation(te);
				break;
			//全部街区
			case R.id.tv_look_all_shops:
				Intent intentlooklook = new Intent(activity, StreetListActivity.class);
				startActivity(intentlooklook);
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			//二维码
			case R.id.textView11:
				Intent intenttwo = new Intent(activity, MyCaptureActivity.class);
				startActivityForResult(intenttwo,ADD_STORE);
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
		}
	}

	/**
	 * Bound to tv_to_scan by the ViewBinder; it does the same as the textView11 branch above.
	 */
	@OnClick(R.id.tv_to_scan)
	public void onClick() {
		Intent intenttwo = new Intent(activity, MyCaptureActivity.class);
		startActivityForResult(intenttwo, ADD_STORE);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any result code and plays the search animations backwards with the same values,
		// so these offsets must stay equal to those in onClick.
		if (requestCode == SEARCH) {
			//还原
			WindowManager wm = activity.getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			int marginTen = (int) activity.getResources().getDimension(R.dimen.ten_margin);
			TranslateAnimation tAnimation = new TranslateAnimation(0,0,-headFrame.getHeight(),0);
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.85f,1,1,1);
			TranslateAnimation te = new TranslateAnimation(-width/2+marginTen*2 +searchInput.getWidth()/2,0f, 0f, 0f);
			tAnimation.setDuration(300);
			scaleAnimation.setDuration(300);
			te.setDuration(300);

			tAnimation.setFillAfter(true);
			scaleAnimation.setFillAfter(true);
			te.setFillAfter(true);
			ll_search.startAnimation(tAnimation);
			searchBackground.startAnimation(scaleAnimation);
			searchInput.startAnimation(te);

		} else if (requestCode == ADD_STORE && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				STREETITEM item = (STREETITEM) data.getSerializableExtra("ADD_STORE");
				activity.openStreetItem(item);
			}
		}
	}
}
