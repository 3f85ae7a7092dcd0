package ca.zenvazo.news.models.zenvazo;

import ca.zenvazo.news.models.base.BaseDataModel;

/**
 * Holds one recommended item with its type, title, image and page URL, and one slot each for a
 * news, blog or video model.
 */
public class RecommendedModel extends BaseDataModel
{
	private Type mType;
	private String mTitle;
	private String mImageUrl;
	private String mPageUrl;
	private NewsModel mNews;
	private BlogModel mBlog;
	private AxisVideoModel mVideo;
	
	public Type getType()
	{
		return mType;
	}
	
	/**
	 * Maps only the exact, case-sensitive strings "Article", "Blog" and "Video". Any other string
	 * leaves the current type unchanged, and type must not be null.
	 */
	public void setType(String type)
	{
		if (type.equals("Article"))
			mType = Type.NEWS;
		else if (type.equals("Blog"))
			mType = Type.BLOG;
		else if (type.equals("Video"))
			mType = Type.VIDEO;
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
	 * @param pageUrl the pageUrl to set
	 */
	public void setPageUrl(String pageUrl)
	{
		mPageUrl = pageUrl;
	}
	
	/** @return the imageUrl */
	public String getImageUrl()
	{
		return mImageUrl;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl)
	{
		mImageUrl = imageUrl;
	}

	/** @return the news */
	public NewsModel getNews()
	{
		return mNews;
	}

	/**
	 * @param news the news to set
	 */
	public void setNews(NewsModel news)
	{
		mNews = news;
	}

	/** @return the blog */
	public BlogModel getBlog()
	{
		return mBlog;
	}

	/**
	 * @param blog the blog to set
	 */
	public void setBlog(BlogModel blog)
	{
		mBlog = blog;
	}

	/** @return the video */
	public AxisVideoModel getVideo()
	{
		return mVideo;
	}

	/**
	 * @param video the video to set
	 */
	public void setVideo(AxisVideoModel video)
	{
		mVideo = video;
	}

	public enum Type
	{
		NEWS,
		BLOG,
		VIDEO
	}
}
