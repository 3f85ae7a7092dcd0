/*
 * Declares the subcomponent and its builder used to inject HomeFragment through Dagger's
 * AndroidInjector.
 */
package ca.zenvazo.news.internal.di;

import ca.zenvazo.news.fragments.HomeFragment;

import dagger.android.AndroidInjector;

public abstract class FlavorBuilderModule_BindHomeFragment {

  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    public abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
