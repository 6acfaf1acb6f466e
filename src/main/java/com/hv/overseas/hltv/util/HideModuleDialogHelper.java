/*
 * Shows a HideModuleDialog with the module's popup picture. Tapping the image passes the module's
 * package name, download URL and launch URL to CoreUtilKt.launchOrInstall, and the close callback
 * adds nothing of its own.
 */
package com.hv.overseas.hltv.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.hv.overseas.hltv.model.bean.ModuleBean;
import com.hv.overseas.hltv.widget.dialog.HideModuleDialog;

public class HideModuleDialogHelper {
    public static void showHideModuleDialog(final Context context, final ModuleBean moduleBean, FragmentManager fragmentManager) {
        HideModuleDialog hideModuleDialog = new HideModuleDialog();
        hideModuleDialog.setPicUrl(moduleBean.getMobilePopPic());
        // The listener keeps context and moduleBean for as long as the dialog holds it.
        hideModuleDialog.setClickListener(new HideModuleDialog.OnClickDialogListener() {
            @Override
            public void onCloseClick() {
            }

            @Override
            public void onImgClick() {
                CoreUtilKt.launchOrInstall(context, moduleBean.getPackageName(), moduleBean.getDownloadUrl(), moduleBean.getLaunchUrl());
            }
        });
        hideModuleDialog.show(fragmentManager, "HideModuleDialog");
    }
}
