/*
 * Shows a panel of four cards (market indices, commodities, Canadian-dollar and US-dollar exchange
 * quotes), each filled with one row per quote. When the view is created or a pull refresh starts,
 * loadData shows a progress bar and asks the injected presenter for all four lists. Results come
 * back through the show methods, and each one clears its card's rows, adds new ones and hides that
 * card's loader. Cards are updated independently of each other. Market and commodity rows open the
 * stock detail screen for their quote; currency rows are display only.
 */
package ca.zenvazo.news.fragments.markets;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseActivity;
import ca.zenvazo.news.activities.base.BrandDrawerActivity;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.TypefaceTextView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MarketSecondPanelFragment extends ScreenFragment implements View.OnClickListener, MarketSecondPanelFragmentContract.View {
    /**
     * Card containers located by initialize inside mRootView; they stay null until onAttachLayout
     * has run, and every add, show and progress method depends on them.
     */
    private ViewGroup mMarketView;
    private ViewGroup mCommoditiesView;
    private ViewGroup mCanDollarBuys;
    private ViewGroup mUsDollarBuys;
    private View mRootView;
    /**
     * Filled by AndroidInjection in onAttach; loadData calls it without a null check.
     */
    @Inject
    MarketSecondPanelFragmentContract.Presenter presenter;

    @Override
    public void onAttach(Activity activity) {
        // Injection runs before super.onAttach so the presenter is in place before any later
        // lifecycle step can reach loadData.
        AndroidInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the framework; mRootView
        // must be assigned before initialize, which searches inside it.
        mRootView = inflater.inflate(R.layout.item_market_second_panel, container, false);
        initialize();
        return mRootView;
    }

    @Override
    protected void onRefreshStarted() {
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Runs on first view creation and again on every refresh; because the show methods clear old
     * rows first, repeated loads replace card content rather than duplicating it.
     */
    private void loadData() {
        // Skips the requests when the fragment is not attached to an activity, for example if a
        // refresh fires after detach.
        if (isAdded()) {
            setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
            // Four separate requests; each result is delivered through the matching show method of
            // the contract.
            presenter.loadMarkets();
            presenter.loadCommodities();
            presenter.loadCadBuys();
            presenter.loadUsdBuys();
        }
    }

    /**
     * Each card is an included layout that reuses the same inner ids (img_toggle, txt_title,
     * layout_loader, layout_card_children), so every lookup is scoped to one card container to
     * reach the right copy.
     */
    private void initialize() {
        mMarketView = (ViewGroup) findViewByID(mRootView,R.id.layout_include_market);
        mCommoditiesView = (ViewGroup) findViewByID(mRootView,R.id.layout_include_commodities);
        mCanDollarBuys = (ViewGroup) findViewByID(mRootView,R.id.layout_include_candollarbuys);
        mUsDollarBuys = (ViewGroup) findViewByID(mRootView,R.id.layout_include_usdollarbuys);

        // Markets
        findViewByID(mMarketView, R.id.img_toggle).setVisibility(View.GONE);
        TextView txtMarketHeader = findViewByID(mMarketView, R.id.txt_title);
        txtMarketHeader.setText(getString(R.string.mrk_header_market).toUpperCase());

        // Commodities
        findViewByID(mCommoditiesView, R.id.img_toggle).setVisibility(View.GONE);
        TextView txtCommodHeader = findViewByID(mCommoditiesView, R.id.txt_title);
        txtCommodHeader.setText(getString(R.string.mrk_header_commodities).toUpperCase());

        // CanDollarBuy
        findViewByID(mCanDollarBuys, R.id.img_toggle).setVisibility(View.GONE);
        TextView txtCnDlrHeader = findViewByID(mCanDollarBuys, R.id.txt_title);
        txtCnDlrHeader.setText(getString(R.string.mrk_header_can_buy).toUpperCase());

        // US-DollarBuy
        findViewByID(mUsDollarBuys, R.id.img_toggle).setVisibility(View.GONE);
        TextView txtAmDlrHeader = findViewByID(mUsDollarBuys, R.id.txt_title);
        txtAmDlrHeader.setText(getString(R.string.mrk_header_us_buy).toUpperCase());

        // The lookup button is optional in this layout; when it is absent no listener is set and
        // onClick never receives its id.
        View btnStockLookup = findViewByID(mRootView, R.id.btn_stock_lookup);
        if (btnStockLookup != null)
            btnStockLookup.setOnClickListener(this);
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void onUnPackArguments() {

    }

    @Override
    public String buildAdTag() {
        return null;
    }

    /**
     * Appends one row per quote in list order, then hides this card's loader. An empty list leaves
     * the card with no rows but still hides the loader; a null list throws NullPointerException in
     * the loop.
     */
    private void addMarkets(List<StockSymbolQuoteViewModel> marketQuotes) {
        for (StockSymbolQuoteViewModel viewModel : marketQuotes) {
            addMarketInfoLine(mMarketView, viewModel);
        }

        ViewGroup layoutLoader = findViewByID(mMarketView, R.id.layout_loader);
        setProgressVisibility(layoutLoader, ProgressVisibility.NONE, null);
        mMarketView.invalidate();
    }

    /**
     * Same steps as addMarkets, but the rows are built by addCommodityLine.
     */
    private void addCommodities(List<CommodityQuoteViewModel> commodityQuotes) {
        for (CommodityQuoteViewModel quote : commodityQuotes) {
            addCommodityLine(mCommoditiesView, quote);
        }

        ViewGroup layoutLoader = findViewByID(mCommoditiesView, R.id.layout_loader);
        setProgressVisibility(layoutLoader, ProgressVisibility.NONE, null);
        mCommoditiesView.invalidate();
    }

    /**
     * Fills the Canadian-dollar card with rows from addCurrencyExchangeLine, then hides its
     * loader; empty and null lists behave as in addMarkets.
     */
    private void addCanadianDollars(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuotes) {
        for (CurrencyExchangeQuoteViewModel quote : currencyExchangeQuotes) {
            addCurrencyExchangeLine(mCanDollarBuys, quote);
        }
        mCanDollarBuys.invalidate();

        ViewGroup layoutLoader = findViewByID(mCanDollarBuys, R.id.layout_loader);
        setProgressVisibility(layoutLoader, ProgressVisibility.NONE, null);
    }

    /**
     * Same as addCanadianDollars but for the US-dollar card, which hideUSCurrency can remove from
     * view entirely.
     */
    private void addAmericanDollars(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuotes) {
        for (CurrencyExchangeQuoteViewModel quote : currencyExchangeQuotes) {
            addCurrencyExchangeLine(mUsDollarBuys, quote);
        }
        mUsDollarBuys.invalidate();

        ViewGroup layoutLoader = findViewByID(mUsDollarBuys, R.id.layout_loader);
        setProgressVisibility(layoutLoader, ProgressVisibility.NONE, null);
    }

    /**
     * Builds one market row: bold blue title, a direction triangle, net change in txt_info2 and
     * trade price in txt_info3, with txt_info1 hidden. The quote is stored as a view tag, and the
     * click handler reads it back from the clicked row.
     */
    private void addMarketInfoLine(View layoutParent, StockSymbolQuoteViewModel quote) {
        ViewGroup layoutChildren = findViewByID(layoutParent,
                R.id.layout_card_children);
        // Inflated with no parent, so the row's root layout params are not applied; addView later
        // gives it the container's defaults.
        View line = LayoutInflater.from(layoutChildren.getContext()).inflate(R.layout.item_stockinfo_line2,
                null);
        // Add data
        line.setTag(ConfigurationConstants.VIEW_TAG_ID, quote);
        TextView txtTitle = findViewByID(line, R.id.txt_title);
        TextView txtInfo1 = findViewByID(line, R.id.txt_info1);
        TextView txtInfo2 = findViewByID(line, R.id.txt_info2);
        TextView txtInfo3 = findViewByID(line, R.id.txt_info3);
        ImageView imgIndicator1 = findViewByID(line, R.id.img_indicator1);

        txtTitle.setText(quote.getDisplayName());
        Util.createGreenRedTriangle(imgIndicator1, quote.getChangeDirection(),
                getActivity());

        txtInfo1.setVisibility(View.GONE);
        txtInfo2.setText(quote.getNetChange());
        // txt_title must be declared as a TypefaceTextView in this row layout for the bold-face
        // cast that follows, otherwise it throws ClassCastException.
        txtInfo3.setText(quote.getTradePrice());

        ((TypefaceTextView) txtTitle).setTypeFaceName("Roboto-Bold.ttf");
        txtTitle.setTextColor(layoutChildren.getContext().getResources()
                .getColor(R.color.theme_blue));
        line.setTag(ConfigurationConstants.VIEW_TAG_ID, quote);
        line.setBackgroundResource(R.drawable.def_white_button_state);
        line.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A row whose tag is missing or holds another type makes this click do nothing.
                if (view.getTag(ConfigurationConstants.VIEW_TAG_ID) instanceof StockSymbolQuoteViewModel) {
                    StockSymbolQuoteViewModel model = (StockSymbolQuoteViewModel) view
                            .getTag(ConfigurationConstants.VIEW_TAG_ID);
                    // The detail screen takes a list and a start index, so the single quote is
                    // wrapped in a one-element list and opened at index 0.
                    ArrayList<StockSymbolQuoteViewModel> arrayList = new ArrayList<>();
                    arrayList.add(model);
                    ActivityStarter.startStockDetail(getActivity(), arrayList, 0);
                }
            }
        });

        // Rows accumulate under layout_card_children; the show methods clear it first through
        // removeOldChildren.
        layoutChildren.addView(line);
    }

    /**
     * Builds a commodity row from the single-indicator layout, with trade price in txt_info1 and
     * percent change in txt_info2. It uses the same bold title and tag-driven click to the detail
     * screen as market rows.
     */
    public void addCommodityLine(View layoutParent, CommodityQuoteViewModel quote) {
        ViewGroup layoutChildren = findViewByID(layoutParent,
                R.id.layout_card_children);
        View line = LayoutInflater.from(layoutChildren.getContext()).inflate(R.layout.item_stockinfo_line1,
                null);
        TextView txtTitle = findViewByID(line, R.id.txt_title);
        TextView txtInfo1 = findViewByID(line, R.id.txt_info1);
        TextView txtInfo2 = findViewByID(line, R.id.txt_info2);
        ImageView imgIndicator = findViewByID(line, R.id.img_indicator);

        txtTitle.setText(quote.getDisplayName());
        Util.createGreenRedTriangle(imgIndicator, quote.getChangeDirection(),
                layoutChildren.getContext());

        txtInfo1.setText(quote.getTradePrice());
        txtInfo2.setText(quote.getPercentChange());

        ((TypefaceTextView) txtTitle).setTypeFaceName("Roboto-Bold.ttf");
        txtTitle.setTextColor(layoutChildren.getContext().getResources()
                .getColor(R.color.theme_blue));

        line.setTag(ConfigurationConstants.VIEW_TAG_ID, quote);
        line.setBackgroundResource(R.drawable.def_white_button_state);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag(ConfigurationConstants.VIEW_TAG_ID) instanceof CommodityQuoteViewModel) {
                    CommodityQuoteViewModel model = (CommodityQuoteViewModel) view.getTag(ConfigurationConstants.VIEW_TAG_ID);
                    ArrayList<CommodityQuoteViewModel> arrayList = new ArrayList<>();
                    arrayList.add(model);
                    ActivityStarter.startStockDetail(getActivity(), arrayList, 0);
                }
            }
        });

        layoutChildren.addView(line);
    }

    /**
     * Currency rows show price and net change but set no tag, background or click listener and
     * keep the layout's default title style, so tapping them does nothing.
     */
    private void addCurrencyExchangeLine(View layoutParent, CurrencyExchangeQuoteViewModel quote) {
        ViewGroup layoutChildren = findViewByID(layoutParent,
                R.id.layout_card_children);

        View line = LayoutInflater.from(layoutChildren.getContext()).inflate(R.layout.item_stockinfo_line1,
                null);
        TextView txtTitle = findViewByID(line, R.id.txt_title);
        TextView txtInfo1 = findViewByID(line, R.id.txt_info1);
        TextView txtInfo2 = findViewByID(line, R.id.txt_info2);
        ImageView imgIndicator = findViewByID(line, R.id.img_indicator);

        txtTitle.setText(quote.getDisplayName());
        Util.createGreenRedTriangle(imgIndicator, quote.getChangeDirection(),
                layoutChildren.getContext());

        txtInfo1.setText(quote.getPrice());
        txtInfo2.setText(quote.getNetChange());
        layoutChildren.addView(line);
    }

    /**
     * Hides the whole US-dollar card, header included; showUsdBuys still refills its rows while it
     * is hidden.
     */
    public void hideUSCurrency() {
        mUsDollarBuys.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only the stock lookup button is handled; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.btn_stock_lookup:
                BaseActivity activity = getBaseActivity();
                // The lookup screen opens only when the host activity is a BrandDrawerActivity;
                // under any other host the click is ignored.
                if (activity != null && activity instanceof BrandDrawerActivity) {
                    ((BrandDrawerActivity) activity).openStockLookup();
                }
                break;
        }
    }

    /**
     * Clears every row from a card's layout_card_children and leaves header and loader in place; a
     * card without that container is skipped.
     */
    private void removeOldChildren(View fromParent) {
        ViewGroup layoutContainer = findViewByID(fromParent, R.id.layout_card_children);
        if (layoutContainer != null)
            layoutContainer.removeAllViews();
    }

    /**
     * Applies the state to the markets card, the commodities card and both currency cards. The ID
     * argument is not used.
     */
    @Override
    public void setProgressVisibility(ProgressVisibility progressVisibility, String msg, ERequest ID) {
        setProgressVisibility(mMarketView, progressVisibility, msg);
        setProgressVisibility(mCommoditiesView, progressVisibility, msg);
        setProgressVisibility(mCanDollarBuys, progressVisibility, msg);
        setProgressVisibility(mUsDollarBuys, progressVisibility, msg);
    }

    @Override
    public void showMarkets(List<StockSymbolQuoteViewModel> marketQuotes) {
        // Results that arrive after the fragment has left its activity are dropped, so views of a
        // detached fragment are not modified.
        if (isAdded()) {
            // Old rows go first so a refresh replaces the card's content instead of appending to
            // it.
            removeOldChildren(mMarketView);
            addMarkets(marketQuotes);
        }
    }

    @Override
    public void showCommodities(List<CommodityQuoteViewModel> commodityQuotes) {
        if (isAdded()) {
            removeOldChildren(mCommoditiesView);
            addCommodities(commodityQuotes);
        }
    }

    @Override
    public void showCadBuys(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuotes) {
        if (isAdded()) {
            removeOldChildren(mCanDollarBuys);
            addCanadianDollars(currencyExchangeQuotes);
        }
    }

    @Override
    public void showUsdBuys(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuotes) {
        if (isAdded()) {
            removeOldChildren(mUsDollarBuys);
            addAmericanDollars(currencyExchangeQuotes);
        }
    }
}
