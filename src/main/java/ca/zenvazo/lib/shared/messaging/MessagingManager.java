/*
 * Builds a non-cancelable AlertDialog from a DialogMessage and shows it through
 * ApplicationUtil.runOnUiThread. A positive button is always added, and a negative one only when
 * the message asks for it. When a code is present it is appended to the text, e.g. "Save failed
 * [E7]".
 */
package ca.zenvazo.lib.shared.messaging;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ca.zenvazo.lib.shared.util.ApplicationUtil;

public class MessagingManager {
    public void showMessage(Context context, final DialogMessage message) {
        // One listener serves both buttons; DialogInterface passes BUTTON_POSITIVE or
        // BUTTON_NEGATIVE as the which argument to tell them apart.
        final DialogInterface.OnClickListener onClickListener = message.getOnClickListener();

        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(false);

        // Positive Button
        int positiveResId = R.string.bmlib_common_ok;
        // An id of zero or less keeps the bundled OK label, which is the case for every
        // SimpleDialogMessage.
        if (message.getPositiveResId() > 0) {
            positiveResId = message.getPositiveResId();
        }
        builder.setPositiveButton(positiveResId, onClickListener);

        // Negative Button
        if (message.hasNegativeButton()) {
            int negativeResId = R.string.bmlib_common_cancel;
            if (message.getNegativeResId() > 0) {
                negativeResId = message.getNegativeResId();
            }
            builder.setNegativeButton(negativeResId, onClickListener);
        }

        // Message
        builder.setMessage(message.getCode() != null ?
                String.format("%s [%s]", message.getMessage(), message.getCode()) :
                message.getMessage());

        // Dialog
        final Runnable runnable = new Runnable() {
            @Override public void run() {
                builder.create().show();
            }
        };
        ApplicationUtil.runOnUiThread(runnable);
    }
}
