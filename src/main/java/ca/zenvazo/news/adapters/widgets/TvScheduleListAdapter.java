/*
 * Lists scheduled TV shows, one row each with a start time and a title. Each start time is parsed
 * from the T3 format in the EST zone and printed in the T13 format in the device's default zone. A
 * time that fails to parse shows as blank.
 */
package ca.zenvazo.news.adapters.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.models.zenvazo.TvScheduleModel;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.text.ParseException;
import java.util.TimeZone;

public class TvScheduleListAdapter extends ViewTypeAdapter{
	
    /**
     * Input format of schedule start times; TV_TIME_OUTPUT below is the display format.
     */
    public static final DateTimeFormat TV_TIME = DateTimeFormat.T3;
    public static final DateTimeFormat TV_TIME_OUTPUT= DateTimeFormat.T13;		
	
	public TvScheduleListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	protected AdapterViewHolder getNewViewHolder(Object dataObject) {
		return new PostRowViewHolder();
	}
	
	private class PostRowViewHolder extends AdapterViewHolder<TvScheduleModel> {
		public TextView mTxtTitle;
		public TextView mTxtTime;
		
		@Override
		public int getLayoutResource(Context context, TvScheduleModel dataObject) {
			return R.layout.item_tv_schedule;
		}

		@Override
		public void onFindViews(Context context, View view) {
			mTxtTime = (TextView) view.findViewById(R.id.txt_time);
			mTxtTitle = (TextView) view.findViewById(R.id.txt_title);
		}

		@Override
		public void onSetData(Context context, TvScheduleModel dataObject, int position) {
			// A null item leaves the row untouched.
			if (dataObject != null) {
				ShowModel showModel = dataObject.getShowModel();
				
				DateTime startTime = null;
				
				try {
					startTime = new DateTime(dataObject.getStartTime(), TV_TIME, TV_TIME_OUTPUT, TimeZone.getTimeZone("EST"), TimeZone.getDefault());
				} catch (ParseException e) {
					// On a parse failure startTime stays null, and the time view is cleared.
					e.printStackTrace();
				}
				
				// Clearing the text on failure keeps a reused row from showing the previous show's
				// time.
				if (startTime != null) {
					mTxtTime.setText(startTime.toString());
				} else {
					mTxtTime.setText("");
				}
				
				// The title is set only when the item carries a show model.
				if (showModel != null) {
					mTxtTitle.setText(showModel.getTitle());
				}
			}
		}
	}
}
