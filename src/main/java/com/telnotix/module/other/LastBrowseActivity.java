/*
 * Shows the browsing history kept in the local DataCleaner database. loadBrowseHistory turns the
 * JSON column of each row into BrowsedGoods, appends them to browseList and calls updateView,
 * which shows either an empty page or the list. The remove button opens a confirm dialog whose
 * positive action clears the database and the list, then reloads through onRefresh. The back
 * button and the back key both finish with a slide animation. onPause closes the shared
 * DataCleaner.db handle and ends the analytics session begun in onResume.
 */
package com.telnotix.module.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.DataCleaner;
import com.telnotix.base.model.BrowsedGoods;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.other.adapter.LastBrowseAdapter;
import com.telnotix.street.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览历史界面
 */
public class LastBrowseActivity extends Activity implements
        XListView.IXListViewListener {
    private TextView titleText;
    private ImageView backButton;
    private XListView listView;
    private LastBrowseAdapter adapter;
    private TextView removeButton;
    /**
     * Loading appends without clearing; the delete action clears it before onRefresh reloads. Rows
     * without readable JSON appear here as null entries.
     */
    ArrayList<BrowsedGoods> browseList = new ArrayList<BrowsedGoods>();
    private View emptyView;
    private MyDialog dialog;
    private ProgressDialog progressDialog;
    private DataCleaner browseDb;
    private ImageView errorImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_last_browse);
        titleText = (TextView) findViewById(R.id.top_view_text);
        titleText.setText(R.string.lastbrowse);
        removeButton = (TextView) findViewById(R.id.top_view_removebrowse);
        removeButton.setVisibility(View.VISIBLE);
        backButton = (ImageView) findViewById(R.id.top_view_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });

        emptyView = findViewById(R.id.null_pager);
        listView = (XListView) findViewById(R.id.trade_list);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setRefreshTime();
        // Pull to refresh and load more are disabled; onRefresh is also called directly by the
        // delete action with id 1.
        listView.setXListViewListener(this, 1);
        errorImage = (ImageView) findViewById(R.id.error_image);
        loadBrowseHistory();
    }


    /**
     * 从数据库获取浏览历史数据
     */
    private void loadBrowseHistory() {
        // Each load opens a fresh DataCleaner and keeps it in browseDb for the delete action.
        browseDb = new DataCleaner(LastBrowseActivity.this);
        Cursor cursor = browseDb.query();
        while (cursor.moveToNext()) {
            cursor.getInt(1);
            // Column 2 holds the goods as a JSON string.
            String j = cursor.getString(2);
            BrowsedGoods browsedGoods = null;
            if (!TextUtils.isEmpty(j)) {

                try {
                    browsedGoods = BrowsedGoods.fromJson(new JSONObject(j));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Added even when null, so an empty or unparsable row still takes a place in the list.
            browseList.add(browsedGoods);
        }
        cursor.close();
        // The click listener is set on every load, replacing the previous one.
        removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        updateView();
    }

    public void updateView() {
        String no_browse = super.getBaseContext().getResources()
                .getString(R.string.lastbrowse_no_browse);
        // An empty history shows a centred toast and the empty page, and hides both the remove
        // button and the list.
        if (browseList.size() == 0) {
            MessageToast toast = new MessageToast(LastBrowseActivity.this,
                    no_browse);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            emptyView.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The first non-empty load creates the adapter; later ones hand it the list and notify
            // it rather than resetting the ListView.
            if (adapter == null) {
                adapter = new LastBrowseAdapter(LastBrowseActivity.this,
                        browseList);
                listView.setAdapter(adapter);
            } else {
                adapter.goods = browseList;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(int id) {
        loadBrowseHistory();
    }

    @Override
    public void onLoadMore(int id) {

    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        // Closes the static database handle on every pause, including when the screen is only
        // covered.
        DataCleaner.db.close();
        MobclickAgent.onPause(this);
    }

    /**
     * 清空历史浏览
     */
    private void showDeleteDialog() {
        Resources resource = super.getBaseContext().getResources();
        String lastbrowse_delete = resource.getString(R.string.lastbrowse_delete);
        String lasebrowse_delete_Sure = resource.getString(R.string.lasebrowse_delete_sure);
        dialog = new MyDialog(LastBrowseActivity.this, lastbrowse_delete, lasebrowse_delete_Sure);
        dialog.setStyle(2);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The progress dialog is shown and dismissed inside this same handler, around the
                // clear and the reload.
                progressDialog = new ProgressDialog(LastBrowseActivity.this);
                progressDialog.show();
                if (browseDb == null) {
                    browseDb = new DataCleaner(LastBrowseActivity.this);
                }
                browseDb.clearAll();
                browseList.clear();
                removeButton.setVisibility(View.GONE);
                // Reloading the now empty database leaves browseList empty, so updateView shows
                // the empty page and the no-history toast.
                onRefresh(1);
                progressDialog.dismiss();
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the top back button: finish with the push_left animations and return true so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
