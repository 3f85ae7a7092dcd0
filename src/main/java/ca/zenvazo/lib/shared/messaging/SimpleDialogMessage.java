/*
 * Base DialogMessage with no click listener, no negative button and zero resource ids, so
 * MessagingManager falls back to its own OK label.
 */
package ca.zenvazo.lib.shared.messaging;

import android.content.DialogInterface;

public abstract class SimpleDialogMessage implements DialogMessage {

    @Override public DialogInterface.OnClickListener getOnClickListener() {
        return null;
    }

    @Override public boolean hasNegativeButton() {
        return false;
    }

    @Override public int getPositiveResId() {
        return 0;
    }

    @Override public int getNegativeResId() {
        return 0;
    }
}
