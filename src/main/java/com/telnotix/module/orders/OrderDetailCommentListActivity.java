/*
 * Shows the comments of one order, whose id arrives in the order_id extra, and reloads them from
 * the comment loader every time the screen resumes. The adapter reads the loader's commentList
 * directly, so onResponse only has to notify it after a successful orders/comment reply. When that
 * list is empty, the null_pager placeholder is shown instead.
 */
package com.telnotix.module.orders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.orders.adapter.OrderCommentAdapter2;
import com.telnotix.street.R;

public class OrderDetailCommentListActivity extends BaseActivity  implements ResponseCallback, XListView.XListViewListener {

    private CommentLoader commentPresenter;
    private  String orderId;

    private XListView listview;
    private TextView top_view_text;
    private OrderCommentAdapter2 commentAdapter;
    private ImageView top_view_back;

    private View null_pager;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail_comment);
        // initView only touches the header and the placeholder, so it can run before the list is
        // set up.
        initView();

        listview = (XListView) findViewById(R.id.orderdetail_comment_list);
        // Pull refresh and load-more are both turned off, which is why onRefresh and onLoadMore do
        // nothing.
        listview.setPullRefreshEnable(false);
        listview.setRefreshTime();
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this, 0);

        //接收从上一个页面传递过来的值
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        commentPresenter = new CommentLoader(OrderDetailCommentListActivity.this);
        commentPresenter.addResponseListener(this);

        // The adapter is given the loader's own commentList, so it shows new comments once the
        // loader has filled that list and the adapter is notified.
        commentAdapter = new OrderCommentAdapter2(OrderDetailCommentListActivity.this, commentPresenter.commentList);
        listview.setAdapter(commentAdapter);

    }

    public void initView() {

        null_pager = findViewById(R.id.null_pager);

        null_pager.setVisibility(View.GONE);

        top_view_back = (ImageView) findViewById(R.id.top_view_back);

        top_view_text = (TextView) findViewById(R.id.top_view_text);
        top_view_text.setText(R.string.order_to_comment);

        top_view_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }

    @Override
    public void onRefresh(int currentPage) {

    }

    @Override
    public void onLoadMore(int currentPage) {

    }

    /**
     * Comments are reloaded on every resume, including after returning from another screen, rather
     * than once in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        commentPresenter.loadComments(orderId);
    }

    @Override
    public void onResponse(String url, String error, OperationResult result) {
        // Stops both list indicators for any reply before checking its url.
        listview.stopRefresh();
        listview.stopLoadMore();
        if (url.equals("orders/comment")) {//评论列表
            // A failed reply leaves the previous list and placeholder state as they were.
            if (result.getSucceed() == 1) {//正确的刷新页面
                if (commentPresenter.commentList.size() == 0) {
                    null_pager.setVisibility(View.VISIBLE);
                }else {
                    null_pager.setVisibility(View.GONE);
                }
                commentAdapter.notifyDataSetChanged();
            }
        }
    }


}
