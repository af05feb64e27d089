/*
 * Shows a shop's customer comments in a pull-to-refresh, load-more list that a CommentLoader
 * fills. The fragment builds its view once and starts the first load while building it. Every
 * result comes back through onResponse, which stops the list's indicators and then either redraws
 * the list or shows the server's error. Scrolling and pulling call the loader's load and refresh
 * with the merchant id from the host activity's intent and the shop id from the constructor.
 * Pausing cancels pending requests and, if nothing had loaded yet, marks the first page to be
 * requested again on resume.
 */
package com.telnotix.module.shops;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.CommentAdapter;
import com.telnotix.street.R;

/**
 * 商家点评
 */
@SuppressLint("ValidFragment")
public class ShopCommentsListFragment extends BaseShopFragment implements ResponseCallback,XListView.XListViewListener{
	private View rootView;
	
	private String merchantId;
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null, and
	 * that null is passed to every load.
	 */
	String shopId;
	
	private XListView commentListView;
	private CommentAdapter commentAdapter;
	private CommentLoader commentPresenter;
	private FrameLayout noCommentView;
	private boolean reloadOnResume;
	
	public ShopCommentsListFragment(){}
	@SuppressLint("ValidFragment")
	public ShopCommentsListFragment(String id){
		this.shopId = id;
	}
	
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
    	// The view is inflated once and kept across view re-creation; a cached view still attached
    	// to its old parent is detached first, because a View can have only one parent.
    	if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_goodsdetail_comment, null);
			// initData must run before initViews: it creates commentPresenter, whose comments list
			// initViews hands to the adapter.
			initData();
			initViews(rootView);
		}
		return rootView;
	}
    
    private void initData(){
    	// merchantId has to be read before loadComments, which passes it to the first request.
    	readMerchantId();
		loadComments();
	}
    
    private void initViews(View view){
    	noCommentView = (FrameLayout) view.findViewById(R.id.no_comment);
    	commentListView = (XListView) view.findViewById(R.id.comment_list);
    	commentListView.setPullLoadEnable(true);
		commentListView.setRefreshTime();
		// The list id 1 is passed back to onLoadMore and onRefresh, which ignore it.
		commentListView.setXListViewListener(this, 1);
		
		commentAdapter = new CommentAdapter(activity, commentPresenter.comments);
		commentListView.setAdapter(commentAdapter);
    }
    
  //获取服务端店铺点评数据
  	private void loadComments(){
  		commentPresenter = new CommentLoader(getActivity());
  		commentPresenter.setCallback(this);
  		commentPresenter.load(merchantId, shopId, false);
  	}
  	
  	//获取店铺ID
  	private void readMerchantId(){
  		merchantId = activity.getIntent().getStringExtra("merchant_id");
  	}
  	
  	/**
	 * 更新列表视图
	 */
	public void updateListVisibility() {
		if (commentPresenter.comments.size()>0) {
			commentListView.setVisibility(View.VISIBLE);
			noCommentView.setVisibility(View.GONE);
			commentAdapter.notifyDataSetChanged();//刷新一下(ListView中有我们定义的Item)
		} else {
			commentListView.setVisibility(View.GONE);
			noCommentView.setVisibility(View.VISIBLE);
		}
	}

	@Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            commentPresenter.load(merchantId, shopId, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        commentPresenter.cancelRequests();
        // Only an empty result marks a retry: with zero comments, the next onResume calls load
        // again with false.
        reloadOnResume = commentPresenter.comments.size() == 0;
    }

	@Override
	public void onLoadMore(int id) {
		commentPresenter.load(merchantId, shopId, true);
	}

	@Override
	public void onRefresh(int id) {
		commentPresenter.refresh(merchantId, shopId);
	}
	
  	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResponse(String method, String tag, OperationResult result) {
		switch (method) {
		case "store/comments":
			// Every result stops the refresh and load-more indicators. Only a successful result
			// updates the list; a failure shows the server's error.
			commentListView.stopRefresh();
			commentListView.stopLoadMore();
			if(result.getSucceed() == 1){
				commentListView.setRefreshTime();
				
				if (commentPresenter.paginated.getTotal() == 0)
					commentListView.setPullLoadEnable(false);
				else
					commentListView.setPullLoadEnable(true);
				
				updateListVisibility();
			} else {
				new MessageToast(activity, result.getErrorDesc()).show();
			}
			break;
		default:
			break;
		}
		
	}
	
}
