/*
 * Shows the signed-in user's name, rank and cached avatar, and offers avatar change, password
 * change and sign-out. An avatar change chains activity results: request 1 (gallery pick) or 2
 * (camera shot saved as userId.jpg on external storage) leads to startCrop. The result of crop
 * request 3 is decoded at reduced size and uploaded. A successful "user/update" reply saves that
 * bitmap in AvatarCache, and saveHandler then reloads it and posts "change_profile_photo". A
 * successful sign-out and any "exsit" StreetItem event both finish the activity. The password row
 * opens ChangePasswordActivity only when the user has a mobile number.
 */
package com.telnotix.module.street.usercenter;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.UserInfoRequest;
import com.telnotix.expand.common.AvatarPickerDialog;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.ImageUtils;
import com.telnotix.utils.Logger;
import com.telnotix.utils.StatusBarUtil;
import com.telnotix.utils.item.StreetItem;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerCenterActivity extends BaseActivity implements View.OnClickListener, ResultListener {

	public MessageToast messageToast;
	@BindView(R.id.customercenter_img)CircleImage customercenterImg;//头像
	@BindView(R.id.customercenter_username)TextView customercenterUsername;//用户名
	@BindView(R.id.customercenter_level)TextView customercenterLevel; //会员等级
	@BindView(R.id.topview_customer_center)TelnoTixTopView topviewCustomerCenter;
	private UserInfoRequest userRequest;
	private AvatarPickerDialog avatarPickerDialog;
	private Uri cropOutputUri;
	private Bitmap selectedBitmap = null;
	String exitTitle;
	String exitMessage;
	private MyDialog exitDialog;
	private Bitmap avatarBitmap;
	private String userId;
	private String userName;
	private String rankName;
	/**
	 * Read once in onCreate from userManager; its mobile number decides whether the
	 * change-password row opens the next screen.
	 */
	private STREET_USER user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.street_act_customer_center);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initTopView();

		// userId, userName and rankName are copied from this snapshot, and refreshUserInfo reads
		// only these copies.
		user = userManager.getStreetUserInfo();
		userId = user.getId();
		userName = user.getName();
		rankName = user.getRank_name();
		exitTitle = resources.getString(R.string.exit);
		exitMessage = resources.getString(R.string.ensure_exit);
		userRequest = new UserInfoRequest(this);
		userRequest.addListener(this);
		// If this is null, refreshUserInfo falls back to the default avatar image.
		avatarBitmap = AvatarCache.getInstance().getAvatar(userId);

		refreshUserInfo();
	}

	public void initTopView() {
		StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));
		topviewCustomerCenter.setBackgroundResource(R.color.my_white);
		topviewCustomerCenter.setLightMode();
		topviewCustomerCenter.setTitleText("个人资料");
		topviewCustomerCenter.setLeftType(1);
		topviewCustomerCenter.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 跟新用户信息
	void refreshUserInfo() {
		// A null or empty value leaves the view's layout text in place rather than clearing it.
		if (!TextUtils.isEmpty(userName))
			customercenterUsername.setText(userName);
		// 设置等级名称
		if (!TextUtils.isEmpty(rankName)) {
			Logger.log("执行了");
			customercenterLevel.setText(rankName);
		}
		if (avatarBitmap != null) {
			customercenterImg.setImageBitmap(avatarBitmap);
		} else {
			customercenterImg.setImageResource(R.drawable.street_icon_no_avatar);
		}
	}


	@Subscribe
	public void onEvent(StreetItem event) {
		if ("exsit".equals(event.getMessage())) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1, 2 and 3 match the startActivityForResult calls in onClick and
		// startCrop.
		switch (requestCode) {
		case 1: // 从相册选择 获取相册后返回
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();// 地址
				startCrop(uri);
			}
			break;
		case 2: // 相机拍照后请求
			if (resultCode == RESULT_OK) {
				// Rebuilds the path passed as EXTRA_OUTPUT in onClick, so the photo the camera
				// wrote there is the one cropped.
				File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + userId + ".jpg");
				Uri tempUri = Uri.fromFile(tempFile);
				startCrop(tempUri);// 从文件中创建uri
			}
			break;
		case 3: // 裁剪完成
			Logger.log("我被执行1");
			if (resultCode == RESULT_OK) {
				Logger.log("我被执行2");
				if (cropOutputUri != null) {
					Logger.log("我被执行3");
					compressAndUploadAvatar(ImageUtils.getPath(CustomerCenterActivity.this, cropOutputUri));
				}
			}
		// Case 3 has no break and falls into default, which only breaks, so the outcome is the
		// same.
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@OnClick({R.id.fl_customercenter_img, R.id.change_password, R.id.setting_exitLogin})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_customercenter_img:
			avatarPickerDialog = new AvatarPickerDialog(this);
			avatarPickerDialog.cameraButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), userId + ".jpg")));
					startActivityForResult(intentFromCapture, 2);
					avatarPickerDialog.dismiss();
				}
			});
			avatarPickerDialog.albumButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, 1);
					avatarPickerDialog.dismiss();
				}
			});
			avatarPickerDialog.show();
			break;

		case R.id.change_password:
			// A null or empty mobile number shows the bind-mobile hint instead, because the next
			// screen sends its SMS code to this number.
			if(!TextUtils.isEmpty(user.getMobile_phone())){
				Intent intent = new Intent(this, ChangePasswordActivity.class);
				intent.putExtra("mobile",user.getMobile_phone());
				startActivity(intent);
			}else {
				messageToast = new MessageToast(this, resources.getString(R.string.binding_mobile_one));
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
			break;
		case R.id.setting_exitLogin:
			exitDialog = new MyDialog(this, exitTitle, exitMessage, MyDialog.DialogStyle.TELNOTIX_STREET);
			exitDialog.show();
			exitDialog.setStyle(2);
			exitDialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exitDialog.dismiss();
					// The reply is handled in onResult's "user/signout" branch; the activity stays
					// open until that reply reports success.
					userRequest.signOut();
				}
			});
			exitDialog.setNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exitDialog.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}

	// 切割图片
	public void startCrop(Uri uri) {
		// Asks an external crop activity for a square 300x300 JPEG written to a fixed temp file.
		// cropOutputUri is kept so the request 3 result can find that file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 3);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "cityo2o_avater_temp.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, 3);
	}

	// 压缩图片并上传头像
	private void compressAndUploadAvatar(String imgpath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgpath, newOpts);
		// Integer division rounds down. A 1300x900 image gives j=2 and k=1, so inSampleSize is 2.
		// Anything under 1200 px on both sides gives at most 1 and is decoded at full size.
		int j = newOpts.outWidth / 600;
		int k = newOpts.outHeight / 600;
		j = (int) Math.ceil(j);
		k = (int) Math.ceil(k);
		if (j > 1 || k > 1) {
			if (j >= k) {
				newOpts.inSampleSize = j;
			} else {
				newOpts.inSampleSize = k;
			}
		}
		newOpts.inJustDecodeBounds = false;
		// This decoded bitmap is kept only for display after the upload; the upload itself sends
		// the file path, not the reduced bitmap.
		selectedBitmap = BitmapFactory.decodeFile(imgpath, newOpts);
		userRequest.updateUserName("", "avatar_img", imgpath);
	}

	@Override
	public void onResult(String method, String urltype, ApiResult result) {
		switch (method) {
		case "user/update":
			// The bitmap shown and cached is the one decoded in compressAndUploadAvatar; RESULT_OK
			// tells the calling activity the profile changed.
			if (result.getSucceed() == 1) {
				customercenterImg.setImageBitmap(selectedBitmap);
				try {
					// Saving reports back through saveHandler, which reacts only to a message
					// whose obj equals "save_profile_succeed".
					AvatarCache.getInstance().saveAvatar(selectedBitmap, userId, saveHandler);
				} catch (Exception e) {
					e.printStackTrace();
				}
				setResult(RESULT_OK);
			} else {
				messageToast = new MessageToast(this, result.getErrorDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
			break;
		case "user/signout":
			if (result.getSucceed() == 1) {
				// Posting "exsit" lets other subscribed screens close too; this activity's own
				// onEvent also receives it.
				EventBus.getDefault().post(new StreetItem("exsit"));
				finish();
			}
			break;
		case "user/info":// 获取用户信息用于更新UI
			if (result.getSucceed() == 1) {
				refreshUserInfo();
			}
			break;
		}
	}

	Handler saveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Clearing the cache and reading it back makes the shown avatar the saved copy;
			// msg.obj must be non-null here or equals throws.
			if (msg.obj.equals("save_profile_succeed")) {
				AvatarCache.getInstance().clear();
				avatarBitmap = AvatarCache.getInstance().getAvatar(userId);
				customercenterImg.setImageBitmap(avatarBitmap);
				// 发送通知告知头像已改变
				EventBus.getDefault().post(new StreetItem("change_profile_photo"));
			}
		}
	};

}
