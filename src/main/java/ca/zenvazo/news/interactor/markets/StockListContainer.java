/*
 * Holds three stock lists side by side so one result can carry them all; GetMarketStocks sets the
 * active, gaining and losing lists in that order and then returns the container.
 */
package ca.zenvazo.news.interactor.markets;

import ca.zenvazo.news.models.markets.StockListItemViewModel;

import java.util.List;

/**
 * Wrapper model holding the three stock list views
 */
public class StockListContainer {

    /**
     * Each list stays null until its setter runs, and the setters store the given reference as
     * passed.
     */
    private List<StockListItemViewModel> active;
    private List<StockListItemViewModel> gaining;
    private List<StockListItemViewModel> losing;

    public List<StockListItemViewModel> getActive() {
        return active;
    }

    public void setActive(List<StockListItemViewModel> active) {
        this.active = active;
    }

    public List<StockListItemViewModel> getGaining() {
        return gaining;
    }

    public void setGaining(List<StockListItemViewModel> gaining) {
        this.gaining = gaining;
    }

    public List<StockListItemViewModel> getLosing() {
        return losing;
    }

    public void setLosing(List<StockListItemViewModel> losing) {
        this.losing = losing;
    }
}
