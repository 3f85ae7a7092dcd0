/*
 * Runs a Flowable request, which subclasses supply with or without parameters, and keeps its
 * subscriber in the shared CompositeDisposable. Each execute records the given subscriber as
 * currentIntervalSubscriber before subscribing it to the request. When that subscriber is non-null
 * and not disposed, it first removes the previously recorded one.
 */
package ca.zenvazo.news.interactor;

import ca.zenvazo.news.internal.SchedulerProvider;

import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Abstract interactor that continuously retrieves some kind of information at a given interval.
 */
public abstract class NonConcurrentIntervalPresentationUseCase<PARAMS, RESPONSE> extends PresentationUseCase<PARAMS, RESPONSE> {
    protected ResourceSubscriber<RESPONSE> currentIntervalSubscriber;

    public NonConcurrentIntervalPresentationUseCase(SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
    }

    public void execute(ResourceSubscriber<RESPONSE> resourceSubscriber) {
        setCurrentSubscriber(resourceSubscriber);
        final Flowable<RESPONSE> request = provideRequest();
        compositeDisposable.add(request.subscribeWith(resourceSubscriber));
    }

    public void execute(ResourceSubscriber<RESPONSE> resourceSubscriber, PARAMS params) {
        setCurrentSubscriber(resourceSubscriber);
        final Flowable<RESPONSE> request = provideRequest(params);
        compositeDisposable.add(request.subscribeWith(resourceSubscriber));
    }

    private void setCurrentSubscriber(ResourceSubscriber<RESPONSE> resourceSubscriber) {
        if (resourceSubscriber != null && !resourceSubscriber.isDisposed()) {
            // removeDisposable goes through CompositeDisposable.remove, which also disposes the
            // earlier subscriber and ends its stream.
            removeDisposable(currentIntervalSubscriber);
        }
        currentIntervalSubscriber = resourceSubscriber;
    }

    protected abstract Flowable<RESPONSE> provideRequest();

    protected abstract Flowable<RESPONSE> provideRequest(PARAMS params);

}
