package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

/**
 * Holds one personality: title, type, associated shows, feed, image URLs and description. It is
 * passed between components as a Parcelable.
 */
public class PersonalityModel extends BaseDataModel
{
	private String mTitle;
	private String mUrlEncodedTitle;
	private String mType;
	private int[] mAssociatedShowIds;
	private String[] mAssociateShowNames;
	private String mTwitterFeed;
	private String mImageURL;
	private String mProfileImageURL;
	private String mBlogRollImageURL;
	private String mBlogListingImageURL;
	private String mDescription;
	private int mContentId;
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PersonalityModel>()
	{
		@Override
		public PersonalityModel createFromParcel(Parcel in)
		{
			return new PersonalityModel(in);
		}
		
		@Override
		public PersonalityModel[] newArray(int size)
		{
			return new PersonalityModel[size];
		}
	};
	
	public PersonalityModel()
	{
	}
	
	/**
	 * Reads the content id first, then the rest in the same order writeToParcel writes them. Both
	 * methods must change together, or later fields are read from the wrong place.
	 */
	public PersonalityModel(Parcel pParcel)
	{
		super(pParcel);
		mContentId = pParcel.readInt();
		mTitle = pParcel.readString();
		mUrlEncodedTitle = pParcel.readString();
		mType = pParcel.readString();
		// Show ids and show names are separate arrays, and nothing here keeps their lengths equal.
		mAssociatedShowIds = pParcel.createIntArray();
		mAssociateShowNames = pParcel.createStringArray();
		mTwitterFeed = pParcel.readString();
		mImageURL = pParcel.readString();
		mProfileImageURL = pParcel.readString();
		mBlogRollImageURL = pParcel.readString();
		mBlogListingImageURL = pParcel.readString();
		mDescription = pParcel.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(mContentId);
		// Null strings are written as "", so after a round trip they are "" rather than null.
		dest.writeString(mTitle != null ? mTitle : "");
		dest.writeString(mUrlEncodedTitle != null ? mUrlEncodedTitle : "");
		dest.writeString(mType != null ? mType : "");
		// Arrays are written as they are, so a null array comes back null.
		dest.writeIntArray(mAssociatedShowIds);
		dest.writeStringArray(mAssociateShowNames);
		dest.writeString(mTwitterFeed != null ? mTwitterFeed : "");
		dest.writeString(mImageURL != null ? mImageURL : "");
		dest.writeString(mProfileImageURL != null ? mProfileImageURL : "");
		dest.writeString(mBlogRollImageURL != null ? mBlogRollImageURL : "");
		dest.writeString(mBlogListingImageURL != null ? mBlogListingImageURL : "");
		dest.writeString(mDescription != null ? mDescription : "");
	}
	
	/**
	 * @param contentId the contentId to set
	 */
	public void setContentId(int contentId)
	{
		mContentId = contentId;
	}

	/** @return the title */
	public String getTitle()
	{
		return mTitle;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title)
	{
		mTitle = title;
	}

	/**
	 * @param urlEncodedTitle the urlEncodedTitle to set
	 */
	public void setUrlEncodedTitle(String urlEncodedTitle)
	{
		mUrlEncodedTitle = urlEncodedTitle;
	}

	/** @return the type */
	public String getType()
	{
		return mType;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type)
	{
		mType = type;
	}
	
	/** @return the associatedShowIds */
	public int[] getAssociatedShowIds()
	{
		return mAssociatedShowIds;
	}

	/**
	 * @param associatedShowIds the associatedShowIds to set
	 */
	public void setAssociatedShowIds(int[] associatedShowIds)
	{
		mAssociatedShowIds = associatedShowIds;
	}

	/** @return the associateShowNames */
	public String[] getAssociateShowNames()
	{
		return mAssociateShowNames;
	}

	/**
	 * @param associateShowNames the associateShowNames to set
	 */
	public void setAssociateShowNames(String[] associateShowNames)
	{
		mAssociateShowNames = associateShowNames;
	}

	/**
	 * @param twitterFeed the twitterFeed to set
	 */
	public void setTwitterFeed(String twitterFeed)
	{
		mTwitterFeed = twitterFeed;
	}

	/** @return the imageURL */
	public String getImageURL()
	{
		return mImageURL;
	}

	/**
	 * @param imageURL the imageURL to set
	 */
	public void setImageURL(String imageURL)
	{
		mImageURL = imageURL;
	}

	/** @return the profileImageURL */
	public String getProfileImageURL()
	{
		return mProfileImageURL;
	}

	/**
	 * @param profileImageURL the profileImageURL to set
	 */
	public void setProfileImageURL(String profileImageURL)
	{
		mProfileImageURL = profileImageURL;
	}

	/** @return the blogRollImageURL */
	public String getBlogRollImageURL()
	{
		return mBlogRollImageURL;
	}

	/**
	 * @param blogRollImageURL the blogRollImageURL to set
	 */
	public void setBlogRollImageURL(String blogRollImageURL)
	{
		mBlogRollImageURL = blogRollImageURL;
	}

	/**
	 * @param blogListingImageURL the blogListingImageURL to set
	 */
	public void setBlogListingImageURL(String blogListingImageURL)
	{
		mBlogListingImageURL = blogListingImageURL;
	}

	/** @return the description */
	public String getDescription()
	{
		return mDescription;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description)
	{
		mDescription = description;
	}

}
