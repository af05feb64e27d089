/*
 * A bottom sheet for picking a pickup date and time slot for a "home" return. onCreate pins the
 * window to the bottom, binds the views, requests the refund detail for refund_sn and reads the
 * earlier picks date_id and time_id. onResponse finds the return way coded "home", fills the date
 * list and the time list, and marks the saved time as selected. Tapping a date only redraws the
 * date list with the new highlight. Tapping a time marks that slot, returns the date, a
 * "start-end" time string and both indexes as an OK result, and then closes.
 */
package com.telnotix.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.RETURN_WAY_LIST;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.module.orders.adapter.OrderRefundDateAdapter;
import com.telnotix.module.orders.adapter.OrderRefundTimeAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

public class OrderShippingDateActivity extends BaseActivity implements ResponseCallback {

    private OrderRefundApi        refundRequester;
    private OrderRefundDateAdapter     dateAdapter;
    private OrderRefundTimeAdapter     timeAdapter;
    /**
     * An index into the dates list. It arrives as date_id and is sent back under the same key, so
     * reopening the sheet can show the earlier pick.
     */
    private int                   selectedDateIndex;
    private int                   selectedTimeIndex;
    /**
     * An empty placeholder until the detail response replaces it with the "home" return way. The
     * lists have no rows before then.
     */
    private RETURN_WAY_LIST returnWay = new RETURN_WAY_LIST();
    private String                refundSn;
    @BindView(R.id.iv_top_close)
    ImageView                iv_top_close;
    @BindView(R.id.lv_shipping_date)
    ListView                   lvShippingDate;
    @BindView(R.id.ll_shipping_date)
    LinearLayout               llShippingDate;
    @BindView(R.id.lv_shipping_time)
    ListView                  lvShippingTime;
    @BindView(R.id.ll_shipping_time)
    LinearLayout              llShippingTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shipping_date);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);

        refundSn = getIntent().getStringExtra("refund_sn");
        refundRequester = new OrderRefundApi(OrderShippingDateActivity.this);
        refundRequester.addResponseListener(this);
        refundRequester.loadRefundDetail(refundSn);

        // Both indexes default to 0, the first entry, when the caller passes nothing.
        selectedDateIndex=getIntent().getIntExtra("date_id", 0);
        selectedTimeIndex=getIntent().getIntExtra("time_id", 0);

        iv_top_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvShippingDate.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedDateIndex=position;
                // The highlight is given to the adapter through its constructor, so the date list
                // is rebuilt with a new adapter instead of being notified.
                dateAdapter=new OrderRefundDateAdapter(OrderShippingDateActivity.this, returnWay.getExpect_pickup_date().getDates(),selectedDateIndex);
                lvShippingDate.setAdapter(dateAdapter);
            }
        });

        lvShippingTime.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Every slot is cleared first, so exactly one time is marked after the tap.
                for (int i = 0; i < returnWay.getExpect_pickup_date().getTimes().size(); i++) {
                    returnWay.getExpect_pickup_date().getTimes().get(i).setSelected(false);
                }
                selectedTimeIndex=position;
                returnWay.getExpect_pickup_date().getTimes().get(position).setSelected(true);

                //通知时间列表刷新
                timeAdapter.notifyDataSetChanged();

                //将选中的日期、时间通过intent返回给上一页
                Intent date_intent=new Intent();
                // The date comes from selectedDateIndex, which is either the last date tapped or
                // the index passed in. The time joins the slot's bounds with a dash, so a slot
                // from 09:00 to 11:00 is returned as "09:00-11:00".
                date_intent.putExtra("date",returnWay.getExpect_pickup_date().getDates().get(selectedDateIndex));
                date_intent.putExtra("time",returnWay.getExpect_pickup_date().getTimes().get(position).getStartTime()+"-"+returnWay.getExpect_pickup_date().getTimes().get(position).getEndTime());
                // The indexes are returned as well, so a caller that passes them back as date_id
                // and time_id reopens the sheet with the same picks.
                date_intent.putExtra("date_id",selectedDateIndex);
                date_intent.putExtra("time_id",selectedTimeIndex);
                setResult(RESULT_OK, date_intent);
                finish();
            }
        });
    }

    /**
     * 退出动画
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish(), so every close path, including the time pick, uses the
        // push-up transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(String hr, String act, OperationResult result) {

        if (hr == "refund/detail") {

            //查找对象返货方式为送上门后进行初始化显示
            for (int i = 0; i < refundRequester.refundDetail.getReturn_way_list().size(); i++) {
                // If several entries are coded "home", the last one wins. If none is, returnWay
                // stays the empty placeholder.
                if(refundRequester.refundDetail.getReturn_way_list().get(i).getReturn_way_code().equals("home")){
                    returnWay=refundRequester.refundDetail.getReturn_way_list().get(i);
                }
            }
            //显示可选日期
            Logger.log("===refund_detail=1=" + returnWay.getExpect_pickup_date().getDates().size());
            // selectedDateIndex, taken from the intent, sets the initial date highlight.
            dateAdapter = new OrderRefundDateAdapter(this, returnWay.getExpect_pickup_date().getDates(),selectedDateIndex);
            lvShippingDate.setAdapter(dateAdapter);

            //初始化时间选中状态
            for (int i = 0; i < returnWay.getExpect_pickup_date().getTimes().size(); i++) {
                returnWay.getExpect_pickup_date().getTimes().get(i).setSelected(false);
            }
            // selectedTimeIndex must be a valid index into the times list, because it is used
            // directly with get.
            returnWay.getExpect_pickup_date().getTimes().get(selectedTimeIndex).setSelected(true);

            Logger.log("===refund_detail=2=" + returnWay.getExpect_pickup_date().getDates().size());
            Logger.log("===refund_detail=2=" + selectedTimeIndex+"+"+returnWay.getExpect_pickup_date().getDates().size());
            // timeAdapter is created only here, and the time click handler calls
            // notifyDataSetChanged on this same instance.
            timeAdapter = new OrderRefundTimeAdapter(this, returnWay.getExpect_pickup_date().getTimes());
            lvShippingTime.setAdapter(timeAdapter);
        }
    }
}
