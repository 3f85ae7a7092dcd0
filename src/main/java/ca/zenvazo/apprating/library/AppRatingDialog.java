/*
 * Builds the rate-the-app dialog from values stored by getInstance in its arguments bundle.
 * onCreate reads the style and theme and onCreateView reads the button color, so the dialog keeps
 * its look when the fragment is recreated. Clicks on all three buttons go to one listener.
 * Cancelling goes to whatever listener setOnCancelListener last stored.
 */
package ca.zenvazo.apprating.library;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * The Rate the App dialog: rate, never, or remind me later. Its buttons go to
 * {@link AppRatingDialogClickListener}; cancelling it goes to the manager's {@link AppRatingManager.OnCancelListener}.
 */
public class AppRatingDialog extends DialogFragment
{

    public static final String TAG = AppRatingDialog.class.getSimpleName();

    private static final String ARG_BUTTON_COLOR = "buttonColor";
    private static final String ARG_STYLE = "dialogFragmentStyle";
    private static final String ARG_THEME = "theme";

    AppRatingManager appRatingManager;
    private AppRatingManager.OnCancelListener onCancelListener;

    /**
     * buttonColorRes is a color resource id, not a color value; onCreateView resolves it through
     * getResources().getColor.
     */
    public static AppRatingDialog getInstance(int buttonColorRes, int dialogFragmentStyle, int theme)
    {
        AppRatingDialog dialog = new AppRatingDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_BUTTON_COLOR, buttonColorRes);
        args.putInt(ARG_STYLE, dialogFragmentStyle);
        args.putInt(ARG_THEME, theme);
        dialog.setArguments(args);
        return dialog;
    }

    void setOnCancelListener(AppRatingManager.OnCancelListener onCancelListener)
    {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.appRatingManager = AppRatingManager.getInstance();
        // setStyle only takes effect before the dialog window is built, which is why it runs here
        // in onCreate and not in onCreateView.
        setStyle(getArguments().getInt(ARG_STYLE), getArguments().getInt(ARG_THEME));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_app_rating, container, false);
        AppRatingDialogClickListener clickListener = new AppRatingDialogClickListener(this, getActivity());
        // The resource is resolved once and the same color is applied to all three buttons in the
        // loop below.
        int buttonColor = getResources().getColor(getArguments().getInt(ARG_BUTTON_COLOR));

        // All three buttons share the single listener built above, together with the button color.
        for (int id : new int[]{R.id.positive_button, R.id.negative_button, R.id.neutral_button})
        {
            Button button = (Button) view.findViewById(id);
            button.setTextColor(buttonColor);
            button.setOnClickListener(clickListener);
        }
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        // The field stays null when setOnCancelListener was never called, and cancelling then only
        // dismisses the dialog.
        if (this.onCancelListener != null)
        {
            this.onCancelListener.onCancel();
        }
    }
}
