/*
 * Lets the user pick one payment method from an online and an offline grid, and a delivery date
 * and time, then hands the choices back to the calling screen. Intent extras supply both payment
 * lists and the shipping-date list. Both grid click handlers clear every selection flag before
 * marking the tapped item, so at most one method is selected across both lists, and the choice is
 * also persisted through PreferenceUtils. Tapping the date row opens ShippingDateActivity under
 * request code 8, and onActivityResult replaces the date list and rewrites the label. The save
 * button packs the selection and the lists into a RESULT_OK intent and finishes.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.SHIPPINGDATE;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.module.shopping.adapter.NewPaymentAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

public class PaymentAndPickupActivity extends BaseActivity {

    @BindView(R.id.mgv_payment_online)
    MyGridView mgvPaymentOnline;
    /**
     * Stays null when the online list is empty, which is why the offline handler checks it before
     * refreshing.
     */
    private NewPaymentAdapter onlineAdapter;

    /**
     * Replaced in initViews by the list carried in the intent; the empty list is only a
     * placeholder until then.
     */
    private ArrayList<PAYMENT> onlinePayments = new ArrayList<>();

    @BindView(R.id.mgv_payment_offline)
    MyGridView mgvPaymentOffline;
    private NewPaymentAdapter offlineAdapter;

    private ArrayList<PAYMENT> offlinePayments = new ArrayList<>();

    /**
     * Null until a grid item is tapped; submitResult sends whatever it holds, including null.
     */
    private PAYMENT selectedPayment;

    @BindView(R.id.ll_payment_online)
    LinearLayout llPaymentOnline;
    @BindView(R.id.ll_payment_offline)
    LinearLayout llPaymentOffline;

    @BindView(R.id.ll_balance_date)
    LinearLayout ll_balance_date;
    @BindView(R.id.balance_date_type)
    TextView balance_date_type;
    private ArrayList<SHIPPINGDATE> shippingDates = new ArrayList<>();
    /**
     * Indices of the date and time chosen in the last picker result, each defaulting to 0 when the
     * extra is absent.
     */
    private int dateId;
    private int timeId;

    private ImageView backButton;
    private TextView titleView;
    @BindView(R.id.top_right_save)
    TextView top_right_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_payment_and_pickup);
        // Must follow setContentView so the views exist, and precede initViews, which dereferences
        // the bound fields.
        ButterKnife.bind(this);
        initViews();
    }


    /************************************** 初始化 开始 *******************************************************************************************/

    /**
     * 初始化视图
     */
    private void initViews() {
        String title = AppResources.getString(R.string.balance_pay_and_pickup);
        titleView = (TextView) findViewById(R.id.top_view_text);
        titleView.setText(title);

        top_right_save.setVisibility(View.VISIBLE);

        backButton = (ImageView) findViewById(R.id.top_view_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_right_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitResult();
            }
        });


        // 现在付款  货到付款
        Intent intent = getIntent();
        // The intent's list objects become the adapters' data, so the selection flags set in the
        // click handlers are what the grids draw and what submitResult sends back.
        onlinePayments = (ArrayList<PAYMENT>) intent.getSerializableExtra("payment_list_online");
        offlinePayments = (ArrayList<PAYMENT>) intent.getSerializableExtra("payment_list_offline");

        // 配送时间
        ArrayList<SHIPPINGDATE> shipping_dates = (ArrayList<SHIPPINGDATE>) getIntent().getSerializableExtra("shipping_date");
        // Copied into the field's own list with addAll rather than replacing it, so the same list
        // object is later passed to the picker and returned.
        shippingDates.addAll(shipping_dates);
        ll_balance_date.setVisibility(View.VISIBLE);
        // Shows whatever date and time the incoming list already marks as selected.
        refreshBalanceDateText();
        ll_balance_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentAndPickupActivity.this, ShippingDateActivity.class);
                // Passes the current list so the picker opens on the present selection.
                intent.putExtra("shipping_date", shippingDates);
                // Request code 8 must match the check in onActivityResult or the picked date is
                // ignored.
                startActivityForResult(intent, 8);
                overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
            }
        });

        //在线付款方式
        if (onlinePayments.size() > 0) {
            llPaymentOnline.setVisibility(View.VISIBLE);
            onlineAdapter = new NewPaymentAdapter(this, onlinePayments);
            mgvPaymentOnline.setAdapter(onlineAdapter);
            mgvPaymentOnline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Clears flags in both lists, not just this one, so picking online deselects
                    // any offline choice.
                    clearPaymentSelection();

                    onlinePayments.get(position).setIsSelected(true);
                    selectedPayment = onlinePayments.get(position);
                    // Persists the chosen method so it is available outside this screen's result
                    // intent.
                    PreferenceUtils.saveObject(PaymentAndPickupActivity.this, "payment", "payment", onlinePayments.get(position));
                    onlineAdapter.notifyDataSetChanged();
                    // Redraws the other grid so its cleared flag shows; the null check covers a
                    // hidden, empty offline section.
                    if (offlineAdapter!=null){
                        offlineAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            llPaymentOnline.setVisibility(View.GONE);
        }

        //线下付款方式
        if (offlinePayments.size() > 0) {
            llPaymentOffline.setVisibility(View.VISIBLE);
            offlineAdapter = new NewPaymentAdapter(this, offlinePayments);
            mgvPaymentOffline.setAdapter(offlineAdapter);
            mgvPaymentOffline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Same single-selection rule as the online grid, applied from the offline
                    // side.
                    clearPaymentSelection();

                    offlinePayments.get(position).setIsSelected(true);
                    selectedPayment = offlinePayments.get(position);

                    PreferenceUtils.saveObject(PaymentAndPickupActivity.this, "payment", "payment", offlinePayments.get(position));
                    offlineAdapter.notifyDataSetChanged();
                    if (onlineAdapter!=null){
                        onlineAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            llPaymentOffline.setVisibility(View.GONE);
        }
    }


    //刷新配送时间文字
    private void refreshBalanceDateText() {
        // Both parts start empty, so with no selected date the label becomes just the two
        // separating spaces.
        String balance_text = "";
        String balance_time = "";

        if (shippingDates != null) {

            for (int x = 0; x < shippingDates.size(); x++) {
                if (shippingDates.get(x).isSelect()) {
                    balance_text = shippingDates.get(x).getDate();

                    for (int y = 0; y < shippingDates.get(x).getTime().size(); y++) {
                        // Keeps the last selected slot. With slots 09:00-10:00 unselected and
                        // 14:00-16:00 selected, balance_time becomes "14:00-16:00" and the label
                        // reads the date, two spaces, then "14:00-16:00".
                        balance_time = shippingDates.get(x).getTime().get(y).isSelect() ? shippingDates.get(x).getTime().get(y).getStart_time() + "-" + shippingDates.get(x).getTime().get(y).getEnd_time() : balance_time;
                    }
                }
            }

            balance_date_type.setText(balance_text + "  " + balance_time);
        }

    }

    /**
     * 清空所有付款方式选择状态
     */
    private void clearPaymentSelection() {
        // Resets every entry in both lists so that exactly the newly tapped item can be marked
        // afterwards.
        for (int i = 0; i < onlinePayments.size(); i++) {
                   /*
                    * 设置其余支付方式为未选中状态
				    */
            onlinePayments.get(i).setIsSelected(false);

        }

        for (int i = 0; i < offlinePayments.size(); i++) {
                   /*
                    * 设置其余支付方式为未选中状态
				    */
            offlinePayments.get(i).setIsSelected(false);

        }
    }

    /**
     * 提交方法
     */
    private void submitResult() {
        Intent intent = new Intent();
        //在线付款 储存的key start ...
        intent.putExtra("payment", selectedPayment);
        intent.putExtra("payment_online_list", onlinePayments);
        //在线付款 储存的key end ...

        intent.putExtra("payment_list_offline", offlinePayments);
        // The shipping list, including its selection flags, goes back under the key
        // "balance_date_type".
        intent.putExtra("balance_date_type", shippingDates);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the date picker's request is handled; a cancelled result falls to default and
        // leaves the list and label unchanged.
        if (requestCode == 8) {
            switch (resultCode) {
                case RESULT_OK:
                    ArrayList<SHIPPINGDATE> date_type = (ArrayList<SHIPPINGDATE>) data.getSerializableExtra("shipping_date");
                    dateId = data.getIntExtra("date_id", 0);
                    timeId = data.getIntExtra("time_id", 0);

                    if (date_type != null) {
                        // Contents are replaced in place so shippingDates stays the same object
                        // later sent by submitResult and the picker.
                        shippingDates.clear();
                        shippingDates.addAll(date_type);
                        String balance_text = shippingDates.get(dateId).getDate();

                        // The time is appended only when the chosen date has slots; marking it
                        // selected puts that choice into the returned list. This label uses one
                        // space, unlike the two in refreshBalanceDateText.
                        if (shippingDates.get(dateId).getTime().size() > 0) {
                            shippingDates.get(dateId).getTime().get(timeId).setIsSelect(true);
                            balance_text += " " + shippingDates.get(dateId).getTime().get(timeId).getStart_time() + "-" + shippingDates.get(dateId).getTime().get(timeId).getEnd_time();
                        }
                        balance_date_type.setText(balance_text);
                    }

                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Only delegates to the base class; the activity holds nothing extra to release here.
        super.onDestroy();
    }
}
