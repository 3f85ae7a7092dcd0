package ca.zenvazo.news.models.twitter;

import java.util.ArrayList;

public class TwitterModel {

    private String mScreenName;
    private ArrayList<Tweet> mTweets;

    /**
     * Constructor with just the screenName param
     * @param screenName screen name without the leading '@'
     */
    public TwitterModel(String screenName) {
        // Stored with the '@' already added, so "news" becomes "@news" in getScreenName().
        mScreenName = "@"+screenName;
        mTweets = new ArrayList<Tweet>();
    }

    /**
     * Null tweets are dropped silently.
     */
    public void addTweet(Tweet t) {
        if(t != null){
            mTweets.add(t);
        }
    }

    public String getScreenName() {
        return mScreenName;
    }

    /**
     * Returns the live list, not a copy; changes made by callers affect this model.
     */
    public ArrayList<Tweet> getTweets() {
        return mTweets;
    }
}
