/*
 * Shows one related product as a tappable card: thumbnail, name, price, stock count, and an
 * attribute or add-to-cart control. Child views are looked up by id in init, which bindData runs
 * again, so views missing at construction are found once the layout's children exist. bindData
 * fills the views from a RELATED_GOOD and installs click handlers that forward to a
 * RelatedGoodsListener set through setRelatedGoodsLayoutClickListener. Both cart controls share
 * one flow: a login check, then either a specification choice or an add-to-cart animation for one
 * unit.
 */
package com.telnotix.expand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotix.base.model.RELATED_GOOD;
import com.telnotix.module.goods.OnAddToCartAnimationLitsener;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class RelatedGoodsLayout extends FrameLayout{

	private Context mContext;

	/**
	 * Stays null until setRelatedGoodsLayoutClickListener runs, so clicks before then do nothing.
	 */
	RelatedGoodsListener mListener;
	/**
	 * The handlers read this at click time, so a later bindData changes which goods id a click
	 * reports.
	 */
	RELATED_GOOD mRelatedGood;

	RelativeLayout imageViewLL;
	ImageView goodsImageIV;
	TextView goodsNameText;
	TextView goodsPriceText;
	FrameLayout choose_attr_ll;
	TextView goodsNumberText;
    ImageView addToCart;

    public RelatedGoodsLayout(Context context) {
		this(context, null);
	}

	public RelatedGoodsLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RelatedGoodsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
        format = new SimpleDateFormat("yyyy-MM-dd");
		init();
	}

	public RelativeLayout getImageViewLL() {
		return imageViewLL;
	}

	/**
	 * Each lookup fills only a still-null field; when the layout is inflated from XML its children
	 * are not yet attached during the constructor, so lookups can return null there and are
	 * retried from bindData.
	 */
	void init(){
		if( null == imageViewLL ) {
			imageViewLL = (RelativeLayout) findViewById(R.id.goods_image_ll);
		}
		if( null == goodsImageIV ){
			goodsImageIV = (ImageView)findViewById(R.id.goods_image);
		}
		if( null == goodsNameText ){
			goodsNameText = (TextView)findViewById(R.id.goods_name);
		}
		if( null == goodsPriceText ){
			goodsPriceText = (TextView)findViewById(R.id.goods_price);
		}
		if(null == choose_attr_ll){
			choose_attr_ll = (FrameLayout)findViewById(R.id.choose_attr_ll);
		}
		if(null == goodsNumberText){
			goodsNumberText = (TextView)findViewById(R.id.mylove_goods_number);
		}
		if(null == addToCart){
			addToCart = (ImageView)findViewById(R.id.add_to_cart);
		}

	}

    SimpleDateFormat format;
	public void bindData(RELATED_GOOD related_good){
		init();
		mRelatedGood = related_good;
		ImageLoader.getInstance().displayImage(related_good.getImg().getThumb(), goodsImageIV);
		goodsNameText.setText(related_good.getGood_name());

		// The promotional price wins when it is non-empty and not the literal text "null"; a price
		// parsing to 0, such as "0.00", shows the free label instead of a number.
		if (!TextUtils.isEmpty(related_good.getPromote_price()) && !related_good.getPromote_price().equals("null")) {
			if (0f == PriceUtils.toFloat(related_good.getPromote_price())) {
				goodsPriceText.setText("免费");
			}else {
				goodsPriceText.setText(related_good.getPromote_price());
			}
		}else {
			// Without a usable promotional price the shop price is shown, with the same
			// zero-to-free rule.
			goodsPriceText.setText(related_good.getShop_price());
			if (0f == PriceUtils.toFloat(related_good.getShop_price())) {
				goodsPriceText.setText("免费");
			}else {
				goodsPriceText.setText(related_good.getShop_price());
			}
		}

		// With specifications the attribute control is shown and the stock count is hidden at 0 or
		// below; without them only the control is hidden, leaving the count's visibility as it
		// was.
		if(related_good.getSpecifications().size() > 0){
			choose_attr_ll.setVisibility(View.VISIBLE);
			if(related_good.getGoods_number() <= 0){
				goodsNumberText.setVisibility(View.GONE);
			}else{
				goodsNumberText.setVisibility(View.VISIBLE);
			}
		}else{
			choose_attr_ll.setVisibility(View.GONE);
		}
		// The count text is set in every case, even while the view is hidden.
		goodsNumberText.setText(""+related_good.getGoods_number());

		// Tapping the card itself reports the goods id as a string, e.g. id 42 becomes "42".
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( null != mListener ) {
					mListener.onGoodsClick(""+mRelatedGood.getId());
				}
			}
		});

		choose_attr_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null == mListener) {
					return;
				}
				// Login is checked before anything else; a logged-out tap only asks the listener
				// to start a login.
				if (!mListener.isLoggedIn()) {
					mListener.onLoginRequired();
					return;
				}else{

					// Goods with specifications need a choice first, so they go to
					// chooseSpecification; otherwise one unit is added directly, animated from the
					// tapped control's screen position.
					if(mRelatedGood.getSpecifications().size() > 0){
						mListener.chooseSpecification(mContext, mRelatedGood);
					}else {
						int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
						v.getLocationOnScreen(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
						Logger.debug("x == "+start_location[0]+"  y == "+ start_location[1]);
						mListener.playAddToCartAnimation(start_location, OnAddToCartAnimationLitsener.UpdateType.ADD,""+mRelatedGood.getId(), 1);
					}

				}
			}
		});


		// Same flow as the attribute control, but the null-listener check wraps the whole body
		// instead of returning early.
		addToCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( null != mListener ) {
					if (!mListener.isLoggedIn()) {
						mListener.onLoginRequired();
						return;
					} else {
						if(mRelatedGood.getSpecifications().size() > 0){
							mListener.chooseSpecification(mContext, mRelatedGood);
						}else{
							int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
							v.getLocationOnScreen(start_location);
							Logger.debug("x == "+start_location[0]+"  y == "+ start_location[1]);
							mListener.playAddToCartAnimation(start_location, OnAddToCartAnimationLitsener.UpdateType.ADD, "" + mRelatedGood.getId(), 1);
						}
					}

				}
			}
		});
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
	}

	/**
	 * Each handler checks for a null listener before using it.
	 */
	public void setRelatedGoodsLayoutClickListener(RelatedGoodsListener l){
		mListener = l;
	}

	public interface RelatedGoodsListener{
        // 商品点击、登录检查与加入购物车的回调接口
		public void onGoodsClick(String goods_id);
		public boolean isLoggedIn();
		public void onLoginRequired();
		public void chooseSpecification(Context mContext, RELATED_GOOD mRelatedGood);
		/**
		 * start_location holds the tapped view's screen X then Y; goodsNum is 1 in both calls from
		 * this class.
		 */
		public void playAddToCartAnimation(int[] start_location, OnAddToCartAnimationLitsener.UpdateType updateType,String goods_id,int goodsNum);

	}

	
}
