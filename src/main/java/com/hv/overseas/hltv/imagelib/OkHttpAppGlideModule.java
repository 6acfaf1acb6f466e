/*
 * Glide module type for the app; it adds nothing to BaseGlideModule's setup.
 */
package com.hv.overseas.hltv.imagelib;

import imageloader.BaseGlideModule;

public class OkHttpAppGlideModule extends BaseGlideModule {

}
