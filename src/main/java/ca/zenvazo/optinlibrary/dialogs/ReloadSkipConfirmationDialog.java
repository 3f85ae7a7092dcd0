/*
 * Builds a two-button confirmation dialog with caller-supplied reload and skip labels, and turns
 * each click into one of two callback methods. newInstance puts only a message and the two labels
 * into the fragment arguments, so the dialog has no title. onClick gets the callback from the base
 * class and sends the positive index to reload and every other index to skip.
 */
package ca.zenvazo.optinlibrary.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import ca.zenvazo.optinlibrary.common.dialogs.ConfirmationDialogFragment;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

/**
 * This class is a subclass of ConfirmationDialogFragment for dialog with reload/skip options.
 */
public class ReloadSkipConfirmationDialog extends ConfirmationDialogFragment<ReloadSkipConfirmationDialog.Callback> {

    public interface Callback extends ConfirmationDialogFragment.Callback {
        void onReloadConfirmationButtonClicked();
        void onSkipConfirmationButtonClicked();
    }

    /**
     * Both labels come from the caller rather than from resources, so this factory needs no
     * Context.
     */
    public static ReloadSkipConfirmationDialog newInstance(final String message, final String reloadtxt, final String skiptxt) {
        final ReloadSkipConfirmationDialog dialog = new ReloadSkipConfirmationDialog();
        final Bundle args = new Bundle();

        args.putString("ConfirmationDialogFragment.BUNDLE_MESSAGE", message);
        args.putString("ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT", reloadtxt);
        args.putString("ConfirmationDialogFragment.NEGATIVE_BUTTON_TEXT", skiptxt);

        dialog.setArguments(args);

        return dialog;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, final int index) {
        final ReloadSkipConfirmationDialog.Callback callback = getCallback();

        // A missing callback means the click is logged and dropped, whichever button was pressed.
        if (callback == null) {
            LogUtils.LOGE(TAG, "No callback attached to this dialog!");
        } else {
            // Only the positive index counts as reload; the negative button and any other index,
            // such as a neutral button, are reported as skip.
            if (index == DialogInterface.BUTTON_POSITIVE) {
                callback.onReloadConfirmationButtonClicked();
            } else {
                callback.onSkipConfirmationButtonClicked();
            }
        }
    }
}
