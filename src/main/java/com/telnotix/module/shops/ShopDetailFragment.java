/*
 * Shows a shop's summary page: goods counts, offers, quick-pay options and contact details, all
 * read from the shopData of a MerchantRequest. newInstance stores that request in a static field.
 * onCreateView binds the views and makes this fragment the request's callback, so the next
 * "merchant/config" result fills the page through onResponse. A successful result also records the
 * store's id and name, which the quick-pay button passes on. Tapping the phone icon opens a
 * confirm dialog and dials when CALL_PHONE is granted.
 */
package com.telnotix.module.shops;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.module.goods.adapter.FavourAdapter;
import com.telnotix.module.shops.adapter.ShopQuickpayAdapter;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

public class ShopDetailFragment extends BaseShopFragment implements ResponseCallback {

	@BindView(R.id.tv_allgoods)
    TextView tvAllgoods;
	@BindView(R.id.tv_newgoods)
    TextView tvNewgoods;
	@BindView(R.id.tv_promote)
    TextView tvPromote;
	@BindView(R.id.tv_news)
    TextView tvNews;
	@BindView(R.id.mgv_favour)
    MyGridView mgvFavour;
	@BindView(R.id.ll_favour_item)
	LinearLayout llFavourItem;
	@BindView(R.id.ll_quickpay_item)
	LinearLayout llQuickpayItem;
	@BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
	@BindView(R.id.iv_company_phone)
    ImageView ivCompanyPhone;
	@BindView(R.id.ll_company_phone)
    LinearLayout llCompanyPhone;
	@BindView(R.id.tv_company_name)
    TextView tvCompanyName;
	@BindView(R.id.tv_company_area)
    TextView tvCompanyArea;
	@BindView(R.id.tv_company_time)
    TextView tvCompanyTime;
	@BindView(R.id.tv_company_notice)
    TextView tvCompanyNotice;
	@BindView(R.id.mgv_quick)
    MyGridView mgvQuick;
	@BindView(R.id.ll_quick_item)
	LinearLayout llQuickItem;
	@BindView(R.id.quickpay_check)
	Button quickpayCheck;
	@BindView(R.id.shopdetail_map_img)
	LinearLayout shopdetail_map_img;

	private FavourAdapter favourAdapter;
    private ShopQuickpayAdapter quickpayAdapter;
    
	/**
	 * Null until a successful "merchant/config" response sets them.
	 */
	private String storeId,storeName;

	/**
	 * Static, so the request from the latest newInstance call is the one every instance of this
	 * fragment uses.
	 */
	private static MerchantRequest shopPresenter;
    
    private MyDialog callDialog;
    
    public static ShopDetailFragment newInstance(MerchantRequest shopPresenter1){
    	ShopDetailFragment fragment = new ShopDetailFragment();
    	shopPresenter = shopPresenter1;
    	return fragment;
    }
    
	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.frag_shop_detail, null);
    	ButterKnife.bind(this, view);
    	// Must follow bind: responses write into the bound views, so the callback is set only once
    	// they exist.
    	shopPresenter.setCallback(this);

    	//快速买单
    	quickpayCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing user or an empty user id counts as logged out and opens the login
				// screen for a result with request code 1, sliding in from the bottom.
				if (application.getUserInfo() == null || TextUtils.isEmpty(application.getUserInfo().getId()) ) {
					Intent intent = new Intent(activity, LoginActivity.class);
					startActivityForResult(intent, 1);
					getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				}else {
					// storeName and storeId are sent as read at tap time; before the config
					// response arrives both extras are null.
					Intent intent = new Intent(activity, QuickpayOrderDetaiActivity.class);
					intent.putExtra("name",storeName );
					intent.putExtra("store_id", storeId);
					startActivity(intent);
				}
			}
		});
    	
		//查看地图
		shopdetail_map_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openShopMap();
			}
		});
    	
    	return view;
    }
    
	@Override
	public void onResponse(String method, String tag, OperationResult result) {
		if (method == "merchant/config") {
			if (result.getSucceed() == 1) {
				// An allow_use_quickpay of 0 hides the quick-pay row; any other value shows it.
				if (shopPresenter.shopData.getAllow_use_quickpay()==0)
					llQuickpayItem.setVisibility(View.GONE);
				else
					llQuickpayItem.setVisibility(View.VISIBLE);
				
				// Concatenating with an empty string passes text, not an int that setText would
				// take as a resource id.
				tvAllgoods.setText(""+shopPresenter.shopData.getGoods_count().getCount());
				tvNewgoods.setText(""+shopPresenter.shopData.getGoods_count().getNew_goods());
				tvPromote.setText(""+shopPresenter.shopData.getGoods_count().getBest_goods());
				tvNews.setText(""+shopPresenter.shopData.getGoods_count().getHot_goods());
				// Each empty or null text field falls back to R.string.none, which onClick later
				// treats as having no phone number.
				if (!TextUtils.isEmpty(shopPresenter.shopData.getTelephone())) {
					tvCompanyPhone.setText(shopPresenter.shopData.getTelephone());
				}else {
					tvCompanyPhone.setText(resources.getString(R.string.none));
				}
				if (!TextUtils.isEmpty(shopPresenter.shopData.getShop_name())) {
					tvCompanyName.setText(shopPresenter.shopData.getShop_name());
				}else {
					tvCompanyName.setText(resources.getString(R.string.none));
				}
				if (!TextUtils.isEmpty(shopPresenter.shopData.getShop_address())) {
					tvCompanyArea.setText(shopPresenter.shopData.getShop_address());
				}else {
					tvCompanyArea.setText(resources.getString(R.string.none));
				}
				if (!TextUtils.isEmpty(shopPresenter.shopData.getSeller_description())) {
					tvCompanyNotice.setText(shopPresenter.shopData.getSeller_description());
				}else {
					tvCompanyNotice.setText(resources.getString(R.string.none));
				}
				if (!TextUtils.isEmpty(shopPresenter.shopData.getLabel_trade_time())) {
					tvCompanyTime.setText(shopPresenter.shopData.getLabel_trade_time());
				}else {
					tvCompanyTime.setText(resources.getString(R.string.none));
				}
			
				// The favour grid's adapter is made on the first non-empty response and only
				// refreshed afterwards; an empty list hides the whole section without touching the
				// adapter.
				if (shopPresenter.shopData.getFavours().size()>0) {
					llFavourItem.setVisibility(View.VISIBLE);
					if (favourAdapter==null) {
						favourAdapter = new FavourAdapter(activity, shopPresenter.shopData.getFavours());
						mgvFavour.setAdapter(favourAdapter);
					}else {
						favourAdapter.notifyDataSetChanged();
					}
				}else{
					llFavourItem.setVisibility(View.GONE);
				}
				
				// The quick-pay grid follows the same rule as the favours: build the adapter once,
				// refresh it later, hide the section when the list is empty.
				int quickSize = shopPresenter.shopData.getQuicks().size();
				Logger.debug("quickSize=="+quickSize);
				if (quickSize>0) {
					llQuickItem.setVisibility(View.VISIBLE);
					if (quickpayAdapter == null) {
						quickpayAdapter = new ShopQuickpayAdapter(activity, shopPresenter.shopData.getQuicks(),"quick");
						mgvQuick.setAdapter(quickpayAdapter);
					}else {
						quickpayAdapter.notifyDataSetChanged();
					}
				}else {
					llQuickItem.setVisibility(View.GONE);
				}
				
				storeId = shopPresenter.shopData.getId();
				storeName = shopPresenter.shopData.getSeller_name();
			}
		}
	}
	
	/**
	 * Bound to the phone icon through the binder's debouncing listener; a phone text equal to the
	 * R.string.none placeholder means no number and no dialog.
	 */
	@OnClick({ R.id.iv_company_phone})
    public void onClick() {
    	final String phone = tvCompanyPhone.getText().toString();
		final String prompt = resources.getString(R.string.setting_call_or_not);
		if (!phone.equals(resources.getString(R.string.none))) {
			callDialog = new MyDialog(activity, prompt, phone);
			callDialog.show();
			callDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callDialog.dismiss();
					// ACTION_CALL dials straight away, so it is started only with CALL_PHONE
					// granted; otherwise the permission is requested with code 0 and the dialog is
					// already closed.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
					if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(intent);
					} else {
						ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 0);
					}
				}
			});

			callDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callDialog.dismiss();
				}
			});
		}
    }
}
