/*
 * Gives fragments hosted by ShopGoodsFragmentActivity shortcuts to the host activity, the
 * application object and resources, filled in onCreate. It also plays the push-right transition
 * whenever a fragment starts another activity.
 */
package com.telnotix.module.shops;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;

public class BaseShopFragment extends Fragment {
	
	public ShopGoodsFragmentActivity activity;
	public TelnoTixApplication application;
	public Resources resources;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        // The cast throws ClassCastException if another activity hosts the fragment. All three
        // fields stay null until onCreate runs.
        activity = (ShopGoodsFragmentActivity)getActivity();
        application = (TelnoTixApplication)activity.getApplication();
        resources = activity.getResources();
        
    }
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The transition is applied after super starts the activity, and the same pair is used for
		// both start methods.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	
}
