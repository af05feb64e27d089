/*
 * Shows the seller entry screen of the sign-in flow, with an image-backed layout, a top bar, and
 * three actions: seller login, settle-in, and switching back to the regular login. Back
 * navigation, whether from the top-bar arrow or the hardware back key, finishes this screen and
 * starts LoginActivity with a left push animation. The activity registers on the EventBus in
 * onCreate and unregisters in onDestroy. Between those calls, a StreetItem event carrying
 * "sk_login" closes it.
 */
package com.telnotix.module.sign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.BaseActivity3;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.sign.settle.SettleInNowActivity;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginSellerActivity extends BaseActivity3 implements View.OnClickListener {

    private LinearLayout loginView;
    private LinearLayout outerLoginLayout;
    private CircleImage userHeadImage;
    // 登录
    private Button loginButton, settleInButton;
    private TextView changeLoginText;

    /**
     * Read once in onCreate from the "userInfo" preferences and used only as the avatar cache key
     * in updateUserHead.
     */
    private String localUid;
    /**
     * Fetched anew on each login click from the "sk_userInfo" file, which is separate from the one
     * that holds localUid.
     */
    private SharedPreferences userInfoPrefs;

    /**
     * Only value handed to updateUserHead; with its initial false, onCreate clears the head image
     * instead of loading an avatar.
     */
    private boolean showUserHead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_seller_login);

        // 注册事件总线
        EventBus.getDefault().register(this);

        BitmapDrawable bd = new BitmapDrawable(ImageLoader2.getBackgroundBitmap());
        loginView = (LinearLayout) this.findViewById(R.id.login_view);
        if (bd != null) loginView.setBackgroundDrawable(bd);

        TelnoTixTopView topView = (TelnoTixTopView) this.findViewById(R.id.login_topview);
        topView.setTitleText(R.string.login_title);
        topView.setBackgroundResource(R.color.translation);
        topView.setLeftType(1);
        // Same steps as the KEYCODE_BACK branch of onKeyDown; change both together so the arrow
        // and the hardware key behave alike.
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                Intent upIntent = new Intent(LoginSellerActivity.this, LoginActivity.class);
                startActivity(upIntent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        outerLoginLayout = (LinearLayout) this.findViewById(R.id.ll_outer_login);
        userHeadImage = (CircleImage) this.findViewById(R.id.user_head_img);
        loginButton = (Button) this.findViewById(R.id.login_login);

        settleInButton = (Button) this.findViewById(R.id.btn_settle_in);
        changeLoginText = (TextView) this.findViewById(R.id.tv_change_login);

        loginButton.setOnClickListener(this);
        settleInButton.setOnClickListener(this);
        changeLoginText.setOnClickListener(this);

        localUid = PreferenceUtils.getString(context, "userInfo", "local_uid");
        // 用户头像
        updateUserHead(showUserHead);

    }

    @Override
    public void onClick(View v) {
        resources.getString(R.string.register_user_name_cannot_be_empty);
        resources.getString(R.string.register_password_cannot_be_empty);
        switch (v.getId()) {

            case R.id.tv_change_login:// 切换登录
                // Finishing first drops this screen from the back stack, so leaving LoginActivity
                // does not return here.
                finish();

                Intent intent = new Intent(LoginSellerActivity.this, com.telnotix.module.sign.LoginActivity.class);
                startActivity(intent);
                break;

            case R.id.login_login:
                userInfoPrefs = this.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
                // Missing keys default to "", so an absent uid or sid counts as empty in the check
                // below.
                String uid = userInfoPrefs.getString("uid", "");
                String sid = userInfoPrefs.getString("sid", "");
                // The seller login screen opens only when uid or sid is missing; if both are
                // stored, this click starts nothing.
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(sid)) {
                    Intent sellerLoginIntent = new Intent(LoginSellerActivity.this, SK_LoginActivity.class);
                    startActivity(sellerLoginIntent);
                }
                break;

            case R.id.btn_settle_in:
                Intent settleInIntent = new Intent(LoginSellerActivity.this, SettleInNowActivity.class);
                startActivity(settleInIntent);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run after
        // LoginActivity is started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Intent upIntent = new Intent(LoginSellerActivity.this, LoginActivity.class);
            startActivity(upIntent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新用户头像
     */
    private void updateUserHead(boolean show) {
        // With show false, or no uid, the image is set to null, which removes any previous avatar.
        if (show) {
            if (localUid != "") {
                Bitmap bitmap = AvatarCache.getInstance().getAvatar(localUid);
                userHeadImage.setImageBitmap(bitmap);
                Logger.log("===runuser_head_img===");
            } else {

                userHeadImage.setImageBitmap(null);
            }
        } else {
            userHeadImage.setImageBitmap(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(StreetItem event) {
        // Calling equals on the constant means an event with a null message is ignored instead of
        // throwing. The transition override right after finish replaces the default close
        // animation.
        if ("sk_login".equals(event.getMessage())) {
            finish();
            overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
        }
    }

}
