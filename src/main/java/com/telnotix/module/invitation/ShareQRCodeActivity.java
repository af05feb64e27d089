/*
 * Loads the user's invite info, then shows the invite code and draws the invite link as a
 * 500-pixel QR code. The share button reads the link from the same request object, so it does
 * nothing until a successful answer has filled it. createQRCode turns the encoder's bit matrix
 * into a pixel array row by row and builds the bitmap from that array.
 */
package com.telnotix.module.invitation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.InvitationRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

/**
 * The user's invite code and a QR code of the invite link, with a button that shares the link
 * through the system share sheet.
 */
public class ShareQRCodeActivity extends BaseActivity implements ResponseCallback {
    private InvitationRequest invitationRequest;
    private ImageView qrCodeView;
    private TextView inviteCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share_qrcode);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.share_qrcode_topview);
        topView.setTitleText(R.string.share_qrcode);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        qrCodeView = (ImageView) findViewById(R.id.iv_share_qrcode);
        inviteCodeView = (TextView) findViewById(R.id.tv_invite_code);
        // The listener reads invitationRequest only when tapped, and by then onCreate has assigned
        // it below.
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to share until the invite link has arrived.
                if (invitationRequest.inviteUrl == null) {
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, invitationRequest.inviteUrl);
                startActivity(Intent.createChooser(share, getString(R.string.share_qrcode)));
            }
        });

        invitationRequest = new InvitationRequest(this);
        invitationRequest.addResponseListener(this);
        invitationRequest.loadInviteInfo();
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("invite/user".equals(url)) {
            if (result.getSucceed() == 1) {
                inviteCodeView.setText(invitationRequest.inviteCode);
                // The QR code is drawn at 500 by 500 pixels; if encoding fails the bitmap is null
                // and the image view is left empty.
                qrCodeView.setImageBitmap(createQRCode(invitationRequest.inviteUrl, 500));
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }

    /**
     * Draws the text as a black-on-white QR code of size x size pixels, or returns null when the
     * text can't be encoded.
     */
    private Bitmap createQRCode(String text, int size) {
        try {
            // The matrix comes back at least size by size, so every x and y read below lies inside
            // it.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel in row-major order; for size 500 that is 250,000 entries.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row y starts at index y * size, so with size 500 the pixel at x 3, y 2 goes
                    // to index 1003.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 keeps one 32-bit colour per pixel, so the black and white ints are stored
            // as given.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure is logged and returned to the caller as null.
            e.printStackTrace();
            return null;
        }
    }
}
