/*
 * Holds one TV schedule slot: week start, start and end times, a repeat flag with its description,
 * and the ShowModel being aired. It travels as a Parcelable. After the base class part, the
 * constructor reads the fields in the same order writeToParcel writes them.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.Util;

public class TvScheduleModel extends BaseDataModel {

    private String mStartOfWeek;
    private String mStartTime;
    private String mEndTime;
    private Boolean mIsRepeat;
    private String mIsRepeatDescription;
    private ShowModel mShowModel;

    public TvScheduleModel() { }

    public TvScheduleModel(Parcel in) {
        super(in);

        mStartOfWeek = in.readString();
        mStartTime = in.readString();
        mEndTime = in.readString();
        // The Boolean is carried as a single byte and Util converts it in both directions, so the
        // two helpers must agree on the encoding.
        mIsRepeat = Util.readByteToBoolean(in.readByte());
        mIsRepeatDescription = in.readString();
        mShowModel = in.readParcelable(ShowModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // Null strings are written as empty strings, so they come back as "" rather than null.
        out.writeString(mStartOfWeek != null ? mStartOfWeek : "");
        out.writeString(mStartTime != null ? mStartTime : "");
        out.writeString(mEndTime != null ? mEndTime : "");
        out.writeByte(Util.getByteForBoolean(mIsRepeat));
        out.writeString(mIsRepeatDescription != null ? mIsRepeatDescription : "");
        // The nested show is written with its class name and rebuilt through ShowModel.CREATOR, so
        // ShowModel's own read and write order must match as well.
        out.writeParcelable(mShowModel, 0);
    }

    public static Parcelable.Creator<TvScheduleModel> CREATOR = new Parcelable.Creator<TvScheduleModel>() {
        public TvScheduleModel createFromParcel(Parcel in) {
            return new TvScheduleModel(in);
        }

        public TvScheduleModel[] newArray(int size) {
            return new TvScheduleModel[Math.max(size, 0)];
        }
    };

    public void setStartOfWeek(String mStartOfWeek) {
        this.mStartOfWeek = mStartOfWeek;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setIsRepeat(Boolean mIsRepeat) {
        this.mIsRepeat = mIsRepeat;
    }

    public void setIsRepeatDescription(String mIsRepeatDescription) {
        this.mIsRepeatDescription = mIsRepeatDescription;
    }

    public ShowModel getShowModel() {
        return mShowModel;
    }

    public void setShowModel(ShowModel mShowModel) {
        this.mShowModel = mShowModel;
    }
}
