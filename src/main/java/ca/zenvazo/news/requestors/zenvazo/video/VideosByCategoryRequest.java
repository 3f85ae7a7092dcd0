/*
 * Requests up to 15 videos for one genre, reusing ZenvaZoVideosRequest for parsing and caching.
 */
package ca.zenvazo.news.requestors.zenvazo.video;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;

/**
 * Performs Videos By Category Request
 */
public class VideosByCategoryRequest
		extends ZenvaZoVideosRequest {

	/*
	 * ------------------------------------------------------------------------------------------------
	 * Public Constructors
	 * ------------------------------------------------------------------------------------------------
	 */

	public VideosByCategoryRequest(String genreId, Context context, ERequest ID,
	                               IReqSuccess successListener, IReqFailure failureListener) {
		// genreId is substituted into the sector parameter while skip stays 0 and contentid stays
		// empty; for genreId "7" the endpoint becomes
		// GetVideos?skip=0&take=15&sector=7&contentid=. A null genreId makes String.replace throw
		// a NullPointerException.
		super(context, ID, successListener, failureListener, "GetVideos?skip=0&take=15&sector=[GENRE_ID]&contentid=".replace("[GENRE_ID]", genreId));

	}


}
