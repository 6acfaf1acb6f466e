/*
 * Final class with no fields or methods, so it holds no data.
 */
package com.hv.overseas.hltv.model.bean;

public final class BeanHolder {
}
