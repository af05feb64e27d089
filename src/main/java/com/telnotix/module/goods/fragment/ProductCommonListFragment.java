/*
 * Shows one type of product comment in a pull-to-refresh XListView, with a CommentLoader per
 * instance whose comments list the adapter shares. The root view is inflated and the first page
 * requested only once; later onCreateView calls return the same view, so switching tabs does not
 * reload. onRefresh and onLoadMore ask the loader for data. onResponse stops the spinners, sets
 * whether more pages can load, and shows either the list or the empty view.
 */
package com.telnotix.module.goods.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.CommentAdapter;
import com.telnotix.street.R;

@SuppressLint("ValidFragment")
public class ProductCommonListFragment extends GoodsDetailBaseFragment implements ResponseCallback, XListView.XListViewListener {
    private XListView listView;
    private FrameLayout emptyView;
    private CommentLoader commentLoader;
    private CommentAdapter adapter;
    private String goodsId;
    /**
     * Comment category sent with every request; taken from the arguments in initData.
     */
    String commentType;
    private View rootView;
    /**
     * commentsLoaded becomes true after the first successful response; reloadOnResume marks a
     * first load that onPause cut off.
     */
    private boolean commentsLoaded, reloadOnResume;

    public ProductCommonListFragment() {
    }

    @SuppressLint("ValidFragment")
    public ProductCommonListFragment(String commentType) {
        this.commentType = commentType;
        // Kept in the arguments too, so a fragment the system restores knows its type.
        Bundle args = new Bundle();
        args.putString("comment_type", commentType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_goodsdetail_comment, null);
            // initData must run before initViews because it creates commentLoader, whose comments
            // list initViews hands to the adapter.
            initData();
            initViews(rootView);
        }
        return rootView;
    }

    private void initData() {
        commentType = getArguments().getString("comment_type");
        readGoodsId();
        loadComments();
    }

    private void initViews(View view) {
        emptyView = (FrameLayout) view.findViewById(R.id.no_comment);

        listView = (XListView) view.findViewById(R.id.comment_list);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime();
        // Id 1 is passed back to onRefresh and onLoadMore, which do not use it.
        listView.setXListViewListener(this, 1);
        adapter = new CommentAdapter(getActivity(), commentLoader.comments);
        listView.setAdapter(adapter);
    }

    private void loadComments() {
        commentLoader = new CommentLoader(getActivity());
        commentLoader.addResponseListener(this);
        commentLoader.getComments(goodsId, commentType, false);
    }

    private void readGoodsId() {
        goodsId = getActivity().getIntent().getStringExtra("goods_id");
    }

    public void refreshList() {
        // The adapter reads commentLoader.comments directly, so only a notify is needed after the
        // loader changes the list.
        if (commentLoader.comments.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            commentLoader.getComments(goodsId, commentType, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before cancelling, so a first page cut off by the pause is requested again in
        // onResume; once any page has loaded, nothing is resent.
        reloadOnResume = !commentsLoaded;
        commentLoader.cancelRequests();
    }

    @Override
    public void onRefresh(int id) {
        commentLoader.getComments(goodsId, commentType, true);
    }

    @Override
    public void onLoadMore(int id) {
        commentLoader.getMoreComments(goodsId, commentType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResponse(String url, String tag, OperationResult result) {
        switch (url) {
            case "goods/comments":
                if (result.getSucceed() == 1) {
                    commentsLoaded = true;
                    listView.setRefreshTime();
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // A getMore value of 0 turns off pull-up loading, so no further page is
                    // requested.
                    if (commentLoader.paginated.getMore() == 0) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                    refreshList();
                } else {
                    // On failure the spinners still stop, and the list and its paging state stay
                    // as they were.
                    listView.stopRefresh();
                    listView.stopLoadMore();
                }
                break;
        }
    }
}
