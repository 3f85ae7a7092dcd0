/*
 * Holds display-ready company details as strings, together with a list of officer name and title
 * pairs. A model can only be created through the nested Builder. Each of the Builder's with
 * methods sets one field on a single instance and returns the builder for chaining, and build
 * hands back that instance. Fields that are never set stay null, and the officers list is stored
 * exactly as passed in.
 */
package ca.zenvazo.news.models.company;

import java.util.List;

public class CompanyInfoViewModel {

    private String symbol;
    private String companyName;
    private String contactName;
    private String companyAddress;
    private String marketCap;
    private String earningsPerShare;
    private String description;
    private List<OfficerModel> officers;

    /**
     * Private, so instances come only from Builder.
     */
    private CompanyInfoViewModel() {}

    public String getCompanyName() {
        return companyName;
    }

    public String getMarketCap() {
        return marketCap;
    }

    public String getEarningsPerShare() {
        return earningsPerShare;
    }

    public String getDescription() {
        return description;
    }

    public List<OfficerModel> getOfficers() {
        return officers;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public static final class Builder{
        /**
         * The one instance this builder fills; it is created in the constructor and is the same
         * object build returns.
         */
        private CompanyInfoViewModel companyInfoViewModel;

        public Builder() {
            companyInfoViewModel = new CompanyInfoViewModel();
        }

        public Builder withSymbol(String symbol) {
            companyInfoViewModel.symbol = symbol;
            return this;
        }

        public Builder withCompanyName(String companyName) {
            companyInfoViewModel.companyName = companyName;
            return this;
        }

        public Builder withContactName(String contactName) {
            companyInfoViewModel.contactName = contactName;
            return this;
        }

        public Builder withCompanyAddress(String companyAddress) {
            companyInfoViewModel.companyAddress = companyAddress;
            return this;
        }

        public Builder withMarketCap(String marketCap) {
            companyInfoViewModel.marketCap = marketCap;
            return this;
        }

        public Builder withEarningsPerShare(String earningsPerShare) {
            companyInfoViewModel.earningsPerShare = earningsPerShare;
            return this;
        }

        public Builder withDescription(String description) {
            companyInfoViewModel.description = description;
            return this;
        }

        public Builder withOfficers(List<OfficerModel> officers) {
            companyInfoViewModel.officers = officers;
            return this;
        }

        /**
         * Returns the object the builder keeps, not a copy, so a with call made after build still
         * changes the returned model; use a fresh Builder for each model.
         */
        public CompanyInfoViewModel build() {
            return companyInfoViewModel;
        }
    }

    /**
     * Has no setters, so the name and title stay as they were given to the constructor.
     */
    public static class OfficerModel {
        private String name;
        private String title;

        public OfficerModel(String name, String title) {
            this.name = name;
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
