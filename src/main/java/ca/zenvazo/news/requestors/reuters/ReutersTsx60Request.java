/*
 * Fetches quotes for the chain named by a single request key from the Reuters Quotes service and
 * turns the reply into a list of StockQuoteModel. As a ReutersAuthRequest subclass it supplies
 * only the SOAP 1.2 namespace, endpoint, action name and body; the base class sends the call and
 * hands the decoded reply to onParse. Parsing walks the children of the Item property and
 * delegates each one to parseStockQuoteModel from the base class. Results are not cached, so every
 * call goes to the service.
 */
package ca.zenvazo.news.requestors.reuters;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.stocks.StockQuoteModel;
import ca.zenvazo.news.network.ReutersAuthRequest;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;

public class ReutersTsx60Request
    extends ReutersAuthRequest<ArrayList<StockQuoteModel>> {

    /*
     * ------------------------------------------------------------------------------------------------
     * Public Constructors
     * ------------------------------------------------------------------------------------------------
     */
    public ReutersTsx60Request(Context context, ERequest ID,
                        IReqSuccess successListener, IReqFailure failureListener) {
        super(context, ID, successListener, failureListener);
    }

    /*
     * ------------------------------------------------------------------------------------------------
     * Abstract override methods
     * ------------------------------------------------------------------------------------------------
     */

    @Override
    protected int getVersion() {
        return SoapEnvelope.VER12;
    }

    @Override
    protected String getNamespace() {
        return "http://www.reuters.com/ns/2006/05/01/webservices/rkd/Quotes_1";
    }

    @Override
    protected String getServiceEndpoint() {
        return "Quotes/Quotes.svc";
    }

    @Override
    protected String getSoapActionEndpoint() {

        return "RetrieveItem_3";
    }

    @Override
    protected SoapObject getBody() {

        SoapObject request = new SoapObject(getNamespace(), "RetrieveItem_Request_3");
        request.addAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
        request.addAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

        // TrimResponse is sent as false, asking for the untrimmed form of the response.
        request.addAttribute("TrimResponse", "false");

        // The body nests RequestKey inside ItemRequest inside the request element, all in the
        // Quotes namespace; the key's Name attribute selects what is retrieved, and the Scope
        // attribute is set to All.
        SoapObject itemRequest = new SoapObject(getNamespace(), "ItemRequest");
        itemRequest.addAttribute("Scope", "All");

        SoapObject requestKey = new SoapObject(getNamespace(), "RequestKey");
        requestKey.addAttribute("Name", "0#.TSE60");



        itemRequest.addSoapObject(requestKey);
        request.addSoapObject(itemRequest);


        return request;
    }

    /*
     * ------------------------------------------------------------------------------------------------
     * Abstract overloads for parsing
     * ------------------------------------------------------------------------------------------------
     */
    @Override
    protected ArrayList<StockQuoteModel> onParse(Object response) {

        ArrayList<StockQuoteModel> result = null;

        // A reply that is not a SoapObject, including null, gives a null list.
        if (!(response instanceof SoapObject)) {
            return result;
        } else {
            SoapObject responseData = (SoapObject) response;

            SoapObject item = parsePropertyFromSoapObject(responseData, "Item", SoapObject.class);

            // A missing Item property also gives null, while an Item with no usable children gives
            // an empty list.
            if (item != null) {

                result = new ArrayList<StockQuoteModel>();

                for (int i = 0; i < item.getPropertyCount(); i++) {
                    // A child is kept only if it is a SoapObject, carries a Name attribute and
                    // parseStockQuoteModel returns a model for it; the others are skipped
                    // silently, so the list can be shorter than the property count.
                    SoapObject childItem = parsePropertyFromSoapObject(item, i, SoapObject.class);

                    if (childItem != null) {
                        String childName = parseAttributeFromSoapObject(childItem, "Name", String.class);

                        if (childName != null) {
                            StockQuoteModel stockQuoteModel = parseStockQuoteModel(childName, childItem);

                            if (stockQuoteModel != null) {
                               result.add(stockQuoteModel);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected boolean isCacheable() {
        // Not cached, so the null from getExpirationTime is never consulted.
        return false;
    }

    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        return null;
    }

}
