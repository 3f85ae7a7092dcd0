package ca.zenvazo.optinlibrary.common.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

/**
 * A dialog built from the title, message and button texts in its arguments; each button click goes
 * to the subclass's onClick, which reports it to the callback: the target fragment if it is one,
 * else the activity.
 */
public abstract class ConfirmationDialogFragment<C extends ConfirmationDialogFragment.Callback> extends DialogFragment
        implements DialogInterface.OnClickListener {

    /**
     * Implemented by the host of a confirmation dialog.
     */
    public interface Callback {
    }

    protected final String TAG = LogUtils.makeLogTag(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("ConfirmationDialogFragment.BUNDLE_TITLE"))
                .setMessage(args.getString("ConfirmationDialogFragment.BUNDLE_MESSAGE"))
                .setPositiveButton(args.getString("ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT"), this);
        final String negativeText = args.getString("ConfirmationDialogFragment.NEGATIVE_BUTTON_TEXT");
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, this);
        }
        return builder.create();
    }

    @SuppressWarnings("unchecked")
    protected C getCallback() {
        final Object host = getTargetFragment() instanceof Callback ? getTargetFragment() : getActivity();
        return host instanceof Callback ? (C) host : null;
    }
}
