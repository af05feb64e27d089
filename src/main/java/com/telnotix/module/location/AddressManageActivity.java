/*
 * Shows the user's saved addresses, lets them add, edit or delete an address or make one the
 * default, and keeps the "location" preferences in step with the server's list. onCreate creates
 * the AddressApi with this activity as its callback, builds the adapter over the api's
 * addressList, and then requests the list. After a successful delete, a successful set-default, or
 * an add or edit screen that returns RESULT_OK, the list is requested again. onResponse then
 * refreshes the view from that list. The entry at index 0 is treated as the one to store as the
 * current address.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.location.adapter.AddressManageAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

public class AddressManageActivity extends BaseActivity implements ResponseCallback {
	
	@BindView(R.id.address_manager_topview) TelnoTixTopView addressManagerTopview;
	@BindView(R.id.ll_add_address) LinearLayout llAddAddress;
	@BindView(R.id.mlv_address_manager) MyListView mlvAddressManager;
	@BindView(R.id.null_pager) ErrorView nullPager;

	private AddressManageAdapter adapter;
	private MyDialog dialog;
	private AddressApi presenter;
	/**
	 * Stays true until the first successful list response. The sync of the current address to
	 * preferences is skipped on that first load and runs on every successful reload after it.
	 */
	private boolean firstLoad = true;
	/**
	 * Taken from the "flag" intent extra, or 0 when the caller sent none.
	 */
	public int flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_address_manager);
		ButterKnife.bind(this);
		
		Intent intent = this.getIntent();
		flag = intent.getIntExtra("flag",0);
		
		presenter = new AddressApi(this);
		// The callback is set before any request is made, so that every response reaches
		// onResponse.
		presenter.setResponseCallback(this);
		// setupViews must run before the first request, because the list response calls
		// adapter.notifyDataSetChanged.
		setupViews();
		presenter.requestAddressList();
	}

	private void setupViews() {
		addressManagerTopview.setTitleText(R.string.address_manager);
		addressManagerTopview.setLeftType(1);
		addressManagerTopview.setLeftBackImage(R.drawable.header_back_arrow,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The adapter is built over presenter.addressList, so presenter has to exist before
		// setupViews runs.
		adapter = new AddressManageAdapter(this, presenter.addressList);
		mlvAddressManager.setAdapter(adapter);
		adapter.setOnAddressClickListener(new AddressManageAdapter.OnAddressClickListener() {
			@Override
			public void onItemClick(View v, final int position) {
				switch (v.getId()) {
				case R.id.address_defalt_item:
					// A default_address of 1 marks the current default. Choosing it again only
					// shows a toast and sends no request.
					if (adapter.getAddressAt(position).getDefault_address() != 1 ){
						presenter.setDefaultAddress(""+adapter.getAddressAt(position).getId());
					}else{
						MessageToast toast = new MessageToast(AddressManageActivity.this, resources.getString(R.string.default_address_protect1));
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					break;
				case R.id.address_edit_item:
					Intent intent = new Intent(AddressManageActivity.this, EditAddressActivity.class);
					intent.putExtra("address_id", ""+adapter.getAddressAt(position).getId());
					// Request code 1 is shared with the add-address screen, and onActivityResult
					// reloads the list for either one on RESULT_OK.
					startActivityForResult(intent, 1);
					break;
				case R.id.address_delete_item:
					// The default address cannot be deleted. Any other address first asks for
					// confirmation in a two-button dialog.
					if (adapter.getAddressAt(position).getDefault_address() != 1 ){
						// Stored in a field so the listeners can dismiss it. Each delete tap
						// replaces the previous dialog.
						dialog = new MyDialog(AddressManageActivity.this, resources.getString(R.string.tips), resources.getString(R.string.delete_or_not));
						dialog.setType(2);
						dialog.setCancelListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setConfirmListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The address is looked up by the captured position only when the
								// user confirms, not when the dialog opens.
								presenter.deleteAddress("" + adapter.getAddressAt(position).getId());
								dialog.dismiss();
							}
						});
						dialog.show();
					}else{
						MessageToast toast = new MessageToast(AddressManageActivity.this, resources.getString(R.string.default_address_protect));
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					break;	
				default:
					break;
				}
			}
		});

	}

	@Override
	public void onResponse(String url, String result, OperationResult operationResult) {
		if (url == "address/list") {
			if (operationResult.getSucceed() == 1) {
				// An empty result hides the list, shows the empty-state view and clears the saved
				// address.
				if (presenter.addressList.size()>0){
					mlvAddressManager.setVisibility(View.VISIBLE);
					nullPager.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();

					// Example: after a delete, the reload returns entry 0 with default_address 1,
					// so it and its location are saved and RESULT_OK is set. If entry 0 is not
					// flagged as default, a set-default request is sent for it instead. Success of
					// that request triggers another reload, which then finds entry 0 flagged and
					// saves it.
					if (!firstLoad){
						if (presenter.addressList.get(0).getDefault_address() == 1 ){
							PreferenceUtils.save(this, "location", "address", presenter.addressList.get(0));
							PreferenceUtils.save(this, "location", "location", presenter.addressList.get(0).getLocation());
							setResult(RESULT_OK);	
						}else{
							presenter.setDefaultAddress(""+presenter.addressList.get(0).getId());
						}						
					}
				}else{
					mlvAddressManager.setVisibility(View.GONE);
					nullPager.setVisibility(View.VISIBLE);
					PreferenceUtils.save(this, "location", "address", null);
					// RESULT_OK is still set so the caller learns that the stored address changed
					// to none.
					setResult(RESULT_OK);
				}
				// This is only reached on success, so a failed first load leaves firstLoad true
				// and the next success also skips the sync.
				firstLoad = false;
			}else {
				MessageToast toast = new MessageToast(this, operationResult.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

		if (url == "address/delete") {
			if (operationResult.getSucceed() == 1) {
				MessageToast toast = new MessageToast(this, resources.getString(R.string.address_delete_succeed));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// The list is reloaded rather than edited locally, and the reload runs the
				// default-address sync above.
				presenter.requestAddressList();
			}else {
				MessageToast toast = new MessageToast(this, operationResult.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

		if (url == "address/setDefault") {
			if (operationResult.getSucceed() == 1) {
				MessageToast toast = new MessageToast(this, resources.getString(R.string.address_default_succeed));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// The reload picks up the new default, and the sync then saves it if it is at
				// index 0.
				presenter.requestAddressList();
			}else {
				MessageToast toast = new MessageToast(this, operationResult.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (RESULT_OK == resultCode) {
				// Results other than RESULT_OK, such as backing out of the screen, leave the list
				// as it is.
				presenter.requestAddressList();
			}
			break;
		}
	}

	/**
	 * Bound through ButterKnife to the add-address row. The add screen opens with request code 1,
	 * so saving there reloads this list.
	 */
	@OnClick(R.id.ll_add_address) public void onClick() {
		Intent intent = new Intent(AddressManageActivity.this, AddAddressActivity.class);
		startActivityForResult(intent, 1);
	}

}
