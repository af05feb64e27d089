/*
 * Shows a sheet pinned to the bottom of the screen for choosing a delivery date and then one of
 * that date's time slots. It reads an ArrayList of SHIPPINGDATE from the "shipping_date" extra.
 * Each date carries its own time list, and both dates and times carry isSelect flags. The starting
 * selection is read from those flags. A date click moves the flag, defaults the time to the first
 * slot and rebinds the time list. A time click sets its flag and returns the changed list with the
 * chosen indexes, so the caller gets the flags and the indexes together.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.SHIPPINGDATE;
import com.telnotix.module.shopping.adapter.ShippingDateAdapter;
import com.telnotix.module.shopping.adapter.ShippingTimeAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

public class ShippingDateActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they stay package-private and
     * are null before that call.
     */
    @BindView(R.id.lv_shipping_date)
    ListView lvShippingDate;
    @BindView(R.id.ll_shipping_date)
    LinearLayout llShippingDate;
    @BindView(R.id.lv_shipping_time)
    ListView lvShippingTime;
    @BindView(R.id.ll_shipping_time)
    LinearLayout llShippingTime;
    @BindView(R.id.iv_top_close)
    ImageView iv_top_close;
    private ShippingDateAdapter dateAdapter;
    private ShippingTimeAdapter timeAdapter;

    /**
     * Holds the same SHIPPINGDATE objects that came from the extra, so setIsSelect calls here
     * change the objects that are later sent back in the result.
     */
    private ArrayList<SHIPPINGDATE> dateList = new ArrayList<>();
    /**
     * selectedDate is an index into dateList, and selectedTime is an index into that date's time
     * list. Both stay 0 when no flag is found.
     */
    private int selectedDate = 0;
    private int selectedTime = 0;

    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shipping_date);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        ArrayList<SHIPPINGDATE> listDate = (ArrayList<SHIPPINGDATE>) getIntent().getSerializableExtra("shipping_date");
        // Example: if date 2 and its time 1 are flagged, selectedDate becomes 2 and selectedTime
        // becomes 1. When several dates are flagged, the last one wins.
        for (int i = 0; i < listDate.size(); i++) {
            if (listDate.get(i).isSelect()) {
                selectedDate = i;
                for (int j = 0; j < listDate.get(i).getTime().size(); j++) {
                    if (listDate.get(i).getTime().get(j).isSelect()) {
                        selectedTime = j;
                    }
                }
            }
        }


        if (listDate != null) {

            dateList.clear();
            dateList.addAll(listDate);

        }

        iv_top_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        dateAdapter = new ShippingDateAdapter(this, dateList);
        lvShippingDate.setAdapter(dateAdapter);
        if (dateList.size() > 0) {
            llShippingDate.setVisibility(View.VISIBLE);
            // The time list starts on the times of the date found selected above.
            timeAdapter = new ShippingTimeAdapter(ShippingDateActivity.this, dateList.get(selectedDate).getTime());
            lvShippingTime.setAdapter(timeAdapter);
        } else {
            // With no dates, only the time section is hidden; the empty date list stays bound.
            llShippingTime.setVisibility(View.GONE);
        }


        lvShippingDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clearing every date flag first leaves exactly one date selected.
                for (int i = 0; i < dateList.size(); i++) {
                    dateList.get(i).setIsSelect(false);
                }

                dateList.get(position).setIsSelect(true);

                selectedDate = position;

                if (dateList.get(position).getTime().size() > 0) {
                    llShippingTime.setVisibility(View.VISIBLE);
                    // Switching dates defaults the time to the first slot, both in its flag and in
                    // selectedTime.
                    dateList.get(position).getTime().get(0).setIsSelect(true);
                    selectedTime = 0;
                    // A new adapter is built because the backing time list changes to the clicked
                    // date's list.
                    timeAdapter = new ShippingTimeAdapter(ShippingDateActivity.this, dateList.get(position).getTime());
                    lvShippingTime.setAdapter(timeAdapter);
                } else {
                    llShippingTime.setVisibility(View.GONE);
                }

                dateAdapter.notifyDataSetChanged();

            }
        });


        lvShippingTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // timeAdapter.times is the time list of the currently shown date. Clearing all of
                // its flags leaves only the clicked slot marked.
                for (int i = 0; i < timeAdapter.times.size(); i++) {
                    timeAdapter.times.get(i).setIsSelect(false);
                }

                selectedTime = position;

                timeAdapter.times.get(position).setIsSelect(true);
                timeAdapter.notifyDataSetChanged();

                // Example: picking the fourth slot of the second date returns date_id 1 and
                // time_id 3, along with the whole dateList with updated flags.
                Intent intent = new Intent();
                intent.putExtra("shipping_date", dateList);
                intent.putExtra("date_id", selectedDate);
                intent.putExtra("time_id", selectedTime);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, whether from the close button or from picking a time, so the
        // sheet always leaves with the push-up animation.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
