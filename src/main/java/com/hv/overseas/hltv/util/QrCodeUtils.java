/*
 * Renders text as a square QR code Bitmap of black and white ARGB pixels, optionally with a logo
 * drawn over its centre. Both builders use the same hints: UTF-8, the highest error correction
 * level and a one-module margin. That correction level is what lets a code with its centre covered
 * still be read. Each builder returns null when ZXing cannot encode the data.
 */
package com.hv.overseas.hltv.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;

public class QrCodeUtils {
    /**
     * Half the side of the logo square, overwritten with size / 10 by each createQrCodeWithLogo
     * call.
     */
    private static int logoSize = 50;
    public static Bitmap createQrCode(String data) {
        return createQrCodeBitmap(data, 500);
    }

    public static Bitmap createQrCodeBitmap(String data, int size) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major buffer at index y * size + x, matching the stride passed to setPixels.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; ++y) {
                for (int x = 0; x < size; ++x) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = 0xFF000000;
                    } else {
                        pixels[y * size + x] = 0xFFFFFFFF;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap createQrCodeWithLogo(String data, int size, Bitmap logoBitmap) {
        try {
            logoSize = size / 10;
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            Matrix m = new Matrix();
            // Scales the logo to a square of 2 * logoSize pixels; for size 500, logoSize is 50,
            // and a 200 px logo is scaled by 0.5 to 100 px.
            float sx = (float) 2 * logoSize / logoBitmap.getWidth();
            float sy = (float) 2 * logoSize / logoBitmap.getHeight();
            m.setScale(sx, sy);
            Bitmap dstBmp = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, false);

            int[] pixels = new int[size * size];
            for (int y = 0; y < size; ++y) {
                for (int x = 0; x < size; ++x) {
                    // The centre square shows the scaled logo instead of code modules
                    if (x > halfWidth - logoSize && x < halfWidth + logoSize && y > halfHeight - logoSize && y < halfHeight + logoSize) {
                        // The strict bounds give 2 * logoSize - 1 pixels per side. With a half
                        // width of 250 and logoSize 50, x runs from 201 to 299 and samples logo
                        // columns 1 to 99.
                        pixels[y * width + x] = dstBmp.getPixel(x - halfWidth + logoSize, y - halfHeight + logoSize);
                    } else {
                        if (matrix.get(x, y))
                            pixels[y * size + x] = 0xFF000000;
                        else
                            pixels[y * size + x] = 0xFFFFFFFF;
                    }
                }
            }
            Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bm.setPixels(pixels, 0, size, 0, 0, size, size);
            return bm;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
