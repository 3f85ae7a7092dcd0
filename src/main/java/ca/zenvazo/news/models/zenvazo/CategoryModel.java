/*
 * Holds one content category, with an id, title, image URL, friendly name and an ECategoryType,
 * and derives an ad tag from the title. It moves itself across Android Parcels: writeToParcel
 * writes the superclass data, then the title, id, image URL, friendly name and the category type's
 * name. The Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.enums.ECategoryType;
import ca.zenvazo.news.models.base.BaseDataModel;

public class CategoryModel extends BaseDataModel {

    private int mContentId;
    private String mTitle;
    private String mImageUrl;
    private String friendlyName;
    private ECategoryType categoryType;

    public CategoryModel() {
    }

    public CategoryModel(Parcel in) {
        super(in);
        mTitle = in.readString();
        mContentId = in.readInt();
        mImageUrl = in.readString();
        friendlyName = in.readString();
        // A null type was written as an empty string, and no enum constant can have that name, so
        // valueOf throws IllegalArgumentException and the type is restored as null.
        try {
            categoryType = ECategoryType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            categoryType = null;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mTitle != null ? mTitle : "");
        out.writeInt(mContentId);
        out.writeString(mImageUrl != null ? mImageUrl : "");
        out.writeString(friendlyName != null ? friendlyName : "");
        out.writeString(categoryType != null ? categoryType.name() : "");
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getContentId() {
        return mContentId;
    }

    public void setContentId(int contentId) {
        this.mContentId = contentId;
    }

    /**
     * Strips "BNN.", then spaces, then turns "&" into "and", then lowercases. For example,
     * "BNN.Markets & Money" becomes "Markets & Money", then "Markets&Money", then
     * "MarketsandMoney", then "marketsandmoney". Removing spaces before the "&" swap keeps "and"
     * unpadded. A null title throws NullPointerException.
     */
    public String getAdTag() {
        return this.mTitle.replace("BNN.", "").replace(" ", "").replace("&", "and").toLowerCase();
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String name) {
        this.friendlyName = name;
    }

    public ECategoryType getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(ECategoryType name) {
        this.categoryType = name;
    }

    public static Parcelable.Creator<CategoryModel> CREATOR = new Parcelable.Creator<CategoryModel>() {

        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
