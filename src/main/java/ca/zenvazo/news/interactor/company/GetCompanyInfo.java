/*
 * Builds a CompanyInfoViewModel for a stock symbol. provideRequest runs the company snapshot use
 * case and maps the CompanySnapshot into the view model, subscribing on the io scheduler and
 * delivering on the ui scheduler. Only the execute overload that takes a symbol works, and the
 * parameterless one throws. The parent disposes a still-running observer on each execute, so a new
 * symbol request cancels the previous one.
 */
package ca.zenvazo.news.interactor.company;

import ca.zenvazo.news.domain.interactor.company.GetHydraCompanySnapshot;
import ca.zenvazo.news.domain.model.company.CompanySnapshot;
import ca.zenvazo.news.interactor.NonConcurrentSinglePresentationUseCase;
import ca.zenvazo.news.internal.SchedulerProvider;
import ca.zenvazo.news.models.company.CompanyInfoViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Interactor that retrieves a company's information for a given symbol.
 */
public class GetCompanyInfo extends NonConcurrentSinglePresentationUseCase<String, CompanyInfoViewModel> {
    private final GetHydraCompanySnapshot getCompanySnapshot;

    @Inject
    GetCompanyInfo(SchedulerProvider schedulerProvider, GetHydraCompanySnapshot getCompanySnapshot) {
        super(schedulerProvider);
        this.getCompanySnapshot = getCompanySnapshot;
    }

    @Override
    protected Single<CompanyInfoViewModel> provideRequest(final String symbol) {
        // One builder is made for each request and filled inside the map function once the
        // snapshot arrives.
        final CompanyInfoViewModel.Builder builder = new CompanyInfoViewModel.Builder();
        return getCompanySnapshot.execute(symbol)
                .map(new Function<CompanySnapshot, CompanyInfoViewModel>() {
                    @Override
                    public CompanyInfoViewModel apply(CompanySnapshot companySnapshot) {
                        List<CompanyInfoViewModel.OfficerModel> officerModels = new ArrayList<>();
                        // Each officer becomes an OfficerModel with its name and title, in the
                        // snapshot's order.
                        for (CompanySnapshot.Officer officer: companySnapshot.getOfficers()) {
                            officerModels.add(new CompanyInfoViewModel.OfficerModel(officer.getName(), officer.getTitle()));
                        }
                        // Contact fields come from getContactInfo, which this code dereferences
                        // without a null check. Earnings per share gets a dollar prefix, so 1.25
                        // becomes "$1.25".
                        return builder.withSymbol(companySnapshot.getSymbol())
                                .withCompanyName(companySnapshot.getName())
                                .withContactName(companySnapshot.getContactInfo().getContact())
                                .withCompanyAddress(mapCompanyAddress(companySnapshot.getContactInfo()))
                                .withDescription(companySnapshot.getDescription())
                                .withOfficers(officerModels)
                                .withMarketCap(companySnapshot.getCurMarketCap())
                                .withEarningsPerShare("$" + String.valueOf(companySnapshot.getEarningsPerShare()))
                                .build();
                    }
                })
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io());
    }

    @Override
    public void execute(DisposableSingleObserver<CompanyInfoViewModel> disposableSingleObserver) {
        // Only the symbol overload is supported: the request needs a symbol, and this class does
        // not override provideParams.
        throw new UnsupportedOperationException();
    }

    private String mapCompanyAddress(CompanySnapshot.ContactInfo contactInfo) {
        // Appends each non-null part in the order street, city, province, postal code, country,
        // each with its own separator, and skips null parts. For example, street "1 Main St", city
        // "Toronto", province "ON", no postal code and country "Canada" give "1 Main St\nToronto,
        // ON Canada\n". All parts null give an empty string.
        StringBuilder fullAddress = new StringBuilder();
        if (contactInfo.getStreetAddress() != null) {
            fullAddress.append(contactInfo.getStreetAddress());
            fullAddress.append("\n");
        }
        if (contactInfo.getCity() != null) {
            fullAddress.append(contactInfo.getCity());
            fullAddress.append(", ");
        }
        if(contactInfo.getProvince() != null) {
            fullAddress.append(contactInfo.getProvince());
            fullAddress.append(" ");
        }
        if(contactInfo.getPostalCode() != null) {
            fullAddress.append(contactInfo.getPostalCode());
            fullAddress.append(" ");
        }
        if(contactInfo.getCountry() != null) {
            fullAddress.append(contactInfo.getCountry());
            fullAddress.append("\n");
        }

        return fullAddress.toString();
    }
}
