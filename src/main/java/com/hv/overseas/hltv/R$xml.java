/*
 * Int IDs for XML resources, read by name through Android resource lookups.
 */
package com.hv.overseas.hltv;

public final class R$xml {
    public static final int file_paths = 2131951617;
    public static final int network_security_config = 2131951618;

    private R$xml() {
    }
}
