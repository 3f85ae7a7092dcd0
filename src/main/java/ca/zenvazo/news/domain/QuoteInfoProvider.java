/*
 * Supplies symbol arrays for the home and markets screens, stock labels, and title text looked up
 * by integer id.
 */
package ca.zenvazo.news.domain;

public interface QuoteInfoProvider {

    String[] getHomeScreenCurrencySymbols();

    String[] getHomeScreenCommoditySymbols();

    String[] getHomeScreenIndexSymbols();

    String getTitleString(int stringId);

    String[] getMarketsScreenUsCurrencySymbols();

    String getAmericanStocks();

    String getCanadianStocks();
}
