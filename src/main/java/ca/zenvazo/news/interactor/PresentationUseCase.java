/*
 * Base for the use cases. It holds the SchedulerProvider that subclasses use for threading and a
 * CompositeDisposable that collects the subscriptions they start.
 */
package ca.zenvazo.news.interactor;

import ca.zenvazo.news.internal.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Abstract interactor that requests data and keeps the disposables of its running requests.
 */
public abstract class PresentationUseCase<PARAMS, RESPONSE> {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected final SchedulerProvider schedulerProvider;

    public PresentationUseCase(SchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Throws by default, so any execute path that relies on provideParams fails unless a subclass
     * overrides it.
     */
    protected PARAMS provideParams() {
        throw new UnsupportedOperationException("Provide params to use dynamic params");
    }

    public void removeDisposable(Disposable disposable) {
        // Null is ignored, and CompositeDisposable.remove disposes the item it removes.
        if (disposable != null) {
            compositeDisposable.remove(disposable);
        }
    }
}
