package ca.zenvazo.optinlibrary;

/**
 * Simple class that posts NOT_APPROPRIATE to the given callback
 */
class OptInCallbackRunnable implements Runnable {

    /**
     * Listener notified of the decision state
     */
    OptIn.OptInListener callback;

    @Override
    public final void run() {
        // callback must be set before run(); it is called unconditionally.
        callback.onDecisionStateResponse(OptIn.DecisionState.NOT_APPROPRIATE);
    }
}
