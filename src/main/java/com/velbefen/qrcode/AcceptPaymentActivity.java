/*
 * Reads the stored userName, or an empty string when none is stored, and sets it as the
 * payment-code text. It then encodes the same text with ZXing into a square bit matrix and paints
 * that matrix pixel by pixel into a bitmap for the image view. ScanAndPayActivity looks a payee up
 * by exactly this code.
 */
package com.velbefen.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velbefen.R;
import com.velbefen.helper.PrefUtils;

/**
 * Shows the member's payment code, the stored user name, as text and as a QR image that a payer
 * scans.
 */
public class AcceptPaymentActivity extends AppCompatActivity {

    /**
     * Side in pixels of both the requested matrix and the bitmap, so the loops index the two with
     * the same coordinates.
     */
    private static final int QR_SIZE = 480;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_payment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.acceptPaymentTitle);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String code = PrefUtils.getFromPrefs(this, "userName", "");
        ((TextView) findViewById(R.id.txtPaymentCode)).setText(code);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            // RGB_565 takes 2 bytes per pixel, enough for black and white: 480 × 480 × 2 = 460,800
            // bytes.
            Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
            for (int x = 0; x < QR_SIZE; x++) {
                for (int y = 0; y < QR_SIZE; y++) {
                    // A set matrix cell is a dark module and becomes black; every other cell, the
                    // quiet zone included, becomes white.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.imgQrCode)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
