package com.telnotix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnotix.street.R;

import java.io.File;

/**
 * Shows network images in image views through Universal Image Loader, which the application sets
 * up at start with default_image as the placeholder. Also small bitmap helpers.
 */
public class ImageLoader2 {
    /** The type code of avatars, which get the no-avatar picture as their placeholder. */
    private static final int TYPE_AVATAR = 9003;
    /** Where the login background is downloaded to (ShopRequest, CaptchaBindRequest). */
    private static final String LOGIN_BACKGROUND_PATH = "sdcard/android/data/com.telnotix.street/login_bg.jpg";

    private static ImageLoader2 instance;

    private final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.profile_no_avarta_icon)
            .showImageOnFail(R.drawable.profile_no_avarta_icon)
            .showImageOnLoading(R.drawable.profile_no_avarta_icon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private ImageLoader2() {
    }

    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    public static ImageLoader2 getInstance(Context context) {
        return getInstance();
    }

    public static ImageLoader2 with(Context context) {
        return getInstance();
    }

    public void displayImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public void display(ImageView imageView, String url) {
        displayImage(imageView, url);
    }

    /**
     * type is the kind of picture: 9003 is an avatar; other codes (9001 goods and banners, 9002
     * shop pictures) use the default placeholder.
     */
    public void displayImage(ImageView imageView, String url, int type) {
        if (type == TYPE_AVATAR) {
            ImageLoader.getInstance().displayImage(url, imageView, avatarOptions);
        } else {
            displayImage(imageView, url);
        }
    }

    /** Loads the image at once, on the calling thread; null when it cannot be had. */
    public Bitmap loadBitmap(String url) {
        return ImageLoader.getInstance().loadImageSync(url);
    }

    public static Bitmap resizeBitmap(int width, int height, Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The downloaded login background, or null when none has been downloaded. */
    public static Bitmap getBackgroundBitmap() {
        File file = new File(LOGIN_BACKGROUND_PATH);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
