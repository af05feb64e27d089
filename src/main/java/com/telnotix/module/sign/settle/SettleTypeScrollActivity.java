/*
 * Bottom picker that shows the category strings passed as "settle_type" in a wheel and returns the
 * selected one. Tapping finish puts the selection into "settle_type_result" with RESULT_OK; the
 * back key or a tap below the panel closes without a result. finish is overridden so every close
 * plays the same slide animation.
 */
package com.telnotix.module.sign.settle;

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
import com.telnotix.expand.wheel.ReasonWheelPicker;
import com.telnotix.expand.wheel.WheelDataProvider;
import com.telnotix.street.R;

/**
 * 商家分类
 */
public class SettleTypeScrollActivity extends BaseActivity {
	
	private ReasonWheelPicker wheelPicker;
	private View rootView;
	private TextView finishView;
	private String[] settleTypes;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(
				R.layout.settle_single_scroll, null);
		setContentView(rootView);
		// The window sits at the bottom, full width and as tall as its content (-1 and -2 are
		// MATCH_PARENT and WRAP_CONTENT).
		Window window = this.getWindow();
		// 显示在底部
		window.setGravity(Gravity.BOTTOM);
		// 宽度满屏，高度自适应
		window.setLayout(-1, -2);
		
		finishView = (TextView) rootView.findViewById(R.id.tv_finish);
		settleTypes = getIntent().getStringArrayExtra("settle_type");
		
		WheelDataProvider wheelDataPro = new WheelDataProvider(this);
		wheelPicker = new ReasonWheelPicker(rootView);
		// The picker gets the screen height before its items are set.
		wheelPicker.screenHeight = wheelDataPro.getScreenHeight();
		wheelPicker.setItems(settleTypes);
		finishView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				returnResult();
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a down touch more than 20 px below the panel or above -10 closes it; with a 600 px
		// panel a touch at y 625 closes and one at y 610 is ignored. Every touch is consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (event.getX() >= -10 && event.getY() >= -10
					&& event.getY() < rootView.getHeight() + 20) {
			} else {
				finish();
			}
		}
		return true;
	}

	private void returnResult() {
		Intent intent = new Intent();
		// The wheel's selection is looked up in the same settleTypes array it was given.
		intent.putExtra("settle_type_result", wheelPicker.getSelectedString(settleTypes));
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Back closes the picker. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击返回键关闭该activity
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void finish() {
		// Overriding finish makes the back key, outside taps and the result path all share the
		// slide-out animation.
		super.finish();
		// Add animation when finish this activity.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
