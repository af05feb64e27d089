/*
 * Base for the checkout fragments: it caches the host BalanceFragmentActivity, its application and
 * its resources in onCreate, and plays a right-slide transition whenever a fragment starts another
 * activity.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;

public class BaseBalanceFragment extends Fragment {

	public BalanceFragmentActivity balanceActivity;
	public TelnoTixApplication application;
	public Resources resources;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The casts require the host to be a BalanceFragmentActivity and the application to be a
		// TelnoTixApplication. These fields stay null until onCreate runs.
		balanceActivity = (BalanceFragmentActivity) getActivity();
		application = (TelnoTixApplication) balanceActivity.getApplication();
		resources = balanceActivity.getResources();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The transition is set right after the launch call so it applies to the activity just
		// started.
		balanceActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		balanceActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
