/*
 * Installs itself as the default uncaught exception handler. On a crash it resets the app rating
 * event and launch counts, then forwards the crash.
 */
package ca.zenvazo.news.util;

import android.app.Application;

import ca.zenvazo.apprating.library.AppRatingManager;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Application application;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    private ExceptionHandler(Application application) {
        this.application = application;
        // Saved before being replaced, so uncaughtException can still hand the crash to the
        // previous default handler.
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void attach(Application application) {
        new ExceptionHandler(application);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        AppRatingManager appRatingManager = AppRatingManager.init(application);
        appRatingManager.resetEventCount();
        appRatingManager.resetAppLaunchCount();
        uncaughtExceptionHandler.uncaughtException(thread, throwable);
    }

}
