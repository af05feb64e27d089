/*
 * Shows the recommended cities in a grid and returns the chosen city's id and name to the caller.
 * onCreate creates the ShopRequest with this activity as its callback, builds the grid adapter
 * over the request's recommendCities, and then loads the shop config. A successful "shop/config"
 * response refreshes the grid, a failed one shows the server's error text in a centred toast, and
 * responses for other urls are ignored.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.location.adapter.ChooseCityAdapter;
import com.telnotix.street.R;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.topview_choose_city) TelnoTixTopView topviewChooseCity;
    @BindView(R.id.mgv_city) MyGridView mgvCity;

    private ShopRequest presenter;
    private ChooseCityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_city);
        ButterKnife.bind(this);

        presenter = new ShopRequest(this);
        presenter.setResponseCallback(this);
        // setupViews runs before loadShopConfig, because the response handler uses the adapter.
        setupViews();
        presenter.loadShopConfig();
    }

    private void setupViews(){
        topviewChooseCity.setTitleText(R.string.choose_city);
        topviewChooseCity.setLeftType(1);
        topviewChooseCity.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is given presenter.recommendCities, so the presenter must be created first.
        adapter = new ChooseCityAdapter(this, presenter.recommendCities);
        mgvCity.setAdapter(adapter);
        mgvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The id is sent as a String under "city_id", and the name under "city_name".
                intent.putExtra("city_id", String.valueOf(adapter.getRegionAt(position).getId()));
                intent.putExtra("city_name", adapter.getRegionAt(position).getName());
                ChooseCityActivity.this.setResult(RESULT_OK, intent);
                // Only a grid tap returns a result. The back arrow finishes without one.
                ChooseCityActivity.this.finish();
            }
        });
    }

    @Override
    public void onResponse(String url, String result, OperationResult operationResult) {
        if (url == "shop/config") {
            if (operationResult.getSucceed() == 1) {
                // Only the adapter is refreshed here, and nothing is returned until the user taps
                // a city.
                adapter.notifyDataSetChanged();
            } else {
                MessageToast toast = new MessageToast(this, operationResult.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

}
