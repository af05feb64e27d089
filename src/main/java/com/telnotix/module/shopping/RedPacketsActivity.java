/*
 * Lets the user pick one bonus from a list passed in by the caller and returns that choice.
 * initData copies the "bonus" extra into bonusList and passes it, with the goods price and the
 * prior position, to ChooseRedpaperAdapter. It then shows either the list or the empty page. The
 * selection starts at the passed position if it is in range, and otherwise at the first qualifying
 * bonus; onBonusChecked then follows the taps reported by the adapter. Submit returns RESULT_OK
 * with the bonus as JSON and its position, or with an empty bonus string when nothing is selected.
 */
package com.telnotix.module.shopping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.BONUS;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shopping.adapter.ChooseRedpaperAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 选择可用红包
 *
 */
public class RedPacketsActivity extends BaseActivity implements ChooseRedpaperAdapter.OnBonusCheckListener {

	// UI
	XListView bonusListView;

	// data
	private ChooseRedpaperAdapter bonusAdapter;
	ArrayList<BONUS> bonusList = new ArrayList<>();
	/**
	 * selectedBonus and selectedPosition are meant to change together. Submit sends a bonus only
	 * when the bonus is non-null and the position is not -1.
	 */
	BONUS selectedBonus = null;
	// 选中的红包位置
	private int selectedPosition = -1;

	// 返回键
	private ImageView backButton;
	// 提交按钮
	private TextView submitButton;
	// 无数据时显示界面
	private FrameLayout nullPager;
	// 无红包图片
	private ImageView errorImage;


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_red_packets);

		// initView must run first, because initData uses the list, the empty page and the submit
		// button it looks up.
		initView();// 初始化控件

		initData();// 加载数据

	}



	private void initView() {
		backButton = (ImageView) findViewById(R.id.red_papaer_back);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		errorImage = (ImageView) findViewById(R.id.error_image);
		errorImage.setBackgroundResource(R.drawable.icon_null_normal);
		// 无数据时显示界面
		nullPager = (FrameLayout) findViewById(R.id.null_pager);
				// 列表
		bonusListView = (XListView) findViewById(R.id.red_packet_list);
		// Pulling to refresh and to load more are both off, because the whole list arrives at once
		// through the intent.
		bonusListView.setPullLoadEnable(false);
		bonusListView.setPullRefreshEnable(false);
		// 提交按钮
		submitButton = (TextView) findViewById(R.id.red_papaer_submit);

	}


	private void initData() {
		// 接受传值
		Intent intent = getIntent();
		// If the extra is missing, the list stays empty, so the empty page is shown and the submit
		// button is hidden.
		@SuppressWarnings("unchecked")
		ArrayList<BONUS> bonuses = (ArrayList<BONUS>) intent.getSerializableExtra("bonus");
		if (bonuses != null) {
			bonusList.addAll(bonuses);
		}
		// -1 means the caller passed no prior choice.
		selectedPosition = intent.getIntExtra("position", -1);
		// When the "goods_price" extra is absent, the price defaults to 0, and then no bonus
		// passes the below-price test.
		bonusAdapter = new ChooseRedpaperAdapter(RedPacketsActivity.this, bonusList, intent.getFloatExtra("goods_price", 0), selectedPosition);
		bonusAdapter.setOnBonusCheckListener(RedPacketsActivity.this);
		
		if (bonusList.size() > 0) {
			bonusListView.setAdapter(bonusAdapter);
			//列表出现的话，就隐藏无数据时显示界面
			bonusListView.setVisibility(View.VISIBLE);
			nullPager.setVisibility(View.GONE);
		} else {
			//列表隐藏的话，就出现无数据时显示界面
			bonusListView.setVisibility(View.GONE);
			nullPager.setVisibility(View.VISIBLE);
		}
		// 红包列表为空时，隐藏提交按钮
		if (bonusList.size() == 0) {
			// With the submit button hidden, the only way out is Back, which finishes without
			// setting a result.
			submitButton.setVisibility(View.GONE);
		}
		//提交按钮
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// If the JSON conversion throws, the exception is printed, the page stays
					// open, and no result is set.
					if (selectedBonus != null && selectedPosition != -1) {
						Intent intent = new Intent();
						intent.putExtra("bonus", selectedBonus.toJson().toString());
						intent.putExtra("position", selectedPosition);
						RedPacketsActivity.this.setResult(RESULT_OK, intent);
						RedPacketsActivity.this.finish();
					} else {
						Intent intent = new Intent();
						intent.putExtra("bonus", "");
						// An empty bonus string tells the caller that nothing was chosen. The
						// position is still sent as it stands.
						intent.putExtra("position", selectedPosition);
						RedPacketsActivity.this.setResult(RESULT_OK, intent);
						RedPacketsActivity.this.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// 默认选中满足条件的第一项
		// Positions are the adapter's (usable bonuses first), as onBonusChecked and the caller's
		// next visit use them, so bonuses are read through the adapter.
		if (selectedPosition >= 0 && selectedPosition < bonusAdapter.getCount()) {
			selectedBonus = (BONUS) bonusAdapter.getItem(selectedPosition);
		}
		for (int i = 0; selectedBonus == null && i < bonusAdapter.getCount(); i++) {
			if (bonusList.size() > 0) {
				// Preselects the first bonus whose amount is strictly below the goods price. For
				// example, with a price of 50 and bonuses of 60 and 20, the 20 is chosen. This runs
				// only when no valid prior position was passed in, and sets both selectedBonus and
				// selectedPosition.
				if (PriceUtils.parsePrice(((BONUS) bonusAdapter.getItem(i)).getType_money()) < intent.getFloatExtra("goods_price", 0)) {
					selectedBonus = (BONUS) bonusAdapter.getItem(i);
					selectedPosition = i;
					break;
				}
			}
		}
	}

	
	@Override
	public void onBonusChecked(View v, int position, BONUS bonus, boolean isSelected) {
		Logger.info("===isSelected===" + isSelected);
		Logger.info("===position===" + position);
		if (isSelected) {
			selectedBonus = bonus;
			selectedPosition = position;
		} else {
			if (selectedPosition == position) {
				selectedPosition = -1;
			}
			selectedBonus = null;
		}
		bonusAdapter.notifyDataSetChanged();
	}

}
