// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

abstract class Tracker2 {
    String name;
    boolean active;

    abstract Object getSource();

    abstract boolean isReady();

    abstract String getScript();
}
