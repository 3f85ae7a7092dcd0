package ca.zenvazo.news.models.zenvazo;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.datetime.DateTime;

import java.util.ArrayList;

/**
 * Holds one guest appearance: date, time, subject, guest, show and picked stocks. Int ids that are
 * never set read as 0. Nothing here is checked or converted.
 */
public class GuestAppearanceModel extends BaseDataModel
{
	private int mContentId;
	private DateTime mDate;
	private String mTime;
	private String mSubjectTitle;
	private String mSubjectDescription;
	private GuestModel mGuest;
	private int mShowId;
	private int mAxisModelId;
	private String mShowName;
	private String mPickDescription;
	private ArrayList<BnnStockModel> mStockList;
	
	/**
	 * @param contentId the contentId to set
	 */
	public void setContentId(int contentId)
	{
		mContentId = contentId;
	}

	/** @return the date */
	public DateTime getDate()
	{
		return mDate;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(DateTime date)
	{
		mDate = date;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(String time)
	{
		mTime = time;
	}

	/** @return the subjectTitle */
	public String getSubjectTitle()
	{
		return mSubjectTitle;
	}

	/**
	 * @param subjectTitle the subjectTitle to set
	 */
	public void setSubjectTitle(String subjectTitle)
	{
		mSubjectTitle = subjectTitle;
	}

	/**
	 * @param subjectDescription the subjectDescription to set
	 */
	public void setSubjectDescription(String subjectDescription)
	{
		mSubjectDescription = subjectDescription;
	}

	/**
	 * @param showId the showId to set
	 */
	public void setShowId(int showId)
	{
		mShowId = showId;
	}

	/** @return the axisModelId */
	public int getAxisModelId()
	{
		return mAxisModelId;
	}

	/**
	 * @param axisModelId the axisModelId to set
	 */
	public void setAxisModelId(int axisModelId)
	{
		mAxisModelId = axisModelId;
	}

	/** @return the showName */
	public String getShowName()
	{
		return mShowName;
	}

	/**
	 * @param showName the showName to set
	 */
	public void setShowName(String showName)
	{
		mShowName = showName;
	}

	/**
	 * @param pickDescription the pickDescription to set
	 */
	public void setPickDescription(String pickDescription)
	{
		mPickDescription = pickDescription;
	}

	/** @return the stockList */
	public ArrayList<BnnStockModel> getStockList()
	{
		// Returns the stored list itself, so changes made through it also change this model.
		return mStockList;
	}

	/**
	 * @param stockList the stockList to set
	 */
	public void setStockList(ArrayList<BnnStockModel> stockList)
	{
		// Keeps the caller's list reference rather than a copy, so later edits by the caller show
		// up here.
		mStockList = stockList;
	}

	/** @return the guest */
	public GuestModel getGuest()
	{
		return mGuest;
	}

	/**
	 * @param guest the guest to set
	 */
	public void setGuest(GuestModel guest)
	{
		mGuest = guest;
	}
}
