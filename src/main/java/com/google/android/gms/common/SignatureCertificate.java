/*
 * A base for certificates identified by a hash of a 25-byte prefix. Subclasses supply the full
 * bytes, which are exposed wrapped in an ObjectWrapper. Equality checks the hash first and then
 * compares the full byte arrays.
 */
package com.google.android.gms.common;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperUtils;

import com.google.android.gms.common.internal.CertificateData;
import com.google.android.gms.common.internal.CertificateDataStub;
import com.google.android.gms.common.internal.Preconditions;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class SignatureCertificate extends CertificateDataStub {

    private final int hash;

    protected SignatureCertificate(byte[] signature) {
        // The hash is taken over the 25-byte certificate prefix
        Preconditions.checkArgument(signature.length == 25);
        this.hash = Arrays.hashCode(signature);
    }

    /**
     * ISO-8859-1 maps each char up to 0xFF to one byte; Java always supports this charset, so the
     * catch should not fire and becomes an AssertionError.
     */
    protected static byte[] stringToBytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    abstract byte[] getCertificateBytes();

    @Override
    public final int getHashCode() {
        return this.hash;
    }

    @Override
    public final ObjectWrapper getWrappedBytes() {
        return ObjectWrapperUtils.wrap(getCertificateBytes());
    }

    public final boolean equals(@Nullable Object o) {
        // Any CertificateData, even one of another class, can be equal; a null wrapper or a
        // RemoteException from the other side yields false.
        if (o != null && (o instanceof CertificateData)) {
            try {
                CertificateData signature = (CertificateData) o;
                // Mismatched hashes end the check early without unwrapping any bytes.
                if (signature.getHashCode() != this.hash) {
                    return false;
                }
                ObjectWrapper wrapper = signature.getWrappedBytes();
                if (wrapper == null) {
                    return false;
                }
                byte[] certificate = (byte[]) ObjectWrapperUtils.unwrap(wrapper);
                return Arrays.equals(getCertificateBytes(), certificate);
            } catch (RemoteException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the same prefix hash as getHashCode, so equal certificates hash alike.
     */
    public final int hashCode() {
        return this.hash;
    }
}
