/*
 * Shows a single-wheel street picker at the bottom of the screen, filled from the street list and
 * current street name passed in the intent. The finish button returns RESULT_OK with the selected
 * "street_name" and "street_id". Cancel, Back, or a press outside the content band closes the
 * picker without setting a result. finish is overridden so every way out uses the same push-up
 * animation.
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
import com.telnotix.expand.wheel.SingleWheelPicker;
import com.telnotix.street.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddressScrollOneActivity extends BaseActivity {

	private TextView finishView, cancelView;

	private ArrayList<REGIONS> streets = new ArrayList<REGIONS>();

	private SingleWheelPicker wheelView;
	private String streetName;
	
	private View contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		contentView = inflater.inflate(R.layout.address_scroll_one, null);
		setContentView(contentView);
		
		Window win = getWindow();
		win.setGravity(Gravity.BOTTOM);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
		// only as tall as its content.
		win.setLayout(-1, -2);
		
		WheelDataProvider dataProvider = new WheelDataProvider(this);
		wheelView = new SingleWheelPicker(contentView);
		// The screen height is given to the picker in onCreate, before setRegions runs in
		// setupListeners.
		wheelView.screenHeight = dataProvider.getScreenHeight();

		finishView = (TextView) contentView.findViewById(R.id.tv_finish);
		cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);

		Intent intent = getIntent();
		streetName = intent.getStringExtra("street_name");
		// The cast is unchecked, and the value is null if the caller did not send "list_street".
		streets = (ArrayList<REGIONS>) intent.getSerializableExtra("list_street");

		setupListeners();
	}

	private void setupListeners() {
		// The incoming street name chooses the initial wheel position within the list.
		wheelView.setRegions(streets,streetName);
		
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
		// Only ACTION_DOWN is checked. With content height 400, a press at Y=410 keeps the picker
		// open, while Y=420 or Y=-11 closes it. X only needs to be at least -10.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (event.getX() >= -10 &&
					event.getY() >= -10 && event.getY() < contentView.getHeight() + 20) {
			} else {
				finish();
			}
		}
		// Returning true consumes every touch event that reaches the activity, whether or not it
		// closes the picker.
		return true;
	}

	private void returnResult() {
		Intent intent = new Intent();

		// The name and id are both read from the wheel's current selection at the moment finish is
		// pressed.
		intent.putExtra("street_name", wheelView.getSelectedRegionName());
		intent.putExtra("street_id", wheelView.getSelectedRegionId());

		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the picker. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// The animation is applied after super.finish so that it replaces the default exit
		// transition.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}
	
}
