/*
 * Shows a linked province, city and district wheel picker at the bottom of the screen. The
 * preselected names come from the intent, and the three region lists come from the "userInfo"
 * preferences. The finish button returns RESULT_OK with the three selected names and ids under the
 * keys province_name, city_name, district_name, province_id, city_id and district_id. Cancel,
 * Back, or a press outside the content band closes the picker without setting a result, and finish
 * adds a push-up animation to every exit.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.REGIONS;
import com.telnotix.expand.wheel.WheelDataProvider;
import com.telnotix.expand.wheel.LinkedRegionPicker;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddressScrollThreeActivity extends BaseActivity {

	private TextView finishView, cancelView;

	private ArrayList<REGIONS> provinces = new ArrayList<REGIONS>();
	private ArrayList<REGIONS> cities = new ArrayList<REGIONS>();
	private ArrayList<REGIONS> districts = new ArrayList<REGIONS>();

	private LinkedRegionPicker wheelView;
	private String provinceName, cityName, districtName;
	
	private View contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		contentView = inflater.inflate(R.layout.address_scroll_three, null);
		setContentView(contentView);

		Window win = getWindow();
		win.setGravity(Gravity.BOTTOM);
		// Full width, wrapped height (MATCH_PARENT and WRAP_CONTENT), anchored to the bottom of
		// the screen.
		win.setLayout(-1, -2);
		
		WheelDataProvider dataProvider = new WheelDataProvider(this);
		wheelView = new LinkedRegionPicker(contentView);
		// The screen height is given to the picker before setData runs in setupListeners.
		wheelView.screenHeight = dataProvider.getScreenHeight();

		finishView = (TextView) contentView.findViewById(R.id.tv_finish);
		cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);

		Intent intent = getIntent();
		provinceName = intent.getStringExtra("province_name");
		cityName = intent.getStringExtra("city_name");
		// Any name missing from the intent comes through as null.
		districtName = intent.getStringExtra("district_name");
		
		//从PreferenceUtils取出存好的城市信息
		provinces = (ArrayList<REGIONS>) PreferenceUtils.get(this,"userInfo","list_province");
		cities = (ArrayList<REGIONS>) PreferenceUtils.get(this,"userInfo","list_city");
		districts = (ArrayList<REGIONS>) PreferenceUtils.get(this,"userInfo","list_district");

		setupListeners();
	}

	private void setupListeners() {
		// All three lists and all three names go to the picker in one call, and it uses the names
		// to set the initial position of each wheel.
		wheelView.setData(provinces, cities, districts, provinceName, cityName, districtName);

		finishView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnResult();
			}
		});
		
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Same band as the single picker. With content height 300, a press at Y=319 stays open
			// and a press at Y=320 closes the picker.
			if (event.getX() >= -10 &&
					event.getY() >= -10 && event.getY() < contentView.getHeight() + 20) {
			} else {
				finish();
			}
		}
		// Every touch event that reaches the activity is consumed.
		return true;
	}

	private void returnResult() {
		Intent intent = new Intent();
		// Index 0, 1 and 2 of getSelectedNames are province, city and district, and getSelectedIds
		// uses the same order below. Each array is fetched again for every entry.
		intent.putExtra("province_name", wheelView.getSelectedNames()[0]);
		intent.putExtra("city_name", wheelView.getSelectedNames()[1]);
		intent.putExtra("district_name", wheelView.getSelectedNames()[2]);
		
		intent.putExtra("province_id", wheelView.getSelectedIds()[0]);
		intent.putExtra("city_id", wheelView.getSelectedIds()[1]);
		intent.putExtra("district_id", wheelView.getSelectedIds()[2]);

		// The caller gets RESULT_OK only through this path, and the other exits leave the result
		// unset.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the picker. Other keys get the default handling.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the push-up animation replaces the default exit transition.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
}
