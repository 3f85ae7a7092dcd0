/*
 * Generic callback delivering a request's typed result with the request identifier.
 */
package ca.zenvazo.news.interfaces.requests;

import ca.zenvazo.news.enums.ERequest;

public interface IReqSuccess<T> {

	public void onRequestSuccess(final ERequest request, final T object);

}
