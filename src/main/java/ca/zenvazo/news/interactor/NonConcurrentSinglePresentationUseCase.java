/*
 * Keeps at most one tracked Single request per instance. Each execute disposes the previous
 * observer if it is still running, stores the new one, and subscribes it to the Single from
 * provideRequest. The parameterless execute takes its parameters from provideParams, which throws
 * unless a subclass overrides it.
 */
package ca.zenvazo.news.interactor;

import ca.zenvazo.news.internal.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Abstract interactor that retrieves some kind of information with only 1 instance at a time
 * running, canceling the previously running instance.
 */
public abstract class NonConcurrentSinglePresentationUseCase<PARAMS, RESPONSE>
        extends PresentationUseCase<PARAMS, RESPONSE> {
    private DisposableSingleObserver<RESPONSE> currentObserver;

    public NonConcurrentSinglePresentationUseCase(SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
    }

    public void execute(DisposableSingleObserver<RESPONSE> disposableSingleObserver) {
        setCurrentObserver(disposableSingleObserver);
        final Single<RESPONSE> request = provideRequest(provideParams());
        compositeDisposable.add(request.subscribeWith(disposableSingleObserver));
    }

    public void execute(DisposableSingleObserver<RESPONSE> disposableSingleObserver, PARAMS params) {
        setCurrentObserver(disposableSingleObserver);
        final Single<RESPONSE> request = provideRequest(params);
        compositeDisposable.add(request.subscribeWith(disposableSingleObserver));
    }

    private void setCurrentObserver(DisposableSingleObserver<RESPONSE> disposableSingleObserver) {
        // An observer that has already finished or been disposed is skipped. A live one is removed
        // from the composite, which disposes it so its pending result is never delivered.
        if (currentObserver != null && !currentObserver.isDisposed()) {
            removeDisposable(currentObserver);
        }
        currentObserver = disposableSingleObserver;
    }

    protected abstract Single<RESPONSE> provideRequest(PARAMS params);
}
