/*
 * Shows a finished order's comments: the seller's speed and service ratings sit in a list header,
 * with the commented goods listed below. onCreate reads the order id and seller name, builds the
 * header with read-only rating bars, then requests the order's comments. Only a successful
 * "order/comment" response fills the ratings and installs an adapter over the loader's
 * commentedGoodsList. On any other result, the header keeps its unfilled bars and the list has no
 * adapter.
 */
package com.telnotix.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.orders.adapter.OrderCommentedAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;

/**
 * 订单评论详情界面
 */
public class OrderCommentedActivity extends BaseActivity implements ResponseCallback {
    private int orderId;
    private String sellerName;

    private LinearLayout headerView;
    private TextView titleView;
    private TextView sellerNameView;
    private RatingBar speedRatingBar;
    private RatingBar serviceRatingBar;

    @BindView(R.id.lv_comment_goods)
    ListView lvCommentGoods;
    @BindView(R.id.order_comment_topview)
    TelnoTixTopView orderCommentTopview;

    private CommentLoader commentRequest;
    private OrderCommentedAdapter commentedAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_commented);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        commentRequest = new CommentLoader(this);
        commentRequest.addResponseListener(this);

        // The order id arrives as a string extra and is converted with PriceUtils.toInt before
        // being sent.
        orderId = PriceUtils.toInt(intent.getStringExtra("order_id"));
        sellerName = intent.getStringExtra("seller_name");

        initHeader();
        commentRequest.requestOrderComment(orderId);
    }

    public void initHeader() {
        orderCommentTopview.setTitleText(R.string.look_commented);
        orderCommentTopview.setLeftType(1);
        orderCommentTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inflated without a parent and added as a list header before any adapter is set.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_order_comment_head, null);

        sellerNameView = (TextView) ButterKnife.findById(headerView, R.id.tv_seller_name);
        titleView = (TextView) ButterKnife.findById(headerView, R.id.tv_comment_title);
        titleView.setText(resources.getString(R.string.comment_goods_commented));
        speedRatingBar = (RatingBar) ButterKnife.findById(headerView, R.id.ratingbar_send_speed);
        // Both bars are put in indicator mode, so they only display the stored scores.
        speedRatingBar.setIsIndicator(true);
        serviceRatingBar = (RatingBar) ButterKnife.findById(headerView, R.id.ratingbar_send_service);
        serviceRatingBar.setIsIndicator(true);

        sellerNameView.setText(sellerName);
        lvCommentGoods.addHeaderView(headerView);
    }

    @Override
    public void onResponse(String url, String method, OperationResult result) {
        if (url.equals("order/comment") && result.getSucceed() == 1) {
            // Ratings are applied even when zero, unlike the creation screen, and each is
            // converted through its string form before being set.
            speedRatingBar.setRating(PriceUtils.parseFloat("" + commentRequest.storeRating.getSpeedRating()));
            serviceRatingBar.setRating(PriceUtils.parseFloat("" + commentRequest.storeRating.getServiceRating()));
            // The adapter reads the loader's commentedGoodsList as it stands after this response.
            commentedAdapter = new OrderCommentedAdapter(this, commentRequest.commentedGoodsList);
            lvCommentGoods.setAdapter(commentedAdapter);
        }
    }

}
