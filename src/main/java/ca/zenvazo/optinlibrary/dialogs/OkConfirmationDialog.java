/*
 * Builds a confirmation dialog whose only button is OK, and passes a press of that button to the
 * host's callback. newInstance stores the title, the message and the OK label from resources in
 * the fragment arguments under fixed string keys. When a button is pressed, onClick gets the
 * callback from the base class and notifies it only for the positive button.
 */
package ca.zenvazo.optinlibrary.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import ca.zenvazo.optinlibrary.R;
import ca.zenvazo.optinlibrary.common.dialogs.ConfirmationDialogFragment;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

/**
 * This class is a subclass of ConfirmationDialogFragment for simply "OK" and dismiss.
 */
public class OkConfirmationDialog extends ConfirmationDialogFragment<OkConfirmationDialog.Callback> {

    public interface Callback extends ConfirmationDialogFragment.Callback {
        void onOkConfirmationDialogClosed();
    }

    /**
     * The Context is used only to look up the localized OK label; title and message go into the
     * Bundle as given, including null.
     */
    public static OkConfirmationDialog newInstance(Context context, String title, String message) {
        final OkConfirmationDialog dialog = new OkConfirmationDialog();

        final Resources resources = context.getResources();
        final Bundle args = new Bundle();

        args.putString("ConfirmationDialogFragment.BUNDLE_TITLE", title);
        args.putString("ConfirmationDialogFragment.BUNDLE_MESSAGE", message);
        args.putString("ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT", resources.getString(R.string.confirmation_dialog_button_ok));

        dialog.setArguments(args);

        return dialog;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, final int index) {
        // getCallback is inherited; when it returns null, the click is only logged as an error and
        // no callback runs.
        final OkConfirmationDialog.Callback callback = getCallback();

        if (callback == null) {
            LogUtils.LOGE(TAG, "No callback attached to this dialog!");
        } else {
            // Any index other than the positive button is ignored, so no other button or index
            // notifies the callback.
            if (index == DialogInterface.BUTTON_POSITIVE) {
                callback.onOkConfirmationDialogClosed();
            }
        }
    }
}
