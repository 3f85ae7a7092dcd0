package ca.zenvazo.lib.shared.util.log;

/**
 * A tagged log; instances come from {@link LogFactory}.
 */
public interface Log {

    void v(String message);

    void d(String message);

    void d(String message, Throwable throwable);

    void i(String message);

    void w(String message);

    void w(String message, Throwable throwable);

    void e(String message);

    void e(String message, Throwable throwable);
}
