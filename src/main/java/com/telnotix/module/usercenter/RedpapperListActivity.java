/*
 * Shows the user's red packets in three tabs (usable, used and expired) backed by one XListView.
 * The current tab is kept in redpaperType; updateTabs restyles the tab strip and asks BonusApi to
 * load that type. Each successful "user/bonus" reply copies the presenter's bonuses into
 * bonusList, and refreshList pushes that list to the adapter or shows the empty view.
 * Pull-to-refresh reloads the current type and pull-up asks for more. The more flag of the last
 * reply decides whether pull-up stays enabled.
 */
package com.telnotix.module.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.BonusApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.street.other.WebViewActivity;
import com.telnotix.module.usercenter.adapter.RedpaperAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

public class RedpapperListActivity extends BaseActivity implements ResponseCallback, XListView.IXListViewListener {

    //红包列表切换
    private String redpaperType;
    //布局对象
    private XListView listView;
    private RelativeLayout allowUseTab;
    private RelativeLayout usedTab;
    private RelativeLayout expiredTab;
    private TextView allowUseText;
    private TextView usedText;
    private TextView expiredText;
    private View allowUseLine;
    private View usedLine;
    private View expiredLine;

    /**
     * Selected tabs use the theme color for both text and underline; the other tabs use the fixed
     * dark grey text color.
     */
    private int selectedTextColor;
    private int normalTextColor;

    private BonusApi redpaperPresenter;
    /**
     * Set when a tab load is requested and cleared by refreshList after its first non-empty
     * update. Only tab switches jump back to the top; refresh and load-more replies keep the
     * scroll position.
     */
    private boolean needScrollToTop;


    /**
     * 红包列表数据
     */
    private ArrayList<BONUS> bonusList = new ArrayList<BONUS>();
    private ArrayList<BONUS> allowUseList = new ArrayList<BONUS>();
    private ArrayList<BONUS> usedList = new ArrayList<BONUS>();
    private ArrayList<BONUS> expiredList = new ArrayList<BONUS>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_redpapper_list);

        redpaperPresenter = new BonusApi(this);
        redpaperPresenter.addResponseListener(this);

        // A missing or empty extra falls back to the usable tab.
        redpaperType = getIntent().getStringExtra("redpaper_type");
        if (TextUtils.isEmpty(redpaperType)) {
            redpaperType = "allow_use";
        }
        // Views and colors must exist before updateTabs, which restyles them and starts the first
        // load.
        initViews();

        updateTabs();
    }

    // 初始化Views控件
    private void initViews() {
        initTopView();
        // Shown instead of the list whenever a reply yields no bonuses.
        emptyView = findViewById(R.id.null_pager);
        listView = (XListView) findViewById(R.id.redpapper_list);

        selectedTextColor = resource.getColor(R.color.public_theme_color_normal);
        normalTextColor = Color.parseColor("#333333");

        allowUseTab  = (RelativeLayout)findViewById(R.id.rl_1);
        usedTab = (RelativeLayout)findViewById(R.id.rl_2);
        expiredTab = (RelativeLayout)findViewById(R.id.rl_3);
        allowUseText = (TextView) findViewById(R.id.tv_1);
        usedText = (TextView) findViewById(R.id.tv_2);
        expiredText = (TextView) findViewById(R.id.tv_3);
        allowUseLine = findViewById(R.id.line_1);
        usedLine = findViewById(R.id.line_2);
        expiredLine = findViewById(R.id.line_3);

        // updateTabs makes the current tab unclickable, so this runs only when coming from another
        // tab; it restyles and reloads from the start.
        allowUseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!redpaperType.equals("allow_use")){
                    redpaperType="allow_use";
                }
                updateTabs();
            }
        });

        usedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!redpaperType.equals("is_used")){
                    redpaperType = "is_used";
                }
                 updateTabs();
            }
        });

        expiredTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!redpaperType.equals("expired")){
                    redpaperType = "expired";
                }
                updateTabs();
            }
        });



        // Pull-up starts enabled and is switched on or off by each successful reply; the id 0
        // given here comes back in onRefresh and onLoadMore, which ignore it.
        listView.setPullLoadEnable(true, true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this, 0);
        listView.setRefreshTime();

    }

    @Override
    public void initTopView() {
        super.initTopView();
        topView = (TelnoTixTopView) findViewById(R.id.redpaperlist_topview);
        topView.setTitleText(R.string.redpaper_detail);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topView.setRightType(11);
        topView.setRightText(R.string.instructions, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转说明界面
                Intent intent = new Intent(RedpapperListActivity.this,WebViewActivity.class);
                // The instructions page URL comes from the app config and opens in the shared
                // WebViewActivity.
                intent.putExtra("url",app.getConfig().getBonusReadmeUrl());
                intent.putExtra("title",resource.getString(R.string.instructions));
                startActivity(intent);
            }
        });

    }


    /** Tab标签切换    */
    private void updateTabs(){
        // Exactly one tab is highlighted and made unclickable, and only its underline is recolored
        // and shown. A type matching no case leaves the styling as it was but is still loaded
        // below.
        switch (redpaperType){
            case "allow_use":
                allowUseText.setTextColor(selectedTextColor);
                usedText.setTextColor(normalTextColor);
                expiredText.setTextColor(normalTextColor);

                allowUseLine.setBackgroundColor(selectedTextColor);

                allowUseLine.setVisibility(View.VISIBLE);
                usedLine.setVisibility(View.INVISIBLE);
                expiredLine.setVisibility(View.INVISIBLE);

                allowUseTab.setClickable(false);
                usedTab.setClickable(true);
                expiredTab.setClickable(true);
                break;

            case "is_used":
                allowUseText.setTextColor(normalTextColor);
                usedText.setTextColor(selectedTextColor);
                expiredText.setTextColor(normalTextColor);

                usedLine.setBackgroundColor(selectedTextColor);

                allowUseLine.setVisibility(View.INVISIBLE);
                usedLine.setVisibility(View.VISIBLE);
                expiredLine.setVisibility(View.INVISIBLE);

                allowUseTab.setClickable(true);
                usedTab.setClickable(false);
                expiredTab.setClickable(true);
                break;

            case "expired":
                allowUseText.setTextColor(normalTextColor);
                usedText.setTextColor(normalTextColor);
                expiredText.setTextColor(selectedTextColor);

                expiredLine.setBackgroundColor(selectedTextColor);

                allowUseLine.setVisibility(View.INVISIBLE);
                usedLine.setVisibility(View.INVISIBLE);
                expiredLine.setVisibility(View.VISIBLE);

                allowUseTab.setClickable(true);
                usedTab.setClickable(true);
                expiredTab.setClickable(false);
                break;
        }
        // A tab switch passes true here, while pull-to-refresh passes false for the same type.
        redpaperPresenter.loadBonuses(redpaperType, true);
        needScrollToTop = true;
    }


    /**
     * Created on the first non-empty reply and reused after that, receiving new data through
     * setData.
     */
    RedpaperAdapter adapter;
    View emptyView;

    void refreshList() {

        // An empty result hides the list and shows emptyView, so an empty tab never shows rows
        // left over from the previous tab.
        if (bonusList.size() > 0) {
            if (adapter == null) {
                adapter = new RedpaperAdapter(bonusList, this);
                listView.setAdapter(adapter);
            } else {
                adapter.setData(bonusList);
                adapter.notifyDataSetChanged();
            }

            // Reset after one use, so later refresh and load-more updates on the same tab do not
            // jump back to the first row.
            if (needScrollToTop) {
                listView.setSelection(0);
                needScrollToTop = false;
            }
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResponse(final String url, String tag, final OperationResult result) {
        // Both loading indicators stop on every reply, including failures and other urls, so a
        // failed request does not leave a spinner running.
        listView.stopLoadMore();
        listView.stopRefresh();
        // Failed bonus replies leave bonusList and the screen unchanged.
        if ("user/bonus".equals(url) && result.getSucceed() == 1) {
            listView.setRefreshTime();

            // A more flag of 0 means no further page, so pull-up is turned off; any other value
            // turns it back on.
            if (redpaperPresenter.paginated.getMore() == 0){
                listView.setPullLoadEnable(false);
            }else{
                listView.setPullLoadEnable(true);
            }

            // The list is cleared and then refilled rather than appended, so the screen always
            // shows exactly what the presenter holds after this reply.
            bonusList.clear();
            bonusList.addAll(redpaperPresenter.bonuses);

            refreshList();
        }
    }



    @Override
    public void onRefresh(int id) {
        // Reloads the current tab's type; needScrollToTop is not set here, so the list keeps its
        // position.
        redpaperPresenter.loadBonuses(redpaperType,false);
    }

    @Override
    public void onLoadMore(int id) {
        // Asks for the next page of the current type; its reply goes through the same onResponse
        // path as a full load.
        redpaperPresenter.loadMoreBonuses(redpaperType);
    }


}
