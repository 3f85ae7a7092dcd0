package ca.zenvazo.news.internal;

import io.reactivex.Scheduler;

/**
 * Provider for different types of schedulers.
 */
public interface SchedulerProvider {

    /**
     * Callers ask for ui() or io() here instead of naming concrete schedulers, so implementations
     * can swap them.
     */
    Scheduler ui();

    Scheduler io();
}
