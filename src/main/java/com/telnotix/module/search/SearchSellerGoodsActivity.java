/*
 * Screen that searches a seller's goods by keyword and optional category and shows the results in
 * a pull-to-refresh, paged list. onCreate reads both values from the Intent and builds the views.
 * It then asks the MerchantRequest presenter for the first page. Results come back through
 * onResponse, which updates the paging state, the empty view and the adapter. The adapter reads
 * presenter.goodsList directly. Searching from the keyboard, pulling to refresh and loading more
 * all call the presenter again with the current keyword and categoryId. A scroll listener shows or
 * hides a back-to-top button that onClick uses.
 */
package com.telnotix.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.ShoplistAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.CartCacheManager;

public class SearchSellerGoodsActivity extends BaseActivity implements
		ResponseCallback, XListView.XListViewListener {

	private ShoplistAdapter adapter;
	private MerchantRequest presenter;

	private String keyword;
	@BindView(R.id.fl_search_top)
	FrameLayout flSearchTop;
	@BindView(R.id.et_search_input)
	EditText etSearchInput;
	@BindView(R.id.tv_search_cancel)
	TextView tvSearchCancel;
	@BindView(R.id.search_back)
	ImageView searchBack;
	@BindView(R.id.iv_back_top)
	ImageView ivBackTop;

	@BindView(R.id.null_pager)
	ErrorView nullPager;

	@BindView(R.id.xlv_goods_list)
	XListView xlvGoodsList;

	/**
	 * Set true when scrolling goes idle or flings, and cleared by the next onScroll that moves the
	 * first visible row. The name does not match its use: it is set regardless of direction.
	 */
	private boolean scrollingDown;
	/**
	 * First visible row at the previous onScroll, compared with the new one to detect forward
	 * movement.
	 */
	private int lastFirstVisibleItem = 0;
	private String categoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_seller_goods);
		ButterKnife.bind(this);
		if (presenter == null) {
			presenter = new MerchantRequest(this);
			// Registers this activity so that its onResponse receives the presenter's results.
			presenter.addResponseListener(this);
		}
		Intent it = getIntent();
		keyword = it.getStringExtra("keyword");
		categoryId = it.getStringExtra("category_id");

		// Must run before the fetch: it creates the adapter over presenter.goodsList, which
		// onResponse later notifies.
		setupViews();

		// The third argument is true here and in keyboard search, but false in onRefresh.
		presenter.fetchGoodsList(categoryId,keyword, true);
	}


	private void setupViews() {
		if (!TextUtils.isEmpty(keyword)) {
			etSearchInput.setText(keyword);
		}
		// The cursor stays hidden until the field is tapped and is hidden again after each editor
		// action.
		etSearchInput.setCursorVisible(false);
		etSearchInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etSearchInput.setCursorVisible(true);

			}
		});
		tvSearchCancel.setVisibility(View.VISIBLE);

		tvSearchCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInput(etSearchInput);
				etSearchInput.setCursorVisible(false);
				finish();
			}
		});

		// Puts focus on the top frame instead of the text field when the screen opens.
		flSearchTop.requestFocus();
		etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action hides the keyboard. Only IME_ACTION_SEARCH starts a new query,
				// and returning true consumes every action.
				hideSoftInput(etSearchInput);
				etSearchInput.setCursorVisible(false);
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					CharSequence s = etSearchInput.getText();
					keyword = s.toString();
					etSearchInput.setText(keyword);
					presenter.fetchGoodsList(categoryId,keyword, true);
				}
				return true;
			}
		});

		if (adapter == null) {
			// The adapter reads presenter.goodsList itself, so rows show whatever that list holds
			// when notifyDataSetChanged runs.
			adapter = new ShoplistAdapter(SearchSellerGoodsActivity.this, presenter.goodsList);
		}

		xlvGoodsList.setAdapter(adapter);
		xlvGoodsList.setPullLoadEnable(true, true);
		xlvGoodsList.setPullRefreshEnable(true);
		xlvGoodsList.setXListViewListener(this, 0);
		xlvGoodsList.setRefreshTime();
		xlvGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// With first=0 and last=5, the button is first shown and then hidden, because the
				// first-row check runs second and wins.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					scrollingDown = true;
					if (xlvGoodsList.getLastVisiblePosition() > 1) {
						ivBackTop.setVisibility(View.VISIBLE);
					}
					if (xlvGoodsList.getFirstVisiblePosition() == 0) {
						ivBackTop.setVisibility(View.GONE);
					}
					break;

				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					scrollingDown = true;
					break;

				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
								 int i2, int i3) {
				// The button appears only if the first row advanced after an idle or fling, e.g.
				// lastFirstVisibleItem 3 then firstVisibleItem 4. The flag is then cleared, so
				// later scroll callbacks do not repeat this.
				if (firstVisibleItem > lastFirstVisibleItem && scrollingDown) {
					ivBackTop.setVisibility(View.VISIBLE);
					scrollingDown = false;
				} else if (firstVisibleItem < lastFirstVisibleItem) {
					if (scrollingDown) {
						scrollingDown = false;
					}
				}
				lastFirstVisibleItem = firstVisibleItem;
			}
		});
	}

	@Override
	public void onResponse(String url, String json, OperationResult result) {
		// Only responses for the seller goods list are handled; any other url is ignored.
		if ("goods/seller/list" == url) {
			if (result.getSucceed() == 1) {
				xlvGoodsList.stopLoadMore();
				xlvGoodsList.stopRefresh();
				xlvGoodsList.setRefreshTime();
				
				// getMore of 0 means there is no further page, so pull-to-load is switched off
				// until a response reports more.
				if (presenter.paginated.getMore() == 0) {
					xlvGoodsList.setPullLoadEnable(false);
				} else {
					xlvGoodsList.setPullLoadEnable(true);
				}
				// The keyword is saved to search history only after a successful fetch.
				CartCacheManager
						.getInstance().saveSearchKeyword(SearchSellerGoodsActivity.this, keyword);
				updateEmptyView();
				adapter.notifyDataSetChanged();
			} else {
				xlvGoodsList.stopLoadMore();
				xlvGoodsList.stopRefresh();
				MessageToast mToast = new MessageToast(SearchSellerGoodsActivity.this, result.getErrorDesc());
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
			}
		}
	}

	private void updateEmptyView() {
		// The empty-state pager shows exactly when the list has no goods after the update.
		if (presenter.goodsList.size() > 0) {
			nullPager.setVisibility(View.GONE);
		} else {
			nullPager.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh(int id) {
		presenter.fetchGoodsList(categoryId,keyword, false);
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the next page with the same keyword and category; onResponse handles it like
		// the first page.
		presenter.fetchMoreGoodsList(categoryId,keyword);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the screen after hiding the keyboard, instead of passing the key to the
			// superclass.
			hideSoftInput(etSearchInput);
			etSearchInput.setCursorVisible(false);
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 点击回到顶部按钮 滑动到顶部
	 */
	@OnClick(R.id.iv_back_top)
	public void onClick() {
		xlvGoodsList.setSelection(0);
		ivBackTop.setVisibility(View.GONE);
		// Resets the baseline so the next forward scroll compares against row 0.
		lastFirstVisibleItem = 0;
	}
}
