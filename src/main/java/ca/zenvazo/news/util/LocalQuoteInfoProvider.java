/*
 * Supplies fixed quote symbols for the home and markets screens from EQuoteInfo constants, and
 * resolves title strings through the Android Context given at construction. Each symbol method
 * builds a new array on every call, so a caller that changes the result does not affect later
 * calls.
 */
package ca.zenvazo.news.util;

import android.content.Context;

import ca.zenvazo.news.domain.QuoteInfoProvider;
import ca.zenvazo.news.enums.EQuoteInfo;

public class LocalQuoteInfoProvider implements QuoteInfoProvider {

    /**
     * Used only to look up string resources in getTitleString; resId must name a string resource,
     * or getString throws.
     */
    private final Context context;

    public LocalQuoteInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public String[] getHomeScreenCommoditySymbols() {
        return new String[]{EQuoteInfo.CMD_GOLD.getSymbol(), EQuoteInfo.CMD_GAS.getSymbol(), EQuoteInfo.CMD_OIL.getSymbol()};
    }

    @Override
    public String[] getHomeScreenIndexSymbols() {
        return new String[]{EQuoteInfo.IND_SNP_TSX.getSymbol(), EQuoteInfo.IND_DJ_INDU.getSymbol(), EQuoteInfo.IND_SNP_500.getSymbol(),
                EQuoteInfo.IND_NASDAQ.getSymbol()};
    }

    @Override
    public String[] getHomeScreenCurrencySymbols() {
        return new String[]{EQuoteInfo.CRN_CAD_USD.getSymbol(), EQuoteInfo.CRN_CAD_YEN.getSymbol(), EQuoteInfo.CRN_CAD_EUR.getSymbol()};
    }

    @Override
    public String[] getMarketsScreenUsCurrencySymbols() {
        return new String[]{EQuoteInfo.CRN_USD_CAD.getSymbol(), EQuoteInfo.CRN_USD_YEN.getSymbol(), EQuoteInfo.CRN_CAD_EUR.getSymbol()};
    }

    @Override
    public String getCanadianStocks() {
        return EQuoteInfo.STK_CAN_MARKETS.getSymbol();
    }

    @Override
    public String getAmericanStocks() {
        return EQuoteInfo.STK_AMR_MARKETS.getSymbol();
    }

    @Override
    public String getTitleString(int resId) {
        return context.getString(resId);
    }

}
