// Stand-in for the NewRelic agent's gesture observer: started and stopped screens are not tracked.
package com.newrelic.agent.android.gestures;

public class GestureObserver {
    private static final GestureObserver INSTANCE = new GestureObserver();

    public static GestureObserver getInstance() {
        return INSTANCE;
    }

    public void onActivityOrFragmentStarted(Object activityOrFragment) {
    }

    public void onActivityOrFragmentStopped(Object activityOrFragment) {
    }
}
