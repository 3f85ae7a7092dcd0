package ca.zenvazo.news.util.log;

import android.util.Log;

import ca.zenvazo.news.app.Configuration;

/**
 * Log utility class
 */
public class BMNewsLog {

	/**
	 * Checks whether the log is debug mode or not
	 * @return a boolean indicating whether the log can be written according
	 * to the log settings. 
	 */
	private static boolean isLoggable() {
		// Every static method below writes nothing unless Configuration.isDebuggable() returns
		// true.
		return Configuration.isDebuggable();
	}

	public static void i(String tag, String text) {
		if (isLoggable()) {
			Log.i(tag, text);
		}
	}

	public static void d(String tag, String text) {
		if (isLoggable()) {
			Log.d(tag, text);
		}
	}

	public static void e(String tag, String text) {
		if (isLoggable()) {
			Log.e(tag, text);
		}
	}

	public static void e(String tag, String text, Throwable t) {
		if (isLoggable()) {
			Log.e(tag, text, t);
		}
	}

	public static void w(String tag, String text) {
		if (isLoggable()) {
			Log.w(tag, text);
		}
	}

	public static BMNewsLogger getNewLogger(boolean loggingEnabled, String tag) {
		return new BMNewsLogger(loggingEnabled, tag);
	}


	/**
	 * Instances ignore the debuggable check and write only when the flag given at creation was
	 * true.
	 */
	public static class BMNewsLogger {
		private boolean mLoggable = false;
		private String mTag = "TAG_NOT_SET";

		private BMNewsLogger(boolean enableLogging, String tag) {
			mLoggable = enableLogging;
			mTag = tag;
		}

		public void d(String text) {
			if (mLoggable) {
				Log.d(mTag, text);
			}
		}
	}


}
