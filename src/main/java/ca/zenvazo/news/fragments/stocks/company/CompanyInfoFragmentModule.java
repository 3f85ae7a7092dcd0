/*
 * Binds the contract interfaces to concrete classes: the View to the fragment instance itself, and
 * the Presenter to CompanyInfoFragmentPresenter, so the presenter receives that fragment as its
 * view.
 */
package ca.zenvazo.news.fragments.stocks.company;

import dagger.Module;
import dagger.Provides;

@Module
public class CompanyInfoFragmentModule {
    @Provides
    public CompanyInfoFragmentContract.View provideCompanyInfoFragmentView(CompanyInfoFragment companyInfoFragment) {
        return companyInfoFragment;
    }

    @Provides
    public CompanyInfoFragmentContract.Presenter providesCompanyInfoFragmentPresenter(CompanyInfoFragmentPresenter presenter) {
        return presenter;
    }
}
