/*
 * Shows a merchant's settle-in application progress screen. onCreate reads the intent extras
 * (isFirst, validate code, step number, process info), binds views and calls setupViews, which
 * colours a three-point progress bar by step and fills in the applicant's details. The resign-up
 * button opens SettleInResignupActivity with the code, phone and remark. The cancel button asks
 * for confirmation, then calls MerchantApi.cancelMerchant, whose result returns through onResponse
 * and closes the screen on success. Back navigation from the top-bar arrow or the back key goes to
 * HomeMainActivity when isFirst is set, and otherwise just finishes.
 */
package com.telnotix.module.sign.settle;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.MerchantApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.MERCHANT_PROCESS_INFO;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.street.R;
import com.telnotix.utils.item.StreetItem;
import org.greenrobot.eventbus.EventBus;

/**
 *商家申请进度界面
 */
public class SettleInScheduleActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.settle_in_schedule_topview) TelnoTixTopView settleInScheduleTopview;
    @BindView(R.id.tv_schedule1) TextView tvSchedule1;
    @BindView(R.id.tv_schedule2) TextView tvSchedule2;
    @BindView(R.id.tv_schedule3) TextView tvSchedule3;
    @BindView(R.id.schedule_point1) View schedulePoint1;
    @BindView(R.id.schedule_point2) View schedulePoint2;
    @BindView(R.id.schedule_point3) View schedulePoint3;
    @BindView(R.id.schedule_line1) View scheduleLine1;
    @BindView(R.id.schedule_line2) View scheduleLine2;
    @BindView(R.id.tv_settle_in_schedule_realname) TextView tvSettleInScheduleRealname;
    @BindView(R.id.tv_settle_in_schedule_email) TextView tvSettleInScheduleEmail;
    @BindView(R.id.tv_settle_in_schedule_phone) TextView tvSettleInSchedulePhone;
    @BindView(R.id.tv_settle_in_schedule_shopname) TextView tvSettleInScheduleShopname;
    @BindView(R.id.tv_settle_in_schedule_shopcategory) TextView tvSettleInScheduleShopcategory;
    @BindView(R.id.tv_settle_in_schedule_address) TextView tvSettleInScheduleAddress;
    @BindView(R.id.iv_settle_status) ImageView ivSettleStatus;
    @BindView(R.id.tv_settle_schedule_top_tips) TextView tvSettleScheduleTopTips;
    @BindView(R.id.ll_settle_in_schedule_normal_area) LinearLayout llSettleInScheduleNormalArea;
    @BindView(R.id.tv_settle_in_schedule_remark) TextView tvSettleInScheduleRemark;
    @BindView(R.id.btn_settle_in_schedule_resignup) Button btnSettleInScheduleResignup;
    @BindView(R.id.btn_settle_in_schedule_cancel) Button btnSettleInScheduleCancel;
    @BindView(R.id.ll_settle_in_schedule_fail_area) LinearLayout llSettleInScheduleFailArea;
    @BindView(R.id.tv_settle_in_schedule_bottom_tips) TextView tvSettleInScheduleBottomTips;
    //入驻进度，1代表审核中，2代表审核通过，3代表审核不通过
    private int scheduleStep;
    /**
     * onCreate calls getRemark on this right away, so the caller has to put the
     * SETTLE_SCHEDULE_PROCESS_INFO extra in the intent.
     */
    private MERCHANT_PROCESS_INFO processInfo;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private MyDialog dialog;
    /**
     * Registered with this activity as listener, so the cancel request's result arrives in
     * onResponse.
     */
    private MerchantApi presenter;
    /**
     * Taken from the intent and passed on unchanged to both the resign-up screen and
     * cancelMerchant.
     */
    private String validateCode;
    /**
     * When true, setupViews leaves the progress bar in its layout state and back navigation
     * returns to the home screen.
     */
    private boolean isFirst;
    //审核不通过理由
    private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settle_in_schedule);
        ButterKnife.bind(this);
        // Missing extras fall back to false and step 0; step 0 reaches the switch's default
        // branch, so the bar is left unchanged.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        validateCode = getIntent().getStringExtra("SETTLE_SCHEDULE_VALIDATE_CODE");
        scheduleStep = getIntent().getIntExtra("SETTLE_SCHEDULE_PROCESS", 0);
        processInfo = (MERCHANT_PROCESS_INFO) getIntent().getSerializableExtra("SETTLE_SCHEDULE_PROCESS_INFO");
        remark = processInfo.getRemark();
        presenter = new MerchantApi(this);
        // The listener is added before setupViews, so it is in place before any button can send a
        // request.
        presenter.addResponseListener(this);
        setupViews();
    }

    private void setupViews(){
        settleInScheduleTopview.setTitleText(R.string.settle_in_schedule);
        settleInScheduleTopview.setLeftType(1);
        settleInScheduleTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back-key logic in onKeyDown; a change to one should be matched in
                // the other.
                if(isFirst){
                    EventBus.getDefault().post(new StreetItem("WINREWARD_ECJIAMAIN"));
                    Intent intent = new Intent(SettleInScheduleActivity.this, HomeMainActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if HomeMainActivity is already in the task,
                    // the activities above it are closed instead of a new copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    // Called after finish so the slide-in-right animation applies to this screen's
                    // exit.
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }else{
                    finish();
                }
            }
        });
        // The step styling is applied only when not isFirst; with isFirst the layout's default
        // look is kept whatever scheduleStep holds.
        if(!isFirst){
            //通过switch来展现不同的状态的UI
            switch (scheduleStep){
                // Step 1 colours only the second point, the first line and the second label, so
                // the bar stops at the middle.
                case 1://入驻申请中
                    schedulePoint2.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_oval_pubilc_bg));
                    scheduleLine1.setBackgroundColor(resources.getColor(R.color.public_theme_color_normal));
                    tvSchedule2.setTextColor(resources.getColor(R.color.my_black));
                    break;
                // Step 2 colours all three points and both lines, then sets the success top title
                // and bottom tips; for example, scheduleStep 2 gives a fully filled bar.
                case 2://入驻成功
                    schedulePoint2.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_oval_pubilc_bg));
                    schedulePoint3.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_oval_pubilc_bg));
                    scheduleLine1.setBackgroundColor(resources.getColor(R.color.public_theme_color_normal));
                    scheduleLine2.setBackgroundColor(resources.getColor(R.color.public_theme_color_normal));
                    tvSchedule2.setTextColor(resources.getColor(R.color.my_black));
                    tvSchedule3.setTextColor(resources.getColor(R.color.my_black));
                    tvSettleInScheduleBottomTips.setText(resources.getString(R.string.settle_in_schedule_tips3));
                    tvSettleScheduleTopTips.setText(resources.getString(R.string.settle_in_schedule_succeed_title));
                    break;
                // Step 3 fills the bar like step 2 but hides the normal area, shows the fail area
                // with the remark and switches to the fail icon.
                case 3://入驻失败
                    schedulePoint2.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_oval_pubilc_bg));
                    schedulePoint3.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_oval_pubilc_bg));
                    scheduleLine1.setBackgroundColor(resources.getColor(R.color.public_theme_color_normal));
                    scheduleLine2.setBackgroundColor(resources.getColor(R.color.public_theme_color_normal));
                    tvSchedule2.setTextColor(resources.getColor(R.color.my_black));
                    tvSchedule3.setTextColor(resources.getColor(R.color.my_black));
                    tvSettleScheduleTopTips.setText(resources.getString(R.string.settle_in_schedule_fail_title));
                    //判断是否为空
                    if(remark == null || remark.equals("null")){
                        tvSettleInScheduleRemark.setText("暂无");
                    }else{
                        tvSettleInScheduleRemark.setText(remark);
                    }
                    llSettleInScheduleNormalArea.setVisibility(View.GONE);
                    llSettleInScheduleFailArea.setVisibility(View.VISIBLE);
                    ivSettleStatus.setImageResource(R.drawable.icon_settle_in_fail);
                    break;
                default:
                    break;
            }
        }
        // The applicant details are filled for every step, including when isFirst skips the
        // switch.
        tvSettleInScheduleRealname.setText(processInfo.getResponsible_person());
        tvSettleInScheduleEmail.setText(processInfo.getEmail());
        tvSettleInSchedulePhone.setText(processInfo.getMobile());
        tvSettleInScheduleShopname.setText(processInfo.getSeller_name());
        tvSettleInScheduleShopcategory.setText(processInfo.getSeller_category());
        tvSettleInScheduleAddress.setText(processInfo.getAddress());
    }

    /**
     * Both the annotation and the binder's listeners lead here; the view id decides which button
     * was pressed.
     */
    @OnClick({R.id.btn_settle_in_schedule_resignup,R.id.btn_settle_in_schedule_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settle_in_schedule_resignup://重新填写入驻资料
                Intent intent = new Intent(SettleInScheduleActivity.this, SettleInResignupActivity.class);
                intent.putExtra("SETTLE_SCHEDULE_VALIDATE_CODE", validateCode);
                // The phone is read back from the TextView, which setupViews filled from
                // processInfo.getMobile().
                intent.putExtra("SETTLE_SCHEDULE_MOBILE", tvSettleInSchedulePhone.getText().toString());
                // In step 3 this is the remark or its placeholder; in other steps it is whatever
                // text the layout holds.
                intent.putExtra("SETTLE_SCHEDULE_REMARK", tvSettleInScheduleRemark.getText().toString());
                startActivity(intent);
                // This screen is finished so that back from the resign-up screen does not return
                // to it.
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.btn_settle_in_schedule_cancel://取消入驻申请
                dialog = new MyDialog(SettleInScheduleActivity.this,
                        resources.getString(R.string.tips),resources.getString(R.string.settle_in_schedule_cancel_tips));
                dialog.setStyle(2);
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request is sent; the outcome is handled
                        // later in onResponse.
                        dialog.dismissDialog();
                        presenter.cancelMerchant(processInfo.getMobile(), validateCode);
                    }
                });
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialog();
                    }
                });
                dialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is not called, so the default back handling does not
        // run and navigation happens only here.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(isFirst){
                EventBus.getDefault().post(new StreetItem("WINREWARD_ECJIAMAIN"));
                Intent intent = new Intent(SettleInScheduleActivity.this, HomeMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }else{
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResponse(String tag, String url, OperationResult result) {
        // Only the cancel request's tag is handled; responses under any other tag are ignored.
        if(tag == "admin/merchant/cancel"){
            // A succeed value of 1 shows a centred confirmation toast and closes the screen.
            if(result.getSucceed() == 1){
                MessageToast toast = new MessageToast(this, resources.getString(R.string.settle_in_schedule_cancel_succeed));
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                finish();
            }else{
                // On failure the server's error description is shown and the screen stays open, so
                // the user can try again.
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }
    }
}
