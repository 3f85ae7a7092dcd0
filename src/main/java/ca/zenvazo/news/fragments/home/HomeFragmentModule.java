/*
 * Binds the two contract interfaces for dependency injection, so HomeFragment is injected wherever
 * a View is needed and HomeFragmentPresenter wherever a Presenter is needed.
 */
package ca.zenvazo.news.fragments.home;

import ca.zenvazo.news.fragments.HomeFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeFragmentModule {

    @Provides
    public HomeFragmentContract.View provideHomeFragmentView(HomeFragment homeFragment) {
        return homeFragment;
    }

    @Provides
    public HomeFragmentContract.Presenter provideHomeFragmentPresenter(HomeFragmentPresenter homeFragmentPresenter) {
        return homeFragmentPresenter;
    }

}
