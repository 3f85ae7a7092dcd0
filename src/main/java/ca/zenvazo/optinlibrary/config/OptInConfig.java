package ca.zenvazo.optinlibrary.config;

/**
 * Settings of the opt-in flow: the BISP gateway and decision-state service URLs, the service's auth
 * token, how long a cached decision stays valid, the network timeout and the flow type.
 */
public final class OptInConfig {

    public enum FlowType {
        /**
         * Only OPTED_IN counts as a decision; any other answer is treated as UNDECIDED.
         */
        FREE
    }

    private final String mBispUrl;
    private final String mDecisionStateUrl;
    private final String mAuthToken;
    private final int mDecisionStateExpiryDays;
    private final long mConnectionTimeoutMs;
    private final FlowType mFlowType;

    /**
     * @param flowType the flow type, or null for the flow that keeps every decision
     */
    public OptInConfig(String bispUrl, String decisionStateUrl, String authToken, int decisionStateExpiryDays,
            long connectionTimeoutMs, FlowType flowType) {
        mBispUrl = bispUrl;
        mDecisionStateUrl = decisionStateUrl;
        mAuthToken = authToken;
        mDecisionStateExpiryDays = decisionStateExpiryDays;
        mConnectionTimeoutMs = connectionTimeoutMs;
        mFlowType = flowType;
    }

    public String getBispUrl() {
        return mBispUrl;
    }

    public String getDecisionStateUrl() {
        return mDecisionStateUrl;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public int getDecisionStateExpiryDays() {
        return mDecisionStateExpiryDays;
    }

    public long getConnectionTimeoutMs() {
        return mConnectionTimeoutMs;
    }

    public FlowType getFlowType() {
        return mFlowType;
    }
}
