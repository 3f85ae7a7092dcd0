package ca.zenvazo.news.util;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Simple wrapper class for showing error croutons.  It will suppress the showing all error messages for a set
 * amount of time.
 */
public class ErrorCrouton {

	// 5 seconds
	private int ERROR_SUPPRESSION_TIME = 5000;
	/**
	 * 5000 ms, i.e. errors are suppressed for 5 s after one is shown.
	 */
	private int mSuppressionTime = ERROR_SUPPRESSION_TIME;
	
	private volatile boolean mIsSuppressingError;
	
	public ErrorCrouton() {
		// initial values
		mIsSuppressingError = false;
		mSuppressionTime = ERROR_SUPPRESSION_TIME;
	}
	
	/**
	 * Shows the error crouton if it isn't being suppressed.
	 * 
	 * @param activity the activity to show the crouton
	 * @param message the message
	 * @param style the crouton style
	 */
	public void showError(Activity activity, String message, Style style) {
		// Only the first error in a window is shown. Later ones are dropped, not queued.
		if (!mIsSuppressingError) {
			// we can now show the error
			// lock errors from appearing for the time
			mIsSuppressingError = true;
			// start timer to unsupress error after the suppresstion time
			Timer errorSuppressionTimer = new Timer();
			errorSuppressionTimer.schedule(new ErrorSuppressionTask(errorSuppressionTimer), mSuppressionTime);
			
			// show the error
			Crouton.makeText(activity, message, style).show();
		}
	}
	
	/**
	 * Task to cancel the suppression of errors
	 */
	private class ErrorSuppressionTask extends TimerTask {
		private final Timer mTimer;

		ErrorSuppressionTask(Timer timer) {
			mTimer = timer;
		}

		@Override
		public void run() {
			// Runs on the Timer thread once the window ends and reopens display.
			mTimer.cancel();
			mIsSuppressingError = false;
		}
	}
}
