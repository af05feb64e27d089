/*
 * Runs a screen for adding a store, either by scanning a QR code or by typing its address.
 * currentTab switches, through updateTabView, between the live camera preview from
 * CaptureActivityBase and an address field with an add button. A code decoded from the preview
 * (handleDecode) or from a gallery picture that was picked, cropped and decoded (onActivityResult,
 * decodeQrCode) goes through onScanResult to processScanResult. processScanResult either opens an
 * http or https link in WebViewActivity or decodes a base64 store address. Each address is kept in
 * storeApi and passed to StreetDataRequest.loadConfig; onResult then saves the shop through
 * StreetDao and hands it to openStreetStore.
 */
package com.telnotix.module.street.other;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.itguy.zxingportrait.CaptureActivityBase;
import cn.itguy.zxingportrait.view.ViewfinderView;

import com.telnotix.base.StreetDao;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.StreetDataRequest;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.street.R;
import com.telnotix.utils.Base64Util;
import com.telnotix.utils.ImageUtils;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.StatusBarUtil;
import com.telnotix.utils.parser.QrParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Serves as its own TextWatcher for the address field and its own ResultListener for apiClient, so
 * both kinds of callback share the fields below.
 */
public class MyCaptureActivity extends CaptureActivityBase implements TextWatcher, ResultListener {

    @BindView(R.id.street_add_scavenging_lin)
    LinearLayout street_add_scavenging_lin;
    @BindView(R.id.street_add_scavenging_txt)
    TextView street_add_scavenging_txt;
    @BindView(R.id.street_add_scavenging_img)
    View street_add_scavenging_img;
    @BindView(R.id.street_add_input_lin)
    LinearLayout street_add_input_lin;
    @BindView(R.id.street_add_input_txt)
    TextView street_add_input_txt;
    @BindView(R.id.street_add_input_img)
    View street_add_input_img;
    @BindView(R.id.add_store_api_lin)
    LinearLayout add_store_api_lin;
    @BindView(R.id.add_store_scanning_frm)
    FrameLayout add_store_scanning_frm;
    @BindView(R.id.act_scan_item_lamp)
    ImageView act_scan_item_lamp;//照明
    @BindView(R.id.act_scan_item_explain)
    ImageView act_scan_item_explain;//扫码说明
    @BindView(R.id.act_scan_item_no)
    ImageView act_scan_item_no;//返回key
    @BindView(R.id.iv_scan_use_album)
    ImageView iv_scan_use_album;
    @BindView(R.id.et_store_api)
    EditText etStoreApi;
    @BindView(R.id.btn_add_store)
    Button btnAddStore;

    private StreetDao storeManager;
    private StreetDataRequest apiClient;
    /**
     * Set by the add button or by processScanResult just before loadConfig, and read again in
     * onResult as the saved item's api url. A change while a request is pending would store a
     * different address from the one that was loaded.
     */
    private String storeApi;
    public Resources resources;
    private LoadingDialog loadingDialog;
    /**
     * Starts false and is flipped only after setParameters returns, so it follows the last flash
     * mode that was applied.
     */
    private boolean flashOn;
    @BindView(R.id.ll_bar)
    LinearLayout ll_bar;
    @BindView(R.id.ll_bar2)
    LinearLayout ll_bar2;
    private Bitmap scanBitmap;
    private String picturePath;
    /**
     * The file the crop activity writes to; set in cropImage, and a 102 result is decoded only
     * when it is non-null.
     */
    private Uri cropOutputUri;
    private final String goodsUrl = "http://store.example/goods.php?id=";
    private final String categoryUrl = "http://store.example/category.php?id=";
    protected final int backArrowId = R.drawable.header_back_arrow;

    /**
     * onClick changes it only when a different tab is tapped; updateTabView acts on 1 and 2 only.
     */
    private int currentTab = 1;// 头部标签状态（1 扫码 2 输入）

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_act_capture);
        // Binding has to follow setContentView, because the bars, tabs and buttons used in the
        // next calls are looked up in the inflated layout.
        ButterKnife.bind(this);
        // applyStatusBarStyle and updateTabView both read resources, so it must be set before
        // setupStatusBar and before the first tab refresh.
        resources = getResources();
        setupStatusBar();
        apiClient = new StreetDataRequest(this);
        apiClient.addListener(this);
        storeManager = new StreetDao(this);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage(getResources().getString(R.string.street_add_store_succeed));
        bindListeners();
        updateTabView();
    }

    /**
     * From KitKat on, makes the status and navigation bars translucent and gives the two spacer
     * views ll_bar and ll_bar2 the status bar's height. Below KitKat, neither the flags nor the
     * spacer sizes are changed here.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int statusBarHeight = getStatusBarHeight();
            // The cast requires ll_bar's parent to be a LinearLayout. Both spacers then receive
            // this same LayoutParams object, so one height value serves both.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bar.getLayoutParams();
            params.height = statusBarHeight;
            ll_bar.setLayoutParams(params);
            ll_bar2.setLayoutParams(params);
            ll_bar.setVisibility(View.VISIBLE);
            ll_bar2.setVisibility(View.VISIBLE);
            applyStatusBarStyle(true);
        }
    }

    /**
     * Both branches use white; only the boolean passed to StatusBarUtil differs, true for the scan
     * tab and false for the input tab.
     */
    private void applyStatusBarStyle(boolean light) {
        if (light) {
            StatusBarUtil.setStatusBarColor(this, false, resources.getColor(R.color.white));
        } else {
            StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));
        }
    }

    /**
     * Reads the platform dimen status_bar_height in pixels. getIdentifier returns 0 when that
     * resource does not exist, and the result then stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @OnClick({R.id.btn_add_store, R.id.iv_scan_use_album, R.id.street_add_scavenging_lin, R.id.street_add_input_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.street_add_scavenging_lin:
                if (currentTab != 1) {
                    currentTab = 1;
                    updateTabView();
                }
                break;
            case R.id.street_add_input_lin:
                if (currentTab != 2) {
                    currentTab = 2;
                    updateTabView();
                }
                break;
            case R.id.btn_add_store:
                storeApi = etStoreApi.getText().toString();
                if (TextUtils.isEmpty(storeApi)) {
                    new MessageToast(MyCaptureActivity.this, resources.getString(R.string.street_add_store_null)).show();
                } else {
                    apiClient.loadConfig(storeApi);
                    loadingDialog.show();
                }
                break;
            case R.id.iv_scan_use_album:
                Intent wrapperIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(wrapperIntent, 101);
                break;
            default:
                break;
        }
    }

    /**
     * The selected tab shows its red underline and a my_black label, while the other tab's
     * underline is hidden and its label set to new_textColor. Tab 1 shows the scanning frame and
     * tab 2 the address input layout; the other one is hidden.
     */
    private void updateTabView() {
        switch (currentTab) {
            case 1:
                applyStatusBarStyle(true);
                street_add_scavenging_img.setVisibility(View.VISIBLE);
                street_add_input_img.setVisibility(View.GONE);
                street_add_scavenging_txt.setTextColor(resources.getColor(R.color.my_black));
                street_add_input_txt.setTextColor(resources.getColor(R.color.new_textColor));
                street_add_scavenging_img.setBackgroundColor(resources.getColor(R.color.my_red));
                add_store_scanning_frm.setVisibility(View.VISIBLE);
                add_store_api_lin.setVisibility(View.GONE);
                break;
            case 2:
                applyStatusBarStyle(false);
                street_add_scavenging_img.setVisibility(View.GONE);
                street_add_input_img.setVisibility(View.VISIBLE);
                street_add_scavenging_txt.setTextColor(resources.getColor(R.color.new_textColor));
                street_add_input_txt.setTextColor(resources.getColor(R.color.my_black));
                street_add_input_img.setBackgroundColor(resources.getColor(R.color.my_red));
                add_store_scanning_frm.setVisibility(View.GONE);
                add_store_api_lin.setVisibility(View.VISIBLE);

                break;

        }
    }

    public void bindListeners() {
        //照明点击事件
        act_scan_item_lamp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap reads the camera's current parameters and writes them back with the
                // flash mode flipped. With flashOn false, the first tap sets TORCH and the next
                // sets OFF.
                Camera camera = MyCaptureActivity.super.getCameraManager().getCamera();
                Camera.Parameters mParameters = camera.getParameters();
                if (flashOn) {
                    // 关闭闪光灯
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(mParameters);
                    flashOn = false;
                } else {// 打开闪光灯
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(mParameters);
                    flashOn = true;
                }
            }
        });
        //返回键点击事件
        act_scan_item_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        act_scan_item_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // Moves the cursor to the end of any text already in the field. The watcher attached next
        // keeps btnAddStore enabled only while the field is non-empty.
        etStoreApi.setSelection(etStoreApi.getText().toString().length());
        etStoreApi.addTextChangedListener(this);
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return (ViewfinderView) findViewById(R.id.viewfinder_view);
    }

    @Override
    public SurfaceView getPreviewView() {
        return (SurfaceView) findViewById(R.id.preview_view);
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {
        captureHandler.onDecodeComplete();
        String resultString = result.getText();
        onScanResult(resultString.toLowerCase(), resultString);
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101://剪切图片

                    if (data != null) {
                        cropImage(data.getData());
                    }
                    break;
                case 102:
                    if (cropOutputUri != null) {
                        recognizeQrFromPicture();
                    }
                    break;
            }
        }
    }

    /**
     * Asks the system crop activity for a square 3:3 crop scaled to 300 by 300 pixels and written
     * as JPEG to a fixed file in external storage. Every call reuses that file, so each crop
     * replaces the last one, and the result comes back as request 102.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //设置宽、高比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 3);
        //设置裁剪图片宽、高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "street_qrcode_temp" + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 102);
    }

    //识别二维码照片
    private void recognizeQrFromPicture() {
        picturePath = ImageUtils.getPath(this, cropOutputUri);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Result scanResult = decodeQrCode(picturePath);
                if (scanResult != null) {
                    Logger.log("===识别成功===");
                    MessageToast msg = new MessageToast(MyCaptureActivity.this, MyCaptureActivity.this.resources.getString(R.string.street_qrcode_pic_recognition_success));
                    msg.setGravity(Gravity.CENTER, 0, 0);
                    msg.show();

                    captureHandler.onDecodeComplete();
                    String type = scanResult.getText().toLowerCase();
                    onScanResult(type, scanResult.getText());
                } else {
                    Logger.log("===识别失败===");
                    MessageToast msg = new MessageToast(MyCaptureActivity.this, MyCaptureActivity.this.resources.getString(R.string.street_qrcode_pic_recognition_failed));
                    msg.setGravity(Gravity.CENTER, 0, 0);
                    msg.show();
                }
            }
        });
    }

    //解析二维码图片
    public Result decodeQrCode(String picturePath) {
        // Returns null for an empty path, for a file that cannot be decoded into a bitmap, or when
        // the reader finds no valid QR code; the reader's exceptions are printed and swallowed.
        Result result = null;
        if (TextUtils.isEmpty(picturePath)) {
            return null;
        } else {
            //解析转换类型UTF-8
            Hashtable<DecodeHintType, String> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the image size into options, so outHeight is known before
            // any pixels are decoded.
            options.inJustDecodeBounds = true;
            scanBitmap = BitmapFactory.decodeFile(picturePath, options);
            options.inJustDecodeBounds = false;
            // Divides the height by 200 and truncates. A 300-pixel crop gives 1.5, so 1; a
            // 650-pixel image gives 3; anything under 200 gives 0, which is raised to 1.
            int sampleSize = (int) (options.outHeight / (float) 200);
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            scanBitmap = BitmapFactory.decodeFile(picturePath, options);
            if (scanBitmap == null) {
                return null;
            }
            int width = scanBitmap.getWidth();
            int height = scanBitmap.getHeight();
            // Holds one packed ARGB int per pixel, row by row with stride width, as
            // RGBLuminanceSource expects; a 300 by 300 bitmap needs 90,000 entries.
            int[] pixels = new int[width * height];
            scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                result = reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onScanResult(String type, String result) {

        if (!TextUtils.isEmpty(result)) {
            processScanResult(result);
        }
    }

    /**
     * If QrParser fails or returns nothing, or the first entry's value at index 1 is empty, the
     * raw code is treated as a link. A first value of street with a second entry makes that
     * entry's value the store address. Any other first value leads to no action.
     */
    public void processScanResult(String code) {
        ArrayList<String[]> parseData = null;
        try {
            parseData = QrParser.parse(code);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        Logger.log("===scan1===" + code);
        if (parseData != null && parseData.size() > 0) {
            String keyString = "";
            try {
                keyString = parseData.get(0)[1];
                if (TextUtils.isEmpty(keyString)) {
                    openWebView(code);
                } else if (keyString.equals("street") && parseData.size() > 1) {
                    String api = parseData.get(1)[1];

                    // The address arrives in URL-safe base64. The characters - and _ are mapped
                    // back to + and /, and = is appended until the length is a multiple of 4; a
                    // 10-character value gets two = to reach 12.
                    api = api.replaceAll("-", "+");
                    api = api.replaceAll("_", "/");
                    while (api.length() % 4 != 0) {
                        api = api + "=";
                    }
                    storeApi = new String(Base64Util.decode(api));
                    // A trailing ?url= is cut off, so a value ending in /api?url= ends in /api.
                    // The result is both what loadConfig requests and what onResult stores.
                    if (storeApi.endsWith("?url=")) {
                        storeApi = storeApi.substring(0, storeApi.length() - 5);
                    }
                    apiClient.loadConfig(storeApi);
                    loadingDialog.show();
                }
            } catch (Exception e) {
                // Entries shorter than two elements, or any exception while decoding, end here and
                // leave the screen as it was.
                e.printStackTrace();
            }
        } else {
            openWebView(code);
        }
    }

    /**
     * Only http and https links, in any letter case, are opened. A code with another scheme, or
     * with none such as plain text, is ignored. The scheme is read from the trimmed text, but the
     * untrimmed text is passed on.
     */
    private void openWebView(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        Intent intent = new Intent(MyCaptureActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResult(String url, String rawResult, ApiResult result) {
        if (url == "shop/config") {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (result.getSucceed() == 1) {
                STREETITEM item = new STREETITEM();
                String storeType = apiClient.shopConfig.getShopType();
                item.setStore_name(apiClient.shopConfig.getShopName());
                item.setStore_type(storeType);
                // With no logo from the shop, a built-in drawable is chosen for each known type;
                // any other type leaves the logo unset.
                if (TextUtils.isEmpty(apiClient.shopConfig.getShopLogo())) {
                    if (storeType.equals("cityo2o")) {
                        item.setStore_logo("drawable://2130837744");
                    } else if (storeType.equals("b2b2c")) {
                        item.setStore_logo("drawable://2130837741");
                    } else if (storeType.equals("b2c")) {
                        item.setStore_logo("drawable://2130837742");
                    }
                } else {
                    item.setStore_logo(apiClient.shopConfig.getShopLogo());
                }
                item.setApi_url(storeApi);
                // An item that hasStreet reports is updated; any other is inserted.
                if (storeManager.hasStreet(item)) {
                    storeManager.updateStreet(item);
                } else {
                    storeManager.insertStreet(item, false);
                }
                openStreetStore(item);
                finish();
            } else if (result.getSucceed() == 2) {
                new MessageToast(MyCaptureActivity.this, getResources().getString(R.string.street_add_store_failed)).show();
            } else {
                new MessageToast(MyCaptureActivity.this, result.getErrorDesc()).show();
            }
        }
    }

    /**
     * Only cityo2o stores are opened. For these, the type, id and api address are written to
     * preferences, the open is recorded, and StartOtherActivity starts with the logo as POS_PIC.
     * Other types only get a toast.
     */
    public void openStreetStore(STREETITEM item) {

        if (item.getStore_type().equals("cityo2o")) {
            PreferenceUtils.putInt(MyCaptureActivity.this, "appType", "type", 1001);
            PreferenceUtils.putString(MyCaptureActivity.this, "appType", "id", item.getStreet_id());
            PreferenceUtils.putString(MyCaptureActivity.this, "appApi", "api", item.getApi_url());
            storeManager.recordOpen(item.getApi_url());

            Intent intent = new Intent(MyCaptureActivity.this, StartOtherActivity.class);
            intent.putExtra("POS_PIC", item.getStore_logo());
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);

        } else {
            new MessageToast(this, resources.getString(R.string.street_null_type)).show();
        }
    }

    /**
     * All three watcher callbacks apply the same rule. This one runs before the edit and so sees
     * the old text; the two that follow set the state for the new text, so deleting the last
     * character leaves the button disabled.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (etStoreApi.getText().toString().length() > 0) {
            btnAddStore.setEnabled(true);
            btnAddStore.setBackgroundResource(R.drawable.selector_street_button);
        } else {
            btnAddStore.setEnabled(false);
            btnAddStore.setBackgroundResource(R.drawable.shape_unable);

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (etStoreApi.getText().toString().length() > 0) {
            btnAddStore.setEnabled(true);
            btnAddStore.setBackgroundResource(R.drawable.selector_street_button);
        } else {
            btnAddStore.setEnabled(false);
            btnAddStore.setBackgroundResource(R.drawable.shape_unable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (etStoreApi.getText().toString().length() > 0) {
            btnAddStore.setEnabled(true);
            btnAddStore.setBackgroundResource(R.drawable.selector_street_button);
        } else {
            btnAddStore.setEnabled(false);
            btnAddStore.setBackgroundResource(R.drawable.shape_unable);
        }
    }

}
