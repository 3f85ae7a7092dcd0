/*
 * Supplies the company info View to the dependency graph through the module's
 * provideCompanyInfoFragmentView. create only stores the module and the fragment provider. get
 * delegates to provideInstance, which resolves the fragment and passes it to the proxy method, and
 * the proxy checks the module's result before returning it.
 */
package ca.zenvazo.news.fragments.stocks.company;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompanyInfoFragmentModule_ProvideCompanyInfoFragmentViewFactory
    implements Factory<CompanyInfoFragmentContract.View> {
  private final CompanyInfoFragmentModule module;

  private final Provider<CompanyInfoFragment> companyInfoFragmentProvider;

  public CompanyInfoFragmentModule_ProvideCompanyInfoFragmentViewFactory(
      CompanyInfoFragmentModule module,
      Provider<CompanyInfoFragment> companyInfoFragmentProvider) {
    this.module = module;
    this.companyInfoFragmentProvider = companyInfoFragmentProvider;
  }

  @Override
  public CompanyInfoFragmentContract.View get() {
    return provideInstance(module, companyInfoFragmentProvider);
  }

  public static CompanyInfoFragmentContract.View provideInstance(
      CompanyInfoFragmentModule module,
      Provider<CompanyInfoFragment> companyInfoFragmentProvider) {
    // The fragment provider is queried on every call, so nothing is cached in this factory.
    return proxyProvideCompanyInfoFragmentView(module, companyInfoFragmentProvider.get());
  }

  public static CompanyInfoFragmentModule_ProvideCompanyInfoFragmentViewFactory create(
      CompanyInfoFragmentModule module,
      Provider<CompanyInfoFragment> companyInfoFragmentProvider) {
    return new CompanyInfoFragmentModule_ProvideCompanyInfoFragmentViewFactory(
        module, companyInfoFragmentProvider);
  }

  public static CompanyInfoFragmentContract.View proxyProvideCompanyInfoFragmentView(
      CompanyInfoFragmentModule instance, CompanyInfoFragment companyInfoFragment) {
    // A null from the module method throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        instance.provideCompanyInfoFragmentView(companyInfoFragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
