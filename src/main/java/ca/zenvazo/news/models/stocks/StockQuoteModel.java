package ca.zenvazo.news.models.stocks;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

/**
 * Model holding a stock quote.
 */
public class StockQuoteModel extends BaseDataModel {
    // Stock Data
    private String mDisplayName; // Display Name e.g. Alphabet Inc Class A
    private String mSymbol;     // Symbol e.g. GOOG
    private double mTradingPrice;                            // Trading Price
    private String mCurrency;   // Currency in price
    private double mHistoricalClosePrice;                    // Historical Close Price from previous trading date
    private DateTime mHistoricalCloseDate;                   // historical close price date
    private double mYearHigh;                                // 52 week high
    private double mYearLow;                                 // 52 week low
    private DateTime mYearHighDate;                          // 52 week high date
    private DateTime mYearLowDate;                           // 52 week low date
    private int mVolume;                                        // volume
    private double mHigh;                                    // current intra-day high
    private double mLow;                                     // current intra-day low
    private double mOpen;                                    // Opening price of today
    private double mPercentChange;                           // daily % change (+/-)
    private double mNetChange;                               // Net Change in price
    private String mExchangeCode;                               // exchange code of market
    private double mDividend;                                // dividend payment for stock
    private DateTime mDividendPayDate;                       // dividend date paid
    private double mBid;                                     // current BID price
    private double mAsk;                                     // current ASK price
    private int mBidSize;                                       // BID quantity
    private int mAskSize;                                       // ask quantity
    private double mYield;                                   // yield
    private double mEarningsPerShare;                        // Earnings Per Share
    private double mEarningsToPriceRatio;                    // Earnings to price ratio
    private String mExchange;

    /**
     * Rebuilds a model through the Parcel constructor, which reads in the order writeToParcel
     * writes.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<StockQuoteModel>() {
        @Override
        public StockQuoteModel createFromParcel(Parcel source) {
            return new StockQuoteModel(source);
        }

        @Override
        public StockQuoteModel[] newArray(int size) {
            return new StockQuoteModel[size];
        }
    };

    public StockQuoteModel() {

    }

    /**
     * Reads must match writeToParcel field for field, in order and by type. Base-class state comes
     * first through super(source). Adding, dropping or reordering a field on one side shifts every
     * later read and corrupts the values.
     */
    public StockQuoteModel(Parcel source) {
        super(source);

        // Stock Data
        mDisplayName  = source.readString(); // Display Name e.g. Alphabet Inc Class A
        mSymbol = source.readString(); // Symbol e.g. GOOG
        mTradingPrice = source.readDouble(); // Trading Price
        mCurrency = source.readString(); // Currency in price
        mHistoricalClosePrice = source.readDouble(); // Historical Close Price from previous trading date
        // Dates travel as text. The writer sends null for a missing date, so this read must accept
        // null. Util.readStringToDateTime has to parse whatever DateTime.toString() produces.
        mHistoricalCloseDate = Util.readStringToDateTime(source.readString());  // historical close price date
        mYearHigh = source.readDouble(); // 52 week high
        mYearLow = source.readDouble();  // 52 week low
        mYearHighDate = Util.readStringToDateTime(source.readString()); // 52 week high date
        mYearLowDate = Util.readStringToDateTime(source.readString());  // 52 week low date
        // Volume is an int on both sides. Reading it with readDouble would take eight bytes
        // instead of four and misalign the rest.
        mVolume = source.readInt();            // volume
        mHigh = source.readDouble();           // current intra-day high
        mLow = source.readDouble();            // current intra-day low
        // mOpen is not in the parcel, so the next read after the intra-day low is the percent
        // change.
        mPercentChange = source.readDouble();    // daily % change (+/-)
        mNetChange = source.readDouble();      // Net Change in price
        mExchangeCode = source.readString();  // exchange code of market
        mDividend = source.readDouble();       // dividend payment for stock
        mDividendPayDate = Util.readStringToDateTime(source.readString());// dividend date paid
        mBid = source.readDouble();        // current BID price
        mAsk = source.readDouble();        // current ASK price
        mBidSize = source.readInt();      // BID quantity
        mAskSize = source.readInt();              // ask quantity
        mYield = source.readDouble();              // yield
        mEarningsPerShare = source.readDouble();   // Earnings Per Share
        mEarningsToPriceRatio = source.readDouble(); // To price ratio
        // Written without an empty-string fallback, so a null exchange comes back as null, while
        // the other strings come back as "".
        mExchange = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data goes first, matching super(source) in the Parcel constructor.
        super.writeToParcel(dest, flags);

        // Stock Data
        dest.writeString(mDisplayName !=null ? mDisplayName :""); // Display Name e.g. Alphabet Inc Class A
        dest.writeString(mSymbol !=null ? mSymbol :""); // Symbol e.g. GOOG
        dest.writeDouble(mTradingPrice); // Trading Price
        dest.writeString(mCurrency !=null ? mCurrency :""); // Currency in price
        dest.writeDouble(mHistoricalClosePrice); // Historical Close Price from previous trading date
        // Written as toString() text, or null when absent. The reader converts it back with
        // Util.readStringToDateTime.
        dest.writeString(mHistoricalCloseDate == null ? null : mHistoricalCloseDate.toString());  // historical close price date
        dest.writeDouble(mYearHigh); // 52 week high
        dest.writeDouble(mYearLow);  // 52 week low
        dest.writeString(mYearHighDate == null ? null : mYearHighDate.toString()); // 52 week high date
        dest.writeString(mYearLowDate == null ? null : mYearLowDate.toString());  // 52 week low date
        dest.writeInt(mVolume);            // volume
        dest.writeDouble(mHigh);           // current intra-day high
        dest.writeDouble(mLow);            // current intra-day low
        dest.writeDouble(mPercentChange);    // daily % change (+/-)
        dest.writeDouble(mNetChange);      // Net Change in price
        dest.writeString(mExchangeCode !=null ? mExchangeCode :""); // exchange code of market
        dest.writeDouble(mDividend);       // dividend payment for stock
        dest.writeString(mDividendPayDate != null ?  mDividendPayDate.toString() : null);// dividend date paid
        dest.writeDouble(mBid);        // current BID price
        dest.writeDouble(mAsk);
        dest.writeInt(mBidSize);      // BID quantity
        dest.writeInt(mAskSize);              // ask quantity
        dest.writeDouble(mYield);              // yield
        dest.writeDouble(mEarningsPerShare);   // Earnings Per Share
        dest.writeDouble(mEarningsToPriceRatio); // To price ratio
        // Plain write, so null is kept as null.
        dest.writeString(mExchange);
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public void setSymbol(String symbol) {
        this.mSymbol = symbol;
    }

    public double getTradingPrice() {
        return mTradingPrice;
    }

    public void setTradingPrice(double tradingPrice) {
        this.mTradingPrice = tradingPrice;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public void setOpen(double open) {
        this.mOpen = open;
    }

    public double getHistoricalClosePrice() {
        return mHistoricalClosePrice;
    }

    public void setHistoricalClosePrice(double price) {
        mHistoricalClosePrice = price;
    }

    public void setYearHigh(double yearHigh) {
        this.mYearHigh = yearHigh;
    }

    public void setYearLow(double yearLow) {
        this.mYearLow = yearLow;
    }

    public void setVolume(int volume) {
        this.mVolume = volume;
    }

    public void setHigh(double high) {
        this.mHigh = high;
    }

    public void setLow(double low) {
        this.mLow = low;
    }

    public double getPercentChange() {
        return mPercentChange;
    }

    public void setPercentChange(double percent) {
        this.mPercentChange = percent;
    }

    public double getNetChange() {
        return mNetChange;
    }

    public void setNetChange(double change) {
        this.mNetChange = change;
    }

    public void setExchangeCode(String exchangeCode) {
        this.mExchangeCode = exchangeCode;
    }

    public void setDividend(double dividend) {
        this.mDividend = dividend;
    }

    public void setBid(double bid) {
        this.mBid = bid;
    }

    public void setAsk(double ask) {
        this.mAsk = ask;
    }

    public void setBidSize(int BidSize) {
        this.mBidSize = BidSize;
    }

    public void setAskSize(int askSize) {
        this.mAskSize = askSize;
    }

    public void setYield(double yield) {
        this.mYield = yield;
    }

    public void setEarningsPerShare(double earningsPerShare) {
        this.mEarningsPerShare = earningsPerShare;
    }

    public void setEarningsToPriceRatio(double earningsToPriceRatio) {
        this.mEarningsToPriceRatio = earningsToPriceRatio;
    }

    public void setExchange(String mExchange) {
        this.mExchange = mExchange;
    }
}
