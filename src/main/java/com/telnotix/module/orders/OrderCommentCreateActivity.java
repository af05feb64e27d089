/*
 * Lets the user rate a seller's delivery speed and service and comment on individual goods of an
 * order, sending one comment request per rated item in sequence. onCreate builds the list header
 * and requests the order's existing ratings and goods; that response fills the rating bars and
 * installs the adapter. submitComment checks both seller scores, collects the rated items not yet
 * accepted, and sends the first one. Each successful "comment/create" response sends the next item
 * until all are done, then sets RESULT_OK and finishes. A failure stops the chain, and the
 * accepted indexes kept between attempts let a retry skip items already saved.
 */
package com.telnotix.module.orders;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.orders.adapter.OrderCommentAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

/**
 * 订单评论提交界面
 */
public class OrderCommentCreateActivity extends BaseActivity implements ResponseCallback {
    private int orderId;
    private String sellerName;
    private LinearLayout headerView;

    private TextView sellerNameView;
    private RatingBar speedRatingBar;
    private RatingBar serviceRatingBar;


    @BindView(R.id.lv_comment_goods)
    ListView lvCommentGoods;

    @BindView(R.id.order_comment_topview)
    TelnoTixTopView orderCommentTopview;

    @BindView(R.id.comment_checkbox)
    Button commentCheckbox;
    @BindView(R.id.comment_send)
    TextView commentSend;

    private CommentLoader commentRequest;
    private OrderCommentAdapter commentAdapter;

    /**
     * Positions in commentAdapter.commentList to send in the current attempt, in list order;
     * rebuilt by every submit.
     */
    private ArrayList<Integer> selectedGoodsIndexes = new ArrayList<Integer>();
    /**
     * Positions the server has confirmed; never cleared, so they carry over between attempts.
     */
    private ArrayList<Integer> acceptedGoodsIndexes = new ArrayList<Integer>();
    private int totalGoodsCount;
    /**
     * Counts responses received in this attempt, which is also the position in
     * selectedGoodsIndexes of the next item to send.
     */
    private int submittedCount;
    /**
     * True while a chain of requests runs; it blocks re-entry into submitComment and is cleared on
     * failure.
     */
    private boolean submitting;
    /**
     * The seller scores are read once per submit and sent unchanged with every goods comment in
     * the chain.
     */
    private int speedScore;
    private int serviceScore;

    private String userName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_comment_create);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        commentRequest = new CommentLoader(this);
        commentRequest.addResponseListener(this);

        orderId = PriceUtils.toInt(intent.getStringExtra("order_id"));
        sellerName = intent.getStringExtra("seller_name");
        // userName is set only for a user with a non-empty id; otherwise null is sent as the name.
        if (userSession.getUserInfo() != null && !TextUtils.isEmpty(userSession.getUserInfo().getId()))
            userName = userSession.getUserInfo().getName();

        initHeader();
        commentRequest.requestOrderComment(orderId);
    }

    public void initHeader() {
        orderCommentTopview.setTitleText(R.string.create_comment);
        orderCommentTopview.setLeftType(1);
        orderCommentTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header is inflated without a parent and added to the list here, before onResponse
        // sets the adapter.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_order_comment_head, null);

        sellerNameView = (TextView) ButterKnife.findById(headerView, R.id.tv_seller_name);
        speedRatingBar = (RatingBar) ButterKnife.findById(headerView, R.id.ratingbar_send_speed);
        serviceRatingBar = (RatingBar) ButterKnife.findById(headerView, R.id.ratingbar_send_service);

        sellerNameView.setText(sellerName);
        lvCommentGoods.addHeaderView(headerView);
    }

    @TargetApi(9)
    public void submitComment() {
        // Returns early while a chain is running, or before the goods have loaded and the adapter
        // exists.
        if (submitting || commentAdapter == null) {
            return;
        }
        // The cast truncates, so a rating of 3.5 becomes 3 and 0.5 becomes 0, which counts as
        // unrated.
        speedScore = (int) speedRatingBar.getRating();
        serviceScore = (int) serviceRatingBar.getRating();
        if (speedScore == 0 || serviceScore == 0) {
            MessageToast toast = new MessageToast(this, R.string.comment_seller_null);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        selectedGoodsIndexes.clear();
        for (int i = 0; i < commentAdapter.commentList.size(); i++) {
            // Picks items whose rank is above zero and that were not accepted earlier. For
            // example, with four items where 0 and 2 are rated and 0 was already accepted, only
            // [2] is selected.
            if (commentAdapter.commentList.get(i).getCommentRank() > 0 && !acceptedGoodsIndexes.contains(i)) {
                selectedGoodsIndexes.add(i);
            }
        }
        totalGoodsCount = selectedGoodsIndexes.size();
        submittedCount = 0;
        // When no item qualifies, including when every rated item was already accepted, only a
        // toast is shown.
        if (totalGoodsCount > 0) {
            submitting = true;
            commentRequest.createComment(commentAdapter.commentList.get(selectedGoodsIndexes.get(submittedCount)).getGoodsId(), "goods", orderId, userName, commentAdapter.commentList.get(selectedGoodsIndexes.get(submittedCount)).getCommentContent(), commentAdapter.commentList.get(selectedGoodsIndexes.get(submittedCount)).getCommentRank(), serviceScore, speedScore);
        } else {
            MessageToast toast = new MessageToast(OrderCommentCreateActivity.this, R.string.comment_goods_null);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onResponse(String url, String method, OperationResult result) {
        if (url.equals("comment/create")) {
            // Incremented on every create response, success or failure, so it always points past
            // the item just answered.
            submittedCount++;
            if (result.getSucceed() == 1 && submitting) {
                // submittedCount - 1 is the item just answered. For example, with 3 selected
                // items, the second success accepts selectedGoodsIndexes[1] and sends [2]; the
                // third success makes the count 3, equal to the total, so the screen finishes.
                acceptedGoodsIndexes.add(selectedGoodsIndexes.get(submittedCount - 1));
                if (submittedCount < totalGoodsCount) {
                    commentRequest.createComment(commentAdapter.commentList.get(selectedGoodsIndexes.get(submittedCount)).getGoodsId(), "goods", orderId, userName, commentAdapter.commentList.get(selectedGoodsIndexes.get(submittedCount)).getCommentContent(), commentAdapter.commentList.get(selectedGoodsIndexes.get(submittedCount)).getCommentRank(), serviceScore, speedScore);
                } else {
                    MessageToast toast = new MessageToast(this, R.string.comment_create_succeed);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    OrderCommentCreateActivity.this.setResult(Activity.RESULT_OK);
                    OrderCommentCreateActivity.this.finish();
                }
            } else {
                // A failure stops the chain. Pressing send again resets the count and submits
                // only the rated items the server has not yet accepted.
                submitting = false;
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (url.equals("order/comment") && result.getSucceed() == 1) {
            // A store rating the server already holds is shown and locked as an indicator so it
            // cannot be changed; a zero rating leaves that bar editable.
            if (commentRequest.storeRating.getSpeedRating() > 0) {
                speedRatingBar.setRating(PriceUtils.parseFloat("" + commentRequest.storeRating.getSpeedRating()));
                speedRatingBar.setIsIndicator(true);
            }
            if (commentRequest.storeRating.getServiceRating() > 0) {
                serviceRatingBar.setRating(PriceUtils.parseFloat("" + commentRequest.storeRating.getServiceRating()));
                serviceRatingBar.setIsIndicator(true);
            }
            // Until this adapter exists, submitComment returns without doing anything.
            commentAdapter = new OrderCommentAdapter(this, commentRequest.goodsList);
            lvCommentGoods.setAdapter(commentAdapter);
        }
    }


    @OnClick(R.id.comment_send)
    public void onClick() {
        submitComment();
    }
}
