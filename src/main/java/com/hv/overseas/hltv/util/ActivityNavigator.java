/*
 * Launches an activity from any Context and can pack a Bundle under the extra key KEY_PAGE_PARAMS.
 * The two shorter entry points pass the application context into startActivityWithFlags, so the
 * new-task and clear-top flags are set for them.
 */
package com.hv.overseas.hltv.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityNavigator {

    public static void startActivity(Context aContext , Class<? extends Activity> activityClass) {
        startActivityWithParams(aContext , activityClass, null);
    }

    public static void startActivityWithParams(Context aContext , Class<? extends Activity> activityClass,  Bundle params) {
        startActivityWithFlags(aContext.getApplicationContext() , activityClass,  false, params);
    }

    public static void startActivityWithFlags(Context aContext , Class<? extends Activity> activityClass, boolean clearTop, Bundle params) {
        Context context = aContext;
        Intent intent = new Intent();
        intent.setClass(context, activityClass);
        if (params != null) {
            intent.putExtra("KEY_PAGE_PARAMS" , params);
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so an
        // Application context forces the flags even when clearTop is false.
        if (clearTop || context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
