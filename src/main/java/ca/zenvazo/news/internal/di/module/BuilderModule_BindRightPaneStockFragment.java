/*
 * Gives RightPaneStockFragment an AndroidInjector subcomponent so the fragment can be injected.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for RightPaneStockFragment.
 */
public abstract class BuilderModule_BindRightPaneStockFragment {

    public interface RightPaneStockFragmentSubcomponent extends AndroidInjector<RightPaneStockFragment> {

        /**
         * The inherited create call seeds the fragment instance and builds the injector in one
         * step.
         */
        abstract class Builder extends AndroidInjector.Builder<RightPaneStockFragment> {
        }
    }
}
