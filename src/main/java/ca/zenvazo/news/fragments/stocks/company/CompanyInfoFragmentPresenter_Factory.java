/*
 * Builds a new CompanyInfoFragmentPresenter on every get, taking the view and the GetCompanyInfo
 * use case from their providers at that moment. create only stores the providers, and nothing is
 * resolved until get or provideInstance runs.
 */
package ca.zenvazo.news.fragments.stocks.company;

import ca.zenvazo.news.interactor.company.GetCompanyInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyInfoFragmentPresenter_Factory
    implements Factory<CompanyInfoFragmentPresenter> {
  private final Provider<CompanyInfoFragmentContract.View> viewProvider;

  private final Provider<GetCompanyInfo> getCompanyInfoProvider;

  public CompanyInfoFragmentPresenter_Factory(
      Provider<CompanyInfoFragmentContract.View> viewProvider,
      Provider<GetCompanyInfo> getCompanyInfoProvider) {
    this.viewProvider = viewProvider;
    this.getCompanyInfoProvider = getCompanyInfoProvider;
  }

  @Override
  public CompanyInfoFragmentPresenter get() {
    return provideInstance(viewProvider, getCompanyInfoProvider);
  }

  public static CompanyInfoFragmentPresenter provideInstance(
      Provider<CompanyInfoFragmentContract.View> viewProvider,
      Provider<GetCompanyInfo> getCompanyInfoProvider) {
    // Whatever the providers return goes straight to the constructor, with no null check here.
    return new CompanyInfoFragmentPresenter(viewProvider.get(), getCompanyInfoProvider.get());
  }

  public static CompanyInfoFragmentPresenter_Factory create(
      Provider<CompanyInfoFragmentContract.View> viewProvider,
      Provider<GetCompanyInfo> getCompanyInfoProvider) {
    return new CompanyInfoFragmentPresenter_Factory(viewProvider, getCompanyInfoProvider);
  }
}
