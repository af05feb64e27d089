/*
 * Watches the accelerometer while the screen is in the foreground and asks ShakeRecordData for a
 * prize on a strong enough shake. The shaking flag lets only one request be in flight: it is set
 * when a shake is sent and cleared by the "shake" reply. The records list is handed to
 * ShakeRecordAdapter, and a successful reply refreshes it and shows a win toast.
 */
package com.telnotix.module.other;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShakeRecordData;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.other.adapter.ShakeRecordAdapter;
import com.telnotix.street.R;

/**
 * Shake the phone to win points or a bonus. Each shake strong enough asks the shop for a prize
 * (one request at a time); the prizes won are listed below.
 */
public class ShakeActivity extends BaseActivity implements ResponseCallback, SensorEventListener {
    /**
     * Acceleration, in m/s², that counts as a shake on any axis; gravity alone gives about 9.8.
     */
    private static final float SHAKE_THRESHOLD = 17f;

    private ShakeRecordData shakeData;
    private ShakeRecordAdapter adapter;
    private SensorManager sensorManager;
    /**
     * True from a sent shake until its "shake" reply, whatever the outcome; while true, sensor
     * readings are dropped.
     */
    private boolean shaking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shake);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.shake_topview);
        topView.setTitleText(R.string.shake);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shakeData = new ShakeRecordData(this);
        shakeData.addResponseListener(this);
        adapter = new ShakeRecordAdapter(this, shakeData.records);
        ((ListView) findViewById(R.id.shake_record_list)).setAdapter(adapter);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the sensor off while the screen is
        // not shown.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (shaking) {
            return;
        }
        // Each axis is tested alone: a reading of (3, 18, 2) passes because 18 > 17, while (12,
        // 12, 12) does not, although its magnitude is about 20.8.
        for (float value : event.values) {
            if (Math.abs(value) > SHAKE_THRESHOLD) {
                shaking = true;
                shakeData.shake();
                return;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("shake".equals(url)) {
            // The flag is cleared before the success check, so a failed reply also allows the next
            // shake.
            shaking = false;
            if (result.getSucceed() == 1) {
                adapter.notifyDataSetChanged();
                new MessageToast(this, R.string.shake_win).show();
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
