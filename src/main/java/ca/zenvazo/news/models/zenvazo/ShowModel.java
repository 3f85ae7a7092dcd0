/*
 * Describes a show with its text fields, media, linked personalities and news categories, and can
 * be passed between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. In both directions the base class handles its own
 * part first. Any field that is added or moved must therefore change in both places, at the same
 * position.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

public class ShowModel extends BaseDataModel {

    private String mContentId;
    private String mDescription;
    private String mTitle;
    private String mAxisMediaId;
    private String mPageUrl;
    private int[] mAssociatedPersonalityIds;
    private ArrayList<PersonalityModel> mAssociatedPersonalities;
    private MediaModel mMedia;
    private ArrayList<CategoryModel> mNewsCategories;

    public ShowModel() { }

    /**
     * super(in) must come first because the base class wrote its data ahead of these fields.
     */
    public ShowModel(Parcel in) {
        super(in);

        mContentId = in.readString();
        mDescription = in.readString();
        mTitle = in.readString();
        mAxisMediaId = in.readString();
        mPageUrl = in.readString();
        mAssociatedPersonalityIds = in.createIntArray();
        mAssociatedPersonalities = in.readArrayList(PersonalityModel.class.getClassLoader());
        mMedia = in.readParcelable(MediaModel.class.getClassLoader());
        mNewsCategories = in.readArrayList(CategoryModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeString(mContentId);
        // A null description, title or page URL is written as an empty string, so after a round
        // trip it reads back as "" rather than null; the content ID and media ID are written as
        // they are.
        out.writeString(mDescription != null ? mDescription : "");
        out.writeString(mTitle != null ? mTitle : "");
        out.writeString(mAxisMediaId);
        out.writeString(mPageUrl != null ? mPageUrl : "");
        // The array is read back with createIntArray, so this helper must write it in the layout
        // createIntArray expects.
        Util.writeIntArrayToParcel(out, mAssociatedPersonalityIds);
        // Both lists are read back with readArrayList using the element class's loader, so each
        // element must be a value Parcel can write and read again.
        out.writeList(mAssociatedPersonalities);
        out.writeParcelable(mMedia, 0);
        out.writeList(mNewsCategories);
    }

    public static Parcelable.Creator<ShowModel> CREATOR = new Parcelable.Creator<ShowModel>() {
        public ShowModel createFromParcel(Parcel in) {
            return new ShowModel(in);
        }

        public ShowModel[] newArray(int size) {
            // Math.max guards against a negative size: a size of -1 gives an empty array instead
            // of a NegativeArraySizeException.
            return new ShowModel[Math.max(size, 0)];
        }
    };

    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String mContentId) {
        this.mContentId = mContentId;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getAxisMediaId() {
        return mAxisMediaId;
    }

    public void setAxisMediaId(String mAxisMediaId) {
        this.mAxisMediaId = mAxisMediaId;
    }

    public void setPageUrl(String mPageUrl) {
        this.mPageUrl = mPageUrl;
    }

    public void setAssociatedPersonalityIds(int[] associatedPersonalityIds) {
        this.mAssociatedPersonalityIds = associatedPersonalityIds;
    }

    public ArrayList<PersonalityModel> getAssociatedPersonalities() {
        return mAssociatedPersonalities;
    }

    public void setAssociatedPersonalities(ArrayList<PersonalityModel> mAssociatedPersonalities) {
        this.mAssociatedPersonalities = mAssociatedPersonalities;
    }

    public MediaModel getMedia() {
        return mMedia;
    }

    public void setMedia(MediaModel mMedia) {
        this.mMedia = mMedia;
    }

    public void setAssociatedNewsCategories(ArrayList<CategoryModel> categoryList) {
        mNewsCategories = categoryList;
    }

    public ArrayList<CategoryModel> getAssociatedNewsCategories() {
        return mNewsCategories;
    }
}
