/*
 * Lists merchants for a category and search keyword, with pull-to-refresh, paged loading and a
 * back-to-top button. A MerchantRequest fetches pages and fills its sellerList, which the adapter
 * is given directly. Results come back through onResponse, which stops the list's loading
 * indicators, turns paged loading off when no more pages remain, toggles the empty view and
 * refreshes the adapter. A search from the keyboard replaces the keyword and fetches again, and
 * scroll events decide when the back-to-top image is shown.
 */
package com.telnotix.module.shops;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.ShoplistAdapter;
import com.telnotix.street.R;

/**
 * 商家列表
 */
public class ShopsListActivity extends BaseActivity implements ResponseCallback,
		XListView.XListViewListener {
	private MerchantRequest listPresenter;
	private String keyword;
	private String categoryId;

	@BindView(R.id.back_button) ImageButton backButton;
	@BindView(R.id.ll_search_top) FrameLayout llSearchTop;
	@BindView(R.id.search_input) EditText searchInput;
	@BindView(R.id.xlv_goods_list) XListView xlvGoodsList;
	@BindView(R.id.null_pager) ErrorView nullPager;
	@BindView(R.id.iv_back_top) ImageView ivBackTop;

	private ShoplistAdapter adapter;

	private boolean userScrolled;
	private int lastScrollPosition = 0;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_shops_list_new);
		ButterKnife.bind(this);
		// Registering this activity as the listener routes the fetch results to onResponse.
		if (listPresenter == null) {
			listPresenter = new MerchantRequest(this);
			listPresenter.addResponseListener(this);
		}

		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
        categoryId = intent.getStringExtra("category_id");
		// initListView runs before the first fetch so the adapter exists when onResponse calls
		// notifyDataSetChanged.
		initListView();
		listPresenter.fetchGoodsList(categoryId, keyword, true);

	}

	// 初始化listview
	private void initListView() {

		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoftInput(searchInput);
				searchInput.setCursorVisible(false);
				finish();
			}
		});
		searchInput.setCursorVisible(false);
		searchInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchInput.setCursorVisible(true);
			}
		});
		// Every editor action hides the keyboard and is consumed by returning true. Only the
		// search action starts a new fetch, using the typed text as the keyword.
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				hideSoftInput(searchInput);
				searchInput.setCursorVisible(false);
				// 自定义搜索键搜索事件
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					String keyword = searchInput.getText().toString();
					ShopsListActivity.this.keyword = keyword;
					searchInput.setText(ShopsListActivity.this.keyword);
					listPresenter.fetchGoodsList(categoryId, ShopsListActivity.this.keyword, true);
				}
				return true;
			}
		});
		if (adapter == null) {
			// The adapter is given listPresenter.sellerList, the same list that updateEmptyState
			// checks.
			adapter = new ShoplistAdapter(this, listPresenter.sellerList);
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
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// When scrolling stops, the button shows once the last visible row is past
					// position 1, but it is hidden again at the top. For example, first 0 and last
					// 5 leaves it GONE, because the second check runs last.
					userScrolled = true;
					if (xlvGoodsList.getLastVisiblePosition() > 1) {
						ivBackTop.setVisibility(View.VISIBLE);
					}
					if (xlvGoodsList.getFirstVisiblePosition() == 0) {
						ivBackTop.setVisibility(View.GONE);
					}
					break;
				// 当快速滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					userScrolled = true;
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {

				//判断listview是上滑状态还是下滑状态
				if (firstVisibleItem > lastScrollPosition && userScrolled) {
					// A user-driven move further down shows the button. Either direction consumes
					// userScrolled, so only the first onScroll after an idle or fling state
					// counts.
					ivBackTop.setVisibility(View.VISIBLE);
					userScrolled = false;
				} else if (firstVisibleItem < lastScrollPosition && userScrolled) {
					userScrolled = false;
				}

				// Kept for the next onScroll comparison; onClick resets it to 0 after jumping to
				// the top.
				lastScrollPosition = firstVisibleItem;
			}
		});

	}

	@Override
	public void onResponse(String url, String urlType, OperationResult result) {
		if ("goods/seller/list".equals(url)) {
			// On success the list's indicators are stopped before the data refresh. A getMore() of
			// 0 means no further page, so pulling up to load more is switched off.
			if (result.getSucceed() == 1) {
				xlvGoodsList.stopLoadMore();
				xlvGoodsList.stopRefresh();
				xlvGoodsList.setRefreshTime();
				if (listPresenter.paginated.getMore() == 0) {
					xlvGoodsList.setPullLoadEnable(false);
				} else {
					xlvGoodsList.setPullLoadEnable(true);
				}
				updateEmptyState();

				adapter.notifyDataSetChanged();
			} else {
				// On failure only the indicators stop. The list, empty view and adapter stay as
				// they were, and the error text is shown as a centered toast.
				xlvGoodsList.stopLoadMore();
				xlvGoodsList.stopRefresh();
				MessageToast messageToast = new MessageToast(ShopsListActivity.this, result.getErrorDesc());
				messageToast.setGravity(Gravity.CENTER, 0 , 0);
				messageToast.show();
			}
		}
	}

	private void updateEmptyState() {
		if (listPresenter.sellerList.size() > 0) {
			nullPager.setVisibility(View.GONE);
		} else {
			nullPager.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh(int currentPage) {
		// currentPage is not used, and paging is left to listPresenter. A refresh passes false,
		// while the first load and searches pass true.
		listPresenter.fetchGoodsList(categoryId, keyword, false);
	}

	@Override
	public void onLoadMore(int currentPage) {
		listPresenter.fetchMoreGoodsList(categoryId, keyword);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back closes the keyboard, finishes and returns false. Every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideSoftInput(searchInput);
			searchInput.setCursorVisible(false);
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@OnClick(R.id.iv_back_top)
	public void onClick() {
		// Jumps to the first row and resets lastScrollPosition, so the next downward scroll can
		// show the button again.
		xlvGoodsList.setSelection(0);
		ivBackTop.setVisibility(View.GONE);
		lastScrollPosition = 0;
	}
}
