/*
 * Downloads a JSON array of tweets with a GET request and groups them by author screen name into
 * TwitterModel objects. For each tweet onParse reads the author, creation time, link entities and,
 * for a retweet, the original text and original author's name, builds a Tweet, then appends it to
 * the model for that screen name. The map collects every tweet from one account under a single
 * model, and its values are copied into an ArrayList at the end. Results are marked cacheable for
 * one minute.
 */
package ca.zenvazo.news.requestors.zenvazo.twitter;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.CacheModel;
import ca.zenvazo.news.models.twitter.Entity;
import ca.zenvazo.news.models.twitter.Tweet;
import ca.zenvazo.news.models.twitter.TwitterModel;
import ca.zenvazo.news.models.twitter.Url;
import ca.zenvazo.news.network.RestRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TwitterFeedRequest extends RestRequest<ArrayList<TwitterModel>> {

	private static final String TAG = TwitterFeedRequest.class.getSimpleName();

	public TwitterFeedRequest(Context context, ERequest ID, IReqSuccess successListener, IReqFailure failureListener) {
		super(context, ID, successListener, failureListener, "http://www.ctvnews.ca/cmlink/7.471649", RestRequest.Method.GET);
	}

	@Override
	protected ArrayList<TwitterModel> onParse(String response) {
		// Keeps one TwitterModel per screen name; tweets with no screen name share the null key.
		// HashMap iteration order is unspecified, so the returned models come in no set order,
		// although each model receives its tweets in array order.
		HashMap<String,TwitterModel> tModels = new HashMap<String,TwitterModel>();

		// A null, empty or non-array body returns an empty list rather than null, unlike the guest
		// appearance and schedule parsers.
		if ((response != null) && (response.length() > 0)) {
			JSONArray jsonTweets = Util.convertToJSONArray(response);

			if (jsonTweets == null)
                return new ArrayList<TwitterModel>(tModels.values());

            int length = jsonTweets.length();
            for (int i = 0; i < length; i++) {

                JSONObject tweet = Util.getJsonObjectForIndex(jsonTweets, i);
                JSONObject userObject = Util.getJsonObject(tweet, "user");

                String screenName = Util.parseString(userObject, "screen_name", null);
                String date = Util.parseString(tweet, "created_at", null);
                String id = Util.parseString(tweet, "id_str", null);

                DateTime dateTime = null;
                // On ParseException the message is logged and the tweet is kept with a null date
                // instead of being dropped.
                try {
                    dateTime = new DateTime(date, "EEE MMM d HH:mm:ss ZZZZ yyyy");
                } catch (ParseException e) {
                    BMNewsLog.e(TAG, e.getMessage());
                }

                JSONObject entitiesObject = Util.getJsonObject(tweet, "entities");
                JSONArray urls = Util.getJsonArray(entitiesObject, "urls");

                int lengthUrls = urls.length();
                ArrayList<Url> urlsList = new ArrayList<Url>();
                for (int j = 0; j < lengthUrls; j++) {

                    JSONObject url = Util.getJsonObjectForIndex(urls, j);
                    JSONArray indices = Util.getJsonArray(url, "indices");

                    ArrayList<Integer> indicesList = new ArrayList<Integer>();

                    // Indices are kept only as a pair: for example [10, 33] becomes a two-element
                    // list, while any other length leaves the list empty.
                    if (indices.length() == 2) {
                        indicesList.add(Util.getIntForIndex(indices, 0));
                        indicesList.add(Util.getIntForIndex(indices, 1));
                    }
                    Url newUrl = new Url(Util.parseString(url, "expanded_url", null), indicesList,
                            Util.parseString(url, "display_url", null),
                            Util.parseString(url, "url", null));

                    urlsList.add(newUrl);
                }

                JSONObject retweetObject = Util.getJsonObject(tweet, "retweeted_status");

                // For a retweet the text and retweetName come from the original post, while name,
                // screen name and image stay those of the account that retweeted; an ordinary
                // tweet leaves retweetName empty.
                String text, retweetName = "";
                if (retweetObject != null) {
                    text = Util.parseString(retweetObject, "text", "");
                    JSONObject retweetUserObject = Util.getJsonObject(retweetObject, "user");
                    retweetName = Util.parseString(retweetUserObject, "name", "");
                } else {
                    text = Util.parseString(tweet, "text", null);
                }

                Tweet iTweet = new Tweet(text,
                        Util.parseString(userObject, "name", null),
                        screenName,
                        dateTime,
                        Util.parseString(userObject, "profile_image_url", null),
                        new Entity(urlsList),
                        id,
                        retweetName);

                // The first tweet from an account creates its model, and each later one is
                // appended to that same model.
                if (!tModels.containsKey(screenName)) {
                    tModels.put(screenName, new TwitterModel(screenName));
                }

                tModels.get(screenName).addTweet(iTweet);
            }
		}
		return new ArrayList<TwitterModel>(tModels.values());
	}

	@Override
	protected boolean isCacheable() {
		return true;
	}

	@Override 
	protected CacheModel.CacheExpirationTime getExpirationTime() {
		return CacheModel.CacheExpirationTime.ONE_MINUTE; 
	}

}
