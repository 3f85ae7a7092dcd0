/*
 * Holds one blog article and moves it across Android Parcels: author, URL, headline, teaser, the
 * full body and a top/bottom split of it, images, category ids and names, keywords, dates and a
 * content id. writeToParcel writes the superclass data and then each field in a fixed order, which
 * the Parcel constructor, reached through CREATOR, reads back in the same order. Nullable strings
 * are written as empty strings and null dates as -1, so a round trip does not keep those nulls as
 * they were.
 */
package ca.zenvazo.news.models.zenvazo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.StringUtil;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

public class BlogModel extends BaseDataModel {

    private int[] mVideoIds;
    private String mAuthorName;
    private int mAuthorId;
    private String mURL;
    private String mHeadline;
    private String mTeaser;
    private String mBody;
    private String mBodyTop;
    private String mBodyBottom;
    private String mBylineImageURL;
    private String mImageURL;
    /**
     * Category ids and their names are separate arrays, set and parcelled independently of each
     * other.
     */
    private int[] mCategories;
    private String[] mCategoryNames;
    private String[] mKeywords;
    private DateTime mCreatedDate;
    private DateTime mModifiedDate;
    private String mContentId;

    public BlogModel() {
        super();
    }

    public BlogModel(Parcel in) {
        super(in);
        // Arrays are written by Util helpers and read with createIntArray and createStringArray,
        // so those helpers must produce the layout these Parcel readers expect.
        mVideoIds = in.createIntArray();
        mAuthorName = in.readString();
        mAuthorId = in.readInt();
        mURL = in.readString();
        mHeadline = in.readString();
        mTeaser = in.readString();
        mBody = in.readString();
        mBodyTop = in.readString();
        mBodyBottom = in.readString();
        mBylineImageURL = in.readString();
        mImageURL = in.readString();
        mCategories = in.createIntArray();
        mCategoryNames = in.createStringArray();
        mKeywords = in.createStringArray();
        // Dates arrive as epoch milliseconds, or as -1 where writeToParcel had no date; what
        // Util.readLongToDateTime returns for -1 is up to that helper.
        mCreatedDate = Util.readLongToDateTime(in.readLong());
        mModifiedDate = Util.readLongToDateTime(in.readLong());
        mContentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        Util.writeIntArrayToParcel(out, mVideoIds);
        out.writeString(mAuthorName != null ? mAuthorName : "");
        out.writeInt(mAuthorId);
        out.writeString(mURL != null ? mURL : "");
        out.writeString(mHeadline != null ? mHeadline : "");
        out.writeString(mTeaser != null ? mTeaser : "");
        out.writeString(mBody != null ? mBody : "");
        out.writeString(mBodyTop != null ? mBodyTop : "");
        out.writeString(mBodyBottom != null ? mBodyBottom : "");
        out.writeString(mBylineImageURL != null ? mBylineImageURL : "");
        out.writeString(mImageURL != null ? mImageURL : "");

        Util.writeIntArrayToParcel(out, mCategories);
        Util.writeStringArrayToParcel(out, mCategoryNames);
        Util.writeStringArrayToParcel(out, mKeywords);

        out.writeLong(mCreatedDate != null ? mCreatedDate.getTimeInMillis() : -1);
        out.writeLong(mModifiedDate != null ? mModifiedDate.getTimeInMillis() : -1);
        // mContentId alone is written without an empty-string substitute, so a null id stays null
        // across the parcel.
        out.writeString(mContentId);
    }

    public void setVideoIds(int[] videoIds) {
        mVideoIds = videoIds;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public void setAuthorName(String authorName) {
        mAuthorName = authorName;
    }

    public void setAuthorId(int authorId) {
        mAuthorId = authorId;
    }

    public String getURL() {
        return mURL;
    }

    public void setURL(String URL) {
        mURL = URL;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public void setHeadline(String headline) {
        mHeadline = headline;
    }

    public String getTeaser() {
        return mTeaser;
    }

    public void setTeaser(String teaser) {
        mTeaser = teaser;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setBylineImageURL(String bylineImageURL) {
        mBylineImageURL = bylineImageURL;
    }

    public String getImageURL() {
        return mImageURL;
    }

    public void setImageURL(String imageURL) {
        mImageURL = imageURL;
    }

    public void setCategories(int[] categories) {
        mCategories = categories;
    }

    public void setCategoryNames(String[] categoryNames) {
        mCategoryNames = categoryNames;
    }

    public void setKeywords(String[] keywords) {
        mKeywords = keywords;
    }

    public String getContentId() {
        return mContentId;
    }

    public DateTime getCreatedDate(){
        return mCreatedDate;
    }

    public void setCreatedDate(DateTime createdDate){
        mCreatedDate = createdDate;
    }

    public DateTime getModifiedDate(){
        return mModifiedDate;
    }

    public void setModifiedDate(DateTime modifiedDate){
        mModifiedDate = modifiedDate;
    }

    public void setContentId(String contentId) {
        this.mContentId = contentId;
    }

    public String getBodyTop(){
        return mBodyTop;
    }

    /**
     * Keeps the part of the HTML up to the paragraph break chosen by StringUtil, then passes it
     * through getSpanFormFromText with the given Context. setBodyBottom takes the part from the
     * break on, so together the two split one body. Because both need a Context, the Parcel
     * constructor restores the already-processed strings instead of calling these setters.
     */
    public void setBodyTop(Context context, String html){
        mBodyTop = StringUtil.getParagraphs( html, StringUtil.ParagraphBreak.UP_TO );
        mBodyTop = StringUtil.getSpanFormFromText( context, mBodyTop );
    }

    public String getBodyBottom(){
        return mBodyBottom;
    }

    /**
     * Uses ParagraphBreak.FROM, the counterpart of setBodyTop's UP_TO, then applies the same span
     * conversion.
     */
    public void setBodyBottom(Context context, String html){
        mBodyBottom = StringUtil.getParagraphs( html, StringUtil.ParagraphBreak.FROM );
        mBodyBottom = StringUtil.getSpanFormFromText( context, mBodyBottom );
    }

    /**
     * Android rebuilds a BlogModel from a Parcel through this creator, which calls the Parcel
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<BlogModel>() {
        @Override
        public BlogModel createFromParcel(Parcel in) {
            return new BlogModel(in);
        }

        @Override
        public BlogModel[] newArray(int size) {
            return new BlogModel[size];
        }
    };
}
