/*
 * Binds the phone and tablet main activities to the contract's View type and their presenters to
 * its Presenter type, each provide method returning its argument unchanged so Dagger can inject
 * the concrete objects wherever the contract types are requested.
 */
package ca.zenvazo.news.activities.main;

import ca.zenvazo.news.activities.main.MainActivityContract.Presenter;
import ca.zenvazo.news.activities.main.MainActivityContract.View;

import dagger.Module;
import dagger.Provides;

@Module
public class MainActivityModule {

    @Provides
    public View provideMainActivityView(MainActivity activity) {
        return activity;
    }

    @Provides
    public View provideMainTabletActivityView(MainTabletActivity activity) {
        return activity;
    }

    @Provides
    public Presenter provideMainActivityPresenter(MainActivityPresenter presenter) {
        return presenter;
    }

    @Provides
    public Presenter provideMainTabletActivityPresenter(MainTabletActivityPresenter presenter) {
        return presenter;
    }
}
