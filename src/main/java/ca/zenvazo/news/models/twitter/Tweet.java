/*
 * Holds one tweet's text, author names, timestamp, profile image link, Url entity and id. Every
 * field is set only by the constructor and read through getters, and there are no setters.
 */
package ca.zenvazo.news.models.twitter;

import ca.zenvazo.news.util.datetime.DateTime;

public class Tweet {
    private String mName;
    private String mRetweetName;
    private DateTime mCreatedAt;
    private String mText;
    private String mScreenName;
    private String mProfileImageUrl;
    private Entity mEntity;
    private String mId;

    /**
     * Six of the eight parameters are Strings, and their order differs from the field order (text
     * first, retweetName last), so callers must pass them positionally with care; swapped
     * arguments still compile.
     */
    public Tweet(String text, String name, String screenName, DateTime createdAt, String profileImageUrl, Entity entity, String id, String retweetName) {
        mText = text;
        mName = name;
        mScreenName = screenName;
        mCreatedAt = createdAt;
        mProfileImageUrl = profileImageUrl;
        mEntity = entity;
        mId = id;
        mRetweetName = retweetName;
    }

    public String getName() {
        return mName;
    }

    public DateTime getCreatedAt() {
        return mCreatedAt;
    }

    public String getText() {
        return mText;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public String getProfileImageUrl() {
        return mProfileImageUrl;
    }

    public String getId() {
        return mId;
    }

    public String getRetweetName() {
        return mRetweetName;
    }
}
