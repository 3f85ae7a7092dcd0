package ca.zenvazo.news.events;

/**
 * Posted on the event bus when a screen fails to load its content.
 */
public class LoadFailedEvent {
    private final Throwable mThrowable;
    private final String mMessage;

    public LoadFailedEvent(Throwable throwable, String message) {
        mThrowable = throwable;
        mMessage = message;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public String getMessage() {
        return mMessage;
    }
}
