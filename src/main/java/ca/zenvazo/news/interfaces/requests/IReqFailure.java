/*
 * Callback reporting which request failed, along with its failure status.
 */
package ca.zenvazo.news.interfaces.requests;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;

public interface IReqFailure {

	public void onRequestFailed(final ERequest request, final ERequestStatus requestStatus);

}
