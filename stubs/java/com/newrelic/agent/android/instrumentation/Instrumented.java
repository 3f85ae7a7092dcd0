// Stand-in for the NewRelic agent's marker annotation: it marks classes the agent rewrote; it does nothing.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
