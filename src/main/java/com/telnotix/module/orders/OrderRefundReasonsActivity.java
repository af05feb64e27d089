/*
 * A bottom-anchored picker that shows the refund reasons passed in the launching intent on a
 * single wheel and returns the picked reason's name and id as an OK result. onCreate inflates the
 * layout, pins the window to the bottom at full width and builds the wheel around the root view.
 * It then runs initData to load the list and the preselected name, and initListener to wire the
 * two buttons. Confirm, cancel, Back and a touch outside the panel each close the screen through
 * the overridden finish(), so each of them plays the push-up exit transition.
 */
package com.telnotix.module.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.REFUND_REASONS;
import com.telnotix.expand.wheel.SingleWheelPicker;
import com.telnotix.expand.wheel.WheelDataProvider;
import com.telnotix.street.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundReasonsActivity extends BaseActivity
{

	/**
	 * The wheel picker is built on this view, and the outside-touch check in onTouchEvent compares
	 * touch positions against its height.
	 */
	private View rootView; // 总的布局
	private TextView finishButton;
	private TextView cancelButton;

	private String streetName;
	private ArrayList<REFUND_REASONS> streetList = new ArrayList<REFUND_REASONS>();
	private SingleWheelPicker wheelPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(R.layout.address_scroll_one, null);
		setContentView(rootView);

		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		WheelDataProvider wheelDataProvider = new WheelDataProvider(this);
		wheelPicker = new SingleWheelPicker(rootView);
		// The screen height goes into the picker field before initData hands the picker its data.
		wheelPicker.screenHeight = wheelDataProvider.getScreenHeight();
		finishButton = (TextView) rootView.findViewById(R.id.tv_finish);
		cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
		// initData has to run after wheelPicker exists, because it calls setRefundReasons on it.
		initData();
		initListener();
	}
	

	private void initData()
	{
		Intent intent = getIntent();
		streetName = intent.getStringExtra("street_name");
		// getSerializableExtra returns null when the extra is absent, and that null is passed to
		// the picker unchanged.
		streetList = (ArrayList<REFUND_REASONS>) intent.getSerializableExtra("list_street");
		// streetName is the reason name the wheel should start on, taken from the same intent.
		wheelPicker.setRefundReasons(streetList, streetName);
	}

	private void initListener()
	{
		finishButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				affirmSelectedAddress();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
	}


	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only ACTION_DOWN is checked, and it finishes when the touch is more than 10px left of or
		// above the view, or at least 20px below its bottom. For example, with a 400px root view a
		// touch at y=425 closes the screen (425 >= 420), while y=415 keeps it open. The right edge
		// is not tested, and true is returned in every case, so all touches are consumed here.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// 触屏点在 dialog 外消失
			if (!(event.getX() >= -10 && event.getY() >= -10) || event.getY() >= rootView.getHeight() + 20)
			{
				OrderRefundReasonsActivity.this.finish();
			}
		}
		return true;
	}

	private void affirmSelectedAddress()
	{
		Intent intent = new Intent();
		// The result uses the keys street_name and street_id, and the caller reads the chosen
		// reason from them.
		intent.putExtra("street_name", wheelPicker.getSelectedReasonName());
		intent.putExtra("street_id", wheelPicker.getSelectedReasonId());
		setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes through the overridden finish() so the exit animation runs. Other keys get
		// the default handling.
		switch (keyCode)
		{
			// Returning true consumes Back, so the default handling does not run a second finish.
			case KeyEvent.KEYCODE_BACK:
			{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish()
	{
		super.finish();
		// This is called right after super.finish(), so the push-up animations replace the default
		// close transition.
		this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
