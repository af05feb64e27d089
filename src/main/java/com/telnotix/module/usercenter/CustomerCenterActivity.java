/*
 * Shows the logged-in user's profile (avatar, name, rank, email, phone) read from
 * app.getUserInfo(), and sends taps on each row to the screen that edits it. To change the avatar,
 * the user picks the camera (request 2) or the gallery (request 1). onActivityResult passes either
 * image to cropImage, which starts a crop (request 3) that writes to the file held in
 * cropImageUri. uploadAvatar then decodes a downsampled bitmap and sends the file path through
 * UserApi. onResponse reacts to "user/update" by showing and caching the bitmap, to "user/signout"
 * by posting an event and closing, and to "user/info" by rebuilding the views with initView.
 */
package com.telnotix.module.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.UserApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.AvatarPickerDialog;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.street.usercenter.ChangePasswordActivity;
import com.telnotix.street.R;
import com.telnotix.utils.item.StreetItem;
import com.telnotix.utils.Logger;
import com.telnotix.utils.ImageUtils;
import com.telnotix.utils.AvatarCache;

import java.io.File;
import java.io.PrintStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for the profile rows and as the UserApi response callback
 * registered in onCreate, so every server reply for this screen arrives in onResponse.
 */
public class CustomerCenterActivity extends BaseActivity implements
        View.OnClickListener, ResponseCallback {
    private LinearLayout imageLayout;
    private CircleImage imageView;
    private LinearLayout emailLayout;
    private LinearLayout phoneLayout;
    private LinearLayout usernameLayout;
    private TextView usernameText;
    private TextView levelText;
    private TextView exitLoginButton;
    private TextView emailText;
    private TextView phoneText;
    private LinearLayout changePasswordLayout;

    /**
     * Filled by uploadAvatar before the upload request and read only in onResponse once
     * "user/update" succeeds, so it must still hold the decoded image when the reply arrives.
     */
    private Bitmap scaledBitmap = null;// 选择相片后需要上传的Bitmap
    private AvatarPickerDialog imagePickerDialog;
    private UserApi userInfoPresenter;
    public MessageToast toastDialog;

    /**
     * Set by cropImage just before the crop activity starts and read back in the request-3 result
     * to locate the cropped file.
     */
    private Uri cropImageUri;

    private PrintStream printStream = null;
    private String userId;
    private String userName;
    private Bitmap avatarBitmap;
    private String rankName;
    /**
     * Loaded in onCreate before initView runs, because initView puts titleText into the top bar.
     */
    String exitText, ensureExitText, titleText;


    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    private MyDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_customer_center);
        // Registration is paired with unregister in onDestroy. EventBus requires at least one
        // @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        userId = app.getUserInfo().getId();
        userName = app.getUserInfo().getName();
        rankName = app.getUserInfo().getRank_name();
        exitText = resources.getString(R.string.exit);
        ensureExitText = resources.getString(R.string.ensure_exit);
        titleText = resources.getString(R.string.customer_center);
        // The listener must be added before any request is made, otherwise the replies to signOut,
        // updateUserName and requestUserInfo would not reach onResponse.
        userInfoPresenter=new UserApi(this);
        userInfoPresenter.addResponseListener(this);
        // May return null when nothing is cached for this user; initView then shows the default
        // no-avatar drawable.
        avatarBitmap = AvatarCache.getInstance().getAvatar(userId);
        initView();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.customercenter_layout_img:
                // A new picker dialog is built on each tap. Its two buttons launch the camera or
                // the gallery, and each dismisses the dialog after starting its activity.
                imagePickerDialog = new AvatarPickerDialog(this);
                imagePickerDialog.cameraButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes to <external storage>/<userId>.jpg. The request-2
                        // branch of onActivityResult rebuilds the same path, so the two must stay
                        // identical.
                        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), userId + ".jpg")));
                        // Request codes used here: 1 gallery, 2 camera, 3 crop, 101 rename, 110
                        // phone or email view. onActivityResult switches on these values.
                        startActivityForResult(it, 2);
                        imagePickerDialog.dismiss();
                    }
                });

                imagePickerDialog.albumButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, 1);

                        imagePickerDialog.dismiss();
                    }

                });
                imagePickerDialog.show();

                break;
            case R.id.ll_username:
                Intent changeNameIn = new Intent(this, ChangeUsernameActivity.class);
                startActivityForResult(changeNameIn, 101);
                break;
            case R.id.ll_phone:// 跳转为了判断手机号是否绑定
                // Compares against the placeholder text initView writes when no phone is stored.
                // An unbound phone opens BindingPhoneActivity without expecting a result; a bound
                // one opens ShowPhoneActivity with request 110 so the values refresh on return.
                if(phoneText.getText().toString().equals("未绑定")){
                    Intent bindingintent = new Intent(this, BindingPhoneActivity.class);
                    bindingintent.putExtra("type","user_modify_mobile");
                    startActivity(bindingintent);
                }else {
                    intent = new Intent(this, ShowPhoneActivity.class);
                    intent.putExtra("type","user_modify_mobile");
                    startActivityForResult(intent,110);
                }
                break;
            case R.id.ll_email:// 跳转为了判断邮箱是否绑定
                // Same split as the phone row. The "type" extra "user_modify_mail" tells the
                // shared binding and display screens to work on the email.
                if(emailText.getText().toString().equals("未绑定")){
                    Intent bindingintent = new Intent(this,BindingPhoneActivity.class);
                    bindingintent.putExtra("type","user_modify_mail");
                    startActivity(bindingintent);
                }else {
                    intent = new Intent(this, ShowPhoneActivity.class);
                    intent.putExtra("type","user_modify_mail");
                    startActivityForResult(intent,110);
                }
                break;
            case R.id.setting_exitLogin:// 退出的提示框
                exitDialog = new MyDialog(this, exitText, ensureExitText);
                exitDialog.show();
                // The style is set after show(), on the dialog that is already displayed.
                exitDialog.setStyle(2);
                exitDialog.setPositiveListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();

                        // The sign-out reply is handled in onResponse, which posts the exit event
                        // and closes this screen.
                        userInfoPresenter.signOut();
                    }
                });
                exitDialog.setNegativeListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                });
                break;
        }

    }

    /**
     * Runs once from onCreate and again whenever a "user/info" reply arrives. Each run looks up
     * the views again, re-reads name, email and phone from app.getUserInfo(), and reattaches the
     * same listeners, so repeated calls only refresh the screen.
     */
    void initView() {
        TelnoTixTopView mTopView = (TelnoTixTopView) findViewById(R.id.customer_center_topview);
        mTopView.setTitleText(titleText);
        mTopView.setLeftType(1);
        mTopView.setLeftBackImage(R.drawable.header_back_arrow, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Logger.debug("setinfo已启动");
        exitLoginButton = (TextView) findViewById(R.id.setting_exitLogin);
        exitLoginButton.setOnClickListener(this);
        changePasswordLayout=(LinearLayout) findViewById(R.id.change_password);
        changePasswordLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the password needs a bound mobile number, which is passed to
                // ChangePasswordActivity as the "mobile" extra. Without one, a centred toast asks
                // the user to bind a phone first.
                if(!TextUtils.isEmpty(app.getUserInfo().getMobile_phone())){
                    Logger.debug("===moile==="+app.getUserInfo().getMobile_phone());
                    Intent intent = new Intent(CustomerCenterActivity.this,ChangePasswordActivity.class);
                    intent.putExtra("mobile",app.getUserInfo().getMobile_phone());
                    startActivity(intent);
                }else {
                    toastDialog = new MessageToast(CustomerCenterActivity.this, resources.getString(R.string.binding_mobile_one));
                    toastDialog.setGravity(Gravity.CENTER, 0, 0);
                    toastDialog.show();
                }
            }
        });
        usernameText = (TextView) findViewById(R.id.customercenter_username);
        levelText = (TextView) findViewById(R.id.customercenter_level);
        // The name is read again here so a refresh picks up a changed name. rankName is not
        // re-read and keeps the value from onCreate.
        userName = app.getUserInfo().getName();
        if (!TextUtils.isEmpty(userName)) {
            usernameText.setText(userName);
        }
        if (!TextUtils.isEmpty(rankName)) {
            Logger.debug("执行了");
            levelText.setText(rankName);
        }
        imageLayout = (LinearLayout) findViewById(R.id.customercenter_layout_img);
        usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
        imageView = (CircleImage) findViewById(R.id.customercenter_img);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        emailLayout = (LinearLayout) findViewById(R.id.ll_email);
        emailText = (TextView) findViewById(R.id.customercenter_email);
        // An empty email or phone shows the placeholder text that onClick tests to decide between
        // binding and viewing.
        if (TextUtils.isEmpty(app.getUserInfo().getEmail())) {
            emailText.setText("未绑定");

        } else {
            emailText.setText(app.getUserInfo().getEmail());
        }
        phoneText = (TextView) findViewById(R.id.customercenter_phone);
        if (TextUtils.isEmpty(app.getUserInfo().getMobile_phone())) {
            phoneText.setText("未绑定");
        } else {
            phoneText.setText(app.getUserInfo().getMobile_phone());
        }
        if (avatarBitmap != null) {
            imageView.setImageBitmap(avatarBitmap);
        } else {
            imageView.setImageResource(R.drawable.profile_no_avarta_icon_light);
        }
        imageLayout.setOnClickListener(this);
        usernameLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
    }

    @Subscribe
    public void onEvent(StreetItem item) {


    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Passed to AvatarCache.saveAvatar. When the message object equals "save_profile_succeed", it
     * reloads the avatar from the cache, shows it, and posts a "change_profile_photo" StreetItem
     * so other subscribers can refresh.
     */
    Handler avatarHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.obj.equals("save_profile_succeed")) {
                // The cache is cleared first so the next getAvatar lookup does not return the
                // previous image.
                AvatarCache.getInstance().clear();
                avatarBitmap = AvatarCache.getInstance().getAvatar(userId);
                imageView.setImageBitmap(avatarBitmap);
                EventBus.getDefault().post(new StreetItem("change_profile_photo"));
            }
        };
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:

                // A gallery pick returns its image URI in data. A cancelled pick or an empty data
                // intent skips cropping.
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    cropImage(uri);
                }

                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // A camera capture returns no URI, so the path given as EXTRA_OUTPUT in the
                    // camera click is rebuilt here.
                    File tempFile = new File(
                            Environment.getExternalStorageDirectory() + "/" + userId + ".jpg");
                    cropImage(Uri.fromFile(tempFile));
                }
                break;
            case 3:
                Logger.debug("我被执行1");
                if (resultCode == RESULT_OK) {
                    Logger.debug("我被执行2");
                    // The path comes from cropImageUri, the crop's EXTRA_OUTPUT file, so the
                    // returned data is not needed.
                    if (cropImageUri != null) {
                        Logger.debug("我被执行3");
                        String path = ImageUtils.getPath(this, cropImageUri);
                        uploadAvatar(path);
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Reads the new name from app.getUserInfo() rather than from the returned
                    // intent.
                    usernameText.setText(app.getUserInfo().getName());
                }
                break;
            // Request 110 comes back from ShowPhoneActivity. The two setText calls use whatever
            // values the presenter holds now. Once the "user/info" response arrives, initView runs
            // again and reads the fields from app.getUserInfo().
            case 110:
                userInfoPresenter.requestUserInfo();
                phoneText.setText(userInfoPresenter.mobilePhone);
                emailText.setText(userInfoPresenter.email);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 剪裁图片
     */
    public void cropImage(Uri uri) {// 相册打开。相机照完也会走这里
        // Both gallery and camera results arrive here. The crop output goes to a single fixed file
        // that each crop overwrites, and its URI is kept in cropImageUri for the request-3 result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 3);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The crop's returned data is not read; this stored URI is the only link to the cropped
        // file.
        cropImageUri = Uri
            .parse("file:///" + Environment.getExternalStorageDirectory().getPath()
                + "/cityo2o_avater_temp.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String path) {
        // 压缩图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        options.inJustDecodeBounds = true;
        // 返回为空
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Each side is divided by 600 and rounded up, and the larger ratio becomes inSampleSize.
        // For example, 1000x700 gives ceil(1.67)=2 and ceil(1.17)=2, so it is decoded at about
        // 500x350; a 300x300 crop gives 1 and 1, so no sampling is set. If the bounds pass cannot
        // read the file, outWidth and outHeight are -1, both ratios become 0, and no sampling is
        // set either.
        int widthRatio = (int) Math.ceil(options.outWidth / (float) 600);
        int heightRatio = (int) Math.ceil(options.outHeight / (float) 600);
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio >= heightRatio) {
                options.inSampleSize = widthRatio;
            } else {
                options.inSampleSize = heightRatio;
            }
        }

        // The decoded bitmap is kept only for display and caching after success. The upload itself
        // sends the file path, not this bitmap.
        scaledBitmap = BitmapFactory.decodeFile(path, options);
        // The reply comes back as "user/update" in onResponse.
        userInfoPresenter.updateUserName("", "avatar_img", path);
    }

    @Override
    public void onResponse(String api_name, String request, OperationResult result) {
        // On "user/update" success, the new bitmap is shown at once and then saved through
        // AvatarCache, whose handler reloads it. On failure, the server's error description is
        // shown as a centred toast.
        if (api_name == "user/update") {

            if (result.getSucceed() == 1) {
                imageView.setImageBitmap(scaledBitmap);
                try {
                    // Any exception from saving is caught and printed, so the screen keeps showing
                    // the uploaded bitmap even if caching fails.
                    AvatarCache.getInstance().saveAvatar(scaledBitmap, userId, avatarHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                toastDialog = new MessageToast(this, result.getErrorDesc());
                toastDialog.setGravity(Gravity.CENTER, 0, 0);
                toastDialog.show();

            }

        } else if(api_name.equals("user/signout")){
          // Subscribers receive this "exsit" item before this activity finishes.
          EventBus.getDefault().post(new StreetItem("exsit"));
            finish();
        } else if(api_name.equals("user/info")){
            // Rebuilds the views from the refreshed user info, the second half of the request-110
            // refresh.
            initView();
        }
    }

}
