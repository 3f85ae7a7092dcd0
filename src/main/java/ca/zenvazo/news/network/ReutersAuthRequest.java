/*
 * Adds Reuters token authentication to SOAP requests and turns one quote in a response into a
 * StockQuoteModel. execute checks the token kept by ReutersTokenManager. When that token is valid
 * it is copied into mToken and the request runs at once. Otherwise a token request runs first, and
 * its success callback saves the new token and then runs the request. getHeaders later puts mToken
 * into the SOAP header, next to addressing headers built from getUrl and getSoapAction, and
 * subclasses call parseStockQuoteModel on each quote they receive.
 */
package ca.zenvazo.news.network;

import android.content.Context;

import ca.zenvazo.news.app.ReutersTokenManager;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.stocks.StockQuoteModel;
import ca.zenvazo.news.models.stocks.TokenModel;
import ca.zenvazo.news.requestors.reuters.ReutersTokenRequest;
import ca.zenvazo.news.util.Util;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * Subclasses still supply the namespace and endpoints that ReutersRequest requires. This class
 * passes itself as the failure listener of the token request, so a failed token fetch is reported
 * through this request's own failure path.
 */
public abstract class ReutersAuthRequest<P> extends ReutersRequest<P> implements IReqFailure
{
	/**
	 * Kept for the token manager calls and for building the token request, both of which need a
	 * Context.
	 */
	protected Context mContext;
	/**
	 * Set before super.execute in both branches of execute, because getHeaders writes it into the
	 * Authorization header.
	 */
	private String mToken;

	/**
	 * Only assigned when a token had to be fetched, so cancel can stop that pending fetch too.
	 */
	private ReutersTokenRequest mRequest;
	
	public ReutersAuthRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener)
	{
		super(context, ID, successListener, failureListener);
		
		mContext = context;
	}
	
	@Override
	public void execute()
	{		
		if (ReutersTokenManager.isTokenValid(mContext))
		{
			mToken = ReutersTokenManager.getToken(mContext).getToken();
			// The stored token is used directly and no token request is built, which leaves
			// mRequest null.
			super.execute();
		}
		else
		{
			// Fetch a fresh token first, then run the actual request
			mRequest = RequestBuilder.buildGetReutersTokenRequest(mContext, new IReqSuccess<TokenModel>() 
			{
				@Override
				public void onRequestSuccess(ERequest ID, TokenModel data) 
				{
					// Saving the token before running the request lets later requests take the
					// stored-token branch instead of fetching again.
					ReutersTokenManager.saveNewToken(mContext, data);									
					mToken = data.getToken();								
					// ReutersAuthRequest.super reaches the inherited execute rather than this
					// override, so the token check is not repeated and cannot loop back into
					// another fetch.
					ReutersAuthRequest.super.execute();					
				}
			}, this, true);
		}
	}
	
	@Override
	protected Element[] getHeaders()
	{		
		// Three headers in a fixed order: the addressing To and Action, then the Authorization
		// block.
		Element[] headerList = new Element[3];

		Element to = new Element().createElement("http://www.w3.org/2005/08/addressing", "To");
		to.addChild(Node.TEXT, getUrl());

		Element action = new Element().createElement("http://www.w3.org/2005/08/addressing", "Action");
		action.addChild(Node.TEXT, getSoapAction());

		// Authorization carries no text of its own; it wraps the ApplicationID and Token child
		// elements that are added further down.
		Element auth = new Element().createElement("http://www.reuters.com/ns/2006/05/01/webservices/rkd/Common_1", "Authorization");

		Element id = new Element().createElement("http://www.reuters.com/ns/2006/05/01/webservices/rkd/Common_1", "ApplicationID");
		id.addChild(Node.TEXT, "YOUR_REUTERS_APPLICATION_ID");
		
		Element token = new Element().createElement("http://www.reuters.com/ns/2006/05/01/webservices/rkd/Common_1", "Token");
		// Holds whatever execute copied in, so headers built before execute would carry a null
		// token.
		token.addChild(Node.TEXT, mToken);

		auth.addChild(Node.ELEMENT, id);
		auth.addChild(Node.ELEMENT, token);
		
		headerList[0] = to;
		headerList[1] = action;
		headerList[2] = auth;

		return headerList;
	}
	
	@Override
	public void onRequestFailed(ERequest ID, ERequestStatus STATUS) 
	{
		// Reached when the token request fails, since this object was its failure listener. The
		// token request's status is copied onto this request so that notifyFailure reports why the
		// real request never ran.
		this.STATUS = STATUS;
		super.notifyFailure();
	}
	
	@Override
	public void cancel()
	{
		// Null when the token was already valid at execute, or when execute has not run yet.
		if(mRequest != null)
			mRequest.cancel();
		
		super.cancel();
	}
	
	/**
	 * Returns null when obj has no Fields property; otherwise returns a model whose symbol is ric
	 * and whose other values come only from recognised fields. Each child of Fields has a Name
	 * attribute and keeps its value in a child named after its type: Utf8String, Double or Int64.
	 * Unknown names and the date fields are ignored.
	 */
	protected StockQuoteModel parseStockQuoteModel( String ric, SoapObject obj )
	{
		StockQuoteModel stock = new StockQuoteModel();
		stock.setSymbol(ric);
		
		SoapObject fields = parsePropertyFromSoapObject(obj, "Fields", SoapObject.class);
		
		if(fields == null)
		{
			// A null result tells the caller that the quote had no Fields block, so callers must
			// check for null.
			stock = null;
		}
		else
		{
			for(int i = 0; i < fields.getPropertyCount(); i++)
			{
				SoapObject field = parsePropertyFromSoapObject(fields, i, SoapObject.class);
				// Entries that are not SoapObjects are skipped instead of ending the loop.
				if (field == null) continue;
				
				String name = parseAttributeFromSoapObject(field, "Name", String.class);
				
				// An entry without a Name attribute cannot be matched to a setter, so it is
				// skipped.
				if(name == null)
				{
					continue;
				}
				else if(name.equals("DSPLY_NAME") || name.equals("CF_NAME"))
				{
					// DSPLY_NAME and CF_NAME share this setter, so when both are present the one
					// later in the list wins.
					SoapPrimitive displayName = parsePropertyFromSoapObject(field, "Utf8String", SoapPrimitive.class);
					if(displayName != null)
						stock.setDisplayName(displayName.toString());
				}
				else if(name.equals("CURRENCY") || name.equals("CF_CURRENCY"))
				{
					// CURRENCY and CF_CURRENCY share one setter in the same way, so the later
					// entry wins.
					SoapPrimitive currency = parsePropertyFromSoapObject(field, "Utf8String", SoapPrimitive.class);
					if(currency != null)
						stock.setCurrency(currency.toString());
				}
				else if(name.equals("HST_CLOSE")) // Previous close price
				{
					SoapPrimitive historicalClosePrice = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(historicalClosePrice != null)
						stock.setHistoricalClosePrice(Double.parseDouble(historicalClosePrice.toString()));
				}
				else if(name.equals("HSTCLSDATE")) // Previous close date
				{
					// Not needed
				}
				else if(name.equals("YRLOW"))
				{
					SoapPrimitive yearLow = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(yearLow != null)
						stock.setYearLow(Double.parseDouble(yearLow.toString()));
				}
				else if(name.equals("YRLOWDAT")) // 52 week low date
				{
					// Not needed
				}
				else if(name.equals("YRHIGH"))
				{
					SoapPrimitive yearHigh = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(yearHigh != null)
						stock.setYearHigh(Double.parseDouble(yearHigh.toString()));
				}
				else if(name.equals("YRHIGHDAT")) // 52 week high date
				{
					// Not needed
				}
				else if(name.equals("CF_VOLUME")) // Volume
				{
					// Int64 volumes are capped before the cast so they fit an int; for example,
					// 3,000,000,000 is stored as 2,147,483,647.
					SoapPrimitive volume = parsePropertyFromSoapObject(field, "Int64", SoapPrimitive.class);
					if(volume != null)
						stock.setVolume((int) Math.min(Long.parseLong(volume.toString()), Integer.MAX_VALUE));
				}
				else if(name.equals("PCTCHNG")) // Percent change
				{
					SoapPrimitive percentChange = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(percentChange != null)
						stock.setPercentChange(Double.parseDouble(percentChange.toString()));
				}
				else if(name.equals("NETCHNG_1")) // Net change
				{
					SoapPrimitive netChange = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(netChange != null)
						stock.setNetChange(Double.parseDouble(netChange.toString()));
				}
				else if(name.equals("HIGH_1")) // High
				{
					SoapPrimitive high = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(high != null)
						stock.setHigh(Double.parseDouble(high.toString()));
				}
				else if(name.equals("LOW_1")) // Low
				{
					SoapPrimitive low = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(low != null)
						stock.setLow(Double.parseDouble(low.toString()));
				}
				else if(name.equals("RDN_EXCHD2")) // Exchange code
				{
					SoapPrimitive exchangeCode = parsePropertyFromSoapObject(field, "Utf8String", SoapPrimitive.class);
					if(exchangeCode != null)
						stock.setExchangeCode(exchangeCode.toString());
				}
				else if(name.equals("DIVIDEND")) // Dividend
				{
					SoapPrimitive dividend = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(dividend != null)
						stock.setDividend(Double.parseDouble(dividend.toString()));
				}
				else if(name.equals("DIVPAYDATE")) // Dividend pay date
				{
					// Not needed
				}
				else if(name.equals("BID")) // Bid
				{
					SoapPrimitive bid = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(bid != null)
						stock.setBid(Double.parseDouble(bid.toString()));
				}
				else if(name.equals("ASK")) // Ask
				{
					SoapPrimitive ask = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(ask != null)
						stock.setAsk(Double.parseDouble(ask.toString()));
				}
				else if(name.equals("CF_EXCHNG")) // Exchange
				{
					SoapPrimitive exchange = parsePropertyFromSoapObject(field, "Utf8String", SoapPrimitive.class);
					if(exchange != null)
						stock.setExchange(exchange.toString());
				}
				else if(name.equals("BIDSIZE")) // Bid quantity
				{
					SoapPrimitive bidSize = parsePropertyFromSoapObject(field, "Int64", SoapPrimitive.class);
					if(bidSize != null)
						stock.setBidSize(Integer.parseInt(bidSize.toString()));
				}
				else if(name.equals("ASKSIZE")) // Ask quantity
				{
					SoapPrimitive askSize = parsePropertyFromSoapObject(field, "Int64", SoapPrimitive.class);
					if(askSize != null)
						stock.setAskSize(Integer.parseInt(askSize.toString()));
				}
				else if(name.equals("YIELD")) // Yield
				{
					SoapPrimitive yield = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(yield != null)
						stock.setYield(Double.parseDouble(yield.toString()));
				}
				else if(name.equals("EARNINGS")) // Earnings per share
				{
					SoapPrimitive earningsPerShare = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(earningsPerShare != null)
						stock.setEarningsPerShare(Double.parseDouble(earningsPerShare.toString()));
				}
				else if(name.equals("PERATIO")) // Earnings to price ratio
				{
					SoapPrimitive earningsToPriceRatio = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(earningsToPriceRatio != null)
						stock.setEarningsToPriceRatio(Double.parseDouble(earningsToPriceRatio.toString()));
				}
				else if(name.equals("CF_LAST")) // Trading price (Last)
				{
					SoapPrimitive tradingPrice = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					// Only the first non-zero CF_LAST is kept, and later entries are ignored. A
					// reported 0.0 leaves the price open to a later entry.
					if(tradingPrice != null && stock.getTradingPrice() == 0.0)
						stock.setTradingPrice(Double.parseDouble(tradingPrice.toString()));
				}
				else if(name.equals("CF_OPEN")) // Open price
				{
					SoapPrimitive openPrice = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
					if(openPrice != null)
						stock.setOpen(Double.parseDouble(openPrice.toString()));
				}
			}
						
			// Derive the percent change from net change and previous close when it wasn't supplied
			if(stock.getPercentChange() == 0.0 && stock.getNetChange() != 0.0 && stock.getHistoricalClosePrice() != 0.0)
			{
				// Runs only when no non-zero percent was supplied and both inputs are non-zero, so
				// there is no division by zero. For example, a net change of 1.5 over a close of
				// 50.0 gives 3.0.
				double percent = (stock.getNetChange() / stock.getHistoricalClosePrice()) * 100;  
				
				// The value goes through Util's two-decimal formatter and is parsed back to a
				// double, so the stored percent matches that formatted text.
				String formattedPercent = Util.getStockFormattedTwoDecimal(percent);								
				double percentChange = Double.parseDouble(formattedPercent);
				
				stock.setPercentChange(percentChange);
			}
		}

		// Either the filled model or null from the missing-Fields case.
		return stock;
	}
}
