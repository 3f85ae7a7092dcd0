/*
 * Assigns MainTabletActivity's two injected fields from outside the class. It writes them
 * directly, so those fields must stay non-private and this class must stay in the same package.
 */
package ca.zenvazo.news.activities.main;

import android.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class MainTabletActivity_MembersInjector {
  public static void injectFragmentDispatchingAndroidInjector(
      MainTabletActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectPresenter(MainTabletActivity instance, MainActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
