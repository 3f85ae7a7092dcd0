// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

final class SessionState {
    enum Status { ENDED }

    private static final SessionState INSTANCE = new SessionState();

    /** Null while the session runs; nothing here ends it. */
    volatile Status status;

    static SessionState getInstance() {
        return INSTANCE;
    }
}
