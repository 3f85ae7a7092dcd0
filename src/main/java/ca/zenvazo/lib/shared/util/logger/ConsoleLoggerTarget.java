/*
 * Writes each LoggerEvent to Android logcat when enabled, choosing the Log priority from the event
 * level. A new instance starts disabled, so it writes nothing until setIsEnabled(true) is called.
 * If the event carries a stack, the first frame's simple class name and line number prefix the
 * message. Otherwise the bare message is used.
 */
package ca.zenvazo.lib.shared.util.logger;

import android.util.Log;

import java.util.Locale;

/**
 * Writes LoggerEvents to the Android Console.
 * <p>NOTE: This is an internal class only, and should not be used by itself.</p>
 */
// Package-private
class ConsoleLoggerTarget implements LoggerTarget {

    private boolean isEnabled;

    @Override
    public String toString() {
        return "ConsoleLoggerTarget{}";
    }

    @Override
    public void writeLogEvent(LoggerEvent event) {
        // Disabled targets drop events without any output.
        if (this.isEnabled) {
            String tag = event.getTag();
            Throwable throwable = event.getThrowable();
            StackTraceElement[] stack = event.getStack();
            String message = "";

            // An empty stack means no caller frame is known, so the message goes out alone, and a
            // null message is shown as the text null.
            if (stack.length == 0) {
                String check = event.getMessage();
                if (check != null) {
                    message = check;
                } else {
                    message = "null";
                }
            } else {

                StackTraceElement element = stack[0];
                String[] splitClassName = element.getClassName().split("\\.");

                message = String.format(
                        Locale.getDefault(),
                        "(%s.java:%d) %s",
                        splitClassName[splitClassName.length - 1],
                        element.getLineNumber(),
                        event.getMessage());
            }

            // Levels match the values of LoggerEvent.VERBOSE .. LoggerEvent.ERROR
            switch (event.getLevel()) {
                case 0:
                    Log.v(tag, message, throwable);
                    break;
                case 1:
                    Log.d(tag, message, throwable);
                    break;
                case 2:
                    Log.i(tag, message, throwable);
                    break;
                case 3:
                    Log.w(tag, message, throwable);
                    break;
                case 4:
                    Log.e(tag, message, throwable);
                    break;
                // Any level outside 0 to 4, such as 5 or -1, is logged through Log.wtf.
                default:
                    Log.wtf(tag, message, throwable);
                    break;
            }
        }
    }

    void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
