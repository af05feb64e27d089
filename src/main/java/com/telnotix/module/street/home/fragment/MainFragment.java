/*
 * Shows a pull-to-refresh list of street items, three to a row, under a top bar with a
 * message-count badge, and opens an item when one of its cells is tapped. onCreateView inflates
 * and wires everything once and keeps rootView for later calls. A StreetDataRequest loads pages
 * and calls back onResult, which stops the list's spinners and sets load-more and the empty view.
 * The adapter and the click handler both read presenter.items. The badge is updated at setup and
 * on each "UPDATE_MESSAGE" event, which can only arrive between the register in onCreateView and
 * the unregister in onDestroyView.
 */
package com.telnotix.module.street.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.StreetDataRequest;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.other.adapter.MessageManager;
import com.telnotix.module.street.home.adapter.StreetTabXListAdapter;
import com.telnotix.street.PushListActivity;
import com.telnotix.street.R;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.utils.item.StreetItem;
import com.telnotix.utils.DensityUtils;
import com.telnotix.utils.Logger;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseHomeFragment implements ResultListener ,XListView.XListViewListener{

    private View rootView;
    private Unbinder unbinder;
    private StreetDataRequest presenter;
    private MessageManager messageModel;

    @BindView(R.id.topview_main) TelnoTixTopView topviewMain;
    @BindView(R.id.null_pager) ErrorView nullPager;
    @BindView(R.id.xlv_street_tab) XListView xlvStreetTab;
    private StreetTabXListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This pairs with the unregister in onDestroyView, so each view creation registers exactly
        // once.
        EventBus.getDefault().register(this);

        // The first call builds the view, the presenter and the first load. Later calls reuse
        // rootView and only rebind, because onDestroyView has set the bound fields to null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.street_frag_main, null);
            unbinder = ButterKnife.bind(this, rootView);

            // The presenter is built once per fragment instance and registers this fragment to
            // receive its results.
            if (presenter == null) {
                presenter = new StreetDataRequest(activity);
                presenter.addListener(this);
            }
            messageModel = new MessageManager(activity);
            // applyLocale reads the bound views, presenter.items and messageModel, so it must run
            // after all three are set.
            applyLocale();

            // This is the initial load with true. A refresh passes false instead, and
            // loadMoreItems fetches the next page.
            presenter.loadItems("", "", true);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void applyLocale() {
        // 设置顶部样式
        topviewMain.setTitleType(TelnoTixTopView.TitleType.IMAGE);
        topviewMain.setLeftType(4);
        topviewMain.setRightType(15);
        topviewMain.setTitleImage(R.drawable.street_icon_frag_main_top);

        topviewMain.setRightMessage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PushListActivity.class);
                startActivity(intent);
            }
        });

        //XListview初始化设置
        xlvStreetTab.setPullLoadEnable(true, true);
        xlvStreetTab.setPullRefreshEnable(true);

        xlvStreetTab.setXListViewListener(this, 0);
        xlvStreetTab.setRefreshTime();

        // The adapter is given presenter.items itself, the same list that the click handler
        // indexes.
        adapter = new StreetTabXListAdapter(activity, presenter.items);
        xlvStreetTab.setAdapter(adapter);
        setupItemClicks();
        updateMessageNum();
    }

    private void setupItemClicks() {
        adapter.setClickListener(new StreetTabXListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int row) {
                switch (view.getId()) {
                    case R.id.fl_item1:
                        // Each row holds three items, so the cell's place in the row is added to
                        // row*3. For example, row 2, third cell gives index 8.
                        activity.openStreetItemFromView(view, presenter.items.get(row*3), DensityUtils.dp2px(activity, 20), DensityUtils.dp2px(activity, 20));
                        break;
                    case R.id.fl_item2:
                        activity.openStreetItemFromView(view, presenter.items.get(row*3+1), DensityUtils.dp2px(activity, 20), DensityUtils.dp2px(activity, 20));
                        break;
                    case R.id.fl_item3:
                        activity.openStreetItemFromView(view, presenter.items.get(row*3+2), DensityUtils.dp2px(activity, 20), DensityUtils.dp2px(activity, 20));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void updateMessageNum() {
        int messageNum = messageModel.getMessageNum();
        Logger.debug("===messageNum===" + messageNum);
        topviewMain.setRightMessageNum(messageNum);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResult(String hintStr, String status, ApiResult result) {
        if (hintStr == "street/items") {
            // Results can arrive after onDestroyView has set the bound views to null; in that case
            // nothing is updated.
            if (xlvStreetTab == null) {
                return;
            }
            if (result.getSucceed() == 1) {
                xlvStreetTab.stopLoadMore();
                xlvStreetTab.stopRefresh();
                xlvStreetTab.setRefreshTime();

                // A total of zero disables pull-to-load-more; any other total enables it.
                if(presenter.pagination.getTotal() == 0){
                    xlvStreetTab.setPullLoadEnable(false);
                }else{
                    xlvStreetTab.setPullLoadEnable(true);
                }

                // An empty item list shows nullPager over the list.
                if (presenter.items.size() > 0) {
                    nullPager.setVisibility(View.GONE);
                } else {
                    nullPager.setVisibility(View.VISIBLE);
                }
            } else {
                // On failure the spinners are also stopped so the list is not left loading, and
                // the error text is shown as a toast.
                xlvStreetTab.stopLoadMore();
                xlvStreetTab.stopRefresh();
                MessageToast messageToast = new MessageToast(activity, result.getErrorDesc());
                messageToast.show();
            }
        }
    }

    @Override
    public void onRefresh(int id) {
        presenter.loadItems("", "", false);
    }

    @Override
    public void onLoadMore(int id) {
        presenter.loadMoreItems("", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StreetItem pushEvent){
        String action = pushEvent.getAction();
        // Any other action is ignored.
        if(action.equals("UPDATE_MESSAGE")){
            updateMessageNum();
        }
    }
}
