/*
 * Turns clicks on the rating dialog's three buttons into a stored rating state on the dialog's
 * manager, then dismisses the dialog. The positive button opens the store page for the manager's
 * application id. The neutral button also records the current time, which the manager's display
 * check later measures the reminder delay from.
 */
package ca.zenvazo.apprating.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * This class represents the handler for the {@link AppRatingDialog} click events.
 */
class AppRatingDialogClickListener implements View.OnClickListener
{

    final AppRatingDialog dialog;
    final Context context;

    AppRatingDialogClickListener(AppRatingDialog dialog, Context context)
    {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        // Views with any other id fall through every branch, so nothing is stored and the dialog
        // stays open.
        if (v.getId() == R.id.positive_button)
        {
            // Stored as rated only once a store has opened; without a store app nothing is stored.
            try
            {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.appRatingManager.getApplicationId())));
                dialog.appRatingManager.setAppRatingState("rated");
            } catch (ActivityNotFoundException e)
            {
            }
            // Dismissal happens outside the try, so the dialog closes even when no store app could
            // open the link.
            dialog.dismiss();
        } else if (v.getId() == R.id.negative_button)
        {
            dialog.appRatingManager.setAppRatingState("never");
            dialog.dismiss();
        } else if (v.getId() == R.id.neutral_button)
        {
            dialog.appRatingManager.setAppRatingState("remindMe");
            // Stored in milliseconds since the epoch, the same unit the manager compares against
            // its minimum elapsed time.
            dialog.appRatingManager.setLastRequest(System.currentTimeMillis());
            dialog.dismiss();
        }
    }
}
