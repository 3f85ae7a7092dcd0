/*
 * Holds a Request together with a duration and an elapsed value, each read and written through
 * plain accessors. Nothing here checks that elapsed stays within duration.
 */
package ca.zenvazo.news.models.app;

import ca.zenvazo.news.models.base.BaseAppModel;
import ca.zenvazo.news.network.Request;

public class AutoRefreshModel extends BaseAppModel{
	private Request mRequest;
	private long mDuration;
	private long mElapsed;

	public Request getRequest() {
		return mRequest;
	}

	public void setRequest(Request request) {
		this.mRequest = request;
	}

	public long getDuration() {
		return mDuration;
	}

	public void setDuration(long duration) {
		this.mDuration = duration;
	}

	public long getElapsed() {
		return mElapsed;
	}

	public void setElapsed(long elapsed) {
		this.mElapsed = elapsed;
	}
}
