/*
 * Stores the subscriber id and the last opt-in decision state, along with the time it was saved,
 * using the key-value helpers inherited from AbsPreferenceHelper. The state is written as its
 * toString text and read back with OptIn.DecisionState.from, so those two conversions must stay
 * compatible. Reads fall back to defaults: null for the subscriber id, UNDECIDED for a missing or
 * unreadable state, and 0 for the timestamp. resetLastDecisionState writes null and 0L, which the
 * getters treat the same as nothing ever being stored.
 */
package ca.zenvazo.optinlibrary.helpers;

import android.content.Context;

import ca.zenvazo.optinlibrary.OptIn;
import ca.zenvazo.optinlibrary.common.utils.AbsPreferenceHelper;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;

public final class PreferenceHelper extends AbsPreferenceHelper {
    private static final String TAG = LogUtils.makeLogTag(PreferenceHelper.class);

    // Infrastructure
    private static final String SUBID = "SUBID";

    // Opt-in
    private static final String LAST_DECISIONSTATE_TIMESTAMP = "LAST_DECISIONSTATE_TIMESTAMP";
    private static final String LAST_DECISIONSTATE = "LAST_DECISIONSTATE";

    /**
     * Stores the SubscriberID.
     */
    public static void setSubId(final Context context, final String subId) {
        LogUtils.LOGD(TAG, "setSubId() called with: subId = [" + subId + "]");
        setPreference(context, SUBID, subId);
    }

    /**
     * Gets the stored SubscriberID or null otherwise.
     */
    public static String getSubId(final Context context) {
        // Returns null when no id has been stored.
        return getPreference(context, SUBID, null);
    }

    /**
     * Wipes the cached OptInDecisionState values
     */
    public static void resetLastDecisionState(final Context context) {
        LogUtils.LOGD(TAG, "resetLastDecisionState() called with: context = [" + context + "]");

        setPreference(context, LAST_DECISIONSTATE, null);
        // 0L is also the default that getLastDecisionStateTimestamp returns when nothing was
        // stored, so after a reset the two cases cannot be told apart.
        setPreference(context, LAST_DECISIONSTATE_TIMESTAMP, 0L);
    }

    /**
     * Stores the latest OptInDecisionState value along with the current timestamp
     */
    public static void setLastDecisionState(final Context context, final OptIn.DecisionState decisionState) {
        // Wall-clock milliseconds since the Unix epoch, written before the state itself.
        final long currentTimestamp = System.currentTimeMillis();

        setPreference(context, LAST_DECISIONSTATE_TIMESTAMP, currentTimestamp);
        // decisionState must not be null: calling toString on null throws NullPointerException,
        // and by then the timestamp has already been written.
        setPreference(context, LAST_DECISIONSTATE, decisionState.toString());

        LogUtils.LOGD(TAG, "setLastDecisionState() called with: context = [" + context + "], decisionState = [" + decisionState + "], currentTimestamp = [" + currentTimestamp + "]");
    }

    /**
     * Gets the OptInDecisionState value from the Preference storage, or UNDECIDED if none is valid.
     */
    public static OptIn.DecisionState getLastDecisionState(final Context context) {
        LogUtils.LOGD(TAG, "getLastDecisionState() called with: context = [" + context + "]");

        OptIn.DecisionState decisionState;
        try {
            final String decisionStateString = getPreference(context, LAST_DECISIONSTATE, null);
            // A missing entry throws the same exception as an unreadable one, so both cases end in
            // the single catch below and return UNDECIDED.
            if (decisionStateString == null) {
                throw new InvalidDecisionStateException("Value in preference is null");
            } else {
                // Converts back the text that setLastDecisionState stored with toString.
                decisionState = OptIn.DecisionState.from(decisionStateString);
            }
        } catch (final InvalidDecisionStateException e) {
            LogUtils.LOGE(TAG, "getLastDecisionState: " + e.getMessage(), e);
            // The error is logged and the method returns UNDECIDED instead of throwing, so callers
            // always get a non-null state.
            decisionState = OptIn.DecisionState.UNDECIDED;
            LogUtils.LOGD(TAG, "getLastDecisionState: Returning = [" + decisionState + "]");
        }

        return decisionState;
    }

    /**
     * Gets the OptInDecisionState value timestamp from the Preference storage.
     */
    public static long getLastDecisionStateTimestamp(final Context context) {
        // Returns 0 when no timestamp has ever been stored and after resetLastDecisionState.
        final long timestamp = getPreference(context, LAST_DECISIONSTATE_TIMESTAMP, 0L);

        LogUtils.LOGD(TAG, "getLastDecisionStateTimestamp() called with: context = [" + context + "] - Returning = [" + timestamp + "]");

        return timestamp;
    }
}
