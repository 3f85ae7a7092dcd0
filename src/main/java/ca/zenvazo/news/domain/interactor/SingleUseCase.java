package ca.zenvazo.news.domain.interactor;

import io.reactivex.Single;

public abstract class SingleUseCase<PARAMS, RESPONSE> {

    /**
     * Builds an {@link Single} which will be used when executing the current {@link SingleUseCase}.
     */
    protected abstract Single<RESPONSE> buildUseCaseRequest(PARAMS params);

    /**
     * Returns whatever the subclass builds; no scheduling or caching is added here.
     */
    public Single<RESPONSE> execute(PARAMS params) {
        return buildUseCaseRequest(params);
    }
}
