/*
 * Writes log events to the Android system log. When the event has a stack, the message is prefixed
 * with the class and line of its first frame.
 */
package ca.zenvazo.lib.shared.util.log;

import java.util.Locale;

@Deprecated
public class ConsoleLogTarget implements LogTarget {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void writeLogEvent(LogEvent logEvent) {
        final String tag = logEvent.getTag();
        final Throwable t = logEvent.getThrowable();
        String message;
        final StackTraceElement[] stack = logEvent.getStack();

        // An empty stack means no caller frame was recorded, so the bare message is used and a
        // null message is printed as "null".
        if (stack.length == 0) {
            String msg = logEvent.getMessage();
            message = msg != null ? msg : "null";
        } else {
            StackTraceElement ste = stack[0];
            message = String.format(Locale.getDefault(), "(%s:%d) %s", ste.getClassName(), ste.getLineNumber(), logEvent.getMessage());
        }

        // Levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error
        switch (logEvent.getLevel()) {
            case 0:
                android.util.Log.v(tag, message, t);
                break;
            case 1:
                android.util.Log.d(tag, message, t);
                break;
            case 2:
                android.util.Log.i(tag, message, t);
                break;
            case 3:
                android.util.Log.w(tag, message, t);
                break;
            case 4:
                android.util.Log.e(tag, message, t);
                break;
            // Any level outside 0 to 4 goes to wtf.
            default:
                android.util.Log.wtf(tag, message, t);
                break;
        }
    }
}
