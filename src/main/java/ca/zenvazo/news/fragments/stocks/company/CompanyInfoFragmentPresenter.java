/*
 * Loads company info for one symbol through the GetCompanyInfo use case and pushes the result to
 * the view, keeping the symbol and the last loaded company name. setSymbol must run before
 * loadData, because the symbol is read when execute is called. On success the name is cached, the
 * data is shown, loading is turned off and the observer is removed. On failure the observer is
 * removed and the view is told about the error.
 */
package ca.zenvazo.news.fragments.stocks.company;

import ca.zenvazo.news.interactor.company.GetCompanyInfo;
import ca.zenvazo.news.models.company.CompanyInfoViewModel;

import io.reactivex.observers.DisposableSingleObserver;

public class CompanyInfoFragmentPresenter implements CompanyInfoFragmentContract.Presenter {

    private static final String TAG = CompanyInfoFragmentPresenter.class.getSimpleName();

    private final CompanyInfoFragmentContract.View view;
    private final GetCompanyInfo getCompanyInfo;

    private String symbol;

    private String companyName;

    public CompanyInfoFragmentPresenter(CompanyInfoFragmentContract.View view,
                                        GetCompanyInfo getCompanyInfo) {
        this.view = view;
        this.getCompanyInfo = getCompanyInfo;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void loadData() {
        // The loader is shown before every request, including refreshes.
        view.showLoading(true);
        getCompanyInfo.execute(new DisposableSingleObserver<CompanyInfoViewModel>() {
            @Override
            public void onSuccess(CompanyInfoViewModel companyInfoViewModel) {
                companyName = companyInfoViewModel.getCompanyName();
                view.showData(companyInfoViewModel);
                view.showLoading(false);
                // The observer removes itself only after the view has been updated.
                getCompanyInfo.removeDisposable(this);
            }

            @Override
            public void onError(Throwable throwable) {
                getCompanyInfo.removeDisposable(this);
                // showLoading(false) is not called on this path; the fragment's showError ends the
                // refresh and shows the message instead.
                view.showError(throwable, "Error while loading company info");
            }
        }, symbol);
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getTitle() {
        // For example, symbol "XYZ" gives "XYZ - Company Info".
        return symbol + " - " + "Company Info";
    }
}
