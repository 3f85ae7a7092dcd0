/*
 * Carries a media item's content id, name, type and thumbnail URL across Android Parcels; CREATOR
 * rebuilds it through the Parcel constructor, which must read fields in the exact order
 * writeToParcel writes them.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

public class MediaModel extends BaseDataModel
{
	private int mContentId;
	private String mName;
	private String mType;
	private String mThumbnailUrl;
	
	public static Parcelable.Creator<MediaModel> CREATOR = new Parcelable.Creator<MediaModel>()
	{
		
		@Override
		public MediaModel createFromParcel(Parcel source)
		{
			return new MediaModel(source);
		}

		@Override
		public MediaModel[] newArray(int size)
		{
			return new MediaModel[size];
		}
	};
	
	public MediaModel()
	{
	}
	
	public MediaModel(Parcel pParcel)
	{
		// Superclass fields come first on both sides; reordering shifts every later read.
		super(pParcel);
		mContentId = pParcel.readInt();
		mName = pParcel.readString();
		mType = pParcel.readString();
		mThumbnailUrl = pParcel.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(mContentId);
		// Nulls are written as empty strings, so after a round trip a null name, type or thumbnail
		// URL reads back as "".
		dest.writeString(mName != null ? mName : "");
		dest.writeString(mType != null ? mType : "");
		dest.writeString(mThumbnailUrl != null ? mThumbnailUrl : "");
	}

	/** @return the thumbnailUrl */
	public String getThumbnailUrl()
	{
		return mThumbnailUrl;
	}

	/**
	 * @param thumbnailUrl the thumbnailUrl to set
	 */
	public void setThumbnailUrl(String thumbnailUrl)
	{
		mThumbnailUrl = thumbnailUrl;
	}
	
}
