package ca.zenvazo.news.enums;

import ca.zenvazo.bnngo.R;

/**
 * An enumerated list of {@link String} constants representing the different mainly used view stock related data
 * <p></p>
 * This includes the following:
 * <ul>
 *     <li>The Indices Data</li>
 *     <li>The Sector Rankings</li>
 *     <li>The Commodity Footers</li>
 *     <li>The Currency Exchange Rates</li>
 * </ul>
 */
public enum EQuoteInfo {
    /** Stock Indice : S&P/TSX Composite Index  */
    IND_SNP_TSX("SPTSX:IND", R.string.ind_tsx),
    /** Stock Indice : Dow Jones - Industrial Average */
    IND_DJ_INDU("INDUDL:IND", R.string.ind_djia),
    /** Stock Indice : S&P 500 */
    IND_SNP_500("SPX:IND", R.string.ind_sp500),
    /** Stock Indice : NASDAQ Composite */
    IND_NASDAQ("CCMPDL:IND", R.string.ind_nasdaq),

    // Stock Sector
    /** Stock Sector : S&P/TSX Consumer - Discretionary */
    TSX_CONSUMER_DISCRET("SPTSCD:IND", R.string.tsx_consumer_discret),
    /** Stock Sector : S&P/TSX Consumer - Staples */
    TSX_CONSUMER_STAPLES("SPTSCS:IND", R.string.tsx_consumer_staples),
    /** Stock Sector : S&P/TSX Energy */
    TSX_ENERGY("SPTSEN:IND", R.string.tsx_energy),
    /** Stock Sector : S&P/TSX Finance */
    TSX_FINANCE("SPTSFN:IND", R.string.tsx_finance),
    /** Stock Sector : S&P/TSX Health Care */
    TSX_HEALTH("SPTSHC:IND", R.string.tsx_health),
    /** Stock Sector : S&P/TSX Information Technology */
    TSX_IT("SPTSIT:IND", R.string.tsx_it),
    /** Stock Sector : S&P/TSX Industrials */
    TSX_INDUSTRIALS("SPTSIN:IND", R.string.tsx_industrial),
    /** Stock Sector : S&P/TSX Materials */
    TSX_MATERIALS("SPTSMT:IND", R.string.tsx_materials),
    /** Stock Sector : S&P/TSX Telecommunications Services */
    TSX_TELECOM("SPTSTS:IND", R.string.tsx_telecom),
    /** Stock Sector : S&P/TSX Utilities */
    TSX_UTILITIES("SPTSUT:IND", R.string.tsx_utilities),
    /** Stock Sector : S&P/TSX Real Estate */
    TSX_REAL_ESTATE("SPTSRE:IND", R.string.tsx_real_state),

    // Commodities
    /** Comodities : Gold */
    CMD_GOLD("GOLDS:COM", R.string.cmd_gold),

    /** Comodities : Natural Gas */
    CMD_GAS("NG1:COM", R.string.cmd_gas),

    /** Comodities : Crude Oil, Light Sweet */
    CMD_OIL("CL1:COM", R.string.cmd_oil),

    //Currency
    /** Currency (American) : USD:CAD */
    CRN_USD_CAD("CAD:CUR", R.string.cur_cad),
    /** Currency (American) : USD:EUR */
    CRN_USD_EUR("EUR:CUR", R.string.cur_eur),
    /** Currency (American) : USD:JPY */
    CRN_USD_YEN("JPY:CUR", R.string.cur_jpy),

    /** Currency (Canadian) : CAD:USD */
    CRN_CAD_USD("CADUSD:CUR", R.string.cur_usd),
    /** Currency (Canadian) : CAD:EUR */
    CRN_CAD_EUR("CADEUR:CUR", R.string.cur_eur),
    /** Currency (Canadian) : CAD:JPY */
    CRN_CAD_YEN("CADJPY:CUR", R.string.cur_jpy),

    // TSX ACTIVITY ------------------------------------------------------
    /** Gainers */
    STK_GAINERS("", R.string.title_gainers),
    /** Losers */
    STK_LOSERS("", R.string.title_losers),
    /** Active */
    STK_ACTIVE("", R.string.title_active),

    // Used to indicate the ticker markets for Auto-updating Stock Data in the Markets Hub
    /** Stock : Canadian Market Items */
    STK_CAN_MARKETS("SPTSX:IND", -1),
    /** Stock : American Market Items */
    STK_AMR_MARKETS("SPX:IND", -1),
    /** Currency: American items */
    CRN_AMERICAN("", R.string.title_currency_american),
    /** Currency: Canadian items */
    CRN_CANADIAN("", R.string.title_currency_canadian),

    /** Special identifier used in the market ticker and market detail service calls. */
    STK_CAN("CA", -1),
    /** Special identifier used in the market ticker and market detail service calls. */
    STK_AMR("US", -1);


    /** Title of the stock quote used for displaying (if possible). */
    int titleRes;
    /** The actual symbol used by the quote object*/
    String symbol;

    /**
     * Constructor used for creating an object representing a generic RTR request.
     * @param _symbol The symbol sent in the url path parameters.
     * @param _titleResId The String resource ID for the string associated to this symbol.
     */
    private EQuoteInfo(String _symbol, int _titleResId)
    {
        // Several entries share a title: CRN_USD_EUR and CRN_CAD_EUR both use R.string.cur_eur,
        // and the yen pair shares R.string.cur_jpy, so the title alone does not tell the base
        // currency.
        this.symbol = _symbol;
        this.titleRes = _titleResId;
    }

    /**
     * @return The String resource ID for the string associated to this symbol.
     */
    public int getTitleResId()
    {
        // Returns -1 for STK_CAN_MARKETS, STK_AMR_MARKETS, STK_CAN and STK_AMR, which have no
        // title; check before resolving it as a string resource.
        return titleRes;
    }

    /**
     * @return Symbol String to be used as the key paramter on the RTR service calls
     */
    public String getSymbol()
    {
        // Empty for the activity and currency group entries, which are labels rather than quotable
        // symbols. Symbols are not unique: STK_CAN_MARKETS shares SPTSX:IND with IND_SNP_TSX, so a
        // symbol cannot be mapped back to a single constant. STK_CAN and STK_AMR return "CA" and
        // "US", the market identifiers described for getStockMarket.
        return symbol;
    }

    /**
     * Utility Method to be used for compiling the different indice data items.
     *
     * @return The List of Market Indices
     */
    public static EQuoteInfo[] getIndices()
    {
        // Every helper here builds a new array on each call, so a caller may reorder or change it
        // without affecting others.
        return new EQuoteInfo[]{
            IND_SNP_TSX, IND_DJ_INDU, IND_SNP_500, IND_NASDAQ };
    }

    /**
     * Utility Method to be used for compiling the different sector data items.
     *
     * @return The List of Canadian Stock Sector string symbols
     */
    public static EQuoteInfo[] getSectors()
    {
        return new EQuoteInfo[] {
            TSX_CONSUMER_DISCRET, TSX_CONSUMER_STAPLES, TSX_ENERGY, TSX_FINANCE,
            TSX_HEALTH, TSX_IT, TSX_INDUSTRIALS, TSX_MATERIALS, TSX_TELECOM, TSX_UTILITIES, TSX_REAL_ESTATE };
    }

    /**
     * Utility Method to be used for compiling the different commodity data items.
     *
     * @return The List of the Commodity Data string symbols
     */
    public static EQuoteInfo[] getCommodities()
    {
        return new EQuoteInfo[]{ CMD_GOLD, CMD_GAS, CMD_OIL };
    }

    /**
     * Utility Method to be used for compiling the different currency data items.
     *
     * @return The List of Canadian Currency Symbols
     */
    public static EQuoteInfo[] getCanadianCurrencies()
    {
        // Order is USD, JPY, EUR, not declaration order; the American list below follows the same
        // currency order.
        return new EQuoteInfo[]{ CRN_CAD_USD, CRN_CAD_YEN, CRN_CAD_EUR, };
    }

    /**
     * Utility Method to be used for compiling the different currency data items.
     *
     * @return The List of American Currency Symbols
     */
    public static EQuoteInfo[] getAmericanCurrencies()
    {
        return new EQuoteInfo[]{ CRN_USD_CAD, CRN_USD_YEN, CRN_USD_EUR, };
    }

    /**
     * Utility Method to be used for compiling the different stock activity items.
     *
     * @return The List of Canadian Stock activity types
     */
    public static EQuoteInfo[] getCanadianStocks()
    {
        // Canadian and American activity lists hold the same three constants with empty symbols;
        // the market itself is not carried by these values.
        return new EQuoteInfo[]{ STK_ACTIVE, STK_GAINERS, STK_LOSERS, };
    }

    /**
     * Utility Method to be used for compiling the different stock activity items.
     *
     * @return The List of American Stock activity types
     */
    public static EQuoteInfo[] getAmericanStocks()
    {
        return new EQuoteInfo[]{ STK_ACTIVE, STK_GAINERS, STK_LOSERS };
    }
}
