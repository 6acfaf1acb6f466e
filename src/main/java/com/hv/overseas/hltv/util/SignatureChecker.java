/*
 * Compares the running package with expected values and ends the process if they differ.
 * verifySignature reads the manifest application class name and the MD5 of the first signing
 * certificate, and logs both. It calls System.exit(0) when either value is non-empty and differs
 * from its expected constant. The hex helpers turn the 16-byte digest into 32 lowercase hex
 * characters.
 */
package com.hv.overseas.hltv.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureChecker {

    private static void appendHexByte(byte b, StringBuffer buf) {
        if (null != buf) {
            // The high nibble picks the first character and the low nibble the second, so byte
            // 0x3F becomes 3 then f; masking with 0xF0 before the shift drops the sign bits of
            // negative bytes.
            buf.append(hexDigits[(b & 0xF0) >> 4]);
            buf.append(hexDigits[b & 0x0F]);
        }
        return;
    }

    private static String toHexString(byte[] bytes) {
        return toHexRange(bytes, 0, bytes.length);
    }

    private static String toHexRange(byte[] bytes, int startPos, int length) {
        String strDigest = null;
        if (null != bytes) {
            StringBuffer buf = new StringBuffer(length * 2);
            // Covers the bytes from startPos up to startPos + length, and a range past the end of
            // the array throws.
            for (int i = startPos, end = startPos + length; i < end; i++) {
                appendHexByte(bytes[i], buf);
            }
            strDigest = buf.toString();
        }
        return strDigest;
    }

    private static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static void verifySignature(Context aContext) {
        final String appName = aContext.getApplicationInfo().name;
        String md5Pkg = getSignatureMd5(aContext , aContext.getPackageName());

        TelneRiaLogger.log("attachBaseContext:appName==" + appName);
        TelneRiaLogger.log("attachBaseContext:md5Pkg==" + md5Pkg);
        // An empty name, as when no custom application class is declared, passes this check.
        if (!TextUtils.isEmpty(appName) && !TextUtils.equals("com.hv.overseas.hltv.TelneRiaApp", appName)) {
            TelneRiaLogger.log("bad app1");
            System.exit(0);
        }
        // An empty digest, which getSignatureMd5 returns on any lookup failure, also passes, so
        // the process exits only on a readable signature that differs.
        if (!TextUtils.isEmpty(md5Pkg) && !TextUtils.equals("8a1868741e8e2c2c3f0aa5302c98d7e4", md5Pkg)) {
            TelneRiaLogger.log("bad app2");
            System.exit(0);
        }
    }

    /**
     * 获取签名md5值
     */
    private static String getSignatureMd5(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        // 通过包管理器获得指定包名包含签名的包信息
        PackageInfo packageInfo;
        try {
            // Only the certificate at index 0 is hashed; any failure, including a missing
            // signature array, yields an empty string.
            packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            // 对第一个签名计算md5
            return md5Hex(packageInfo.signatures[0].toByteArray());
        } catch (Throwable e1) {
            return "";
        }
    }

    private static MessageDigest getDigest(String algorithm) {
        MessageDigest digester = null;
        try {
            MessageDigest cacheDigest = MessageDigest.getInstance(algorithm);
            digester = cacheDigest;
        } catch (NoSuchAlgorithmException e) {
            //Won't happen
        }
        return digester;
    }

    private static String md5Hex(byte[] data) {
        String md5hex = null;
        if (null != data) {
            MessageDigest md = getDigest("MD5");
            if (null == md) {
                return "";
            }
            md.update(data);
            byte[] digestValue = md.digest();
            md5hex = toHexString(digestValue);
        }
        return md5hex;
    }
}
