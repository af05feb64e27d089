/*
 * Lets the user pick a payment method from a list passed in the launching Intent and reports the
 * pick back. onCreate splits the PAYMENT list from the extra named payment into online and offline
 * lists by the is_online flag. It hides the section of any list that ends up empty and gives each
 * non-empty list its own adapter and ListView. Tapping a row saves that PAYMENT through
 * PreferenceUtils under the name payment and key payment, then sets RESULT_OK and closes. The
 * chosen item travels back only through that stored preference, because setResult carries no
 * Intent.
 */
package com.telnotix.module.shopping;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.module.shopping.adapter.OfflinePaymentAdapter;
import com.telnotix.module.shopping.adapter.OnlinePaymentAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

public class PaymentActivity extends BaseActivity {

	private ArrayList<PAYMENT> paymentList;
	private OnlinePaymentAdapter onlineAdapter;
	private OfflinePaymentAdapter offlineAdapter;
	private ListView onlineListView;
	private ListView offlineListView;
	/**
	 * Initialised here so they are empty rather than null when the extra is missing. onCreate
	 * fills them, and both click handlers read their sizes.
	 */
	private ArrayList<PAYMENT> onlinePayments = new ArrayList<PAYMENT>();
	private ArrayList<PAYMENT> offlinePayments = new ArrayList<PAYMENT>();
	private TextView titleText;
	private ImageView backButton;
	private Resources resources;
	private LinearLayout onlineItemLayout;
	private LinearLayout offlineItemLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_payment);
		// Unchecked cast: the extra must be an ArrayList of PAYMENT stored as a Serializable, or
		// this throws ClassCastException. A missing extra gives null.
		paymentList    = (ArrayList<PAYMENT>) getIntent().getSerializableExtra("payment");
		// Null or empty input leaves both lists empty, so both sections are hidden further down.
		if(paymentList !=null && paymentList.size()>0){
			onlinePayments.clear();
			offlinePayments.clear();
			for(int ii=0;ii<paymentList.size();ii++){
				// Only the exact string 1 counts as online. Any other value, such as 0 or an empty
				// string, puts the method in the offline list, and a null flag throws
				// NullPointerException.
				if(paymentList.get(ii).getIs_online().equals("1")){
					onlinePayments.add(paymentList.get(ii));
				}else{
					offlinePayments.add(paymentList.get(ii));
				}
			}
		}
		titleText =(TextView) findViewById(R.id.top_view_text);
		// Resources come from the application context and are used here only for the title string.
		resources = this.getApplicationContext().getResources();
		String title = resources.getString(R.string.balance_pay);
		
		titleText.setText(title);
		backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PaymentActivity.this.finish();
			}
		});

		onlineListView = (ListView) findViewById(R.id.payment_list);
		offlineListView = (ListView) findViewById(R.id.payment_list1);
		onlineItemLayout = (LinearLayout) findViewById(R.id.payment_onlineitem);
		offlineItemLayout = (LinearLayout) findViewById(R.id.payment_uplineitem);
		// An empty list hides both its header layout and its ListView, and its adapter field stays
		// null.
		if(onlinePayments.size()>0){
			onlineAdapter = new OnlinePaymentAdapter(PaymentActivity.this, onlinePayments);
			onlineListView.setAdapter(onlineAdapter);
		}else{
			onlineItemLayout.setVisibility(View.GONE);
			onlineListView.setVisibility(View.GONE);
		}
		if(offlinePayments.size()>0){
			offlineAdapter = new OfflinePaymentAdapter(PaymentActivity.this, offlinePayments);
			offlineListView.setAdapter(offlineAdapter);
		}else{
			offlineItemLayout.setVisibility(View.GONE);
			offlineListView.setVisibility(View.GONE);
		}
		// This listener is set even when the online section is hidden. A hidden list takes no
		// taps, so the null adapter is not reached.
		onlineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// position indexes the adapter built over onlinePayments. The stored PAYMENT is
				// what a caller has to read after RESULT_OK.
				PreferenceUtils.put(PaymentActivity.this, "payment","payment",onlineAdapter.getPayment(position));
				if(onlinePayments.size()>0){
					onlineAdapter = new OnlinePaymentAdapter(PaymentActivity.this, onlinePayments);
					onlineListView.setAdapter(onlineAdapter);
				}
				if(offlinePayments.size()>0){
					offlineAdapter = new OfflinePaymentAdapter(PaymentActivity.this, offlinePayments);
					offlineListView.setAdapter(offlineAdapter);
				}
				// setResult is given no data Intent, so only the result code reaches the caller.
				PaymentActivity.this.setResult(RESULT_OK);
				PaymentActivity.this.finish();		
			}
		});
		offlineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// Same as the online handler, except the PAYMENT is taken from the offline adapter
				// at the tapped position.
				PreferenceUtils.put(PaymentActivity.this, "payment","payment",offlineAdapter.getPayment(position));	
				if(onlinePayments.size()>0){
					onlineAdapter = new OnlinePaymentAdapter(PaymentActivity.this, onlinePayments);
					onlineListView.setAdapter(onlineAdapter);
				}
				if(offlinePayments.size()>0){
					offlineAdapter = new OfflinePaymentAdapter(PaymentActivity.this, offlinePayments);
					offlineListView.setAdapter(offlineAdapter);
				}
				PaymentActivity.this.setResult(RESULT_OK);
				PaymentActivity.this.finish();		
			}

		});
	}


	/**
	 * Only calls super, since the activity holds no timer or listener registration of its own to
	 * release.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
