/*
 * Lets CompanyInfoFragment be injected through an AndroidInjector subcomponent built for each
 * fragment.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for CompanyInfoFragment.
 */
public abstract class BuilderModule_BindCompanyInfoFragment {

    public interface CompanyInfoFragmentSubcomponent extends AndroidInjector<CompanyInfoFragment> {

        /**
         * The inherited create call seeds the fragment and builds the injector in one step.
         */
        abstract class Builder extends AndroidInjector.Builder<CompanyInfoFragment> {
        }
    }
}
