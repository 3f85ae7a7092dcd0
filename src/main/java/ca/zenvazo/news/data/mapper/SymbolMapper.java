/*
 * Converts network response wrappers for stock quotes, commodities, currency exchange, stock
 * summaries and company snapshots into domain model objects. Each public method returns a new
 * RxJava Function. Its apply unwraps the response, walks the entity list under
 * getData().getStocks(), and passes each entity to a private static helper that copies the fields
 * one by one into a builder. The list mappers return an empty list when the response has no data.
 * The single-item mappers expect exactly one entity and throw otherwise. The class has no fields,
 * so the functions it returns share no state.
 */
package ca.zenvazo.news.data.mapper;

import ca.zenvazo.news.data.entity.BaseStockResponse;
import ca.zenvazo.news.data.entity.CommodityQuoteEntity;
import ca.zenvazo.news.data.entity.CompanySnapshotEntity;
import ca.zenvazo.news.data.entity.CurrencyExchangeEntity;
import ca.zenvazo.news.data.entity.ListResponseData;
import ca.zenvazo.news.data.entity.ResponseData;
import ca.zenvazo.news.data.entity.StockSummaryEntity;
import ca.zenvazo.news.data.entity.StockSymbolEntity;
import ca.zenvazo.news.domain.model.company.CompanySnapshot;
import ca.zenvazo.news.domain.model.symbol.CommodityQuote;
import ca.zenvazo.news.domain.model.symbol.CurrencyExchangeQuote;
import ca.zenvazo.news.domain.model.symbol.StockSummary;
import ca.zenvazo.news.domain.model.symbol.StockSymbolQuote;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SymbolMapper {

    /**
     * Copies every field of a stock quote entity into a StockSymbolQuote. Both price and trade
     * price are filled from the entity's getPrice, so the two always hold the same value in the
     * result.
     */
    private static StockSymbolQuote createNewStockSymbolQuote(StockSymbolEntity stockSymbolEntityItem) {
        return new StockSymbolQuote.Builder()
                .withSymbol(stockSymbolEntityItem.getSymbol())
                .withPrice(stockSymbolEntityItem.getPrice())
                .withCurrency(stockSymbolEntityItem.getCurrency())
                .withGv1Text(stockSymbolEntityItem.getGv1Text())
                .withHtsclsdate(stockSymbolEntityItem.getHtsclsdate())
                .withName(stockSymbolEntityItem.getName())
                .withNetChange(stockSymbolEntityItem.getNetChange())
                .withPercentChange(stockSymbolEntityItem.getPercentChange())
                .withTradeDate(stockSymbolEntityItem.getTradeDate())
                .withTradePrice(stockSymbolEntityItem.getPrice())
                .withYearHigh(stockSymbolEntityItem.getYearHigh())
                .withYearHighDate(stockSymbolEntityItem.getYearHighDate())
                .withYearLow(stockSymbolEntityItem.getYearLow())
                .withYearLowDate(stockSymbolEntityItem.getYearLowDate())
                .withTotalVolume(stockSymbolEntityItem.getTotalVolume())
                .build();
    }

    /**
     * Builds a CommodityQuote from its entity. As with stock quotes, price and trade price both
     * come from getPrice, and the model's volume comes from the entity's total volume.
     */
    private static CommodityQuote createNewCommodityQuote(CommodityQuoteEntity commodityQuoteEntity) {
        return new CommodityQuote.Builder()
                .withSymbol(commodityQuoteEntity.getSymbol())
                .withName(commodityQuoteEntity.getName())
                .withCurrency(commodityQuoteEntity.getCurrency())
                .withHtsclsdate(commodityQuoteEntity.getHtsclsdate())
                .withTradeDate(commodityQuoteEntity.getTradeDate())
                .withPrice(commodityQuoteEntity.getPrice())
                .withTradePrice(commodityQuoteEntity.getPrice())
                .withNetChange(commodityQuoteEntity.getNetChange())
                .withPercentChange(commodityQuoteEntity.getPercentChange())
                .withVolume(commodityQuoteEntity.getTotalVolume())
                .build();
    }

    /**
     * Builds a CurrencyExchangeQuote, carrying over the scaling value and the year high and low.
     * Unlike the stock and commodity helpers, it sets no trade price or trade date.
     */
    private static CurrencyExchangeQuote createNewCurrencyExchangeQuote(CurrencyExchangeEntity currencyExchangeEntity) {
        return new CurrencyExchangeQuote.Builder()
                .withSymbol(currencyExchangeEntity.getSymbol())
                .withName(currencyExchangeEntity.getName())
                .withCurrency(currencyExchangeEntity.getCurrency())
                .withPrice(currencyExchangeEntity.getPrice())
                .withNetChange(currencyExchangeEntity.getNetChange())
                .withPercentChange(currencyExchangeEntity.getPercentChange())
                .withVolume(currencyExchangeEntity.getVolume())
                .withGv1Text(currencyExchangeEntity.getGv1Text())
                .withHtsclsdate(currencyExchangeEntity.getHtsclsdate())
                .withYearHigh(currencyExchangeEntity.getYearHigh())
                .withYearLow(currencyExchangeEntity.getYearLow())
                .withScaling(currencyExchangeEntity.getScaling())
                .build();
    }

    /**
     * Builds a StockSummary from a summary entity. The entity's open value goes into the model's
     * open price, and fields such as EPS, market cap, dividend, yield and P/E ratio are copied
     * unchanged.
     */
    private static StockSummary createNewStockSummary(StockSummaryEntity stockSummaryEntity) {
        return new StockSummary.Builder()
                .withSymbol(stockSummaryEntity.getSymbol())
                .withCurrency(stockSummaryEntity.getCurrency())
                .withBestEPSCurrentYear(stockSummaryEntity.getBestEPSCurrentYear())
                .withCurrentMarketCap(stockSummaryEntity.getCurrentMarketCap())
                .withVolume(stockSummaryEntity.getVolume())
                .withDividend(stockSummaryEntity.getDividend())
                .withEarnings(stockSummaryEntity.getEarnings())
                .withHigh(stockSummaryEntity.getHigh())
                .withLow(stockSummaryEntity.getLow())
                .withOpenPrice(stockSummaryEntity.getOpen())
                .withPerRatio(stockSummaryEntity.getPerRatio())
                .withTradeDate(stockSummaryEntity.getTradeDate())
                .withYield(stockSummaryEntity.getYield())
                .withYearHigh(stockSummaryEntity.getYearHigh())
                .withYearLow(stockSummaryEntity.getYearLow())
                .withExchange(stockSummaryEntity.getExchange())
                .build();
    }

    /**
     * Returns a function that turns a list response into one StockSymbolQuote per entity, in the
     * order the entities appear.
     */
    public Function<BaseStockResponse<ListResponseData<StockSymbolEntity>>, List<StockSymbolQuote>> getMultipleStockSymbolQuotesMapper() {
        return new Function<BaseStockResponse<ListResponseData<StockSymbolEntity>>, List<StockSymbolQuote>>() {
            @Override
            public List<StockSymbolQuote> apply(BaseStockResponse<ListResponseData<StockSymbolEntity>> response) {
                // The list starts empty, so a response without data still yields an empty list
                // rather than null.
                List<StockSymbolQuote> stockSymbolQuotes = new ArrayList<>();

                // A null data block counts as no quotes. Whenever getData is non-null, getStocks
                // is iterated directly, so it must return a list.
                if (response.getData() != null) {
                    for (StockSymbolEntity stockSymbolEntityItem : response.getData().getStocks()) {
                        stockSymbolQuotes.add(createNewStockSymbolQuote(stockSymbolEntityItem));
                    }
                }

                return stockSymbolQuotes;
            }
        };
    }

    /**
     * Returns a function for responses expected to hold exactly one stock quote. It builds every
     * quote first and then checks the count.
     */
    public Function<BaseStockResponse<ListResponseData<StockSymbolEntity>>, StockSymbolQuote> getSingleStockSymbolQuoteMapper() {
        return new Function<BaseStockResponse<ListResponseData<StockSymbolEntity>>, StockSymbolQuote>() {
            @Override
            public StockSymbolQuote apply(BaseStockResponse<ListResponseData<StockSymbolEntity>> response) throws IllegalStateException, ArrayIndexOutOfBoundsException {
                List<StockSymbolQuote> stockSymbolQuotes = new ArrayList<>();

                if (response.getData() != null) {
                    for (StockSymbolEntity stockSymbolEntityItem : response.getData().getStocks()) {
                        stockSymbolQuotes.add(createNewStockSymbolQuote(stockSymbolEntityItem));
                    }
                }

                // Rejecting more than one entity means a caller asking for a single symbol never
                // silently gets only the first of several. For example, two entities give a list
                // of size 2 and this exception.
                if (stockSymbolQuotes.size() > 1) {
                    throw new IllegalStateException("Network call returned more than one StockSymbolQuote, please use getMultipleStockSymbolQuotes().");
                }

                // With no data or an empty stocks list, the list is empty here, and
                // ArrayList.get(0) throws IndexOutOfBoundsException. The zero case therefore also
                // ends in an exception from apply.
                return stockSymbolQuotes.get(0);
            }
        };
    }

    /**
     * Returns a function that maps a summary response to a single StockSummary, using the same
     * exactly-one rule as the single quote mapper.
     */
    public Function<BaseStockResponse<ListResponseData<StockSummaryEntity>>, StockSummary> getStockSummaryMapper() {
        return new Function<BaseStockResponse<ListResponseData<StockSummaryEntity>>, StockSummary>() {
            @Override
            public StockSummary apply(BaseStockResponse<ListResponseData<StockSummaryEntity>> response) {
                List<StockSummary> summaries = new ArrayList<>();

                if (response.getData() != null) {
                    for (StockSummaryEntity stockSummaryEntity : response.getData().getStocks()) {
                        summaries.add(createNewStockSummary(stockSummaryEntity));
                    }
                }

                // Two or more summaries throw here. Zero summaries pass this check and then fail
                // at get(0) below with IndexOutOfBoundsException.
                if (summaries.size() > 1) {
                    throw new IllegalStateException("Network call returned more than one StockSummary.");
                }

                return summaries.get(0);
            }
        };
    }

    /**
     * Returns a function that produces one CommodityQuote per entity, or an empty list when the
     * response has no data.
     */
    public Function<BaseStockResponse<ListResponseData<CommodityQuoteEntity>>, List<CommodityQuote>> getMultipleCommodityQuotesMapper() {
        return new Function<BaseStockResponse<ListResponseData<CommodityQuoteEntity>>, List<CommodityQuote>>() {
            @Override
            public List<CommodityQuote> apply(BaseStockResponse<ListResponseData<CommodityQuoteEntity>> response) {
                List<CommodityQuote> commodityQuotes = new ArrayList<>();

                if (response.getData() != null) {
                    for (CommodityQuoteEntity commodityQuoteEntity : response.getData().getStocks()) {
                        commodityQuotes.add(createNewCommodityQuote(commodityQuoteEntity));
                    }
                }

                return commodityQuotes;
            }
        };
    }

    /**
     * Returns a function that produces one CurrencyExchangeQuote per entity, or an empty list when
     * the response has no data.
     */
    public Function<BaseStockResponse<ListResponseData<CurrencyExchangeEntity>>, List<CurrencyExchangeQuote>> getMultipleCurrencyExchangeQuotesMapper() {
        return new Function<BaseStockResponse<ListResponseData<CurrencyExchangeEntity>>, List<CurrencyExchangeQuote>>() {
            @Override
            public List<CurrencyExchangeQuote> apply(BaseStockResponse<ListResponseData<CurrencyExchangeEntity>> response) {
                List<CurrencyExchangeQuote> currencyExchangeQuotes = new ArrayList<>();

                if (response.getData() != null) {
                    for (CurrencyExchangeEntity currencyExchangeEntity : response.getData().getStocks()) {
                        currencyExchangeQuotes.add(createNewCurrencyExchangeQuote(currencyExchangeEntity));
                    }
                }

                return currencyExchangeQuotes;
            }
        };
    }

    /**
     * Returns a function that builds a CompanySnapshot from one nested entity. It converts the
     * officers, contact info and web link into model types before building the snapshot itself.
     */
    public Function<BaseStockResponse<ResponseData<CompanySnapshotEntity>>, CompanySnapshot> getCompanySnapshotMapper() {
        return new Function<BaseStockResponse<ResponseData<CompanySnapshotEntity>>, CompanySnapshot>() {
            @Override
            public CompanySnapshot apply(BaseStockResponse<ResponseData<CompanySnapshotEntity>> response) {
                // The snapshot sits one level deeper than in the list responses, under
                // getData().getData(). Unlike the list mappers, this step does not guard against
                // null, so a response without data fails here with a NullPointerException.
                CompanySnapshotEntity snapshotEntity = response.getData().getData();

                // Officers are copied in order, keeping only the name and title of each.
                List<CompanySnapshot.Officer> officers = new ArrayList<>();
                for (CompanySnapshotEntity.Officer officer : snapshotEntity.getOfficers()) {
                    officers.add(new CompanySnapshot.Officer(officer.getName(), officer.getTitle()));
                }

                CompanySnapshotEntity.ContactInfo contactInfoEntity = snapshotEntity.getContactInfo();
                // Contact info is rebuilt field by field from the entity's contact section.
                CompanySnapshot.ContactInfo contactInfo = new CompanySnapshot.ContactInfo.Builder()
                        .withContact(contactInfoEntity.getContact())
                        .withStreetAddress(contactInfoEntity.getStreetAddress())
                        .withCity(contactInfoEntity.getCity())
                        .withProvince(contactInfoEntity.getProvince())
                        .withPostalCode(contactInfoEntity.getPostalCode())
                        .withCountry(contactInfoEntity.getCountry())
                        .withContact(contactInfoEntity.getContact())
                        .withMainPhone(contactInfoEntity.getMainPhone())
                        .build();

                CompanySnapshotEntity.WebLink webLinkEntity = snapshotEntity.getWebLink();
                // The web link keeps the entity's text and URL as a pair.
                CompanySnapshot.WebLink webLink = new CompanySnapshot.WebLink(webLinkEntity.getText(), webLinkEntity.getUrl());

                // The finished snapshot combines the converted nested objects with scalar fields
                // such as symbol, name, financial summary, market cap and earnings per share.
                return new CompanySnapshot.Builder()
                        .withContactInfo(contactInfo)
                        .withDescription(snapshotEntity.getDescription())
                        .withSymbol(snapshotEntity.getSymbol())
                        .withName(snapshotEntity.getName())
                        .withDescription(snapshotEntity.getDescription())
                        .withFinancialSummary(snapshotEntity.getFinancialSummary())
                        .withOfficers(officers)
                        .withWebLink(webLink)
                        .withCurMarketCap(snapshotEntity.getCurMarketCap())
                        .withEarningsPerShare(snapshotEntity.getEarningsPerShare())
                        .build();
            }
        };
    }
}
