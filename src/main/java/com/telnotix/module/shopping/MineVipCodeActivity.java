/*
 * Runs the member code screen from a single start-up path in onCreate. onCreate inflates the
 * layout, binds the view fields and starts a 30-second timer that rewrites the mine_time hint
 * every second and restarts itself. It then shows the avatar and calls setupViews, which fills the
 * phone, barcode and wallet views and attaches every click handler. The phone click handler keeps
 * phoneHidden and the text of mine_phone_code in step. onDestroy cancels the timer so its
 * callbacks stop with the screen.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.street.other.SettingActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.usercenter.AccountActivity;
import com.telnotix.module.usercenter.CustomerCenterActivity;
import com.telnotix.module.usercenter.MyPurseActivity;
import com.telnotix.module.usercenter.RedpapperListActivity;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.AppLauncherUtil;
import com.telnotix.utils.BarcodeUtil;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PriceUtils;

/**
 * Member code screen: the user's mobile number as a barcode and as partly masked text, the wallet
 * figures, and shortcuts to WeChat, Alipay and account pages. onCreate and setupViews call
 * userManager.getUserInfo() with no null check, so a user must be present before this screen opens.
 */
public class MineVipCodeActivity extends BaseActivity {
    /**
     * The bound fields are filled by MineVipCodeActivity$$ViewBinder during ButterKnife.bind in
     * onCreate. They are null before that call, so nothing may read them earlier.
     */
    @BindView(R.id.scan_return)
    ImageView scan_return;
    @BindView(R.id.iv_barCode)
    ImageView iv_barCode;
    @BindView(R.id.mine_phone)
    TextView mine_phone;
    @BindView(R.id.mine_phone_code)
    TextView mine_phone_code;
    @BindView(R.id.mine_wallet_integral)
    TextView mine_wallet_integral;
    @BindView(R.id.mine_wallet_balance)
    TextView mine_wallet_balance;
    @BindView(R.id.mine_wallet_redpaper)
    TextView mine_wallet_redpaper;
    @BindView(R.id.mine_wx)
    LinearLayout mine_wx;
    @BindView(R.id.mine_zf)
    LinearLayout mine_zf;
    @BindView(R.id.mine_time)
    TextView mine_time;
    @BindView(R.id.mine_wallet_integral_ll)
    RelativeLayout mine_wallet_integral_ll;
    @BindView(R.id.mine_wallet_balance_ll)
    LinearLayout mine_wallet_balance_ll;
    @BindView(R.id.mine_wallet_redpaper_ll)
    LinearLayout mine_wallet_redpaper_ll;
    @BindView(R.id.act_scan_item_explain)
    ImageView act_scan_item_explain;
    @BindView(R.id.vip_user_image)
    CircleImage vip_user_image;
    /**
     * Kept as a field because onFinish restarts this same instance and onDestroy cancels it.
     */
    private VipCodeRefreshTimer countDownTimer;//30秒倒计时
    private boolean phoneHidden;//为true时显示完整手机号
    private String maskedPhone;//前七位加掩码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mine_vip_code);
        // Must run after setContentView, which creates the views, and before setupViews, which
        // reads the bound fields.
        ButterKnife.bind(this);
        // 30000 ms in total with a 1000 ms tick. onFinish restarts the timer when it runs out, so
        // this single start() keeps the hint text refreshing while the screen is open.
        countDownTimer = new VipCodeRefreshTimer(30000, 1000);
        countDownTimer.start();
        setupViews();
        // The avatar comes from AvatarCache, keyed by the user id. When there is no entry, the
        // default no-avatar drawable is shown instead.
        if (AvatarCache.getInstance().hasAvatar(userManager.getUserInfo().getId())) {
            vip_user_image.setImageBitmap(AvatarCache.getInstance().getAvatar(userManager.getUserInfo().getId()));
        } else {
            vip_user_image.setImageResource(R.drawable.profile_no_avarta_icon_light);
        }
    }

    class VipCodeRefreshTimer extends CountDownTimer {//每秒更新提示文字，快结束时重新开始

        public VipCodeRefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 29400 ms left shows 29 in the hint.
            mine_time.setText("每" + (millisUntilFinished / 1000) + "自动更新，请在店内消费时使用");
            Logger.debug("===millisUntilFinished" + millisUntilFinished);
        }

        /**
         * Restarts the timer. This restart is what keeps the countdown going.
         */
        @Override
        public void onFinish() {
            // This refers to the outer countDownTimer field, which is this same object, so start()
            // resets it to the full 30000 ms. The cancel in onDestroy is what stops this loop.
            countDownTimer.start();
        }
    }


    private void setupViews() {
        //返回
        scan_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The mobile number must have at least 11 characters, or substring(0, 3) and substring(7,
        // 11) throw StringIndexOutOfBoundsException. A null number becomes the 4-character text
        // null, which also throws. For 12345678901, the prefix is 123**** and the suffix is 8901,
        // shown together as 123****8901.
        String phonePrefix = ("" + userManager.getUserInfo().getMobile_phone()).substring(0, 3) + "****";
        String phoneSuffix = ("" + userManager.getUserInfo().getMobile_phone()).substring(7, 11);
        Logger.debug("===getUser==" + phonePrefix  + "****");
        // The member label resource comes before the masked number.
        mine_phone.setText(appResources.getString(R.string.min_puka_vip) + phonePrefix + phoneSuffix);
        mine_wallet_integral.setText(userManager.getUserInfo().getUser_points());
        // The balance text is the currency unit resource followed by the value as PriceUtils
        // formats it.
        mine_wallet_balance.setText(appResources.getString(R.string.yuan_unit) + PriceUtils.formatPrice(userManager.getUserInfo().getFormated_user_money()));
        mine_wallet_redpaper.setText(userManager.getUserInfo().getUser_bonus_count());
        maskedPhone = ("" + userManager.getUserInfo().getMobile_phone()).substring(0, 7) + " **** ";
        mine_phone_code.setText(phonePrefix + phoneSuffix + "    " + appResources.getString(R.string.vip_the_number));//默认显示前三位，以及后4位
        Logger.debug("===getUser==" + userManager.getUserInfo().getMobile_phone());
        // The barcode holds the full, unmasked number even while the text is masked. It is drawn
        // at a size of 1000 by 250.
        iv_barCode.setImageBitmap(BarcodeUtil.createBarcode(this, userManager.getUserInfo().getMobile_phone(), 1000, 250, true));//生成一个barcode
        //切换手机号显示
        mine_phone_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When phoneHidden is true, the full number is on screen, so this tap restores the
                // masked text built above.
                if (phoneHidden) {
                    mine_phone_code.setText(phonePrefix + phoneSuffix + "    "  + appResources.getString(R.string.vip_the_number));//默认显示前三位，以及后4位
                    phoneHidden = false;
                } else {
                    mine_phone_code.setText(userManager.getUserInfo().getMobile_phone() + "   " + appResources.getString(R.string.vip_hidden_numbers));
                    phoneHidden = true;
                }
            }
        });
        //微信打开
        mine_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // com.tencent.mm is the WeChat package. If it is not installed, a toast asks the
                // user to download it.
                if (AppLauncherUtil.isAppInstalled("com.tencent.mm")) {
                    AppLauncherUtil.launchApp(MineVipCodeActivity.this, "com.tencent.mm");
                } else {
                    new MessageToast(MineVipCodeActivity.this, appResources.getString(R.string.vip_download_wx)).show();
                }
            }
        });
        //支付宝打开
        mine_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the WeChat handler, using the Alipay package name.
                if (AppLauncherUtil.isAppInstalled("com.eg.android.AlipayGphone")) {
                    AppLauncherUtil.launchApp(MineVipCodeActivity.this, "com.eg.android.AlipayGphone");
                } else {
                    new MessageToast(MineVipCodeActivity.this, appResources.getString(R.string.vip_download_alipay)).show();
                }
            }
        });
        //积分点击跳转，未登录则先登录
        mine_wallet_integral_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is checked at tap time. The user info must be non-null and carry a
                // non-empty id; otherwise LoginActivity opens for a result with request code 101.
                if (userManager.getUserInfo() != null && !TextUtils.isEmpty(userManager.getUserInfo().getId())) {
                    Intent intent = new Intent(MineVipCodeActivity.this, MyPurseActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MineVipCodeActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 101);
                    // Slide animation for the login screen. It is called right after starting that
                    // activity so that it applies to that transition.
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
        });
        //余额点击跳转，未登录则先登录
        mine_wallet_balance_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userManager.getUserInfo() != null && !TextUtils.isEmpty(userManager.getUserInfo().getId())) {
                    Intent intent = new Intent(MineVipCodeActivity.this, AccountActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MineVipCodeActivity.this, LoginActivity.class);
                    // This handler uses request code 1, while the points and bonus handlers use
                    // 101.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
        });
        //红包点击跳转，未登录则先登录
        mine_wallet_redpaper_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userManager.getUserInfo() != null && !TextUtils.isEmpty(userManager.getUserInfo().getId())) {
                    Intent intent = new Intent(MineVipCodeActivity.this, RedpapperListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MineVipCodeActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 101);
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
        });
        //说明文字点击跳转
        act_scan_item_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explanation icon opens SettingActivity without any login check.
                Intent intent = new Intent(MineVipCodeActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
        vip_user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens CustomerCenterActivity without any login check.
                Intent intent = new Intent(MineVipCodeActivity.this, CustomerCenterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the push-up animation applies to every finish of
        // this screen, including the one from the back arrow.
        MineVipCodeActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops both the ticks and the restart in onFinish, so no callback writes to
        // mine_time after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
