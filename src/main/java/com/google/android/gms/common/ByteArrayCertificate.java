/*
 * A certificate backed by a full byte array and hashed by its 25-byte prefix.
 */
package com.google.android.gms.common;

import java.util.Arrays;

final class ByteArrayCertificate extends SignatureCertificate {
    private final byte[] certificateBytes;

    ByteArrayCertificate(byte[] certificateBytes) {
        // copyOfRange zero-pads shorter arrays to 25 bytes, so the length check passes.
        super(Arrays.copyOfRange(certificateBytes, 0, 25));
        this.certificateBytes = certificateBytes;
    }

    @Override
    final byte[] getCertificateBytes() {
        return this.certificateBytes;
    }
}
