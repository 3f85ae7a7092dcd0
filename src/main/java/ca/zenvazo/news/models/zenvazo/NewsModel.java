package ca.zenvazo.news.models.zenvazo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.StringUtil;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;

/**
 * Holds one news article: image URLs, text, video and gallery lists, dates and ids. It is passed
 * as a Parcelable, so the read order and the write order below must stay in step.
 */
public class NewsModel extends BaseDataModel
{
	private String mDetailImageUrl;
	private String mListingImageUrl;
	private String mExtendedImageUrl;
	private String mTopstoryImageUrl;
	private String mImageUrl;
	private String mUrl;
	private String mHeadline;
	private String mByline;
	private String mCreditline;
	private String mTeaser;
	private String mBody;
	private String mBodyTop;
	private String mBodyBottom;
	private int[] mVideoIds;
	private int[] mCategories;
	private String[] mVideoCaptions;
	private String[] mCategoryNames;
	private String[] mKeywords;
	private String[] mGalleryURLs;
	private String[] mGalleryCaptions;
	private DateTime mCreatedDate;
	private DateTime mModifiedDate;
	private String mContentId;
	private int mLinkedContentId;
	private int mAxisVideoCount;
	private String[] mVideoThumbnailsSmall;
	private String[] mVideoThumbnailsMedium;
	private String[] mVideoThumbnailsLarge;
	private String mContentType;
	private String mAxisId;
	
	public static Parcelable.Creator<NewsModel> CREATOR = new Parcelable.Creator<NewsModel>()
	{
		
		@Override
		public NewsModel createFromParcel(Parcel source)
		{
			return new NewsModel(source);
		}

		@Override
		public NewsModel[] newArray(int size)
		{
			return new NewsModel[size];
		}
	};
	
	public NewsModel()
    {
	    
    }
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them, after the base class
	 * fields. Adding or moving a field means changing both methods the same way, or every later
	 * field is read from the wrong place.
	 */
	public NewsModel(Parcel pParcel)
    {
		super(pParcel);
		
		mDetailImageUrl = pParcel.readString();
		mListingImageUrl = pParcel.readString();
		mExtendedImageUrl = pParcel.readString();
		mTopstoryImageUrl = pParcel.readString();
		mImageUrl = pParcel.readString();
		mUrl = pParcel.readString();
		mHeadline = pParcel.readString();
		mByline = pParcel.readString();
		mCreditline = pParcel.readString();
		mTeaser = pParcel.readString();
		mBody = pParcel.readString();
		mBodyTop = pParcel.readString();
		mBodyBottom = pParcel.readString();
		mVideoIds = pParcel.createIntArray();
		mCategories = pParcel.createIntArray();
		mVideoCaptions = pParcel.createStringArray();
		mCategoryNames = pParcel.createStringArray();
		mKeywords = pParcel.createStringArray();
		mGalleryURLs = pParcel.createStringArray();
		mGalleryCaptions = pParcel.createStringArray();
		// A date that was null when written arrives as 0 and is passed to Util.readLongToDateTime
		// like any other value.
		mCreatedDate = Util.readLongToDateTime(pParcel.readLong());
		mModifiedDate = Util.readLongToDateTime(pParcel.readLong());
		// Content id, content type and axis id are written without the "" substitution, so a null
		// here stays null.
		mContentId = pParcel.readString();
		mLinkedContentId = pParcel.readInt();
		mAxisVideoCount = pParcel.readInt();
		mVideoThumbnailsSmall = pParcel.createStringArray();
		mVideoThumbnailsMedium = pParcel.createStringArray();
		mVideoThumbnailsLarge = pParcel.createStringArray();
		mContentType = pParcel.readString();
		mAxisId = pParcel.readString();
    }

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		// Null strings are written as "", so after a round trip these fields are "" rather than
		// null.
		dest.writeString(mDetailImageUrl != null ? mDetailImageUrl : "");
		dest.writeString(mListingImageUrl != null ? mListingImageUrl : "");
		dest.writeString(mExtendedImageUrl != null ? mExtendedImageUrl : "");
		dest.writeString(mTopstoryImageUrl != null ? mTopstoryImageUrl : "");
		dest.writeString(mImageUrl != null ? mImageUrl : "");
		dest.writeString(mUrl != null ? mUrl : "");
		dest.writeString(mHeadline != null ? mHeadline : "");
		dest.writeString(mByline != null ? mByline : "");
		dest.writeString(mCreditline != null ? mCreditline : "");
		dest.writeString(mTeaser != null ? mTeaser : "");
		dest.writeString(mBody != null ? mBody : "");
		dest.writeString(mBodyTop != null ? mBodyTop : "");
		dest.writeString(mBodyBottom != null ? mBodyBottom : "");
		// Arrays are written as they are: a null array comes back null and an empty one comes back
		// empty.
		dest.writeIntArray(mVideoIds);
		dest.writeIntArray(mCategories);
		dest.writeStringArray(mVideoCaptions);
		dest.writeStringArray(mCategoryNames);
		dest.writeStringArray(mKeywords);
		dest.writeStringArray(mGalleryURLs);
		dest.writeStringArray(mGalleryCaptions);
		// A null date is written as 0 in place of its time in milliseconds.
		dest.writeLong(mCreatedDate != null ? mCreatedDate.getTimeInMillis() : 0);
		dest.writeLong(mModifiedDate != null ? mModifiedDate.getTimeInMillis() : 0);
		dest.writeString(mContentId);
		dest.writeInt(mLinkedContentId);
		dest.writeInt(mAxisVideoCount);
		dest.writeStringArray(mVideoThumbnailsSmall);
		dest.writeStringArray(mVideoThumbnailsMedium);
		dest.writeStringArray(mVideoThumbnailsLarge);
		dest.writeString(mContentType);
		dest.writeString(mAxisId);
	}
	
	/** @return the detailImageUrl */
	public String getDetailImageUrl()
	{
		return mDetailImageUrl;
	}

	/**
	 * @param detailImageUrl the detailImageUrl to set
	 */
	public void setDetailImageUrl(String detailImageUrl)
	{
		mDetailImageUrl = detailImageUrl;
	}
	
	/**
	 * @param listingImageUrl the listingImageUrl to set
	 */
	public void setListingImageUrl(String listingImageUrl)
	{
		mListingImageUrl = listingImageUrl;
	}
	
	/**
	 * @param extendedImageUrl the extendedImageUrl to set
	 */
	public void setExtendedImageUrl(String extendedImageUrl)
	{
		mExtendedImageUrl = extendedImageUrl;
	}
	
	/**
	 * @param topstoryImageUrl the topstoryImageUrl to set
	 */
	public void setTopstoryImageUrl(String topstoryImageUrl)
	{
		mTopstoryImageUrl = topstoryImageUrl;
	}
	
	/** @return the imageUrl */
	public String getImageUrl()
	{
		// Never returns null: an unset image URL comes back as "".
		return mImageUrl == null ? "" : mImageUrl;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl)
	{
		mImageUrl = imageUrl;
	}

	/** @return the url */
	public String getUrl()
	{
		return mUrl;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url)
	{
		mUrl = url;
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

	/** @return the creditline */
	public String getCreditline()
	{
		return mCreditline;
	}

	/**
	 * @param creditline the creditline to set
	 */
	public void setCreditline(String creditline)
	{
		mCreditline = creditline;
	}

	/** @return the teaser */
	public String getTeaser()
	{
		return mTeaser;
	}

	/**
	 * @param teaser the teaser to set
	 */
	public void setTeaser(String teaser)
	{
		mTeaser = teaser;
	}

	/** @return the body */
	public String getBody()
	{
		return mBody;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(String body)
	{
		mBody = body;
	}

	/** @return the videos */
	public int[] getVideoIds()
	{
		return mVideoIds;
	}

	/**
	 * @param videos the videos to set
	 */
	public void setVideoIds(int[] videos)
	{
		this.mVideoIds = videos;
	}

	/** @return the videoCaptions */
	public String[] getVideoCaptions()
	{
		return mVideoCaptions;
	}

	/**
	 * @param videoCaptions the videoCaptions to set
	 */
	public void setVideoCaptions(String[] videoCaptions)
	{
		mVideoCaptions = videoCaptions;
	}
	
	/** @return the mVideoThumbnailsSmall */
	public String[] getSmallThumbnails()
	{
		return mVideoThumbnailsSmall;
	}

	/** @return the mVideoThumbnailsMedium */
	public String[] getMediumThumbnails()
	{
		return mVideoThumbnailsMedium;
	}

	/** @return the mVideoThumbnailsLarge */
	public String[] getLargeThumbnails()
	{
		return mVideoThumbnailsLarge;
	}

	public void setSmallThumbnails(String[] videoThumbnailsSmall)
	{
		mVideoThumbnailsSmall = videoThumbnailsSmall;
	}

	public void setMediumThumbnails(String[] videoThumbnailsMedium)
	{
		mVideoThumbnailsMedium = videoThumbnailsMedium;
	}

	public void setLargeThumbnails(String[] videoThumbnailsLarge)
	{
		mVideoThumbnailsLarge = videoThumbnailsLarge;
	}

	/** @return the galleryURLs */
	public String[] getGalleryURLs()
	{
		return mGalleryURLs;
	}

	/**
	 * @param galleryURLs the galleryURLs to set
	 */
	public void setGalleryURLs(String[] galleryURLs)
	{
		mGalleryURLs = galleryURLs;
	}

	/** @return the galleryCaptions */
	public String[] getGalleryCaptions()
	{
		return mGalleryCaptions;
	}

	/**
	 * @param galleryCaptions the galleryCaptions to set
	 */
	public void setGalleryCaptions(String[] galleryCaptions)
	{
		mGalleryCaptions = galleryCaptions;
	}
	
	/**
	 * @param categories the categories to set
	 */
	public void setCategories(int[] categories)
	{
		mCategories = categories;
	}
	
	/** @return the categoryNames */
	public String[] getCategoryNames()
	{
		return mCategoryNames;
	}

	/**
	 * @param categoryNames the categoryNames to set
	 */
	public void setCategoryNames(String[] categoryNames)
	{
		mCategoryNames = categoryNames;
	}

	/**
	 * @param keywords the keywords to set
	 */
	public void setKeywords(String[] keywords)
	{
		mKeywords = keywords;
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

	/** @return the modifiedDate */
	public DateTime getModifiedDate()
	{
		return mModifiedDate;
	}

	/**
	 * @param modifiedDate the modifiedDate to set
	 */
	public void setModifiedDate(DateTime modifiedDate)
	{
		mModifiedDate = modifiedDate;
	}

	/** @return the contentId */
	public String getContentId()
	{
		return mContentId;
	}
	
	/**
	 * @param contentId the contentId to set
	 */
	public void setContentId(String contentId)
	{
		mContentId = contentId;
	}
	
	/** @return the bodyTop */
	public String getBodyTop()
	{
		return mBodyTop;
	}

	/**
	 * Sets the top part of the body, taken from the given full body text.
	 */
	public void setBodyTop(Context pContext, String pBodyTop)
	{
		// Stores the paragraphs taken with UP_TO from the given text, then the span form of that
		// result. The getter returns this processed text, not the argument.
		mBodyTop = StringUtil.getParagraphs(pBodyTop, StringUtil.ParagraphBreak.UP_TO);
		mBodyTop = StringUtil.getSpanFormFromText(pContext, mBodyTop);
	}
	
	/** @return the bodyBottom */
	public String getBodyBottom()
	{
		return mBodyBottom;
	}

	/**
	 * Sets the bottom part of the body, taken from the given full body text.
	 */
	public void setBodyBottom(Context pContext, String pBodyBottom)
	{
		// Same two steps as setBodyTop but with FROM, so the stored text is the processed result.
		mBodyBottom = StringUtil.getParagraphs(pBodyBottom, StringUtil.ParagraphBreak.FROM);
		mBodyBottom = StringUtil.getSpanFormFromText(pContext, mBodyBottom);
	}
	
	/**
	 * @param axisVideoCount the axisVideoCount to set
	 */
	public void setAxisVideoCount(int axisVideoCount)
	{
		mAxisVideoCount = axisVideoCount;
	}

	/** @return the axisVideoCount */
	public int getAxisVideoCount()
	{
		return mAxisVideoCount;
	}

	/**
	 * Counts gallery images plus video ids, with a null array counting as 0. For 3 gallery URLs
	 * and 2 video ids this returns 5. mAxisVideoCount is not added.
	 */
	public int getTotalGalleryCount()
	{
		int totalCount = 0;
		totalCount += mGalleryURLs == null ? 0 : mGalleryURLs.length;
		totalCount += mVideoIds == null ? 0 : mVideoIds.length;
		return totalCount;
	}
	
	public String getContentType()
	{
		return mContentType;
	}
	
	public void setContentType(String pContentType)
	{
		mContentType = pContentType;
	}
	
	public String getAxisId()
	{
		return mAxisId;
	}
	
	public void setAxisId(String pAxisId)
	{
		mAxisId = pAxisId;
	}

}
