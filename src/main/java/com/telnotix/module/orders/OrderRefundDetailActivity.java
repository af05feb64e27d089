/*
 * Shows one refund request's details and the actions allowed in its current state. onCreate reads
 * the refund_sn, order_sn and chakan extras, creates an OrderRefundApi, registers this activity as
 * its response listener, requests the detail and wires the click handlers. All screen data lives
 * in that api object's refundDetail. onResponse calls bindRefundData when a "refund/detail"
 * request succeeds, and the click handlers read the same object when tapped, so they act on
 * whatever detail was stored last. Every screen started for a result here uses request code 110;
 * an OK result, a successful cancel or onResume triggers a fresh detail load.
 */
package com.telnotix.module.orders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.RETURN_WAY_LIST;
import com.telnotix.base.model.ActionLog;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.orders.adapter.FefundImgAdapter;
import com.telnotix.module.orders.adapter.OrderGoodsPriceAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

public class OrderRefundDetailActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.refund_detail_topview) TelnoTixTopView refund_detail_topview;
    @BindView(R.id.tv_log_status) TextView tv_log_status;
    @BindView(R.id.tv_log_time) TextView tv_log_time;
    @BindView(R.id.tv_log_text) TextView tv_log_text;
    @BindView(R.id.order_refund_goods_list) ListView order_refund_goods_list;
    @BindView(R.id.refund_goods_amount) TextView refund_goods_amount;
    @BindView(R.id.refund_goods_freigh) TextView refund_goods_freigh;
    @BindView(R.id.refund_goods_total) TextView refund_goods_total;
    @BindView(R.id.refund_goods_reason) TextView refund_goods_reason;
    @BindView(R.id.refund_goods_description) TextView refund_goods_description;
    @BindView(R.id.rlv_refund_img) RecyclerView rlv_refund_img;
    @BindView(R.id.order_refund_consultation) TextView order_refund_consultation;
    @BindView(R.id.order_refund_again) TextView order_refund_again;
    @BindView(R.id.order_refund_Return) TextView order_refund_Return;
    @BindView(R.id.order_refund_reapply) TextView order_refund_reapply;
    @BindView(R.id.order_refund_details) TextView order_refund_details;
    @BindView(R.id.refund_revoke) TextView refund_revoke;
    @BindView(R.id.order_payitem) LinearLayout order_payitem;
    @BindView(R.id.buttom_item) FrameLayout buttom_item;
    @BindView(R.id.order_status_lin) LinearLayout order_status_lin;
    @BindView(R.id.refund_goods_integral) TextView refund_goods_integral;
    @BindView(R.id.refund_goods_invoice) TextView refund_goods_invoice;
    @BindView(R.id.refund_goods_freigh_lin) LinearLayout refund_goods_freigh_lin;
    @BindView(R.id.refund_goods_integral_lin) LinearLayout refund_goods_integral_lin;
    @BindView(R.id.refund_goods_invoice_lin) LinearLayout refund_goods_invoice_lin;
    @BindView(R.id.refund_goods_reach) TextView refund_goods_reach;
    @BindView(R.id.refund_goods_name) TextView refund_goods_name;
    @BindView(R.id.refund_goods_phone) TextView refund_goods_phone;
    @BindView(R.id.refund_goods_addss) TextView refund_goods_addss;
    @BindView(R.id.pickup_information) LinearLayout pickup_information;
    @BindView(R.id.imgview_lin) LinearLayout imgview_lin;

    @BindView(R.id.refund_goods_time) TextView refund_goods_time;
    @BindView(R.id.refund_goods_time_lin) LinearLayout refund_goods_time_lin;
    @BindView(R.id.refund_goods_name_lin) LinearLayout refund_goods_name_lin;
    @BindView(R.id.refund_goods_addss_lin) LinearLayout refund_goods_addss_lin;
    @BindView(R.id.refund_goods_nameXi) TextView refund_goods_nameXi;
    @BindView(R.id.refund_goods_nameXi_lin) LinearLayout refund_goods_nameXi_lin;

    @BindView(R.id.refund_pickup_address) TextView refund_pickup_address;
    @BindView(R.id.refund_pickup_address_lin) LinearLayout refund_pickup_address_lin;

    @BindView(R.id.refund_contact_phone_lin) LinearLayout refund_contact_phone_lin;
    @BindView(R.id.refund_contact_phone) TextView refund_contact_phone;
    @BindView(R.id.refund_recipient_address) TextView refund_recipient_address;
    @BindView(R.id.refund_recipient_address_lin) LinearLayout refund_recipient_address_lin;
    @BindView(R.id.refund_recipient_recipients_lin) LinearLayout refund_recipient_recipients_lin;
    @BindView(R.id.refund_recipient_recipients) TextView refund_recipient_recipients;

    @BindView(R.id.refund_shipping_name_lin) LinearLayout refund_shipping_name_lin;
    @BindView(R.id.recipient_shipping_name) TextView recipient_shipping_name;
    @BindView(R.id.refund_shipping_sn) TextView refund_shipping_sn;
    @BindView(R.id.refund_shipping_sn_lin) LinearLayout refund_shipping_sn_lin;
    @BindView(R.id.refund_goods_phone_Lin) LinearLayout refund_goods_phone_Lin;

    /**
     * From the order_sn extra; only the reapply handler uses it, parsing it as an integer.
     */
    private String orderSn;
    /**
     * From the refund_sn extra. Every detail load passes this value, including the reloads after a
     * cancel, after an OK result and in onResume, rather than the sn inside the loaded detail.
     */
    private String refundSn;
    /**
     * Created once in onCreate. bindRefundData and the click handlers read its refundDetail field
     * rather than keeping copies, so they see whatever detail the api last stored.
     */
    private OrderRefundApi refundRequest;
    private OrderGoodsPriceAdapter goodsAdapter;
    private FefundImgAdapter imgAdapter;
    /**
     * Shared by the call and cancel confirmations; each tap replaces it, and the inner listeners
     * dismiss whichever dialog the field holds at that moment.
     */
    private MyDialog dialog;
    /**
     * Starts empty and is replaced from the detail in bindRefundData; the return handler branches
     * on its size.
     */
    private ArrayList<RETURN_WAY_LIST> returnWayList = new ArrayList<>();
    /**
     * Set from the chakan extra. bindRefundData calls equals on the literal "chakan" rather than
     * on this field, so a missing extra (null) just fails that test.
     */
    private String viewMode = "";

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and the listener must be
     * registered before loadRefundDetail so the reply reaches onResponse. Android calls onResume
     * right after onCreate, so a first start issues a second load of the same refund.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_detail_view);
        ButterKnife.bind(this);
        refundSn = getIntent().getStringExtra("refund_sn");
        orderSn = getIntent().getStringExtra("order_sn");
        viewMode = getIntent().getStringExtra("chakan");
        refundRequest = new OrderRefundApi(this);
        refundRequest.addResponseListener(this);
        refundRequest.loadRefundDetail(refundSn);
        initListeners();

    }

    /**
     * Registers handlers only; nothing here reads refund data, so it can run before the first
     * response. Every handler that needs refund data reads refundRequest.refundDetail at tap time.
     */
    private void initListeners() {
        refund_detail_topview.setTitleText(context.getString(R.string.order_refund_detail));
        refund_detail_topview.setLeftType(1);
        refund_detail_topview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        order_refund_consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Treats both an empty number and a number equal to the localized R.string.none
                // text as no number, and shows a centered toast instead of the call dialog.
                if (TextUtils.isEmpty(refundRequest.refundDetail.getStore_service_phone()) || refundRequest.refundDetail.getStore_service_phone().equals(context.getString(R.string.none))) {
                    MessageToast messageToast = new MessageToast(OrderRefundDetailActivity.this, context.getString(R.string.orderdetail_contact_empty));
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                } else {
                    dialog = new MyDialog(OrderRefundDetailActivity.this, context.getString(R.string.setting_call_or_not), refundRequest.refundDetail.getStore_service_phone());
                    dialog.setStyle(2);
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // ACTION_CALL dials without the dialer's confirmation and needs
                            // CALL_PHONE. When that permission is not granted, the tap closes the
                            // dialog and requests it.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + refundRequest.refundDetail.getStore_service_phone()));
                            if(ActivityCompat.checkSelfPermission(OrderRefundDetailActivity.this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                                startActivity(intent);
                            } else {
                                ActivityCompat.requestPermissions(OrderRefundDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                            }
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

            }
        });

        // 撤销申请
        order_refund_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation before cancelling. The positive button sends cancelRefund with the
                // sn from the loaded detail, and onResponse handles the reply under
                // "refund/cancel", reloading on success.
                dialog = new MyDialog(OrderRefundDetailActivity.this, context.getString(R.string.lastbrowse_delete), context.getString(R.string.order_refund_Revoke_code));
                dialog.setStyle(2);
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        refundRequest.cancelRefund(refundRequest.refundDetail.getRefund_sn());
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
        });

        // 退货
        order_refund_Return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.debug("===return_way_list=="+returnWayList.size());
                // With more than one return way this opens the chooser screen. With one or none it
                // goes straight to the return form, passing the first entry's code from the
                // detail's own list, so that list needs at least one entry. returnWayList is still
                // the empty starting list until bindRefundData has run, which also leads to this
                // second branch.
                if (returnWayList.size() > 1)
                {
                    Intent intent = new Intent(OrderRefundDetailActivity.this,OrderReturnMethodActivity.class);
                    intent.putExtra("refund_sn",refundRequest.refundDetail.getRefund_sn());
                    startActivityForResult(intent, 110);
                }else {
                    Intent intent = new Intent(OrderRefundDetailActivity.this,OrderCommodityReturnActivity.class);
                    intent.putExtra("refund_sn",refundRequest.refundDetail.getRefund_sn());
                    intent.putExtra("return_way_code",refundRequest.refundDetail.getReturn_way_list().get(0).getReturn_way_code());
                    startActivityForResult(intent, 110);
                }

            }
        });

        // 重新申请
        order_refund_reapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(OrderRefundDetailActivity.this,OrderRefundActivity.class);
                Logger.debug("===position==3="+orderSn);
                // The order_sn extra must be a decimal integer string, e.g. "1024" becomes 1024;
                // any other text makes Integer.valueOf throw NumberFormatException. The earlier
                // refund's sn, type, reason id and description go along with flag 5 to the refund
                // form.
                intent.putExtra("order_id", Integer.valueOf(orderSn));
                intent.putExtra("refund_sn", refundRequest.refundDetail.getRefund_sn());
                intent.putExtra("refund_type", refundRequest.refundDetail.getRefund_type());
                intent.putExtra("reason_id", refundRequest.refundDetail.getReason_id());
                intent.putExtra("refund_desc", refundRequest.refundDetail.getRefund_desc());
                intent.putExtra("flag", 5);
                startActivityForResult(intent, 110);
            }
        });

        // 查看详情
        order_refund_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This and the status row open the same record screen for this refund and differ
                // only in the type extra: "details" here, "customer" from the status row.
                Intent intent = new Intent(OrderRefundDetailActivity.this,OrderRefundPayrecord.class);
                intent.putExtra("refund_sn",refundRequest.refundDetail.getRefund_sn());
                intent.putExtra("type","details");
                startActivityForResult(intent, 110);
            }
        });

        // 查看详情
        order_status_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderRefundDetailActivity.this,OrderRefundPayrecord.class);
                intent.putExtra("refund_sn",refundRequest.refundDetail.getRefund_sn());
                intent.putExtra("type","customer");
                startActivityForResult(intent, 110);
            }
        });

    }

    /**
     * Fills every section from refundRequest.refundDetail, then decides which rows and buttons
     * show. It runs again after cancels, OK results and onResume, so visibility is set on each
     * call. A status or type that matches none of the branches leaves the five action buttons as
     * an earlier call or the layout left them.
     */
    private void bindRefundData() {
        // Kept for the return handler's size check.
        returnWayList = refundRequest.refundDetail.getReturn_way_list();
        // The first entry of the refund log is shown as the current status; the log must hold at
        // least one entry, since get(0) throws on an empty list.
        tv_log_status.setText(refundRequest.refundDetail.getRefund_logs().get(0).getLabelStatus());
        tv_log_time.setText(refundRequest.refundDetail.getRefund_logs().get(0).getFormattedActionTime());
        tv_log_text.setText(refundRequest.refundDetail.getRefund_logs().get(0).getLogDescription());

        goodsAdapter = new OrderGoodsPriceAdapter(this, refundRequest.refundDetail.getGoods_list(), 5);
        order_refund_goods_list.setAdapter(goodsAdapter);
        // Must follow setAdapter, because setListViewHeight reads the adapter from the view and
        // returns without resizing when there is none.
        setListViewHeight(order_refund_goods_list);

        refund_goods_amount.setText(refundRequest.refundDetail.getRefund_goods_amount());
        refund_goods_freigh.setText(refundRequest.refundDetail.getRefund_shipping_fee());
        refund_goods_total.setText(refundRequest.refundDetail.getRefund_total_amount());
        refund_goods_reason.setText(refundRequest.refundDetail.getReason());
        refund_goods_description.setText(refundRequest.refundDetail.getRefund_desc());
        refund_goods_integral.setText(refundRequest.refundDetail.getRefund_integral());
        refund_goods_invoice.setText(refundRequest.refundDetail.getRefund_inv_tax());

        // A selected return way decides which pickup rows show: "shop" shows the store name and
        // address rows, "express" shows the contact, recipient and shipping rows, and "home" shows
        // pickup time, contact name, pickup address and phone. Any other code still shows the
        // section but leaves its rows as an earlier call or the layout set them.
        if(refundRequest.refundDetail.getSelected_returnway_info() != null){
            refund_goods_reach.setText(refundRequest.refundDetail.getSelected_returnway_info().getReturn_way_name());
            if(refundRequest.refundDetail.getSelected_returnway_info().getReturn_way_code().equals("shop")){
                refund_goods_name.setText(refundRequest.refundDetail.getSelected_returnway_info().getStore_name());
                refund_goods_addss.setText(refundRequest.refundDetail.getSelected_returnway_info().getStore_address());
                refund_goods_phone.setText(refundRequest.refundDetail.getSelected_returnway_info().getStore_service_phone());

                refund_goods_name_lin.setVisibility(View.VISIBLE);
                refund_goods_addss_lin.setVisibility(View.VISIBLE);
                refund_goods_addss_lin.setVisibility(View.VISIBLE);

                refund_contact_phone_lin.setVisibility(View.GONE);
                refund_recipient_address_lin.setVisibility(View.GONE);
                refund_recipient_recipients_lin.setVisibility(View.GONE);
                refund_shipping_name_lin.setVisibility(View.GONE);
                refund_shipping_sn_lin.setVisibility(View.GONE);
                refund_goods_time_lin.setVisibility(View.GONE);
                refund_goods_nameXi_lin.setVisibility(View.GONE);
                refund_pickup_address_lin.setVisibility(View.GONE);
                refund_goods_phone_Lin.setVisibility(View.GONE);

            }else if(refundRequest.refundDetail.getSelected_returnway_info().getReturn_way_code().equals("express")){
                refund_contact_phone.setText(refundRequest.refundDetail.getSelected_returnway_info().getContact_phone());
                refund_recipient_address.setText(refundRequest.refundDetail.getSelected_returnway_info().getRecipient_address());
                refund_recipient_recipients.setText(refundRequest.refundDetail.getSelected_returnway_info().getRecipients());
                recipient_shipping_name.setText(refundRequest.refundDetail.getSelected_returnway_info().getShipping_name());
                refund_shipping_sn.setText(refundRequest.refundDetail.getSelected_returnway_info().getShipping_sn());

                refund_goods_name_lin.setVisibility(View.GONE);
                refund_goods_addss_lin.setVisibility(View.GONE);
                refund_goods_addss_lin.setVisibility(View.GONE);

                refund_contact_phone_lin.setVisibility(View.VISIBLE);
                refund_recipient_address_lin.setVisibility(View.VISIBLE);
                refund_recipient_recipients_lin.setVisibility(View.VISIBLE);
                refund_shipping_name_lin.setVisibility(View.VISIBLE);
                refund_shipping_sn_lin.setVisibility(View.VISIBLE);
                refund_goods_time_lin.setVisibility(View.GONE);
                refund_goods_nameXi_lin.setVisibility(View.GONE);
                refund_pickup_address_lin.setVisibility(View.GONE);
                refund_goods_phone_Lin.setVisibility(View.GONE);

            }else if(refundRequest.refundDetail.getSelected_returnway_info().getReturn_way_code().equals("home")){
                refund_goods_time.setText(refundRequest.refundDetail.getSelected_returnway_info().getExpect_pickup_time());
                refund_goods_nameXi.setText(refundRequest.refundDetail.getSelected_returnway_info().getContact_name());
                refund_pickup_address.setText(refundRequest.refundDetail.getSelected_returnway_info().getPickup_address());
                refund_goods_phone.setText(refundRequest.refundDetail.getSelected_returnway_info().getContact_phone());

                refund_goods_name_lin.setVisibility(View.GONE);
                refund_goods_addss_lin.setVisibility(View.GONE);
                refund_goods_addss_lin.setVisibility(View.GONE);

                refund_contact_phone_lin.setVisibility(View.GONE);
                refund_recipient_address_lin.setVisibility(View.GONE);
                refund_recipient_recipients_lin.setVisibility(View.GONE);
                refund_shipping_name_lin.setVisibility(View.GONE);
                refund_shipping_sn_lin.setVisibility(View.GONE);
                refund_goods_time_lin.setVisibility(View.VISIBLE);
                refund_goods_nameXi_lin.setVisibility(View.VISIBLE);
                refund_pickup_address_lin.setVisibility(View.VISIBLE);
                refund_goods_phone_Lin.setVisibility(View.VISIBLE);
            }

            // The section shows whenever a return way is selected, whatever its code.
            pickup_information.setVisibility(View.VISIBLE);
        }else {
            pickup_information.setVisibility(View.GONE);
        }

        Logger.debug("===getRefund_integral="+refundRequest.refundDetail.getRefund_integral());
        Logger.debug("===getRefund_integral="+refundRequest.refundDetail.getRefund_shipping_fee());

        // Each amount row hides only when its text is exactly "0". The comparison is on strings,
        // so an amount of "0.00" or an empty string keeps the row visible.
        if (refundRequest.refundDetail.getRefund_shipping_fee().equals("0")) {

            refund_goods_freigh_lin.setVisibility(View.GONE);
        } else {

            refund_goods_freigh_lin.setVisibility(View.VISIBLE);
        }

        if (refundRequest.refundDetail.getRefund_integral().equals("0")) {
            refund_goods_integral_lin.setVisibility(View.GONE);
        } else {
            refund_goods_integral_lin.setVisibility(View.VISIBLE);
        }

        if (refundRequest.refundDetail.getRefund_inv_tax().equals("0")) {
            refund_goods_invoice_lin.setVisibility(View.GONE);
        } else {
            refund_goods_invoice_lin.setVisibility(View.VISIBLE);
        }

        // The image row hides when there are no return images; the adapter below is still attached
        // with the same list.
        if (refundRequest.refundDetail.getReturn_images().size()>0){
            imgview_lin.setVisibility(View.VISIBLE);

        }else {
            imgview_lin.setVisibility(View.GONE);
        }
        // A new horizontal layout manager and adapter are attached on each bind, replacing the
        // previous ones.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_refund_img.setLayoutManager(linearLayoutManager);
        imgAdapter = new FefundImgAdapter(this, refundRequest.refundDetail.getReturn_images());
        rlv_refund_img.setAdapter(imgAdapter);
        // Defaults for the bottom area before the status checks; the canceled branches and the
        // final block can override the action bar and the revoke label.
        order_payitem.setVisibility(View.VISIBLE);
        refund_revoke.setVisibility(View.GONE);
        buttom_item.setVisibility(View.VISIBLE);

        Logger.debug("===refund="+refundRequest.refundDetail.getRefund_type());
        Logger.debug("===refund="+refundRequest.refundDetail.getRefund_status());
        Logger.debug("===refund="+refundRequest.refundDetail.getStatus());

        // Button rules, the same for "refund" and "return" except in one case. refund_status
        // "refunded" shows consult and details. Otherwise "uncheck" shows consult, plus the cancel
        // button only when no return way is selected, and "refused" shows consult and reapply.
        // "agree" with a selected way shows only consult; without one it shows consult plus
        // details for "refund", but consult plus the return button for "return".
        if (refundRequest.refundDetail.getRefund_type().equals("refund")){
            if(refundRequest.refundDetail.getRefund_status().equals("refunded")){

                order_refund_consultation.setVisibility(View.VISIBLE);
                order_refund_again.setVisibility(View.GONE);
                order_refund_Return.setVisibility(View.GONE);
                order_refund_reapply.setVisibility(View.GONE);
                order_refund_details.setVisibility(View.VISIBLE);

            }else {

                Logger.debug("===refund===1="+refundRequest.refundDetail.getStatus());

                if(refundRequest.refundDetail.getStatus().equals("uncheck")){

                    Logger.debug("===refund===0="+refundRequest.refundDetail.getStatus());

                    if(refundRequest.refundDetail.getSelected_returnway_info() != null){
                        order_refund_consultation.setVisibility(View.VISIBLE);
                        order_refund_again.setVisibility(View.GONE);
                        order_refund_Return.setVisibility(View.GONE);
                        order_refund_reapply.setVisibility(View.GONE);
                        order_refund_details.setVisibility(View.GONE);
                    }else {
                        order_refund_consultation.setVisibility(View.VISIBLE);
                        order_refund_again.setVisibility(View.VISIBLE);
                        order_refund_Return.setVisibility(View.GONE);
                        order_refund_reapply.setVisibility(View.GONE);
                        order_refund_details.setVisibility(View.GONE);
                    }

                }else if(refundRequest.refundDetail.getStatus().equals("agree")){


                    Logger.debug("===refund===2="+refundRequest.refundDetail.getStatus());

                    if(refundRequest.refundDetail.getSelected_returnway_info() != null){
                        order_refund_consultation.setVisibility(View.VISIBLE);
                        order_refund_again.setVisibility(View.GONE);
                        order_refund_Return.setVisibility(View.GONE);
                        order_refund_reapply.setVisibility(View.GONE);
                        order_refund_details.setVisibility(View.GONE);
                    }else {
                        order_refund_consultation.setVisibility(View.VISIBLE);
                        order_refund_again.setVisibility(View.GONE);
                        order_refund_Return.setVisibility(View.GONE);
                        order_refund_reapply.setVisibility(View.GONE);
                        order_refund_details.setVisibility(View.VISIBLE);
                    }
                }else if(refundRequest.refundDetail.getStatus().equals("canceled")){

                    Logger.debug("===refund===3="+refundRequest.refundDetail.getStatus());

                    // Canceled swaps the action bar for the revoke label; the final block below
                    // sets the same result again.
                    order_payitem.setVisibility(View.GONE);
                    refund_revoke.setVisibility(View.VISIBLE);

                }else if(refundRequest.refundDetail.getStatus().equals("refused")){

                    Logger.debug("===refund===4="+refundRequest.refundDetail.getStatus());

                    order_refund_consultation.setVisibility(View.VISIBLE);
                    order_refund_again.setVisibility(View.GONE);
                    order_refund_Return.setVisibility(View.GONE);
                    order_refund_reapply.setVisibility(View.VISIBLE);
                    order_refund_details.setVisibility(View.GONE);

                }

            }
        }else if (refundRequest.refundDetail.getRefund_type().equals("return")){
            if(refundRequest.refundDetail.getRefund_status().equals("refunded")){

                order_refund_consultation.setVisibility(View.VISIBLE);
                order_refund_again.setVisibility(View.GONE);
                order_refund_Return.setVisibility(View.GONE);
                order_refund_reapply.setVisibility(View.GONE);
                order_refund_details.setVisibility(View.VISIBLE);

            }else {
                if(refundRequest.refundDetail.getStatus().equals("uncheck")){

                    if(refundRequest.refundDetail.getSelected_returnway_info() != null){
                        order_refund_consultation.setVisibility(View.VISIBLE);
                        order_refund_again.setVisibility(View.GONE);
                        order_refund_Return.setVisibility(View.GONE);
                        order_refund_reapply.setVisibility(View.GONE);
                        order_refund_details.setVisibility(View.GONE);
                    }else {
                        order_refund_consultation.setVisibility(View.VISIBLE);
                        order_refund_again.setVisibility(View.VISIBLE);
                        order_refund_Return.setVisibility(View.GONE);
                        order_refund_reapply.setVisibility(View.GONE);
                        order_refund_details.setVisibility(View.GONE);
                    }

                }else if(refundRequest.refundDetail.getStatus().equals("agree")){

                    // Example: type "return", any refund_status other than "refunded", status
                    // "agree" and no selected way gives consult and the return button. Once a way
                    // has been chosen and the detail reloads with it, only consult remains.
                    if(refundRequest.refundDetail.getSelected_returnway_info() != null){
                        order_refund_consultation.setVisibility(View.VISIBLE);
                        order_refund_again.setVisibility(View.GONE);
                        order_refund_Return.setVisibility(View.GONE);
                        order_refund_reapply.setVisibility(View.GONE);
                        order_refund_details.setVisibility(View.GONE);
                    }else {
                        order_refund_consultation.setVisibility(View.VISIBLE);
                        order_refund_again.setVisibility(View.GONE);
                        order_refund_Return.setVisibility(View.VISIBLE);
                        order_refund_reapply.setVisibility(View.GONE);
                        order_refund_details.setVisibility(View.GONE);
                    }

                }else if(refundRequest.refundDetail.getStatus().equals("canceled")){

                    order_payitem.setVisibility(View.GONE);
                    refund_revoke.setVisibility(View.VISIBLE);

                }else if(refundRequest.refundDetail.getStatus().equals("refused")){

                    order_refund_consultation.setVisibility(View.VISIBLE);
                    order_refund_again.setVisibility(View.GONE);
                    order_refund_Return.setVisibility(View.GONE);
                    order_refund_reapply.setVisibility(View.VISIBLE);
                    order_refund_details.setVisibility(View.GONE);

                }
            }

        }

        Logger.debug("===refund===10="+viewMode);

        // This runs last, so it decides the bar and revoke label in both cases, whatever the
        // status branches above set: view-only and canceled refunds show the revoke label.
        if ("chakan".equals(viewMode) || "canceled".equals(refundRequest.refundDetail.getStatus())){

            Logger.debug("===refund===101="+viewMode);

            order_payitem.setVisibility(View.GONE);
            refund_revoke.setVisibility(View.VISIBLE);
        }else {
            order_payitem.setVisibility(View.VISIBLE);
            refund_revoke.setVisibility(View.GONE);
        }

    }

    // 网络请求回调
    @Override
    public void onResponse(String url, String error, OperationResult result) {
        // Replies are told apart by the url string the api passes back, and urls other than these
        // two are ignored. A succeed value of 1 counts as success; any other value shows the
        // server's error text in a centered toast.
        if (url == "refund/detail") {
            if (result.getSucceed() == 1) {
                this.bindRefundData();
            } else {
                MessageToast messageToast = new MessageToast(OrderRefundDetailActivity.this, result.getErrorDesc());
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
            }
        } else if (url == "refund/cancel") {
            if (result.getSucceed() == 1) {
                // After a successful cancel the detail is reloaded by refundSn, so bindRefundData
                // recomputes the buttons from the new state.
                refundRequest.loadRefundDetail(refundSn);
                MessageToast messageToast = new MessageToast(OrderRefundDetailActivity.this, context.getString(R.string.feedback_succeed));
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
            } else {
                MessageToast messageToast = new MessageToast(OrderRefundDetailActivity.this, result.getErrorDesc());
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
            }
        }
    }



    /** 按全部子项的高度设置listview的高度 */
    private void setListViewHeight(ListView listview) {
        // Gives the list a fixed height that fits all rows. Each row view is built from the
        // adapter without a recycled view and measured with unconstrained specs (measure(0, 0)).
        // The heights are added up, plus one divider for each gap between rows. Example: 3 rows of
        // 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
        ListAdapter listAdapter = listview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listview);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = totalHeight + (listview.getDividerHeight() * (listAdapter.getCount() - 1));
        listview.setLayoutParams(params);
    }


    /**
     * Only request code 110 is handled, and every startActivityForResult call here uses it. On
     * RESULT_OK the detail reloads and this activity also sets RESULT_OK, so whatever opened it
     * receives OK when it finishes. Other result codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {

            if (resultCode== RESULT_OK){
                refundRequest.loadRefundDetail(refundSn);
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Reloads each time the screen returns to the foreground, including right after onCreate and
     * after screens opened from here close, so the shown state is refreshed even without an OK
     * result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refundRequest.loadRefundDetail(refundSn);
    }
}
