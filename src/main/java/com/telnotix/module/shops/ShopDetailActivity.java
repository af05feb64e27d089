/*
 * Shows a shop's profile from a SHOPDATA object passed in the launching intent under
 * "shopHomeData": logo, name, goods counts, three review scores, contact details, trading time,
 * distance and a star rating. onCreate sets the layout, looks up the views, then binds the data
 * once; nothing here reloads it. Tapping the phone row opens a confirm dialog and, when CALL_PHONE
 * is granted, dials the number directly. The activity stays registered on the default EventBus
 * between onCreate and onDestroy.
 */
package com.telnotix.module.shops;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.SHOPDATA;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.MapUtils;
import com.telnotix.utils.item.BaseItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家详情
 */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView shopNameText, allGoodsText, newGoodsText, promoteText, newsText, goodsScoreText,
			logisticsScoreText, serviceScoreText, companyPhoneText, companyNameText, companyAreaText,
			companyNoticeText, titleText, manageTimeText, distanceText;
	private View manageModeView;
	private RatingBar shopRatingBar;
	private ImageView backButton;
	private CircleImage shopLogoImage;

	private LinearLayout companyPhoneLayout;

	/**
	 * Rebuilt on each tap of the phone row; the confirm and cancel listeners read this field to
	 * dismiss the dialog currently shown.
	 */
	private MyDialog callDialog;

	private SHOPDATA shopData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_shop_detail);
		// Pairs with unregister in onDestroy; EventBus looks for @Subscribe methods on
		// registration, and onEvent is the one this class declares.
		EventBus.getDefault().register(this);
		// Must be non-null: bindData reads it without a check.
		shopData = (SHOPDATA) getIntent().getSerializableExtra("shopHomeData");
		// initViews must run before bindData, which writes into the views it looks up.
		initViews();
		bindData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.top_view_text);
		titleText.setText(resources.getString(R.string.shop_detail));

		shopNameText = (TextView) findViewById(R.id.shopdetail_shop_name);
		allGoodsText = (TextView) findViewById(R.id.tv_allgoods);// 所有商品
		newGoodsText = (TextView) findViewById(R.id.tv_newgoods);// 新品
		promoteText = (TextView) findViewById(R.id.tv_promote);// 促销
		newsText = (TextView) findViewById(R.id.tv_news);// 热销

		goodsScoreText = (TextView) findViewById(R.id.tv_goodsscore);// 商品评分
		logisticsScoreText = (TextView) findViewById(R.id.tv_logisticsscore);// 物流评分
		serviceScoreText = (TextView) findViewById(R.id.tv_servicescore);// 服务评分

		companyPhoneText = (TextView) findViewById(R.id.tv_company_phone);// 公司电话
		companyNameText = (TextView) findViewById(R.id.tv_company_name);// 公司名称
		companyAreaText = (TextView) findViewById(R.id.tv_company_area);// 公司地址
		companyNoticeText = (TextView) findViewById(R.id.tv_company_notice);// 购物须知

		shopRatingBar = (RatingBar) findViewById(R.id.shop_ratingbar);

		backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setOnClickListener(this);

		shopLogoImage = (CircleImage) findViewById(R.id.shopdetail_shop_img);

		companyPhoneLayout = (LinearLayout) findViewById(R.id.ll_company_phone);
		companyPhoneLayout.setOnClickListener(this);

		manageTimeText = (TextView) findViewById(R.id.tv_shop_manage_time);
		distanceText = (TextView) findViewById(R.id.tv_shop_distance);
		manageModeView = findViewById(R.id.tv_shop_manage_mode);
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		ImageLoader2.with(this).display(shopLogoImage,shopData.getSeller_logo());

		shopNameText.setText(shopData.getSeller_name());
		// The counts are concatenated onto an empty string so setText gets their text form rather
		// than an int, which TextView.setText would treat as a string resource id.
		allGoodsText.setText(""+shopData.getGoods_count().getCount());
		newGoodsText.setText(""+shopData.getGoods_count().getNew_goods());
		promoteText.setText(""+shopData.getGoods_count().getBest_goods());
		newsText.setText(""+shopData.getGoods_count().getHot_goods());
		// The score strings are shown as the server sends them; the goods score is parsed again
		// below for the rating bar.
		goodsScoreText.setText(shopData.getComment().getComment_goods());
		logisticsScoreText.setText(shopData.getComment().getComment_delivery());
		serviceScoreText.setText(shopData.getComment().getComment_server());

		if (shopData.getManage_mode().equals("self")) {// 判断是否是自营店铺
			manageModeView.setVisibility(View.VISIBLE);
		} else {
			manageModeView.setVisibility(View.GONE);
		}

		// Each empty or null field shows the R.string.none text instead; onClick later compares
		// the phone text with that same string to know there is no number.
		if (!TextUtils.isEmpty(shopData.getTelephone())) {
			companyPhoneText.setText(shopData.getTelephone());
		} else {
			companyPhoneText.setText(resources.getString(R.string.none));
		}
		if (!TextUtils.isEmpty(shopData.getShop_name())) {
			companyNameText.setText(shopData.getShop_name());
		} else {
			companyNameText.setText(resources.getString(R.string.none));
		}
		if (!TextUtils.isEmpty(shopData.getShop_address())) {
			companyAreaText.setText(shopData.getShop_address());
		} else {
			companyAreaText.setText(resources.getString(R.string.none));
		}
		if (!TextUtils.isEmpty(shopData.getSeller_description())) {
			companyNoticeText.setText(shopData.getSeller_description());
		} else {
			companyNoticeText.setText(resources.getString(R.string.none));
		}

		// The goods score is a percentage string: "96%" loses its sign, parses to 96, and 96 / 20
		// gives a rating of 4.8, so 100% maps to five stars.
		shopRatingBar.setRating(PriceUtils.parseFloat(shopData.getComment().getComment_goods().replace("%", "")) / 20.0F);
		// The distance is turned into a string before formatting, whatever its numeric type.
		distanceText.setText(MapUtils.formatDistance(""+shopData.getDistance()));
		manageTimeText.setText(shopData.getLabel_trade_time());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;

		case R.id.ll_company_phone:
			// The number is taken from the displayed text, so it is the telephone value bound in
			// bindData or the placeholder.
			final String phone = companyPhoneText.getText().toString();
			final String prompt = resources.getString(R.string.setting_call_or_not);
			// With the placeholder shown, the tap does nothing and no dialog opens.
			if (!phone.equals(resources.getString(R.string.none))) {
				callDialog = new MyDialog(ShopDetailActivity.this, prompt, phone);
				callDialog.show();
				callDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callDialog.dismiss();
						// ACTION_CALL dials directly and needs CALL_PHONE. Without that grant, the
						// dialog closes and the permission is requested.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
						if (ActivityCompat.checkSelfPermission(ShopDetailActivity.this, Manifest.permission.CALL_PHONE)
								== PackageManager.PERMISSION_GRANTED) {
							startActivity(intent);
						} else {
							ActivityCompat.requestPermissions(ShopDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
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
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps the bus from holding this activity after it
		// is gone.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(BaseItem item){

	}
}
