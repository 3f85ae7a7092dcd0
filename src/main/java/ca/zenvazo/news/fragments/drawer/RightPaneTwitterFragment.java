/*
 * Shows a Twitter feed list with an optional account dropdown. onViewCreated starts the feed
 * request, and its success callback fills the adapter from a list of account models. When more
 * than one account comes back, the callback also builds a spinner whose selection switches which
 * account the adapter shows. mRequest holds one request at a time: starting a new one cancels the
 * previous one, and destroying the view cancels it too. Tapping a tweet opens its status page in a
 * web view, and String payloads reported by the adapter open the same way.
 */
package ca.zenvazo.news.fragments.drawer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.widgets.TwitterAccountsAdapter;
import ca.zenvazo.news.adapters.widgets.TwitterFeedListAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.twitter.Tweet;
import ca.zenvazo.news.models.twitter.TwitterModel;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.requestors.zenvazo.twitter.TwitterFeedRequest;
import ca.zenvazo.news.util.ActivityStarter;

import java.util.ArrayList;

/**
 * Right pane fragment showing the Twitter feed.
 */
public class RightPaneTwitterFragment extends ScreenFragment implements ViewTypeAdapter.OnClickViewTypeListener
{
	
	private TwitterAccountsAdapter mTwitterAccountsAdapter;
	
	private Spinner mTwitterAccountsSpinner;
	
	private static final String TAG = RightPaneTwitterFragment.class.getSimpleName();
	
	private TwitterFeedListAdapter mAdapter;
	
	private ListView mList;
	
	Button mBtnRetry;
	
	/**
	 * Latest feed request, kept so it can be cancelled when a new one starts or the view is
	 * destroyed.
	 */
	private TwitterFeedRequest mRequest;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
	}
	
	@Override
	public View onAttachLayout(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
	{
		Context context = inflater.getContext();
		View root = inflater.inflate(R.layout.fragment_right_pane_twitter, container, false);
		View emptyView = findViewByID(root, R.id.layout_item_loader);
		mBtnRetry = (Button)findViewByID(root, R.id.btn_action);
		mList = (ListView) root.findViewById(R.id.listTwitterFeed);
		mList.setEmptyView(emptyView);
		mAdapter = new TwitterFeedListAdapter(context);
		// Clicks on views inside rows come back through onAdapterClick.
		mAdapter.setOnClickViewTypeListener(this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if(isActivityAttached())
				{
					Tweet entry = (Tweet) mAdapter.getDataList().get(position);
					
					StringBuilder build = new StringBuilder();
					build.append("http://www.twitter.com/");
					build.append(entry.getScreenName());
					build.append("/status/").append(entry.getId());

					ActivityStarter.startWebView(getActivity(), build.toString(), null);
				}
			}
		});
		
		mList.setFocusable(false);
		mTwitterAccountsSpinner = (Spinner)findViewByID(root, R.id.accounts_spinner);
		
		return root;
	}
	
	@Override
	protected int onGetPullableChildId()
	{
		return -1;
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		// The first load passes false for the update flag, while retry and refresh pass true.
		startTwitterRequest(false);
	}
	
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Cancels any request still running when the view goes away, and clears the field so a
		// later start does not cancel the old request again.
		if(mRequest != null)
		{
			mRequest.cancel();
			mRequest = null;
		}
	}
	
	
	@Override
	protected void onUnPackArguments() 
	{
		
	}
	
	
	/**
	 * Start the Twitter feed request
	 */
	private void startTwitterRequest(boolean updateRequest)
	{
		// With no activity attached nothing happens, not even the progress bar.
		if(isActivityAttached())
		{
			Context context = getActivity().getApplicationContext();
			
			//Set the progress bar
			setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
			// The previous request is cancelled before the field is replaced, so only one request
			// is tracked at a time.
			if(mRequest != null)
			{
				mRequest.cancel();
			}
			//start Twitter feed request
			mRequest = RequestBuilder.buildGetTwitterFeedRequest(context, new IReqSuccess<ArrayList<TwitterModel>>()
			{
				@Override
				public void onRequestSuccess(ERequest requestType, ArrayList<TwitterModel> payload)
				{
					if(isActivityAttached())
					{
						// The dropdown is built only for two or more accounts; with a single
						// account it is not built or changed, but the adapter still gets the
						// payload.
						if(payload.size()>1)
						{
							//build spinner
							ArrayList<String> twitterAccounts = new ArrayList<String>();
							
							// Names are added in payload order, so spinner position i matches
							// payload entry i.
							for(int i=0; i<payload.size(); i++)
							{
								twitterAccounts.add(payload.get(i).getScreenName());
							}
							buildAccountsDropdown(twitterAccounts);
						}
						
						mAdapter.setDataListFromMultiple(payload);
						
						mAdapter.notifyDataSetChanged();
						
						//if refresh was being used, stop it
						stopRefreshProcess();
					}
				}
	
			}, 
			this, true, updateRequest);
		}
	}
	
	
	/**
	 * @see ERequestStatus
	 */
	@Override
	public void onRequestFailed(ERequest requestType, ERequestStatus status)
	{
		super.onRequestFailed(requestType, status);
		// Only REQ_BNN_TWITTER failures get the retry button; its click restarts the request with
		// the update flag set to true.
		switch (requestType)
		{
			case REQ_BNN_TWITTER:
			
				//Set the visibility action
				View.OnClickListener actionListener = new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						startTwitterRequest(true);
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
		// Unlike a first load, refresh leaves the current tweets in the adapter while the new
		// request runs.
		startTwitterRequest(true);
	}
	
	/**
	 * Required method by ScreenFragment
	 */
	@Override
	public String getTitle()
	{
		return "Twitter";
	}
	
	@Override
	public String buildAdTag()
	{
		return null;
	}
	@Override
	public void onAdapterClick(View view, Object data)
	{
		// Only String payloads are handled and opened as URLs in a web view; any other data is
		// ignored.
		if (data instanceof String)
		{
			ActivityStarter.startWebView(getActivity(), (String)data, null);
		}
	}
	
	/**
	 * Builds the Twitter accounts dropdown and switches the displayed feed
	 * when an account is selected.
	 */
	private void buildAccountsDropdown(ArrayList<String> twitterAccounts)
	{
		if(isActivityAttached())
		{
			// A new adapter and listener are created on each successful multi-account response and
			// replace the previous ones.
			mTwitterAccountsAdapter = new TwitterAccountsAdapter(getActivity(), R.layout.local_section_spinner_item, R.id.item_name, twitterAccounts);
			mTwitterAccountsAdapter.notifyDataSetChanged();
			mTwitterAccountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mTwitterAccountsSpinner.setAdapter(mTwitterAccountsAdapter);
			// Each rebuild resets the selection to the first account.
			mTwitterAccountsSpinner.setSelection(0);
			mTwitterAccountsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
				{
					// The selection is set only when it differs: setting the current one reports
					// it again on hosts that call the listener at once, without end.
					if (mTwitterAccountsSpinner.getSelectedItemPosition() != position) {
						mTwitterAccountsSpinner.setSelection(position);
					}
					// set adapter to relevant list
					mAdapter.switchTwitterAccounts(position);
					mAdapter.notifyDataSetChanged();		
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) 
				{
					//nothing
				}
			});
		}
	}
}
