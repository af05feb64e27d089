/*
 * Lets the user choose one payment method (online or offline) and one shipping method, plus a
 * delivery date and time slot when that shipping method offers dates. The candidate lists arrive
 * as serialized extras, and the current choice is kept as selected flags on the model objects
 * themselves; each tap also stores the picked object through PreferenceUtils. onCreate binds the
 * views and calls initViews, which wires the adapters and listeners. Tapping the date row opens
 * ShippingDateActivity with request code 8, and its result replaces shippingDates. The save button
 * returns every list to the caller with RESULT_OK.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.SHIPPING;
import com.telnotix.base.model.SHIPPINGDATE;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.flowlayout.FlowLayout;
import com.telnotix.expand.flowlayout.TagAdapter;
import com.telnotix.expand.flowlayout.TagFlowLayout;
import com.telnotix.module.shopping.adapter.NewPaymentAdapter;
import com.telnotix.module.shopping.adapter.NewShippingAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

/**
 * 选择支付和配送方式
 */
public class PaymentAndShippingActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleText;


    @BindView(R.id.mgv_payment_online)
    MyGridView mgvPaymentOnline;

    @BindView(R.id.mgv_payment_offline)
    MyGridView mgvPaymentOffline;

    @BindView(R.id.mlv_shipping)
    MyGridView mlvShipping;

    @BindView(R.id.ll_payment_online)
    LinearLayout llPaymentOnline;

    @BindView(R.id.ll_payment_offline)
    LinearLayout llPaymentOffline;

    //配送方式
    @BindView(R.id.ll_balance_date)
    LinearLayout ll_balance_date;
    @BindView(R.id.balance_date_type)
    TextView balance_date_type;
    @BindView(R.id.top_right_save)
    TextView top_right_save;

    /**
     * Adapters exist only when their list is non-empty, so code that refreshes the other grid
     * checks for null first.
     */
    private NewPaymentAdapter onlinePaymentAdapter;
    private NewPaymentAdapter offlinePaymentAdapter;
    private NewShippingAdapter shippingAdapter;
    /**
     * Set only when a payment item is tapped, so it stays null if the user saves without touching
     * either payment grid.
     */
    private PAYMENT selectedPayment;
    /**
     * Date and slot indexes from the last ShippingDateActivity result; both default to 0 when the
     * result omits them.
     */
    private int selectdid;
    private int selectdeTimeid;
    private ArrayList<PAYMENT> onlinePaymentList = new ArrayList<>();
    private ArrayList<PAYMENT> offlinePaymentList = new ArrayList<>();
    private ArrayList<SHIPPING> shippingList = new ArrayList<>();

    /**
     * The delivery dates of the selected shipping method, shared by the date row text, the date
     * picker request and the saved result; it is refilled in place on every shipping change or
     * picker result.
     */
    private ArrayList<SHIPPINGDATE> shippingDates = new ArrayList<>();

    @BindView(R.id.mlv_shipping_flowLayout)
    TagFlowLayout mlv_shipping_flowLayout;
    /**
     * Index of the shipping item shown as selected in the tag layout; it stays 0 when no incoming
     * item is flagged.
     */
    private int mType = 0;
    private TagAdapter<SHIPPING> mTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_payment_and_shipping);
        // Binding has to happen before initViews, because initViews dereferences the bound fields
        // straight away.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        String str = AppResources.getString(R.string.pay_Choice);
        titleText = (TextView) findViewById(R.id.top_view_text);
        titleText.setText(str);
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
                saveAndFinish();
            }
        });

        // The lists passed in replace the empty lists from the field initializers, so the selected
        // flags set by the caller decide the starting choice.
        Intent intent = getIntent();
        onlinePaymentList = (ArrayList<PAYMENT>) intent.getSerializableExtra("payment_list_online");
        offlinePaymentList = (ArrayList<PAYMENT>) intent.getSerializableExtra("payment_list_offline");
        shippingList = (ArrayList<SHIPPING>) intent.getSerializableExtra("shipping_list");
        ArrayList<SHIPPINGDATE> date_list = (ArrayList<SHIPPINGDATE>) getIntent().getSerializableExtra("shipping_date");
        // The first selected item that has dates shows the date row filled from the separate
        // "shipping_date" extra and ends the loop; every item checked before it hides the row. For
        // example, with items [A not selected, B selected with dates], A hides the row and B shows
        // it again, and with no match the row ends hidden.
        for (int i = 0; i < shippingList.size(); i++) {
            if (shippingList.get(i).isSelected() && shippingList.get(i).getShipping_date().size() > 0) {
                shippingDates.clear();
                shippingDates.addAll(date_list);
                ll_balance_date.setVisibility(View.VISIBLE);
                updateBalanceDateText();
                break;
            }
            ll_balance_date.setVisibility(View.GONE);
        }

        shippingAdapter = new NewShippingAdapter(PaymentAndShippingActivity.this, shippingList
        );
        mlvShipping.setAdapter(shippingAdapter);
        // Grid taps move the single shipping selection, store the chosen item and refresh the
        // grid; tapping the item that is already selected changes nothing.
        shippingAdapter.setOnShippingClickListener(new NewShippingAdapter.OnShippingClickListener() {

            @Override
            public void onShippingClick(View v, int position) {
                if (shippingList.get(position).isSelected()) {//如果本身已选
                } else {
                    clearShippingSelection();
                    shippingList.get(position).setSelected(true);
                    PreferenceUtils.saveObject(PaymentAndShippingActivity.this, "shipping", "shipping", shippingList.get(position));
                    shippingAdapter.notifyDataSetChanged();
                    //显示时间配送或者是显示物流配送
                    if (shippingList.get(position).getShipping_date().size() > 0) {
                        shippingDates.clear();
                        shippingDates.addAll(shippingList.get(position).getShipping_date());
                        ll_balance_date.setVisibility(View.VISIBLE);
                        // A new shipping choice defaults to its first date and that date's first
                        // time slot, so the row text matches the data returned on save.
                        shippingDates.get(0).setIsSelect(true);
                        shippingDates.get(0).getTime().get(0).setIsSelect(true);
                        balance_date_type.setText(shippingDates.get(0).getDate() + "  " + shippingDates.get(0).getTime().get(0).getStart_time() + "-" + shippingDates.get(0).getTime().get(0).getEnd_time());
                    } else {
                        ll_balance_date.setVisibility(View.GONE);
                    }
                }
            }
        });


        // When several items arrive selected, the last one wins; for flags [true, false, true],
        // mType ends at 2.
        for (int i = 0; i < shippingList.size(); i++) {
            if (shippingList.get(i).isSelected()) {
                mType = i;
            }
        }

        // Only one tag can be selected at a time, which keeps the tag layout in line with the
        // single selected flag in shippingList.
        mlv_shipping_flowLayout.setMaxSelectCount(1);
        mTagAdapter = new TagAdapter<SHIPPING>(shippingList) {
            @Override
            public View getView(FlowLayout parent, int position, SHIPPING s) {
                TextView tv = (TextView) LayoutInflater.from(PaymentAndShippingActivity.this).
                        inflate(R.layout.payment_tv, mlv_shipping_flowLayout, false);
                tv.setText(s.getShipping_name());
                return tv;
            }
        };

        mlv_shipping_flowLayout.setAdapter(mTagAdapter);
        // Preselects the tag to match the incoming data; the tag adapter marks the choice without
        // calling the click listener below.
        mTagAdapter.setSelectedList(new int[]{mType});

        mlv_shipping_flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Logger.debug("===mValsAA=01=" + position);
                Logger.debug("===mValsAA==" + position + "+");
                // Same selection logic as the grid listener, except it runs even when the tapped
                // tag is already selected, which resets its dates to the first date and first
                // slot.
                clearShippingSelection();
                shippingList.get(position).setSelected(true);
                PreferenceUtils.saveObject(PaymentAndShippingActivity.this, "shipping", "shipping", shippingList.get(position));
                if (shippingList.get(position).getShipping_date().size() > 0) {
                    shippingDates.clear();
                    shippingDates.addAll(shippingList.get(position).getShipping_date());
                    ll_balance_date.setVisibility(View.VISIBLE);
                    shippingDates.get(0).setIsSelect(true);
                    shippingDates.get(0).getTime().get(0).setIsSelect(true);
                    balance_date_type.setText(shippingDates.get(0).getDate() + "  " + shippingDates.get(0).getTime().get(0).getStart_time() + "-" + shippingDates.get(0).getTime().get(0).getEnd_time());
                } else {
                    ll_balance_date.setVisibility(View.GONE);
                }

                // Returning true marks the tag tap as handled.
                return true;
            }
        });


        //配送方式
        ll_balance_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current dates go to the picker, and request code 8 is the one
                // onActivityResult checks for when reading the chosen date.
                Intent intent = new Intent(PaymentAndShippingActivity.this, ShippingDateActivity.class);
                intent.putExtra("shipping_date", shippingDates);
                startActivityForResult(intent, 8);
                overridePendingTransition(R.anim.push_share_in,
                        R.anim.push_buttom_out);
            }
        });

        //线上支付
        if (onlinePaymentList.size() > 0) {
            // The whole online section is hidden when the list is empty, and no adapter or
            // listener is set up for it.
            llPaymentOnline.setVisibility(View.VISIBLE);
            onlinePaymentAdapter = new NewPaymentAdapter(this, onlinePaymentList);
            mgvPaymentOnline.setAdapter(onlinePaymentAdapter);
            mgvPaymentOnline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Flags are cleared in both lists, so a single payment is selected across the
                    // online and offline grids together.
                    clearPaymentSelection();
                    onlinePaymentList.get(position).setIsSelected(true);
                    selectedPayment = onlinePaymentList.get(position);
                    PreferenceUtils.saveObject(PaymentAndShippingActivity.this, "payment", "payment", onlinePaymentList.get(position));
                    onlinePaymentAdapter.notifyDataSetChanged();
                    // The other grid is refreshed as well, because its items may just have lost
                    // their selected flag.
                    if (offlinePaymentAdapter != null) {
                        offlinePaymentAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            llPaymentOnline.setVisibility(View.GONE);
        }

        //线下支付
        if (offlinePaymentList.size() > 0) {
            llPaymentOffline.setVisibility(View.VISIBLE);
            offlinePaymentAdapter = new NewPaymentAdapter(this, offlinePaymentList);
            mgvPaymentOffline.setAdapter(offlinePaymentAdapter);
            mgvPaymentOffline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Mirrors the online handler: clear every payment flag, select the tapped
                    // offline item, store it, then refresh both grids.
                    clearPaymentSelection();
                    offlinePaymentList.get(position).setIsSelected(true);
                    selectedPayment = offlinePaymentList.get(position);
                    PreferenceUtils.saveObject(PaymentAndShippingActivity.this, "payment", "payment", offlinePaymentList.get(position));
                    offlinePaymentAdapter.notifyDataSetChanged();
                    if (onlinePaymentAdapter != null) {
                        onlinePaymentAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            llPaymentOffline.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the row text from the flags in shippingDates: the last date marked selected supplies
     * the date, and the last slot marked selected within that date supplies the time. For example,
     * a selected date "Mon" with a selected slot 9:00 to 12:00 gives "Mon  9:00-12:00"; with
     * nothing selected the text is just two spaces.
     */
    private void updateBalanceDateText() {
        String date = "";
        String time = "";
        ArrayList<SHIPPINGDATE> date_list = shippingDates;
        Logger.debug("===date_list=" + date_list.size());
        if (date_list != null) {
            for (int i = 0; i < date_list.size(); i++) {
                if (date_list.get(i).isSelect()) {
                    date = date_list.get(i).getDate();
                    for (int j = 0; j < date_list.get(i).getTime().size(); j++) {
                        if (date_list.get(i).getTime().get(j).isSelect()) {
                            time = date_list.get(i).getTime().get(j).getStart_time() + "-" + date_list.get(i).getTime().get(j).getEnd_time();
                        }
                    }
                }
            }
            Logger.debug("===date_list=11=" + date);
            Logger.debug("===date_list=12=" + time);
            balance_date_type.setText(date + "  " + time);
        }
    }

    /**
     * Leaves every payment in both lists unselected; callers set the new choice right after this.
     */
    private void clearPaymentSelection() {
        for (int i = 0; i < onlinePaymentList.size(); i++) {
            onlinePaymentList.get(i).setIsSelected(false);
        }
        for (int i = 0; i < offlinePaymentList.size(); i++) {
            offlinePaymentList.get(i).setIsSelected(false);
        }
    }

    /**
     * Clears the selected flag on every shipping item before exactly one is set again.
     */
    private void clearShippingSelection() {
        for (int i = 0; i < shippingList.size(); i++) {
            shippingList.get(i).setSelected(false);
        }
    }


    /**
     * Hands the caller the lists with their updated selected flags, rather than just single
     * choices, so the caller can rebuild its own state from the flags.
     */
    private void saveAndFinish() {
        Logger.debug("===balanceDateType=10=" + balance_date_type.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("payment", selectedPayment);
        intent.putExtra("payment_online_list", onlinePaymentList);
        intent.putExtra("payment_list_offline", offlinePaymentList);
        intent.putExtra("shipping_list", shippingList);
        // The shipping dates, with their date and slot flags, go back under the
        // "balance_date_type" key.
        intent.putExtra("balance_date_type", shippingDates);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the date picker launched with code 8 is handled; a cancelled result leaves
        // shippingDates and the row text unchanged.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                ArrayList<SHIPPINGDATE> data_date = (ArrayList<SHIPPINGDATE>) data.getSerializableExtra("shipping_date");
                // The returned indexes pick the date and slot. For example, date_id 1 and time_id
                // 2 read the third slot of the second date.
                selectdid = data.getIntExtra("date_id", 0);
                selectdeTimeid = data.getIntExtra("time_id", 0);
                if (data_date != null) {
                    shippingDates.clear();
                    shippingDates.addAll(data_date);
                    // The text uses a single space between date and time here, and a date with no
                    // slots shows the date alone.
                    String date = shippingDates.get(selectdid).getDate();
                    if (shippingDates.get(selectdid).getTime().size() > 0) {
                        shippingDates.get(selectdid).getTime().get(selectdeTimeid).setIsSelect(true);
                        date = date + " " + shippingDates.get(selectdid).getTime().get(selectdeTimeid).getStart_time() + "-" + shippingDates.get(selectdid).getTime().get(selectdeTimeid).getEnd_time();
                    }
                    balance_date_type.setText(date);
                }
            }
        }
    }

    /**
     * Only the superclass teardown runs; the Butter Knife unbinder from onCreate is not kept, so
     * the bound fields are not cleared here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
