/*
 * Shows the addresses a user can choose at checkout for one merchant, split into a deliverable
 * list and a list outside delivery range. It returns the chosen address id to the caller. onCreate
 * reads the merchant id and the current address id, registers for API responses, builds both lists
 * and requests the addresses. onResponse then refills the two lists in place and sets which
 * sections are visible. Picking a deliverable address sends its id back and closes the screen,
 * while out-of-range items only show a notice. Editing or adding an address runs under request
 * code 1, and a successful return reloads the list.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.location.EditAddressActivity;
import com.telnotix.module.shopping.adapter.AddressManageBalanceAdapter;
import com.telnotix.module.shopping.adapter.AddressManageBalanceOutAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * 结算 地址管理
 */

public class BalanceAddressManageActivity extends BaseActivity implements ResponseCallback {

	@BindView(R.id.address_manager_topview)
	TelnoTixTopView addressManagerTopview;

	@BindView(R.id.mlv_address_manager)
	MyListView mlvAddressManager;
	@BindView(R.id.null_pager)
	ErrorView nullPager;
	@BindView(R.id.tv_address_out)
	TextView tvAddressOut;
	@BindView(R.id.mlv_address_out)
	MyListView mlvAddressOut;

	private AddressApi addressModel;
	private AddressManageBalanceAdapter balanceAdapter;
	private AddressManageBalanceOutAdapter balanceOutAdapter;

	/**
	 * Both lists are handed to the adapters once in initView and are only ever refilled in place
	 * with clear and addAll, so the adapters keep seeing the current data.
	 */
	private ArrayList<ADDRESS> addressList = new ArrayList<>();
	private ArrayList<ADDRESS> outAddressList = new ArrayList<>();

	private String merchantId;  // 商家id
	/**
	 * Null when the caller sent no address_id, in which case markSelectedAddress leaves every
	 * entry unselected.
	 */
	private String addressId;  // 被选中的地址id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_balance_address_manager);
		ButterKnife.bind(this);

		Intent it = getIntent();
		merchantId = it.getStringExtra("merchant_id");
		addressId = it.getStringExtra("address_id");

		addressModel = new AddressApi(this);
		// Registering before the first request ensures the address/list reply is delivered to
		// onResponse.
		addressModel.addResponseListener(this);

		// initView must run before the request because onResponse notifies both adapters that
		// initView creates.
		initView();
		addressModel.requestAddressListBySeller(merchantId);
	}

	private void initView() {
		addressManagerTopview.setTitleText(R.string.choose_address);
		addressManagerTopview.setLeftType(1);
		addressManagerTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 本地可配送地址列表
		balanceAdapter = new AddressManageBalanceAdapter(this, addressList);
		mlvAddressManager.setAdapter(balanceAdapter);
		balanceAdapter.setOnAddressClickListener(new AddressManageBalanceAdapter.OnAddressClickListener() {
			@Override
			public void onAddressClick(View v, int position) {
				switch (v.getId()) {
					case R.id.address_manager_item: // 切换地址信息
						// The numeric id becomes a string so it can be compared with, and returned
						// as, the address_id extra; for example id 42 becomes "42".
						addressId = balanceAdapter.getAddress(position).getId() + "";
						markSelectedAddress();
						balanceAdapter.notifyDataSetChanged();

						Intent it = new Intent();
						it.putExtra("address_id", addressId);
						// The caller gets the new id under address_id with RESULT_OK, while
						// leaving through the top-view back arrow finishes without setting a
						// result.
						setResult(RESULT_OK, it);
						finish();
						break;
					case R.id.address_edit_item: // 编辑地址信息
						Intent intent = new Intent(BalanceAddressManageActivity.this, EditAddressActivity.class);
						int id = balanceAdapter.getAddress(position).getId();
						intent.putExtra("address_id", id + "");
						// Request code 1 is shared with the add-address flow, so a successful
						// return from either screen reloads the list in onActivityResult.
						startActivityForResult(intent, 1);
						break;
				}
			}
		});

		// 非配送地址列表
		balanceOutAdapter = new AddressManageBalanceOutAdapter(this, outAddressList);
		mlvAddressOut.setAdapter(balanceOutAdapter);
		balanceOutAdapter.setOnAddressClickListener(new AddressManageBalanceOutAdapter.OnAddressClickListener() {
			@Override
			public void onAddressClick(View v, int position) {
				switch (v.getId()) {
					case R.id.address_manager_item:
						// Out-of-range addresses cannot be chosen; tapping one only shows the
						// too-far message and does not set a result or close the screen.
						new MessageToast(BalanceAddressManageActivity.this, R.string.balance_location_too_far).show();
						break;
					case R.id.address_edit_item: // 编辑地址信息
						Intent intent = new Intent(BalanceAddressManageActivity.this, EditAddressActivity.class);
						int id = balanceOutAdapter.getAddress(position).getId();
						intent.putExtra("address_id", id + "");
						startActivityForResult(intent, 1);
						break;
				}
			}
		});
	}

	@Override
	public void onResponse(String api, String json, OperationResult result) {

		// Only the address/list reply is handled; any other api name is ignored.
		if (api.equals("address/list")) {
			if (result.getSucceed() == 1) {

				// An empty overall list shows the empty page in place of both sections.
				if (addressModel.addressList.size() > 0) {
					nullPager.setVisibility(View.GONE);

					addressList.clear();
					addressList.addAll(addressModel.localAddresses);
					// Selection is reapplied to the freshly copied entries so the one matching
					// addressId is marked again after every reload.
					markSelectedAddress();

					outAddressList.clear();
					outAddressList.addAll(addressModel.remoteAddresses);

					if (addressList.size() > 0) {
						mlvAddressManager.setVisibility(View.VISIBLE);
					} else {
						mlvAddressManager.setVisibility(View.GONE);
					}
					// The out-of-range header text is shown and hidden together with its list, so
					// it never sits above an empty section.
					if (outAddressList.size() > 0) {
						mlvAddressOut.setVisibility(View.VISIBLE);
						tvAddressOut.setVisibility(View.VISIBLE);
					} else {
						mlvAddressOut.setVisibility(View.GONE);
						tvAddressOut.setVisibility(View.GONE);
					}

					balanceAdapter.notifyDataSetChanged();
					balanceOutAdapter.notifyDataSetChanged();
				} else {
					nullPager.setVisibility(View.VISIBLE);
					mlvAddressManager.setVisibility(View.GONE);
					mlvAddressOut.setVisibility(View.GONE);
					tvAddressOut.setVisibility(View.GONE);
				}

			} else {
				// On failure the server's error text is shown centered, and the lists keep
				// whatever they showed before.
				MessageToast toast = new MessageToast(BalanceAddressManageActivity.this, result.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

		}
	}

	/**
	 * 标记选中地址
	 */
	private void markSelectedAddress() {
		// Only entries whose id, as a string, equals addressId become selected, and all others are
		// cleared. With addressId "7" an entry with id 7 is marked, and a null addressId clears
		// every entry.
		for (int i = 0; i < addressList.size(); i++) {
			if (String.valueOf(addressList.get(i).getId()).equals(addressId)) {
				addressList.get(i).setSelected(true);
			} else {
				addressList.get(i).setSelected(false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == 1 && RESULT_OK == resultCode) {
			addressModel.requestAddressListBySeller(merchantId);

			// A missing local extra counts as 0 and shows the too-far notice, while a null intent
			// shows nothing.
			if (intent != null && intent.getIntExtra("local", 0) == 0) {
				MessageToast toast = new MessageToast(BalanceAddressManageActivity.this, R.string.balance_location_too_far3);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	@OnClick(R.id.ll_add_address)
	public void onClick() {
		Intent intent = new Intent(BalanceAddressManageActivity.this, BalanceAddAddressActivity.class);
		intent.putExtra("merchant_id", merchantId);
		// This uses request code 1 like editing does, so saving a new address also triggers a
		// reload.
		startActivityForResult(intent, 1);
	}
}
