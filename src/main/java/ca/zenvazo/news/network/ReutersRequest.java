/*
 * Fixes the Reuters SOAP settings its subclasses share: SOAP 1.1 envelopes, a URL made of a fixed
 * base plus the service endpoint, and a SOAP action made of the namespace, a slash and the action
 * endpoint.
 */
package ca.zenvazo.news.network;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

import org.ksoap2.SoapEnvelope;

public abstract class ReutersRequest<P> extends SoapRequest<P>
{
	public ReutersRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) 
	{
		super(context, ID, successListener, failureListener);	
	}

	@Override
	protected int getVersion()
	{
		return SoapEnvelope.VER11;
	}

	@Override
	public String getUrl() 
	{
		StringBuilder builder = new StringBuilder();
		// No separator is added here, so the service endpoint is appended exactly as given.
		builder.append("https://api.rkd.reuters.com/api/").append(getServiceEndpoint());
		
		return builder.toString();
	}
	
	@Override
	protected String getSoapAction() 
	{
		StringBuilder builder = new StringBuilder();
		// For example, namespace "urn:x" and action endpoint "Get" give "urn:x/Get".
		builder.append(getNamespace()).append("/").append(getSoapActionEndpoint());
				
		return builder.toString();
	}
	
	protected abstract String getNamespace();

	protected abstract String getServiceEndpoint();
	
	protected abstract String getSoapActionEndpoint();
}
