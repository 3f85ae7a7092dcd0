/*
 * Shows a TV schedule list in a drawer pane. When the view is created it shows a progress bar and
 * requests the schedule. The success callback loads the list adapter and then calls onResume,
 * which scrolls to the first show starting at hour 7 or later. A failure wires a retry button that
 * sends the request again, and pull refresh clears the list before requesting again. The adapter
 * created in onAttachLayout is shared by the request callback, onResume and refresh.
 */
package ca.zenvazo.news.fragments.drawer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.widgets.TvScheduleListAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.TvScheduleModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.util.ArrayList;

/**
 * Right pane fragment showing the TV schedule.
 */
public class RightPaneTVFragment extends ScreenFragment
{
	private TvScheduleListAdapter mAdapter;
	
	private ListView mList;
	
	Button mBtnRetry;
	
	private Request mRequest;
	
	/**
	 * Format used to parse each entry's start time string in onResume.
	 */
	public static final DateTimeFormat TV_TIME = DateTimeFormat.T3;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
	}
	
	@Override
	protected void onUnPackArguments()
	{
		
	}

	@Override
	protected int onGetPullableChildId()
	{
		return -1;
	}
	
	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Context context = inflater.getContext();
		View root = inflater.inflate(R.layout.fragment_right_pane_tv, null);
		
		mAdapter = new TvScheduleListAdapter(context);
		mList = (ListView)root.findViewById(R.id.list_tv);
		View emptyView = root.findViewById(R.id.layout_item_loader);
		// While the adapter holds no data, the list shows the loader layout instead, both before
		// the first response and after a refresh clears the data.
		mList.setEmptyView(emptyView);
		mBtnRetry = (Button)findViewByID(root, R.id.btn_action);
		mList.setAdapter(mAdapter);
		
		return root;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		startTvScheduleRequest();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResume() 
	{
		super.onResume();
		//scroll to the first show starting at 7 or later
		if(mAdapter != null && mAdapter.getDataList() != null)
		{
			// The cast assumes the adapter holds an ArrayList of TvScheduleModel; the unchecked
			// warning for it is suppressed on the method.
			ArrayList<TvScheduleModel> entries = (ArrayList<TvScheduleModel>) mAdapter.getDataList();
			int size = entries.size();
			// Scans in list order and stops at the first match; for example, starts of 05:00,
			// 06:30 and 07:15 scroll to index 2. If no entry reaches hour 7, the list does not
			// scroll.
			for (int index = 0; index < size; index++) 
			{
				TvScheduleModel item = entries.get(index);
				try
				{
					// Parses the entry's start time; an entry whose time fails to parse is logged
					// and skipped, and the scan goes on to the next one.
					DateTime endTime = new DateTime(item.getStartTime(), TV_TIME);
					if(endTime.getHour() >= 7)
					{
						// Scrolls over 300 ms so that the matched item's top sits at offset 0.
						mList.smoothScrollToPositionFromTop(index, 0, 300);
						break;
					}
				}
				catch(Exception ex)
				{
					BMNewsLog.e("TvSchedule", "DateTimeParseException: " + ex);
				}
			}
		}
	}
	
	/**
	 * Start the TV schedule request
	 */
	private void startTvScheduleRequest()
	{
		setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
		
		mRequest = RequestBuilder.buildGetTvScheduleRequest(getActivity().getApplicationContext(), new IReqSuccess<ArrayList<TvScheduleModel>>()
		{
			@Override
			public void onRequestSuccess(ERequest requestType, ArrayList<TvScheduleModel> payload)
			{
				mAdapter.setDataList(payload);
				mAdapter.notifyDataSetChanged();
				// Calls onResume directly so the scroll runs once data arrives, because the scan
				// in onResume finds nothing before the payload is set.
				onResume();
				
				//if refresh was being used, stop it
				stopRefreshProcess();
			}

		}, 
		this, true);
	}
	
	
	/**
	 * @see ERequestStatus
	 */
	@Override
	public void onRequestFailed(ERequest requestType, ERequestStatus status)
	{
		super.onRequestFailed(requestType, status);
		// Only REQ_BNN_TV failures get a retry action; other request types keep just the base
		// class handling.
		switch (requestType)
		{
			case REQ_BNN_TV:
			
				//Set the visibility action
				View.OnClickListener actionListener = new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						startTvScheduleRequest();
					}
				};
				setProgressVisibilityAction(mBtnRetry, null, actionListener);
				break;
			
			default:
				break;
		}
	}

	
	@Override
	protected void onRefreshStarted() 
	{
		super.onRefreshStarted();
		// Clearing the data first makes the list show its loader view while the new request runs.
		mAdapter.setDataList(null);
		mAdapter.notifyDataSetChanged();
		startTvScheduleRequest();
	}
	
	/**
	 * Required method by ScreenFragment
	 */
	@Override
	public String getTitle()
	{
		return "Schedules";
	}
	
	@Override
	public String buildAdTag()
	{
		return null;
	}
}
