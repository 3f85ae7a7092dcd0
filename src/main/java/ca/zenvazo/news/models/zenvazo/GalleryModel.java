package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

/**
 * Holds one gallery's headline, byline, image URLs with matching descriptions, dates and content
 * id. Fields are only stored and returned; nothing here checks them.
 */
public class GalleryModel extends BaseDataModel
{
	private String mHeadline;
	private String mByline;
	private String[] mImageUrls;
	private String[] mImageDescriptions;
	private DateTime mCreatedDate;
	private DateTime mModifiedDate;
	private String mContentId;
	
	public static Parcelable.Creator<GalleryModel> CREATOR = new Parcelable.Creator<GalleryModel>()
	{
		
		@Override
		public GalleryModel createFromParcel(Parcel source)
		{
			return new GalleryModel(source);
		}

		@Override
		public GalleryModel[] newArray(int size)
		{
			return new GalleryModel[size];
		}
	};

	public GalleryModel()
	{
	}

	public GalleryModel(Parcel source)
	{
		super(source);
		mHeadline = source.readString();
		mByline = source.readString();
		mImageUrls = source.createStringArray();
		mImageDescriptions = source.createStringArray();
		mCreatedDate = Util.readLongToDateTime(source.readLong());
		mModifiedDate = Util.readLongToDateTime(source.readLong());
		mContentId = source.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// A null headline or byline is written as an empty string, so a reader of this parcel sees
		// "" rather than null.
		dest.writeString(mHeadline != null ? mHeadline : "");
		dest.writeString(mByline != null ? mByline : "");
		// The arrays are written as they are, so a null array stays null.
		dest.writeStringArray(mImageUrls);
		dest.writeStringArray(mImageDescriptions);
		// A missing date is written as 0 in place of its time in milliseconds.
		dest.writeLong(mCreatedDate != null ? mCreatedDate.getTimeInMillis() : 0);
		dest.writeLong(mModifiedDate != null ? mModifiedDate.getTimeInMillis() : 0);
		// Written as it is, so a null content id stays null.
		dest.writeString(mContentId);
	}
	
	/** @return the headline */
	public String getHeadline()
	{
		return mHeadline;
	}

	/**
	 * @param headline the headline to set
	 */
	public void setHeadline(String headline)
	{
		mHeadline = headline;
	}

	/** @return the byline */
	public String getByline()
	{
		return mByline;
	}

	/**
	 * @param byline the byline to set
	 */
	public void setByline(String byline)
	{
		mByline = byline;
	}

	/** @return the galleryURLs */
	public String[] getImageUrls()
	{
		return mImageUrls;
	}

	/**
	 * @param galleryURLs the galleryURLs to set
	 */
	public void setImageUrls(String[] galleryURLs)
	{
		mImageUrls = galleryURLs;
	}

	/** @return the galleryCaptions */
	public String[] getImageDescriptions()
	{
		return mImageDescriptions;
	}

	/**
	 * @param galleryCaptions the galleryCaptions to set
	 */
	public void setImageDescriptions(String[] galleryCaptions)
	{
		mImageDescriptions = galleryCaptions;
	}

	/** @return the createdDate */
	public DateTime getCreatedDate()
	{
		return mCreatedDate;
	}

	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(DateTime createdDate)
	{
		mCreatedDate = createdDate;
	}

	/**
	 * @param modifiedDate the modifiedDate to set
	 */
	public void setModifiedDate(DateTime modifiedDate)
	{
		mModifiedDate = modifiedDate;
	}

	/**
	 * @param contentId the contentId to set
	 */
	public void setContentId(String contentId)
	{
		mContentId = contentId;
	}
	
}
