/*
 * Builds and shows modal alert dialogs with up to two buttons. showAlertDialog gets its buttons
 * from createButtonDialogBuilder, then sets the title and message and blocks outside taps and the
 * back key before showing.
 */
package app.ui;

import app.util.Logger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

public class DialogUtils {
    public DialogUtils() {
    }

    /**
     * A button is added only when its text is non-empty and its listener is non-null. The left
     * pair becomes the positive button and the right pair the negative one.
     */
    public static AlertDialog.Builder createButtonDialogBuilder(Context context, String message, String rightBtnText, DialogInterface.OnClickListener rightClickListener, String leftBtnText, DialogInterface.OnClickListener leftClickListener) {

        AlertDialog.Builder
                builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(leftBtnText) && leftClickListener != null) {
            builder.setPositiveButton(leftBtnText, leftClickListener);
        }

        if (!TextUtils.isEmpty(rightBtnText) && rightClickListener != null) {
            builder.setNegativeButton(rightBtnText, rightClickListener);
        }


        return builder;
    }

    public static Dialog showAlertDialog(Context context, String title, String message, String rightBtnText, DialogInterface.OnClickListener rightClickListener, String leftBtnText, DialogInterface.OnClickListener leftClickListener) {
        AlertDialog.Builder
                builder = createButtonDialogBuilder(context, title, rightBtnText, rightClickListener, leftBtnText, leftClickListener);
        builder.setTitle(title);
        builder.setMessage(message);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // Consume the back key (keycode 4) so the dialog cannot be dismissed with it
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                return keyCode == 4;
            }
        });

        // Any Throwable from show is logged, not rethrown, so the caller still gets the dialog
        // back even if it never appeared.
        try {
            dialog.show();
        } catch (Throwable e) {
            Logger.logException("mspl", "showDialog ", e);
        }


        return dialog;
    }
}
