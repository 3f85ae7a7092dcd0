package ca.zenvazo.lib.shared.messaging;

import android.content.DialogInterface;

/**
 * A message that {@link MessagingManager} shows in a dialog.
 */
public interface DialogMessage {

    DialogInterface.OnClickListener getOnClickListener();

    boolean hasNegativeButton();

    /** The positive button's text; 0 or less for "OK". */
    int getPositiveResId();

    /** The negative button's text; 0 or less for "Cancel". */
    int getNegativeResId();

    String getMessage();

    /** Shown after the message in brackets when not null. */
    String getCode();
}
