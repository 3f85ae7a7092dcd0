package ca.zenvazo.news.network;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

/**
 * A SOAP call: getHeaders and getBody go out in an envelope of getVersion to getUrl with
 * getSoapAction, and the reply's response (see SoapSerializationEnvelope.getResponse) goes to
 * onParse.
 */
public abstract class SoapRequest<P> extends Request<P> {

    public SoapRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
        super(context, ID, successListener, failureListener);
    }

    protected abstract int getVersion();

    protected abstract String getSoapAction();

    protected abstract SoapObject getBody();

    protected abstract Element[] getHeaders();

    protected abstract P onParse(Object response);

    @Override
    P fetchAndParse() throws Exception {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(getVersion());
        envelope.headerOut = getHeaders();
        envelope.setOutputSoapObject(getBody());
        HttpTransportSE transport = new HttpTransportSE(getUrl(), Configuration.getInstance(mRequestContext).getSoapRequestTimeout());
        transport.call(getSoapAction(), envelope);
        return onParse(envelope.getResponse());
    }

    /** The first property of that name if it is a T, else null. */
    protected <T> T parsePropertyFromSoapObject(SoapObject object, String name, Class<T> type) {
        if (object == null || !object.hasProperty(name))
            return null;
        Object property = object.getProperty(name);
        return type.isInstance(property) ? type.cast(property) : null;
    }

    /** The property at that index if it is a T, else null. */
    protected <T> T parsePropertyFromSoapObject(SoapObject object, int index, Class<T> type) {
        if (object == null || index < 0 || index >= object.getPropertyCount())
            return null;
        Object property = object.getProperty(index);
        return type.isInstance(property) ? type.cast(property) : null;
    }

    /** The attribute of that name if it is a T, else null. */
    protected <T> T parseAttributeFromSoapObject(SoapObject object, String name, Class<T> type) {
        if (object == null || !object.hasAttribute(name))
            return null;
        Object attribute = object.getAttribute(name);
        return type.isInstance(attribute) ? type.cast(attribute) : null;
    }
}
