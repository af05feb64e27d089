/*
 * Runs a refund application screen for a single order. It reads the order id and a mode flag from
 * the launching Intent and asks OrderRefundApi for the order detail and the list of refund
 * reasons. The responses come back through onResponse, which fills in the goods list, the amounts
 * and the reason text. The user picks a reason in a separate screen and can attach up to five
 * photos from the camera or the gallery. Three parallel lists keep the bitmaps, the saved file
 * paths and the names in step with the five display slots. Submitting checks that a reason and a
 * description are present, then sends everything with applyRefund, and a successful reply closes
 * the screen with RESULT_OK.
 */
package com.telnotix.module.orders;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.REFUND_REASONS;
import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.AvatarPickerDialog;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.orders.adapter.OrderGoodsAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderRefundActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

	@BindView(R.id.refund_topview)TelnoTixTopView refund_topview;//标题栏
	@BindView(R.id.order_refund_lis)ListView order_refund_lis;//商品
	@BindView(R.id.order_retreat_goods_amount)TextView order_retreat_goods_amount;//退货总计
	@BindView(R.id.order_balance_freigh)TextView order_balance_freigh;//运费
	@BindView(R.id.order_balance_total)TextView order_balance_total;//余额
	@BindView(R.id.order_reason_txt)TextView order_reason_txt;//原因
	@BindView(R.id.buttom_item)FrameLayout buttom_item;//确定提交
	@BindView(R.id.binding_mobile_edt)EditText binding_mobile_edt;//输入问题

	@BindView(R.id.tv_upload1)TextView tv_upload1;
	@BindView(R.id.tv_upload2)TextView tv_upload2;
	@BindView(R.id.tv_upload3)TextView tv_upload3;
	@BindView(R.id.tv_upload4)TextView tv_upload4;
	@BindView(R.id.tv_upload5)TextView tv_upload5;

	@BindView(R.id.iv_upload1)SelectableRoundedImageView iv_upload1;
	@BindView(R.id.iv_upload2)SelectableRoundedImageView iv_upload2;
	@BindView(R.id.iv_upload3)SelectableRoundedImageView iv_upload3;
	@BindView(R.id.iv_upload4)SelectableRoundedImageView iv_upload4;
	@BindView(R.id.iv_upload5)SelectableRoundedImageView iv_upload5;

	@BindView(R.id.iv_del_pic1)ImageView iv_del_pic1;
	@BindView(R.id.iv_del_pic2)ImageView iv_del_pic2;
	@BindView(R.id.iv_del_pic3)ImageView iv_del_pic3;
	@BindView(R.id.iv_del_pic4)ImageView iv_del_pic4;
	@BindView(R.id.iv_del_pic5)ImageView iv_del_pic5;

	@BindView(R.id.order_balance_freigh_lin)LinearLayout order_balance_freigh_lin;//运费
	@BindView(R.id.refund_goods_integral_lin)LinearLayout refund_goods_integral_lin;//积分
	@BindView(R.id.refund_goods_invoice_lin)LinearLayout refund_goods_invoice_lin;//invoice
	@BindView(R.id.refund_goods_integral)TextView refund_goods_integral;//积分
	@BindView(R.id.refund_goods_invoice)TextView refund_goods_invoice;//invoice




	/**
	 * The three view lists are filled in initViews in slot order, so index i in each list refers
	 * to the same photo slot (0 to 4). All photo code indexes them that way.
	 */
	private ArrayList<SelectableRoundedImageView> uploadImageViews = new ArrayList<SelectableRoundedImageView>();
	private ArrayList<ImageView> deletePhotoButtons = new ArrayList<ImageView>();
	private ArrayList<TextView> uploadTextViews = new ArrayList<TextView>();

	private AvatarPickerDialog photoDialog;
	private File photoFile;//创建文件对象
	private String photoName;//图片名字
	/**
	 * Read from the "order_id" extra, with 0 when the extra is absent. It is sent with every
	 * request and is also used in the camera file name.
	 */
	private int orderId;

	private OrderRefundApi orderController;//请求接口
	private OrderGoodsAdapter refundGoodsAdapter;
	/**
	 * The "flag" extra selects the refund mode. Values 1 to 5 choose the shipping status, the
	 * refund type and the prefilled data in onCreate, flag 5 is a resubmission, and any other
	 * value leaves those strings null.
	 */
	private int refundFlag;

	private ArrayList<REFUND_REASONS> reasons = new ArrayList<REFUND_REASONS>();
	private ArrayList<REFUND_REASONS> refusedReasons = new ArrayList<REFUND_REASONS>();
	/**
	 * Holds the reasons offered in the reason picker. onResponse sets it from refund/reasons for
	 * flags other than 5, and fillOrderInfo sets it from the order's refused reasons when the flag
	 * is 5.
	 */
	private ArrayList<REFUND_REASONS> reasonList = new ArrayList<REFUND_REASONS>();
	private CommentLoader imageSaver;
	/**
	 * bitmaps, imagePaths and imageNames stay the same length: addPhoto appends to all three, and
	 * removePhoto removes the same index from all three. That length is the number of slots
	 * currently showing a photo.
	 */
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<String> imageNames = new ArrayList<String>();
	/**
	 * Counter used only to build file names for saved photos; it starts at 0.
	 */
	private int nextImageIndex;
	private String streetName;
	/**
	 * The reason id returned by the reason picker. When it is still null at submit time, onClick
	 * falls back to reasonId.
	 */
	private String streetId;
	private String shippingStatus;
	private String refundType;
	private String refundSn;

	/**
	 * Only set when the flag is 5, from the "reason_id" extra. It is used to preselect the reason
	 * text and as the fallback reason id.
	 */
	private String reasonId;
	private String refundDesc;

	/**
	 * The layout must be set before ButterKnife.bind, because binding looks the views up in it.
	 * initCameraDir runs before anything else needs cameraPath.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_oreder_refund_view);
		ButterKnife.bind(this);
		initCameraDir();
		orderId = getIntent().getIntExtra("order_id", 0);
		refundFlag = getIntent().getIntExtra("flag", 0);
		Logger.debug("===position==34="+orderId);
		orderController = new OrderRefundApi(OrderRefundActivity.this);
		orderController.addResponseListener(this);
		// Each flag sets the three strings sent with the reasons request and with applyRefund. For
		// example, flag 3 sends shippingStatus "shipped", refundType "refund" and an empty
		// refundSn, while flags 4 and 5 take refundType from the Intent.
		if (refundFlag == 1) {
			shippingStatus = "";
			refundType = "";
			refundSn = "";
		}else if (refundFlag==2){
			shippingStatus = "await_ship";
			refundType = "refund";
			refundSn = "";
		}else if (refundFlag==3){
			shippingStatus = "shipped";
			refundType = "refund";
			refundSn = "";
		}else if (refundFlag==4){
			shippingStatus = "finished";
			refundType = getIntent().getStringExtra("refund_type");
			refundSn = "";
		} else if (refundFlag==5){
			shippingStatus = "finished";
			refundType = getIntent().getStringExtra("refund_type");
			refundSn = getIntent().getStringExtra("refund_sn");
			reasonId = getIntent().getStringExtra("reason_id");
			refundDesc = getIntent().getStringExtra("refund_desc");
			Logger.debug("===position==3="+refundSn);
			// In a resubmission the previous description is put into the input, so the user can
			// submit it again without retyping.
			binding_mobile_edt.setText(refundDesc);
		}
		// Both requests are asynchronous, and their replies may come back in either order.
		// onResponse handles each reply by its request name and does not depend on which one
		// arrives first.
		orderController.loadOrderDetail(orderId);

		orderController.loadRefundReasons(shippingStatus);
		imageSaver = new CommentLoader(this);
		imageSaver.addResponseListener(this);
    	initViews();
	}

	/* 初始化的相机Dir */
	void initCameraDir() {
		/*获取内存的绝对路径*/
		File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
		/*创建和当前应用绑定的文件*/
		File dir = new File(sdDir, "/com.telnotix.street/DCIM/Camera");
		// mkdirs creates any missing parent folders and does nothing if the folder exists. Both
		// takePhoto and addPhoto write into this folder.
		dir.mkdirs();
		cameraPath = sdDir.toString() + "/com.telnotix.street/DCIM/Camera"; // 保存于sd卡
		Logger.info("===initCameroPath===");
	}

	/* 初始化标题栏和上传图片控件列表 */
	private void initViews() {
		// Every handler in the title bar's back button ends with finish(), so the result stays
		// unset and the caller sees the default result.
		refund_topview.setTitleText(appContext.getString(R.string.order_service));
		refund_topview.setLeftType(1);
		refund_topview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderRefundActivity.this.finish();
			}
		});
		// Slots are added in order 1 to 5, which matches the 1-based numbers that onClick passes
		// to removePhoto and showPhotoDialog.
		uploadImageViews.add(iv_upload1);
		uploadTextViews.add(tv_upload1);
		deletePhotoButtons.add(iv_del_pic1);
		uploadImageViews.add(iv_upload2);
		uploadTextViews.add(tv_upload2);
		deletePhotoButtons.add(iv_del_pic2);
		uploadImageViews.add(iv_upload3);
		uploadTextViews.add(tv_upload3);
		deletePhotoButtons.add(iv_del_pic3);
		uploadImageViews.add(iv_upload4);
		uploadTextViews.add(tv_upload4);
		deletePhotoButtons.add(iv_del_pic4);
		uploadImageViews.add(iv_upload5);
		uploadTextViews.add(tv_upload5);
		deletePhotoButtons.add(iv_del_pic5);
	}

	/*使用butterknife绑定点击事件*/
	@Override
	@OnClick(value = { R.id.buttom_item,R.id.tv_upload1,R.id.tv_upload2,R.id.tv_upload3,R.id.tv_upload4,R.id.tv_upload5
	,R.id.order_reason_txt,R.id.iv_del_pic1,R.id.iv_del_pic2,R.id.iv_del_pic3,R.id.iv_del_pic4,R.id.iv_del_pic5, })
	public void onClick(View v) {
		// Submit checks, in order, that a reason id exists (from the picker, or failing that from
		// reasonId) and that the description is not empty. Only then is applyRefund called with
		// the current name and path lists, which can be empty.
		switch (v.getId()) {
	        case R.id.buttom_item:
				if (streetId==null){
					streetId = reasonId;
				}
				if (streetId==null) {
					MessageToast toast = new MessageToast(OrderRefundActivity.this, appContext.getString(R.string.order_refund_reason_choice));
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else{if(binding_mobile_edt.getText().length()<1) {
					MessageToast toast = new MessageToast(OrderRefundActivity.this, "请描述问题信息");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					Logger.debug("===street_id="+streetId);
					orderController.applyRefund(orderId, refundSn, refundType, streetId, binding_mobile_edt.getText().toString(),imageNames, imagePaths);
				}}
				break;
			case R.id.iv_del_pic1:
				removePhoto(1);
				break;

			case R.id.tv_upload1:
				showPhotoDialog(1);
				break;
			case R.id.tv_upload2:
				showPhotoDialog(2);
				break;
			case R.id.iv_del_pic2:
				removePhoto(2);
				break;

			case R.id.tv_upload3:
				showPhotoDialog(3);
				break;
			case R.id.iv_del_pic3:
				removePhoto(3);
				break;

			case R.id.tv_upload4:
				showPhotoDialog(4);
				break;
			case R.id.iv_del_pic4:
				removePhoto(4);
				break;

			case R.id.tv_upload5:
				showPhotoDialog(5);
				break;
			case R.id.iv_del_pic5:
				removePhoto(5);
				break;
			case R.id.order_reason_txt:
				// The current reason name and the list in reasonList go to the picker. Its reply
				// arrives in onActivityResult under request code 104.
				Intent intent = new Intent(OrderRefundActivity.this, OrderRefundReasonsActivity.class);
				intent.putExtra("street_name",streetName);
				intent.putExtra("list_street",reasonList);
				startActivityForResult(intent, 104);
				overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
				break;
			
		
		default:
			break;
		}
	}

	/* 显示照片的dialog */
	private void showPhotoDialog(int num) {
		// A new dialog is built on each tap. Each button closes it after starting its Intent, and
		// the chosen photo comes back in onActivityResult.
		photoDialog = new AvatarPickerDialog(OrderRefundActivity.this);
		photoDialog.rootView.setVisibility(View.VISIBLE);
		photoDialog.cameraButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				takePhoto();
				photoDialog.dismiss();
			}
		});

		photoDialog.albumButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pickPhoto();
				photoDialog.dismiss();
			}
		});
		photoDialog.show();
	}

	//拍照图片的保存目录
	private String cameraPath;

	/* 照相获取照片 */
	public void takePhoto() {
		//用于保存调用相机拍照后所生成的文件
		SimpleDateFormat timeStampFormat = new SimpleDateFormat(
				"yyyyMMdd_HHmmss");
		// The file name joins the order id and a timestamp to the second. For order 42 it might be
		// 42_20240101_120000_order_refund.jpg. Any existing file with that name is deleted first,
		// so the camera writes a fresh file.
		String timestamp = timeStampFormat.format(new Date());
		photoName = orderId + "_" + timestamp + "_"
				+ "order_refund.jpg";
		photoFile = new File(cameraPath, photoName);
		if (photoFile.isFile()) {
			photoFile.delete();
		}
		Uri imageUri = Uri.fromFile(photoFile);

		Intent intentCamera;
		intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//根据文件地址创建文件
		intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// photoFile must still point to this file when the result under code 731 arrives, because
		// onActivityResult reads its path from there.
		startActivityForResult(intentCamera, 731);
	}

	/* 从相册挑选照片 */
	private void pickPhoto() {
		Logger.info("===getPictureFromPhotos===");
		// The gallery reply under code 732 is turned into a file path by querying the picked Uri's
		// DATA column.
		Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intentFromGallery, 732);
	}


	/**
	 * Must run only after the order detail has loaded, because it reads orderController.orderInfo
	 * and goodsList. For flag 5 it shows the name of the refused reason whose id matches reasonId
	 * and offers the refused reasons in the picker.
	 */
	private void fillOrderInfo() {

		if (refundFlag == 5) {
			refusedReasons = orderController.orderInfo.getRefundInfo().getRefused_reasons();
			Logger.debug("===orderModel=2222=" + refusedReasons.size()+"+"+reasonId);
			for (int i = 0; i < refusedReasons.size(); i++) {
				if (refusedReasons.get(i).getReason_id().equals(reasonId)) {
					Logger.debug("===orderModel=222=" + refusedReasons.get(i).getReason_name());
					order_reason_txt.setText(refusedReasons.get(i).getReason_name());
				}
			}
			reasonList = refusedReasons;
		}
		refundGoodsAdapter = new OrderGoodsAdapter(this,orderController.goodsList,refundFlag);
		order_refund_lis.setAdapter(refundGoodsAdapter);
		// The list's height is set to the full height of its rows, because its row count is only
		// known after the adapter is attached.
		setListViewHeight(order_refund_lis);

		//金额
		order_retreat_goods_amount.setText(orderController.orderInfo.getRetreatGoodsAmount());
		order_balance_freigh.setText(orderController.orderInfo.getFormattedFreight());
		refund_goods_integral.setText(orderController.orderInfo.getIntegral());
		refund_goods_invoice.setText(orderController.orderInfo.getInvoiceAmount());


        // When the total price text is exactly "￥0.00", the formatted total is shown instead.
        if (orderController.orderInfo.getTotalPrice().equals("￥0.00")) {
            order_balance_total.setText(orderController.orderInfo.getTotalPriceFormatted());
        } else {
            order_balance_total.setText(orderController.orderInfo.getTotalPrice());
        }

		// Each optional row is hidden when its value text is the zero string: "￥0.00" for freight
		// and invoice, and "0" for the integral row. Any other text shows the row.
		if (order_balance_freigh.getText().toString().equals("￥0.00")) {
			order_balance_freigh_lin.setVisibility(View.GONE);
		} else {
			order_balance_freigh_lin.setVisibility(View.VISIBLE);
		}
		Logger.debug("===refund_goods_integral==="+refund_goods_integral.getText().toString() + "+" + refund_goods_invoice.getText().toString());
		if (refund_goods_integral.getText().toString().equals("0")) {
			refund_goods_integral_lin.setVisibility(View.GONE);
		} else {
			refund_goods_integral_lin.setVisibility(View.VISIBLE);
		}
		if (refund_goods_invoice.getText().toString().equals("￥0.00")) {
			refund_goods_invoice_lin.setVisibility(View.GONE);
		} else {
			refund_goods_invoice_lin.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles the replies of both OrderRefundApi and CommentLoader, because onCreate registered
	 * this Activity as a listener on both. The three branches are chosen by the request name.
	 */
	@Override
	public void onResponse(String request, String json, OperationResult data) {
		Logger.debug("===orderModel=4="+request);
		if (request == "order/detail") {
			Logger.debug("===orderModel=4=");

			if (data.getSucceed() == 1) {
				Logger.debug("===orderModel=3=");
				fillOrderInfo();
			}
		}else if (request == "refund/reasons") {

			if (data.getSucceed() == 1) {
				reasons = orderController.refundReasons;
				Logger.debug("===orderModel=333=" + reasons.size()+"+"+reasonId);
				// For flag 5, fillOrderInfo sets the reason list from the refused reasons instead,
				// so this reply does not overwrite it.
				if (refundFlag != 5) {
					for (int i = 0; i < reasons.size(); i++) {
						if (reasons.get(i).getReason_id().equals(reasonId)) {
							Logger.debug("===orderModel=333=" + reasons.get(i).getReason_name());
							order_reason_txt.setText(reasons.get(i).getReason_name());
						}
					}
					reasonList = reasons;
				}
			}
		}else if (request == "refund/apply") {
			// On success the caller gets RESULT_OK and the screen closes. On failure the server's
			// error description is shown and the form stays open, so the user can try again.
			if (data.getSucceed() == 1) {
				MessageToast toast = new MessageToast(OrderRefundActivity.this, appContext.getString(R.string.order_refund_Revoke_yes));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				setResult(RESULT_OK, new Intent());
				finish();
			}else {
				MessageToast toast = new MessageToast(OrderRefundActivity.this, data.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

	}

	/**
	 * Code 731 is the camera, 732 the gallery and 104 the reason picker. Cancelled results are
	 * ignored in all three cases.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 732:
				if (resultCode == RESULT_OK) {
					Logger.info("===REQUEST_CODE_PHOTOS===");
					Uri uri = data.getData();
					String[] proj = {MediaStore.Images.Media.DATA};
					// managedQuery returns a cursor whose lifecycle the Activity manages. The path
					// is read from the first row, and that path is handed to addPhoto.
					Cursor cursor = managedQuery( uri, proj, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(column_index);
					addPhoto(path);
				}
				break;
			case 731:
				if (resultCode == RESULT_OK) {
					addPhoto(photoFile.getPath());
				}
				break;
			case 104:
				if (resultCode == RESULT_OK) {
					if (data == null) {
						return;
					}
					// The picked reason replaces any earlier choice. Its id is what onClick sends
					// on submit.
					streetName = data.getStringExtra("street_name");
					streetId = data.getStringExtra("street_id");
					Logger.debug("===STREET_NAME="+streetName);
					Logger.debug("===STREET_NAME="+streetId);
					order_reason_txt.setText(streetName);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * n is the 1-based slot number. Nothing is removed when n is greater than the number of
	 * photos, but the views are still refreshed. For example, with 3 photos, removing slot 2 drops
	 * index 1 from all three lists, photos 1 and 3 move into slots 1 and 2, and slot 3 shows its
	 * upload prompt again.
	 */
	private void removePhoto(int n) {
		if(n <= bitmaps.size()) {
			bitmaps.remove(n - 1);
			imagePaths.remove(n - 1);
			imageNames.remove(n - 1);
		}
		refreshPhotoViews();
		// Walks from the last slot down to the first empty one and hides its image and delete
		// button. For every empty slot other than the first, it hides the prompt and then shows
		// the prompt at the first empty index. For example, with 2 photos left, slots 3 to 5 are
		// cleared and only slot 3's prompt is visible.
		for(int i = uploadImageViews.size() - 1; i > bitmaps.size() - 1; i--) {
			uploadImageViews.get(i).setVisibility(View.INVISIBLE);
			deletePhotoButtons.get(i).setVisibility(View.INVISIBLE);
			if(i == 0) {
				uploadImageViews.get(i).setVisibility(View.INVISIBLE);
				deletePhotoButtons.get(i).setVisibility(View.INVISIBLE);
				uploadTextViews.get(i).setVisibility(View.VISIBLE);
			}
			else {
				uploadImageViews.get(i).setVisibility(View.INVISIBLE);
				deletePhotoButtons.get(i).setVisibility(View.INVISIBLE);
				uploadTextViews.get(i).setVisibility(View.INVISIBLE);
				uploadTextViews.get(bitmaps.size()).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows photo i in slot i and swaps that slot's prompt for its delete button. With fewer than
	 * five photos, the next slot's prompt is made visible so that another photo can be added.
	 * Slots past that one are left as they were.
	 */
	private void refreshPhotoViews() {
		int size = bitmaps.size();
		for(int i = 0; i < size; i++) {
			uploadImageViews.get(i).setImageBitmap(bitmaps.get(i));
			uploadImageViews.get(i).setVisibility(View.VISIBLE);
			deletePhotoButtons.get(i).setVisibility(View.VISIBLE);
			uploadTextViews.get(i).setVisibility(View.INVISIBLE);
		}
		if(size < uploadTextViews.size()) {
			uploadTextViews.get(size).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The first decode only reads the image size. That size sets inSampleSize so that the second
	 * decode loads a reduced bitmap, aiming for roughly 300 by 300.
	 */
	private void addPhoto(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int bitmapWidth = opts.outWidth;
		int bitmapHeight = opts.outHeight;
		
		int bitmapSquareWidth = 300;
		int bitmapSquareHeight = 300;
		
		// The division is integer division. For a 1200x900 image the ratios are 4 and 3, so the
		// larger one, 4, is used and the decode comes out at about 300x225. A 500x400 image gives
		// ratios of 1 and 1 and is decoded at full size.
		int widthRatio = (int)Math.ceil(bitmapWidth / bitmapSquareWidth);
		int heightRatio = (int)Math.ceil(bitmapHeight / bitmapSquareHeight);
		
		if(widthRatio > 1 || heightRatio > 1) {
			if(widthRatio >= heightRatio) {
				opts.inSampleSize = widthRatio;
			}
			else {
				opts.inSampleSize = heightRatio;
			}
		}

		opts.inJustDecodeBounds = false;
		final Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

		bitmaps.add(bitmap);
		
		// The name is taken from a running counter that removals do not lower, so the first photo is image_0.
		String imageName = "image_" + nextImageIndex++;

		// The reduced bitmap is saved as a new JPEG in the camera folder. The submitted path
		// points to that copy, not to the photo that was picked.
		CommentLoader.saveBitmap(cameraPath, imageName + ".jpg", bitmap);

		imageNames.add(imageName);
		imagePaths.add(cameraPath + "/" + imageName + ".jpg");
		refreshPhotoViews();
	}



	/**
	 * Adds up the measured height of every row the adapter builds, plus one divider between each
	 * pair of rows. For example, 3 rows of 100px with a 2px divider give 304px. That height is
	 * then set on the ListView so that all rows are laid out at once.
	 */
	private void setListViewHeight(ListView mListView) {
		// 取得 ListView 的配接器
		ListAdapter mAdapter = mListView.getAdapter();
		if (mAdapter == null) {
			return;
		}
		int mHeight = 0;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View mView = mAdapter.getView(i, null, mListView);
			// 測量 View 尺寸 (否則高度會抓不到)
			mView.measure(0, 0);
			// 取得 View 的測量高度
			mHeight += mView.getMeasuredHeight();
		}
		// 取得 Layout 參數為其設定高度
		ViewGroup.LayoutParams mParams = mListView.getLayoutParams();
		// 所有子視圖高度 + 間隔的高度 (一個子視圖和一個間隔的高度)
		mParams.height = mHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
		// Setting the params again is what makes the new height take effect in the next layout
		// pass.
		mListView.setLayoutParams(mParams);
	}

}
