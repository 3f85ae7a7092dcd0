/*
 * Assigns the activity's two injected fields directly, which requires
 * fragmentDispatchingAndroidInjector and presenter to be non-private and in this same package.
 */
package ca.zenvazo.news.activities.main;

import android.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class MainActivity_MembersInjector {
  public static void injectFragmentDispatchingAndroidInjector(
      MainActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectPresenter(
      MainActivity instance,
      MainActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
