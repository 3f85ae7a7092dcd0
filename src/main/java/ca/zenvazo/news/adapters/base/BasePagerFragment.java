/*
 * Base for paged article screens that adds a font-size slider dialog and URL sharing.
 * setupSliderDialog builds the dialog, restores the saved size and announces it through a local
 * broadcast. Every slider move then broadcasts and saves the new size. showFontDialog only
 * displays the dialog that setupSliderDialog built, so setup must run first or nothing appears.
 */
package ca.zenvazo.news.adapters.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.Window;
import android.widget.SeekBar;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.util.ActivityStarter;

public abstract class BasePagerFragment extends ScreenFragment {
    private float mFontSize;
    private Dialog mFontSliderDialog;

    protected void showFontDialog() {
        if (mFontSliderDialog != null && !mFontSliderDialog.isShowing()) {
            mFontSliderDialog.show();
        }
    }

    protected void setupSliderDialog() {
        Activity activity = getActivity();
        // A detached or finishing activity cannot host a dialog, so setup is skipped and later
        // calls to showFontDialog do nothing.
        if (activity != null && !activity.isFinishing()) {
            Resources resources = getResources();
            final int defaultFontSize = resources.getInteger(R.integer.default_font_size);
            final int minFontSize = resources.getInteger(R.integer.min_font_size);
            final int maxFontSize = resources.getInteger(R.integer.max_font_size);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            mFontSize = sharedPreferences.getInt("KEY_FONT_SIZE", defaultFontSize);

            mFontSliderDialog = new Dialog(activity);
            mFontSliderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mFontSliderDialog.setContentView(R.layout.slider_dialog_layout);
            mFontSliderDialog.setCancelable(true);
            mFontSliderDialog.setCanceledOnTouchOutside(true);
            // The dialog is anchored to the top-right corner of the window.
            mFontSliderDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
            SeekBar seekBar = (SeekBar) mFontSliderDialog.findViewById(R.id.font_slider);
            seekBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.seek_bar_progress));
            // The seek bar starts at zero, so its range is shifted by the minimum. For example,
            // with a minimum of 12, a maximum of 24 and a saved size of 16, the maximum is 12 and
            // the progress 4.
            seekBar.setMax(maxFontSize - minFontSize);
            seekBar.setProgress((int) mFontSize - minFontSize);

            // The current size is broadcast once at setup, so listening views apply the saved size
            // before the slider is ever touched.
            Intent fontSizeIntent = new Intent("KEY_FONT_SIZE");
            fontSizeIntent.putExtra("KEY_FONT_SIZE", (int) mFontSize);
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(fontSizeIntent);

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress events can arrive after the fragment is detached, and getActivity
                    // would then be unusable, so they are dropped.
                    if (isActivityAttached()) {
                        Context appContext = getActivity().getApplicationContext();
                        // This reverses the offset: progress 6 with a minimum of 12 gives size 18.
                        mFontSize = progress + minFontSize;
                        Intent fontSizeIntent = new Intent("KEY_FONT_SIZE");
                        fontSizeIntent.putExtra("KEY_FONT_SIZE", (int) mFontSize);
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(fontSizeIntent);

                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("KEY_FONT_SIZE", (int) mFontSize);
                        // commit writes synchronously on each slider step, so the saved size
                        // always matches the last broadcast.
                        editor.commit();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    protected void startSharing(String subject, String url, String body) {
        ActivityStarter.startSharingUrl(getBaseActivity(), subject, url, body);
    }
}
