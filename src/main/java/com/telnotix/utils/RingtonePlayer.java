/*
 * Plays either a named raw-resource sound or the default notification tone, which is used when the
 * name is empty or R.raw has no field by that name. Every play passes through a throttle that
 * records the last play time. A play that comes within two seconds of the previous one is deferred
 * by two seconds. The ringtone field is shared, so a deferred play sounds whichever tone was set
 * last.
 */
package com.telnotix.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.telnotix.street.R;

import java.lang.reflect.Field;

public class RingtonePlayer {

    private Ringtone ringtone;
    private Context context;
    private long lastPlayTime;

    public RingtonePlayer() {
        // 默认构造函数
    }

    public RingtonePlayer(Context context) {
        this.context = context;
    }

    public void play(String ringtoneName) {
        if (TextUtils.isEmpty(ringtoneName)) {
            playDefault();
        } else {
            playRingtone(ringtoneName);
        }
    }

    private void playDefault() {
        Uri defalutUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ringtone = RingtoneManager.getRingtone(context, defalutUri);
        playThrottled("");
    }

    private void playRingtone(String ringtoneName) {
        int resId = getRawResourceId(ringtoneName);
        if (resId <= 0) {
            playDefault();
        } else {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
            ringtone = RingtoneManager.getRingtone(context, uri);
            playThrottled(ringtoneName);
        }
    }

    private void playThrottled(String ringtoneName) {
        long currentTime = System.currentTimeMillis();
        //距上次播放不足2秒时延迟2秒播放
        if (currentTime - lastPlayTime <= 2000) {
            // new Handler() binds to the calling thread's Looper, so play must run on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ringtone.play();
                }
            }, 2000);
        } else {
            ringtone.play();
        }
        lastPlayTime = System.currentTimeMillis();
    }



    private int getRawResourceId(String resourceName) {
        int resourceId = 0;
        try {
            // Looks the name up reflectively as a public field of R.raw; a missing field leaves 0,
            // which routes to the default tone.
            Field field = R.raw.class.getField(resourceName);
            resourceId = field.getInt(resourceName);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return resourceId;
    }
}
