/*
 * Holds one currency exchange quote as display-ready strings (name, price, net change) plus the
 * direction for the change triangle. Because the constructor is private, it is assembled through
 * the nested Builder. Each with* method sets one field on the builder's single instance and
 * returns the builder, so calls can be chained in any order.
 */
package ca.zenvazo.news.models.stocks;

import ca.zenvazo.news.views.EquiTriangleDrawable;

public class CurrencyExchangeQuoteViewModel {
    private EquiTriangleDrawable.Direction changeDirection;
    private String displayName;
    private String price;
    private String netChange;
    private String currency;

    private CurrencyExchangeQuoteViewModel() {
    }


    public EquiTriangleDrawable.Direction getChangeDirection() {
        return changeDirection;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPrice() {
        return price;
    }

    public String getNetChange() {
        return netChange;
    }

    public static final class Builder {
        private CurrencyExchangeQuoteViewModel currencyExchangeQuoteViewModel = new CurrencyExchangeQuoteViewModel();

        public Builder withDisplayName(String displayName) {
            currencyExchangeQuoteViewModel.displayName = displayName;
            return this;
        }

        /**
         * Stores its argument into price, which is the value getPrice returns.
         */
        public Builder withPrice(String tradePrice) {
            currencyExchangeQuoteViewModel.price = tradePrice;
            return this;
        }

        public Builder withNetChange(String netChange) {
            currencyExchangeQuoteViewModel.netChange = netChange;
            return this;
        }

        public Builder withCurrency(String currency) {
            currencyExchangeQuoteViewModel.currency = currency;
            return this;
        }

        public Builder withNetChangeDirection(EquiTriangleDrawable.Direction direction) {
            currencyExchangeQuoteViewModel.changeDirection = direction;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so later with* calls on the same builder
         * keep changing it.
         */
        public CurrencyExchangeQuoteViewModel build() {
            return currencyExchangeQuoteViewModel;
        }
    }
}
