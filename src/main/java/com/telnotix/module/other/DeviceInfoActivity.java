/*
 * Shows the device token stored in preferences, or a fallback text when it is empty. Tapping the
 * text several times in quick succession copies the token to the clipboard and shows a toast. The
 * tap count and the time of the last counted tap are kept in fields between clicks.
 */
package com.telnotix.module.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

public class DeviceInfoActivity extends BaseActivity {
    @BindView(R.id.topview_deviceinfo)
    TelnoTixTopView topviewDeviceinfo;
    @BindView(R.id.tv_device_info)
    TextView tvDeviceInfo;

    private String deviceToken;

    /**
     * Counts the taps that came within 800 ms of the previous counted tap; lastClickTime is
     * updated only when the count goes up.
     */
    private int clickCount;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_device_info);
        ButterKnife.bind(this);

        initTopView();

    }

    public void initTopView() {
        topviewDeviceinfo.setTitleText("设备号");
        topviewDeviceinfo.setLeftType(1);
        topviewDeviceinfo.setLeftBackImage(R.drawable.header_back_arrow, new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once when the screen opens; onClick copies this field, so an empty token makes the
        // tap sequence do nothing.
        deviceToken = PreferenceUtils.getString(this, "deviceInfo", "device_token");
        if(TextUtils.isEmpty(deviceToken)){
            tvDeviceInfo.setText("无法获取设备号");
        }else{
            tvDeviceInfo.setText(deviceToken);
        }
    }

    // Copies the device token to the clipboard after a series of quick taps
    @OnClick(R.id.tv_device_info)
    public void onClick() {
        long clickTime = System.currentTimeMillis();
        // A tap more than 800 ms after the last counted one resets the count and is not counted
        // itself; the next tap then starts again at 1.
        if(clickTime - lastClickTime > 800 && clickCount != 0){
            clickCount = 0;
        }else if(clickCount == 5){
            clickCount = 0;
            if(!TextUtils.isEmpty(deviceToken)) {
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip label is null; only the token text is placed on the clipboard.
                clip.setPrimaryClip(ClipData.newPlainText(null, deviceToken));
                MessageToast toast = new MessageToast(this, "已复制");
                toast.show();
            }
        }else {
            clickCount ++;
            lastClickTime = clickTime;
        }
    }
}
