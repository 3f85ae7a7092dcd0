/*
 * Describes one video entry: names, descriptions, thumbnails, broadcast date, an authentication
 * flag, show and genre details, and a nested playlist of further entries. It moves across Android
 * Parcels: writeToParcel writes the superclass data and then each field in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so a field
 * added or moved on one side must be matched on the other. Most strings are written as an empty
 * string when null, so a round trip turns those nulls into empty strings.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.enums.EVideoType;
import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

import java.util.ArrayList;

public class AxisVideoModel extends BaseDataModel {

    private final String VIDEO_TYPE_SEGMENT = "segment";
    /**
     * getVideoType compares mType against this value to decide between episode and clip.
     */
    private final String VIDEO_TYPE_EPISODE = "episode";
    private final String VIDEO_TYPE_EXTRA = "extra";
    private final String VIDEO_TYPE_FEATURE = "feature";
    private final String VIDEO_TYPE_STORY = "story";

    private int mContentId;
    private String mName;
    private String mType;
    private String mDescription;
    private String mShortDescription;
    private DateTime mBroadcastDate;
    private String mThumbnailUrl;
    private String mLargeThumbnailUrl;
    private boolean mNeedsAuthentication;
    private double mVideoDuration;
    private String mAssociatedShowName;
    private int mAssociatedShowId;
    private int mAxisContentId;
    private String mAxisVideoUrl;
    private String mMediaName;
    private int mGenreId;
    private String mGenreType;
    /**
     * Holds entries of this same type; each is written with writeList and rebuilt with this
     * class's loader, so nested playlists are parcelled recursively.
     */
    private ArrayList<AxisVideoModel> mPlaylist;
    private String mPlayListId;

    public AxisVideoModel() {
        super();
    }

    public AxisVideoModel(Parcel in) {
        super(in);
        this.mContentId = in.readInt();
        this.mName = in.readString();
        this.mType = in.readString();
        this.mDescription = in.readString();
        this.mShortDescription = in.readString();
        // The date comes back from the string form written below, which is toString() or an empty
        // string when the date was null; turning that string into a DateTime is left to Util.
        this.mBroadcastDate = Util.readStringToDateTime(in.readString());
        this.mThumbnailUrl = in.readString();
        this.mLargeThumbnailUrl = in.readString();
        // Booleans are stored as one byte, so the Util read and write helpers must stay a matching
        // pair.
        this.mNeedsAuthentication = Util.readByteToBoolean(in.readByte());
        this.mVideoDuration = in.readDouble();
        this.mAssociatedShowName = in.readString();
        this.mAssociatedShowId = in.readInt();
        this.mAxisContentId = in.readInt();
        this.mAxisVideoUrl = in.readString();
        this.mMediaName = in.readString();
        this.mGenreId = in.readInt();
        this.mGenreType = in.readString();
        // readList fills a list it is given, so a new one is made first; the restored playlist is
        // never the list object that was written.
        this.mPlaylist = new ArrayList<>();
        in.readList(mPlaylist, AxisVideoModel.class.getClassLoader());
        this.mPlayListId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.mContentId);
        // Each nullable string is swapped for an empty one here, so after a round trip getName and
        // the other getters return an empty string where they once returned null.
        out.writeString(this.mName != null ? this.mName : "");
        out.writeString(this.mType != null ? this.mType : "");
        out.writeString(this.mDescription != null ? this.mDescription : "");
        out.writeString(this.mShortDescription != null ? this.mShortDescription : "");
        out.writeString(this.mBroadcastDate == null ? "" : this.mBroadcastDate.toString());
        out.writeString(this.mThumbnailUrl != null ? this.mThumbnailUrl : "");
        out.writeString(this.mLargeThumbnailUrl != null ? this.mLargeThumbnailUrl : "");
        out.writeByte(Util.getByteForBoolean(this.mNeedsAuthentication));
        out.writeDouble(this.mVideoDuration);
        out.writeString(this.mAssociatedShowName != null ? this.mAssociatedShowName : "");
        out.writeInt(this.mAssociatedShowId);
        out.writeInt(this.mAxisContentId);
        out.writeString(this.mAxisVideoUrl != null ? this.mAxisVideoUrl : "");
        out.writeString(this.mMediaName != null ? this.mMediaName : "");
        out.writeInt(this.mGenreId);
        out.writeString(this.mGenreType != null ? this.mGenreType : "");
        out.writeList(this.mPlaylist);
        // Unlike the other strings, the playlist id is written as it is, with no empty-string
        // substitution.
        out.writeString(this.mPlayListId);
    }

    /**
     * The display name is the short description, not mName.
     */
    public String getDisplayName() {
        return mShortDescription;
    }

    public int getContentId() {
        return mContentId;
    }

    public void setContentId(int contentId) {
        this.mContentId = contentId;
    }

    public String getPlaylistId(){
        return mPlayListId;
    }
    public void setPlayListId(String id){
        mPlayListId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Only an exact, case-sensitive "episode" gives EPISODE; "segment", "story" or any other value
     * gives CLIP, and so does the empty string a parcelled null becomes. A null mType, as on a
     * fresh object with no setType call, makes equals throw a NullPointerException.
     */
    public EVideoType getVideoType() {
        return mType.equals(VIDEO_TYPE_EPISODE) ? EVideoType.EPISODE : EVideoType.CLIP;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.mShortDescription = shortDescription;
    }

    public DateTime getBroadcastDate() {
        return mBroadcastDate;
    }

    public void setBroadcastDate(DateTime broadcastDate) {
        this.mBroadcastDate = broadcastDate;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.mThumbnailUrl = thumbnailUrl;
    }

    public String getLargeThumbnailUrl() {
        return mLargeThumbnailUrl;
    }

    public void setLargeThumbnailUrl(String thumbnailUrl) {
        this.mLargeThumbnailUrl = thumbnailUrl;
    }

    public boolean needsAuthentication() {
        return mNeedsAuthentication;
    }

    /**
     * The argument is stored as the needs-authentication flag that needsAuthentication() returns.
     */
    public void setNeedsAuthentication(boolean isAuthenticated) {
        this.mNeedsAuthentication = isAuthenticated;
    }

    public void setVideoDuration(double videoDuration) {
        this.mVideoDuration = videoDuration;
    }

    public void setAssociatedShowName(String associatedShowName) {
        this.mAssociatedShowName = associatedShowName;
    }

    public void setAssociatedShowId(int associatedShowId) {
        this.mAssociatedShowId = associatedShowId;
    }

    public void setAxisContentId(int axisContentId){
        this.mAxisContentId = axisContentId;
    }

    public void setAxisVideoUrl(String axisVideoUrl){
        this.mAxisVideoUrl = axisVideoUrl;
    }

    public void setGenreType(String genreType) { this.mGenreType = genreType; }

    public void setGenreId(int genreId) { this.mGenreId = genreId; }

    public String getMediaName(){
        return mMediaName;
    }

    public void setMediaName(String mediaName){ this.mMediaName = mediaName; }

    public ArrayList<AxisVideoModel> getPlaylist(){
        return mPlaylist;
    }

    public void setPlaylist(ArrayList<AxisVideoModel> list){
        mPlaylist = list;
    }

    public static Parcelable.Creator<AxisVideoModel> CREATOR = new Parcelable.Creator<AxisVideoModel>() {

        public AxisVideoModel createFromParcel(Parcel in) {
            return new AxisVideoModel(in);
        }

        public AxisVideoModel[] newArray(int size) {
            return new AxisVideoModel[size];
        }
    };
}
