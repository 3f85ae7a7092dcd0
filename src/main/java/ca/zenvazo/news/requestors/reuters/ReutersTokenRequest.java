/*
 * Requests a Reuters service token over SOAP 1.2 and turns the reply into a TokenModel. The base
 * ReutersRequest class drives the call through the getters here: the namespace, service endpoint
 * and SOAP action name pick the operation, getBody supplies the credential payload, and getHeaders
 * adds WS-Addressing To and Action elements. The decoded reply is handed to onParse, which expects
 * a two-element vector holding the expiration and the token. Results are never cached, so each run
 * asks the service for a fresh token.
 */
package ca.zenvazo.news.requestors.reuters;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.stocks.TokenModel;
import ca.zenvazo.news.network.ReutersRequest;

import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class ReutersTokenRequest
    extends ReutersRequest<TokenModel> {

    /*
     * ------------------------------------------------------------------------------------------------
     * Public Constructors
     * ------------------------------------------------------------------------------------------------
     */
    public ReutersTokenRequest(Context context, ERequest ID,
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
        return "http://www.reuters.com/ns/2006/05/01/webservices/rkd/TokenManagement_1";
    }

    @Override
    protected String getServiceEndpoint() {
        return "TokenManagement/TokenManagement.svc/Anonymous";
    }

    @Override
    protected String getSoapActionEndpoint() {
        return "CreateServiceToken_1";
    }

    @Override
    protected SoapObject getBody() {

        // The request element lives in the token-management namespace from getNamespace, and the
        // xsd and xsi attributes declare the schema prefixes for the typed values that follow.
        SoapObject request = new SoapObject(getNamespace(), "CreateServiceToken_Request_1");
        request.addAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
        request.addAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

        // ApplicationID is built as an explicit PropertyInfo so that it can be qualified with the
        // Common namespace rather than the request's own; Username and Password go in through the
        // plain addProperty form.
        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setNamespace("http://www.reuters.com/ns/2006/05/01/webservices/rkd/Common_1");
        propertyInfo1.setName("ApplicationID");
        propertyInfo1.setValue("YOUR_APPLICATION_ID");
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);
        request.addProperty("Username", "api.user@mail.example");
        request.addProperty("Password", "YOUR_PASSWORD");
        return request;
    }



    @Override
    protected Element[] getHeaders() {
        // The To header carries the service URL and the Action header the SOAP action, both taken
        // from the base class, so they follow any change to getServiceEndpoint or
        // getSoapActionEndpoint.
        Element[] headers = new Element[2];

        Element toElement = new Element().createElement("http://www.w3.org/2005/08/addressing", "To");
        toElement.addChild(Node.TEXT, getUrl());

        Element actionElement = new Element().createElement("http://www.w3.org/2005/08/addressing", "Action");
        actionElement.addChild(Node.TEXT, getSoapAction());

        headers[0] = toElement;
        headers[1] = actionElement;

        return headers;

    }

    /*
     * ------------------------------------------------------------------------------------------------
     * Abstract overloads for parsing
     * ------------------------------------------------------------------------------------------------
     */
    @Override
	protected TokenModel onParse(Object response) {

		TokenModel tokenModel = null;

		// Any reply that is not a Vector, including null, yields a null model.
		if (!(response instanceof Vector))
            tokenModel = null;
        else {
            Vector vResponse = (Vector) response;

            tokenModel = new TokenModel();

            // Only a vector of exactly two entries is accepted: index 0 becomes the expiration and
            // index 1 the token, each through toString. A reply with one or three entries, for
            // example, gives null.
            if (vResponse.size() != 2)
                tokenModel =null;
            else {
                tokenModel.setExpiration(vResponse.get(0).toString());
                tokenModel.setToken(vResponse.get(1).toString());
            }
        }

		return tokenModel;
	}

    @Override
    protected boolean isCacheable() {
        // With caching off, the expiration time is never needed, so null is returned.
        return false;
    }

    @Override
    protected CacheModel.CacheExpirationTime getExpirationTime() {
        return null;
    }


}
