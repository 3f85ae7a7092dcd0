/*
 * Supplies the company info Presenter to the dependency graph through the module's
 * providesCompanyInfoFragmentPresenter, which returns the concrete presenter as the contract type.
 * create stores the module and the presenter provider. get goes through provideInstance, which
 * takes a presenter from the provider and passes it to the proxy method, and the proxy rejects a
 * null result.
 */
package ca.zenvazo.news.fragments.stocks.company;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompanyInfoFragmentModule_ProvidesCompanyInfoFragmentPresenterFactory
    implements Factory<CompanyInfoFragmentContract.Presenter> {
  private final CompanyInfoFragmentModule module;

  private final Provider<CompanyInfoFragmentPresenter> companyInfoFragmentPresenterProvider;

  public CompanyInfoFragmentModule_ProvidesCompanyInfoFragmentPresenterFactory(
      CompanyInfoFragmentModule module,
      Provider<CompanyInfoFragmentPresenter> companyInfoFragmentPresenterProvider) {
    this.module = module;
    this.companyInfoFragmentPresenterProvider = companyInfoFragmentPresenterProvider;
  }

  @Override
  public CompanyInfoFragmentContract.Presenter get() {
    return provideInstance(module, companyInfoFragmentPresenterProvider);
  }

  public static CompanyInfoFragmentContract.Presenter provideInstance(
      CompanyInfoFragmentModule module,
      Provider<CompanyInfoFragmentPresenter> companyInfoFragmentPresenterProvider) {
    // The presenter provider is asked again on every get, so whether the same instance comes back
    // depends on that provider.
    return proxyProvidesCompanyInfoFragmentPresenter(module, companyInfoFragmentPresenterProvider.get());
  }

  public static CompanyInfoFragmentModule_ProvidesCompanyInfoFragmentPresenterFactory create(
      CompanyInfoFragmentModule module,
      Provider<CompanyInfoFragmentPresenter> companyInfoFragmentPresenterProvider) {
    return new CompanyInfoFragmentModule_ProvidesCompanyInfoFragmentPresenterFactory(module, companyInfoFragmentPresenterProvider);
  }

  public static CompanyInfoFragmentContract.Presenter proxyProvidesCompanyInfoFragmentPresenter(
      CompanyInfoFragmentModule instance,
      CompanyInfoFragmentPresenter companyInfoFragmentPresenter) {
    // A null presenter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesCompanyInfoFragmentPresenter(companyInfoFragmentPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
