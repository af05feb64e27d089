/*
 * Edits an order remark of up to 255 characters and returns it to the caller. onCreate puts the
 * "remark" extra into the edit box, raises the soft keyboard, and sets up back, save and a focus
 * listener that hides the hint. Save returns RESULT_OK with the current text under "remark"; back
 * finishes with no result set. As the TextWatcher for the box, the activity shows a limit message
 * whenever the trimmed text reaches 255 characters.
 */
package com.telnotix.module.shopping;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;

import java.util.Timer;
import java.util.TimerTask;

public class RemarkActivity extends BaseActivity implements TextWatcher {

	// 控件
	// 返回按键
	private ImageView backButton;
	// 保存按键
	private Button saveButton;
	// 订单备注
	private EditText remarkEdit;
	private Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_remark);

		// 返回按键
		backButton = (ImageView) this.findViewById(R.id.remark_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 订单备注:接收传值
		Intent intent = getIntent();
		String remark = intent.getStringExtra("remark");

		// 商品备注:相关设置
		remarkEdit = (EditText) findViewById(R.id.remark_content);
		// 弹出软键盘
		remarkEdit.requestFocus();
		// The keyboard is requested now and again after 400 ms. The second request runs inside a
		// java.util.Timer task, on that timer's own thread.
		InputMethodManager mInputMethodManager = (InputMethodManager) remarkEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.showSoftInput(remarkEdit, 0);
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) remarkEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(remarkEdit, 0);
			}
		}, 400);

		// The text is set before the watcher is added, so filling in the earlier remark does not
		// trigger the limit check.
		remarkEdit.setText(remark);
		remarkEdit.addTextChangedListener(this);// 添加字数监听事件
		// 获取焦点时隐藏提示文字，失去焦点时恢复
		remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText editText = (EditText) v;

				if (hasFocus) {
					// While the box has focus, its hint is kept in the view's tag. It is restored
					// when focus is lost, but only if a tag was saved earlier.
					editText.setTag(editText.getHint().toString());// 保存上次记录
					editText.setHint("");
				} else if (editText.getTag() != null) {
					editText.setHint(editText.getTag().toString());// 给eidtText设置保存的hint信息
				}
			}
		});
		// 设置商品备注最多字数
		remarkEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(255)} );

		// 保存按键:
		saveButton = (Button) this.findViewById(R.id.remark_save);
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 传值:前后两页面
				Intent intent = new Intent();
				// The full text is returned as typed, without trimming.
				intent.putExtra("remark", remarkEdit.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void afterTextChanged(Editable s) {
		resources = RemarkActivity.this.getBaseContext().getResources();
		String tip_remark = resources.getString(R.string.remark_content_over_limit);

		// Trailing and leading spaces are not counted. For example, 255 characters with no
		// surrounding spaces give 0 and show the message, while 254 give 1 and show nothing.
		int number = 255 - remarkEdit.getText().toString().trim().length();// 剩余可输入字数
		if (number == 0) {
			MessageToast mt = new MessageToast(RemarkActivity.this, tip_remark);
			mt.setGravity(Gravity.CENTER, 0, 0);
			mt.show();
		}
	}

	/**
	 * Only afterTextChanged is used; this callback and onTextChanged do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
