/*
 * Holds one breaking-news feed result, a list of BreakingNewsModel items with a message and a
 * total count, and carries it across Android Parcels. writeToParcel appends these fields after the
 * superclass's own data. The Parcel constructor, reached through CREATOR, reads them back in the
 * same order: message, count, then the list.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

import java.util.ArrayList;

/**
 * Wrapper class for breaking news feed object.
 */
public class AllBreakingNews extends BaseDataModel {
    private ArrayList<BreakingNewsModel> mNewsModels;
    private String mMessage;
    private int mTotalCount;

    public AllBreakingNews() {
        super();
    }

    public AllBreakingNews(Parcel in) {
        super(in);
        mMessage = in.readString();
        mTotalCount = in.readInt();
        // The list travels by Java serialization rather than as Parcelables, so the list and every
        // item in it must be serializable when it is written. The cast back to the list type is
        // unchecked.
        mNewsModels = (ArrayList<BreakingNewsModel>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mMessage);
        out.writeInt(mTotalCount);
        out.writeSerializable(mNewsModels);
    }

    public void setMessage(String message){
        mMessage = message;
    }
    public void setTotalCount(int count){
        mTotalCount = count;
    }

    public ArrayList<BreakingNewsModel> getNewsModels() {
        return mNewsModels;
    }

    public void setNewsModels(ArrayList<BreakingNewsModel> newsModels) {
        mNewsModels = newsModels;
    }

    public static Parcelable.Creator<AllBreakingNews> CREATOR = new Parcelable.Creator<AllBreakingNews>() {

        public AllBreakingNews createFromParcel(Parcel in) {
            return new AllBreakingNews(in);
        }

        public AllBreakingNews[] newArray(int size) {
            return new AllBreakingNews[size];
        }
    };
}
