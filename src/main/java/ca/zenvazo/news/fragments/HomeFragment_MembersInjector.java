/*
 * Sets a HomeFragment's presenter by assigning its field directly.
 */
package ca.zenvazo.news.fragments;

import ca.zenvazo.news.fragments.home.HomeFragmentContract;

public final class HomeFragment_MembersInjector {
    public static void injectPresenter(HomeFragment instance, HomeFragmentContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
