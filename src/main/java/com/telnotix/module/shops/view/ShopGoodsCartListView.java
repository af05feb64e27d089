package com.telnotix.module.shops.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

/**
 * The cart panel that rises over a shop's goods: a line with the number of checked goods, the
 * shop's promotions in full, and the cart lines, which scroll once the panel reaches half the
 * screen height. The host builds it with init, gives it its two adapters and calls
 * updateViewHeight after each cart change to fit the panel to its rows. isAppear records whether
 * the host has the panel open.
 */
public class ShopGoodsCartListView extends LinearLayout {

    private TextView goodsNumberText;
    private ListView promotionsList;
    private ListView goodsList;
    private boolean appear;

    public ShopGoodsCartListView(Context context) {
        super(context);
    }

    public ShopGoodsCartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        removeAllViews();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(getContext(), 12);
        goodsNumberText = new TextView(getContext());
        goodsNumberText.setPadding(padding, padding, padding, padding);
        goodsNumberText.setTextColor(0xFF333333);
        addView(goodsNumberText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        promotionsList = new ListView(getContext());
        addView(promotionsList, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        goodsList = new ListView(getContext());
        addView(goodsList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setGoodsNumber(0);
    }

    public void setPromotionsAdapter(ListAdapter adapter) {
        promotionsList.setAdapter(adapter);
    }

    public void setShopGoodsCartListAdapter(ListAdapter adapter) {
        goodsList.setAdapter(adapter);
    }

    /**
     * Shows how many cart goods are checked.
     */
    public void setGoodsNumber(int number) {
        goodsNumberText.setText(getContext().getString(R.string.cart_checked_goods_number, number));
    }

    /**
     * Sets the panel's height to its header, promotions and cart lines, at most half the screen.
     */
    public void updateViewHeight() {
        ListViewUtil.setListViewHeight(promotionsList);
        int width = MeasureSpec.makeMeasureSpec(getWidth(), getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        goodsNumberText.measure(width, unspecified);
        int height = goodsNumberText.getMeasuredHeight() + Math.max(0, promotionsList.getLayoutParams().height);
        ListAdapter goods = goodsList.getAdapter();
        if (goods != null) {
            for (int i = 0; i < goods.getCount(); i++) {
                View row = goods.getView(i, null, goodsList);
                row.measure(width, unspecified);
                height += row.getMeasuredHeight() + goodsList.getDividerHeight();
            }
        }
        getLayoutParams().height = Math.min(height, getResources().getDisplayMetrics().heightPixels / 2);
        requestLayout();
    }

    public boolean isAppear() {
        return appear;
    }

    public void setAppear(boolean appear) {
        this.appear = appear;
    }
}
