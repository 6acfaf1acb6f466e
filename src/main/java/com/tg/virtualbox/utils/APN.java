package com.tg.virtualbox.utils;

/**
 * Kind of the active network as NetworkHelper.buildNetInfo classifies it. UN_DETECT means not yet
 * detected; the *WAP values are the proxied variants of the matching *NET values.
 */
public enum APN {
    UN_DETECT,
    NO_NETWORK,
    WIFI,
    ETHERNET,
    NR,
    LTE,
    CMWAP,
    CMNET,
    WAP3G,
    NET3G,
    UNIWAP,
    UNINET,
    CTWAP,
    CTNET,
    UNKNOWN,
    UNKNOW_WAP
}
