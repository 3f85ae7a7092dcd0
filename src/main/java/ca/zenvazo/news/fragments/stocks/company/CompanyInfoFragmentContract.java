/*
 * Defines the two sides of the company info screen: a View that the presenter drives with loading,
 * data and error calls, and a Presenter that the fragment asks for the symbol, name and title and
 * tells to load.
 */
package ca.zenvazo.news.fragments.stocks.company;

import ca.zenvazo.news.fragments.base.ErrorableView;
import ca.zenvazo.news.models.company.CompanyInfoViewModel;

public interface CompanyInfoFragmentContract {

    interface View extends ErrorableView {
        void showData(CompanyInfoViewModel companyInfoViewModel);

        @Override
        void showError(Throwable throwable, String message);

        void showLoading(boolean show);
    }

    interface Presenter {
        String getCompanyName();

        String getTitle();

        String getSymbol();

        void setSymbol(String symbol);

        /**
         * Results come back only through the View methods, never as a return value.
         */
        void loadData();
    }
}
