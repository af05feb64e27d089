/*
 * Lets the user pick one shipping method from the SHIPPING list passed in the "shipping" intent
 * extra, and shows an error toast instead when there is nothing to pick. When
 * ResourceHelper.enabled is set, only methods whose support_cod is "1" are kept; otherwise every
 * method is copied into shippingList, which then backs the adapter. A click on a row saves that
 * SHIPPING object to preferences and finishes with RESULT_OK and no result intent, so the caller
 * has to read the choice back from preferences. The screen reuses the act_payment layout and hides
 * the parts of it that it does not use.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.SHIPPING;
import com.telnotix.consts.ResourceHelper;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.shopping.adapter.ShippingAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

public class ShippingActivity extends BaseActivity {

    private TextView titleText;
    private TextView shippingText;
    private ListView paymentList;
    private LinearLayout paymentUpline;
    private ShippingAdapter shippingAdapter;
    /**
     * Filled once in onCreate and then handed to every ShippingAdapter, so row positions index
     * straight into this list.
     */
    private ArrayList<SHIPPING> shippingList = new ArrayList<>();
    private ImageView backButton;

    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_payment);

        Intent intent = getIntent();
        ArrayList<SHIPPING> tmpShippingList = (ArrayList<SHIPPING>) intent.getSerializableExtra("shipping");
        // A missing extra makes tmpShippingList null. The size() call then throws inside this try,
        // shippingList stays empty, and the empty-list branch below runs.
        try {
            if (tmpShippingList.size() > 0) {
                // Cleared before filling, so the list holds only this intent's entries.
                shippingList.clear();
                // only shipping methods that support cash on delivery
                if (ResourceHelper.enabled) {
                    // Example: support_cod values "1", "0", "1" leave two entries, the first and
                    // the third, in their original order.
                    for (int i = 0; i < tmpShippingList.size(); i++) {
                        // A null support_cod is treated as not supporting cash on delivery.
                        if ("1".equals(tmpShippingList.get(i).getSupport_cod())) {
                            ((ArrayList) shippingList).add(tmpShippingList.get(i));
                        }
                    }
                } else {
                    // Without the cash-on-delivery flag, every incoming method is offered.
                    shippingList.addAll(tmpShippingList);
                }
            }

        } catch (Exception e) {
            // The error is only printed. The screen carries on with whatever was copied, which is
            // nothing when the extra was null.
            e.printStackTrace();
        }

        String titls = AppResources.getString(R.string.balance_shipping);

        titleText = (TextView) findViewById(R.id.top_view_text);
        titleText.setText(titls);

        shippingText = (TextView) findViewById(R.id.shipping_text);
        // The act_payment layout's shipping text and upline item are not used on this screen.
        shippingText.setVisibility(View.GONE);

        paymentUpline = (LinearLayout) findViewById(R.id.payment_uplineitem);
        paymentUpline.setVisibility(View.GONE);

        backButton = (ImageView) findViewById(R.id.top_view_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the default RESULT_CANCELED, so the caller
                // sees no new choice.
                finish();
            }
        });

        paymentList = (ListView) findViewById(R.id.payment_list);

        if (shippingList.size() > 0) {
            paymentList.setVisibility(View.VISIBLE);
            shippingAdapter = new ShippingAdapter(ShippingActivity.this, shippingList);
            paymentList.setAdapter(shippingAdapter);
            paymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stored in the "shipping" preference file under the key "shipping". This
                    // saved object is the only place the selection lives after this screen closes.
                    PreferenceUtils.saveObject(ShippingActivity.this, "shipping", "shipping", shippingAdapter.getShipping(position));
                    shippingAdapter = new ShippingAdapter(ShippingActivity.this, shippingList);
                    paymentList.setAdapter(shippingAdapter);
                    // The result carries no intent data; RESULT_OK only signals that preferences
                    // were updated.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {
            // With nothing to choose, the list is hidden and a toast is shown, but the activity
            // stays open until the user goes back.
            paymentList.setVisibility(View.GONE);
            String notcontact = AppResources.getString(R.string.no_mode_of_distribution);
            MessageToast messageToast = new MessageToast(ShippingActivity.this, notcontact);
            messageToast.setGravity(Gravity.CENTER, 0, 0);
            messageToast.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
