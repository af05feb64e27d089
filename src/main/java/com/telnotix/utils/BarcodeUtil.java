package com.telnotix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws Code 128 barcodes with zxing.
 */
public class BarcodeUtil {
    /** The size of the text printed under the bars, in sp. */
    private static final float TEXT_SIZE_SP = 16;

    /**
     * The barcode of contents, width by height pixels, with contents printed under the bars when
     * displayCode is true (the picture is then taller by one line of text). Null when contents is
     * empty or cannot be encoded.
     */
    public static Bitmap createBarcode(Context context, String contents, int width, int height, boolean displayCode) {
        if (contents == null || contents.length() == 0) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                pixels[y * matrixWidth + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bars = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bars.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        if (!displayCode) {
            return bars;
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);

        Bitmap barcode = Bitmap.createBitmap(matrixWidth, matrixHeight + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(barcode);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        canvas.drawText(contents, matrixWidth / 2f, matrixHeight - metrics.ascent, paint);
        return barcode;
    }
}
