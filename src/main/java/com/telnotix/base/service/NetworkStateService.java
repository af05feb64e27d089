/*
 * Registers a receiver for connectivity broadcasts when the service is created and removes it when
 * the service is destroyed, showing a short toast whenever a broadcast finds no connected active
 * network.
 */
package com.telnotix.base.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.widget.Toast;

import com.telnotix.street.R;

/**
 * Watches the network while it runs and tells the user when the connection is lost.
 */
public class NetworkStateService extends Service {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is read from the manager on each broadcast rather than from the intent, so
            // the toast reflects the state at delivery time.
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                Toast.makeText(context, R.string.network_problem, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Must stay paired with unregisterReceiver in onDestroy, which throws
        // IllegalArgumentException for a receiver that was never registered.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only while started.
        return null;
    }
}
