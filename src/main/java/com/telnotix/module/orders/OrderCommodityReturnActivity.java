/*
 * Lets the user confirm how a refunded item goes back: home pickup, a self-chosen courier, or
 * return at a store, as picked by the return_way_code extra. onCreate reads the extras, starts
 * loading the refund detail and sets up the views. initView shows the one section that matches the
 * code, and onResponse fills that section from the matching entry in the detail's return way list.
 * A pickup-time tap opens OrderShippingDateActivity, and onActivityResult writes the chosen slot
 * back. Submit reads the visible section and sends one of three requests; each reply toasts the
 * outcome and, on success, finishes with RESULT_OK.
 */
package com.telnotix.module.orders;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.REFUND_INFO;
import com.telnotix.base.model.RETURN_WAY_LIST;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

public class OrderCommodityReturnActivity extends BaseActivity implements ResponseCallback {
    @BindView(R.id.refund_commodity_topview)
    TelnoTixTopView refund_commodity_topview;
    @BindView(R.id.commdity_lin)
    LinearLayout commdity_lin;
    @BindView(R.id.commdity_type)
    TextView commdity_type;
    @BindView(R.id.commdity_address)
    EditText commdity_address;
    @BindView(R.id.commdity_time)
    TextView commdity_time;
    @BindView(R.id.commdity_contacts)
    EditText commdity_contacts;
    @BindView(R.id.commdity_phone)
    EditText commdity_phone;
    @BindView(R.id.submit_but)
    TextView submit_but;

    @BindView(R.id.optional_lin)
    LinearLayout optional_lin;
    @BindView(R.id.optional_name)
    TextView optional_name;
    @BindView(R.id.optional_phone)
    TextView optional_phone;
    @BindView(R.id.optional_address)
    TextView optional_address;
    @BindView(R.id.optional_shipping_name)
    EditText optional_shipping_name;
    @BindView(R.id.optional_shipping_sn)
    EditText optional_shipping_sn;
    @BindView(R.id.optional_name_copy)
    TextView optional_name_copy;
    @BindView(R.id.optional_phone_copy)
    TextView optional_phone_copy;
    @BindView(R.id.optional_address_copy)
    TextView optional_address_copy;

    @BindView(R.id.store_lin)
    LinearLayout store_lin;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.store_phone)
    TextView store_phone;
    @BindView(R.id.store_address)
    TextView store_address;
    @BindView(R.id.store_name_copy)
    TextView store_name_copy;
    @BindView(R.id.store_phone_copy)
    TextView store_phone_copy;
    @BindView(R.id.store_address_copy)
    TextView store_address_copy;
    /**
     * Picks the shown section, the part of the refund detail that is used and the submit request
     * that is sent. It must be home, express or shop for any of those to happen.
     */
    private String returnWayCode;
    /**
     * Identifies the refund in every request and is also handed to the pickup-time picker.
     */
    private String refundSn;
    private OrderRefundApi presenter;
    /**
     * address through shippingSn are filled from the visible fields just before a submit call, not
     * while the user types.
     */
    private String address;
    private String pickupTime;
    private String contactName;
    private String contactPhone;
    private String shippingName;
    private String shippingSn;
    /**
     * Kept from the detail reply for the home way; after that, only the debug log in the
     * pickup-time click handler reads it.
     */
    private REFUND_INFO expectPickupDate;
    private String date;
    private String timeSlot;
    /**
     * Holds the picker's last selection, which is sent back to it on the next open. Both ids stay
     * 0 until the picker first returns RESULT_OK. For example, after it returns date_id 2 and
     * time_id 1, the next tap sends 2 and 1.
     */
    private int dateId;
    private int timeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_commdity_view);
        ButterKnife.bind(this);

        // Both extras are read before the presenter and the views are set up, since the detail
        // request and initView depend on them.
        returnWayCode = getIntent().getStringExtra("return_way_code");
        refundSn = getIntent().getStringExtra("refund_sn");

        presenter = new OrderRefundApi(this);
        // The listener is registered before the load starts so that the detail reply reaches
        // onResponse.
        presenter.addResponseListener(this);
        presenter.loadRefundDetail(refundSn);

        initView();
    }

    private void initView() {

        // Shows only the section for the chosen way and sets a matching title. Any other code
        // leaves the title and all three sections as the layout declares them.
        if (returnWayCode.equals("home")){
            refund_commodity_topview.setTitleText("上门取件");
            commdity_lin.setVisibility(View.VISIBLE);
            optional_lin.setVisibility(View.GONE);
            store_lin.setVisibility(View.GONE);
        }else if (returnWayCode.equals("express")){
            refund_commodity_topview.setTitleText("自选快递");
            commdity_lin.setVisibility(View.GONE);
            optional_lin.setVisibility(View.VISIBLE);
            store_lin.setVisibility(View.GONE);
        }else if (returnWayCode.equals("shop")){
            refund_commodity_topview.setTitleText("到店退货");
            commdity_lin.setVisibility(View.GONE);
            optional_lin.setVisibility(View.GONE);
            store_lin.setVisibility(View.VISIBLE);
        }

        refund_commodity_topview.setLeftType(1);
        refund_commodity_topview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the pickup-time picker with the refund and the last chosen ids. Request code 8
        // must match the check in onActivityResult, or the choice is never written back.
        commdity_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expectPickupDate != null) Logger.debug("===expect_pickup_date=4="+expectPickupDate.getDates().size());
                Intent intent = new Intent(OrderCommodityReturnActivity.this, OrderShippingDateActivity.class);
                intent.putExtra("refund_sn",refundSn);
                intent.putExtra("date_id",dateId);
                intent.putExtra("time_id",timeId);
                startActivityForResult(intent, 8);
                overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);

            }
        });

        // Reads the fields of the section that matches returnWayCode and sends the matching submit
        // request; the reply comes back through onResponse.
        submit_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnWayCode.equals("home")){
                    address = commdity_address.getText().toString();
                    // The pickup time is sent as the text shown on commdity_time. That text is
                    // either the default from the detail reply or the picker's date and slot.
                    pickupTime = commdity_time.getText().toString();
                    contactName = commdity_contacts.getText().toString();
                    contactPhone = commdity_phone.getText().toString();
                    presenter.submitReturnHome(refundSn,address,pickupTime,contactName,contactPhone);
                }else if (returnWayCode.equals("express")){
                    shippingName = optional_shipping_name.getText().toString();
                    shippingSn = optional_shipping_sn.getText().toString();
                    address = optional_address.getText().toString();
                    contactName = optional_name.getText().toString();
                    contactPhone =optional_phone.getText().toString();
                    // Only the courier way checks its input: an empty courier name is reported
                    // first, then an empty tracking number, and nothing is sent until both are
                    // filled. The home and shop ways submit whatever their fields hold, including
                    // empty text.
                    if (shippingName.length()==0){
                        MessageToast messageToast = new MessageToast(OrderCommodityReturnActivity.this, "请填写快递名称");
                        messageToast.setGravity(Gravity.CENTER, 0, 0);
                        messageToast.show();
                    }else if (shippingSn.length()==0){
                        MessageToast messageToast = new MessageToast(OrderCommodityReturnActivity.this, "请填写快递单号");
                        messageToast.setGravity(Gravity.CENTER, 0, 0);
                        messageToast.show();
                    }else {
                        presenter.submitReturnExpress(refundSn,address,contactName,contactPhone,shippingName,shippingSn);
                    }
                }else if (returnWayCode.equals("shop")){
                    contactName = store_name.getText().toString();
                    contactPhone =store_phone.getText().toString();
                    address = store_address.getText().toString();
                    presenter.submitReturnShop(refundSn,contactName,contactPhone,address);
                }
            }
        });

        //复制
        optional_name_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each copy handler reads its field at click time, so it copies whatever
                // onResponse last wrote there.
                copyToClipboard(optional_name.getText().toString());
            }
        });

        optional_phone_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(optional_phone.getText().toString());
            }
        });
        optional_address_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(optional_address.getText().toString());
            }
        });

        store_name_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(store_name.getText().toString());
            }
        });

        store_phone_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(store_phone.getText().toString());
            }
        });
        store_address_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(store_address.getText().toString());
            }
        });

    }


    /**
     * Replaces the clipboard content with text and confirms with a long toast, even when the text
     * is empty.
     */
    private void copyToClipboard(String text){
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String url, String error, OperationResult result) {
        // Replies are told apart by their url. The detail reply fills the visible section, and the
        // three submit replies report success or failure.
        if (url == "refund/detail") {
            Logger.debug("===expect_pickup_date=1="+presenter.refundDetail.getReturn_way_list().size());
            Logger.debug("===expect_pickup_date=2="+returnWayCode);
            // Walks every return way entry and fills the section from each one whose code equals
            // returnWayCode. If several match, the last one's values remain; if none match, the
            // fields keep their layout text.
            for (int i=0;i<presenter.refundDetail.getReturn_way_list().size();i++){
                if (presenter.refundDetail.getReturn_way_list().get(i).getReturn_way_code().equals(returnWayCode)){
                    if (returnWayCode.equals("home")){
                        commdity_type.setText(presenter.refundDetail.getReturn_way_list().get(i).getReturn_way_name());
                        commdity_address.setText(presenter.refundDetail.getReturn_way_list().get(i).getPickup_address());
                        expectPickupDate = presenter.refundDetail.getReturn_way_list().get(i).getExpect_pickup_date();
                        Logger.debug("===expect_pickup_date=3="+expectPickupDate.getDates().size());
                        commdity_contacts.setText(presenter.refundDetail.getReturn_way_list().get(i).getContact_name());
                        commdity_phone.setText(presenter.refundDetail.getReturn_way_list().get(i).getContact_phone());
                        // Shows the first date and the first time slot as the default pickup time,
                        // so both lists must hold at least one entry here. With first date D and a
                        // first slot from 09:00 to 11:00, the text reads D, two spaces, then
                        // 09:00-11:00.
                        commdity_time.setText(presenter.refundDetail.getReturn_way_list().get(i).getExpect_pickup_date().getDates().get(0)+"  "+presenter.refundDetail.getReturn_way_list().get(i).getExpect_pickup_date().getTimes().get(0).getStartTime()+"-"+presenter.refundDetail.getReturn_way_list().get(i).getExpect_pickup_date().getTimes().get(0).getEndTime());
                    }else if (returnWayCode.equals("express")){
                        Logger.debug("===expect_pickup_date=4="+presenter.refundDetail.getReturn_way_list().get(i).getReturn_way_name());

                        // These fields are what the copy buttons copy and what the courier submit
                        // sends back as contact and address.
                        optional_name.setText(presenter.refundDetail.getReturn_way_list().get(i).getRecipients());
                        optional_phone.setText(presenter.refundDetail.getReturn_way_list().get(i).getContact_phone());
                        optional_address.setText(presenter.refundDetail.getReturn_way_list().get(i).getRecipient_address());
                    }else if (returnWayCode.equals("shop")){
                        // The shop fields are also copied by their buttons and sent again by the
                        // shop submit.
                        store_name.setText(presenter.refundDetail.getReturn_way_list().get(i).getStore_name());
                        store_phone.setText(presenter.refundDetail.getReturn_way_list().get(i).getStore_service_phone());
                        store_address.setText(presenter.refundDetail.getReturn_way_list().get(i).getStore_address());
                    }
                }
            }
        } else if (url == "refund/returnway/home") {
            // On success the screen toasts, returns RESULT_OK with an empty intent to its caller
            // and closes. On failure it shows the result's error description and stays open, so
            // the user can submit again.
            if(result.getSucceed()==1){
                MessageToast messageToast = new MessageToast(this, "提交成功");
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
                setResult(RESULT_OK,new Intent());
                finish();
            }else {
                MessageToast messageToast = new MessageToast(this, result.getErrorDesc());
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
            }
        } else if (url == "refund/returnway/express") {
            // Handled the same way as the home reply.
            if(result.getSucceed()==1){
                MessageToast messageToast = new MessageToast(this, "提交成功");
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
                setResult(RESULT_OK,new Intent());
                finish();
            }else {
                MessageToast messageToast = new MessageToast(this, result.getErrorDesc());
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
            }
        }else if (url == "refund/returnway/shop") {
            if(result.getSucceed()==1){
                MessageToast messageToast = new MessageToast(this, "提交成功");
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
                setResult(RESULT_OK,new Intent());
                finish();
            }else {
                MessageToast messageToast = new MessageToast(this, result.getErrorDesc());
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 8 is applied. Cancelling the picker keeps the
        // previous time and ids.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            date = data.getStringExtra("date");
            timeSlot = data.getStringExtra("time");
            // Missing ids fall back to 0, the same value the fields start with.
            dateId = data.getIntExtra("date_id",0);
            timeId = data.getIntExtra("time_id",0);
            Logger.debug("===balance_ate_type=1="+date+timeId);
            // Joins the picked date and slot with one space; the home submit later sends this text
            // as the pickup time.
            commdity_time.setText(date +" "+ timeSlot);
        }
    }
}
