// Stand-in for the NewRelic agent's trace type: nothing records traces here.
package com.newrelic.agent.android.tracing;

public class Trace {
}
