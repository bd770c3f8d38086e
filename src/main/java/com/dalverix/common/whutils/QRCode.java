/*
 * Renders a string as a 400×400 black-and-white QR code bitmap with ZXing. ZXing first encodes the
 * text into a module matrix, and each cell is then copied into an ARGB pixel array that becomes
 * the bitmap.
 */
package com.dalverix.common.whutils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成(ZXing)
 */
public final class QRCode {

    private static final int SIZE = 400;

    private QRCode() {
    }

    /**
     * 生成内容为text的二维码图片，失败时为null
     */
    public static Bitmap createQRCode(String text) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text such as Chinese be encoded, and MARGIN 1 keeps the quiet
        // border down to one module.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            // Pixels are stored row-major: index y*SIZE+x. For example, x=5, y=2 lands at 805,
            // which is the layout createBitmap expects for this width.
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers must handle null when encoding fails, for example when the text is too long
            // for a QR code.
            return null;
        }
    }
}
