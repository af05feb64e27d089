/*
 * Finishes its host activity when it receives the finish-all broadcast action; the context it is
 * given must be an Activity, or the cast throws.
 */
package com.telnotix.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishActivityReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.telnotix.cityo2o.finshAllActivity".equals(intent.getAction())){
			((Activity)context).finish();
		}
	}
	
}
