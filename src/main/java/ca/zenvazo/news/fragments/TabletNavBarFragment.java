/*
 * Shows the sub-sections of a navigation model as tabs on a sliding tab strip and forwards tab
 * selections to the hosting MainTabletActivity. The model arrives through the arguments bundle or
 * later through updateNavigationItems; updateRequestNavItem instead asks a RequestNavModel for the
 * sub-sections, with this fragment receiving both the parsed list and any failure. A request made
 * before the view exists is held and replayed by onCreateView. While resumed, a local broadcast
 * receiver turns fling events into moves to the next or previous tab.
 */
package ca.zenvazo.news.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.main.MainTabletActivity;
import ca.zenvazo.news.adapters.base.ImprovedBaseAdapter;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.enums.EDrawerId;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.BaseFragment;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.app.navigation.RequestNavModel;
import ca.zenvazo.news.models.app.navigation.SectorNavModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.util.OnFlingAtTheEndOfTheList;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.news.views.tabstrip.SlidingTabStrip;
import ca.zenvazo.news.views.tabstrip.TabClickListener;

import java.util.ArrayList;

public class TabletNavBarFragment extends BaseFragment implements IReqFailure, RequestNavModel.NavRequestParsedListener, TabClickListener {

	private SlidingTabStrip mTabBar;
	private NavModel mNavModel;
	
	private ItemsAdapter mAdapter;
	private View mErrorMessage;
	/**
	 * Holds only the latest request made before the view existed; cleared once replayed or when
	 * the view is destroyed.
	 */
	private RequestNavModel mDelayedNavItemUpdateRequest;
	/**
	 * The request whose results are accepted, and the one the refresh button retries.
	 */
	private RequestNavModel mCurrentRequestNavModel;
	private View mProgressDialog;

	/**
	 * The model is stored under MODEL_NAV, the key onUnPackArguments reads back, so both must
	 * change together.
	 */
	public static TabletNavBarFragment newInstance(NavModel navModel) {
		TabletNavBarFragment f = new TabletNavBarFragment();
		Bundle args = new Bundle();	
		args.putParcelable("MODEL_NAV", navModel );
		f.setArguments(args);
		
		return f;
	}

    @Override
    protected void onUnPackArguments() {
        mNavModel = (NavModel) getParcelableArg( "MODEL_NAV");
    }

    @Override
    public String buildAdTag() {
    	return null;
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sec_nav_bar, container, false);

		this.mTabBar = (SlidingTabStrip) v.findViewById( R.id.tabs_sliding );
		
		mErrorMessage = findViewByID(v, R.id.sec_nav_bar_error_message );
		// Retries the last request, if any, and swaps the error panel for the progress spinner.
		mErrorMessage.findViewById( R.id.sec_nav_bar_refresh_button ).setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				if ( mCurrentRequestNavModel != null ){	
					mCurrentRequestNavModel.makeRequest( v.getContext(), TabletNavBarFragment.this, TabletNavBarFragment.this );
					onRequestExecutedUi();
				}
			}
		});
		
		mProgressDialog = findViewByID( v, R.id.progress );
        
		// Requires mNavModel to be non-null here, set from the arguments or by
		// updateNavigationItems.
		ArrayList<NavModel> items = this.mNavModel.getSubItems();
		mAdapter = new ItemsAdapter( inflater.getContext().getApplicationContext(), items );
		mTabBar.setAdapter( mAdapter, this );
		
		mTabBar.notifyDataSetChanged( true );
		
		mTabBar.setVisibility( View.VISIBLE );
        mProgressDialog.setVisibility( View.GONE );
        mErrorMessage.setVisibility( View.GONE );

		// Replays a request queued by updateRequestNavItem before the view existed; forceDraw true
		// skips the view check, and clearing the field keeps it from running twice.
		if( this.mDelayedNavItemUpdateRequest != null ){
			updateRequestNavItem( mDelayedNavItemUpdateRequest, true );
			this.mDelayedNavItemUpdateRequest = null;
		}

		return v;
	}
	
	public void onRequestFailed( ERequest requestType, ERequestStatus status ){	
		BaseBrandActivity context = getBaseActivity();	
		
		// UI changes are skipped once the activity is gone or finishing.
		if ( context != null && context.isFinishing() == false ){			
			String error = Util.getNetworkErrorMessage( status, false, context );
	
			mProgressDialog.setVisibility( View.GONE );
			mErrorMessage.setVisibility( View.VISIBLE );	
	
			((TextView) this.mErrorMessage.findViewById( R.id.sec_nav_bar_error_message_text )).setText( error );
		}
	}

	/**
	 * Inserts a Latest Videos sector at index 0 and returns the same list it was given, now one
	 * item longer.
	 */
	private ArrayList<NavModel> addAllVideosHardcodedSector(ArrayList<NavModel> listParsedData) {
		CategoryModel category = new CategoryModel();
		category.setContentId(-69);
		category.setTitle("Latest Videos");

		NavModel childOfFirst = new SectorNavModel(EDrawerId.NAV_SUB_TYPE, category, ENavigationItem.SEC_ITEM, ENavigationItem.VIDEOS);

		listParsedData.add(0, childOfFirst);

		return listParsedData;
	}

	public void onNavRequestParsed( ArrayList<NavModel> listParsedData ) {
		// Drops results unless the current model's nav info name matches the last request's, so a
		// response arriving after updateNavigationItems switched models leaves the tabs alone.
		if ( mNavModel != null && mNavModel.getNavInfo().name().equals(mCurrentRequestNavModel.getNavInfo().name()) ){
			//Replace the adapter items.
			if(  "BNN".equalsIgnoreCase( "BNN" ) )
				mAdapter.setItems( addAllVideosHardcodedSector( listParsedData ) );

			else
				mAdapter.setItems(listParsedData);
			
			// The branch condition compares two equal constants, so the Latest Videos sector is
			// always prepended and position 0 exists even when the parsed list is empty.
			mTabBar.setCurrentPosition( 0 ); //Currently there is at least one item. 
			mTabBar.notifyDataSetChanged( true );		
	
			mProgressDialog.setVisibility( View.GONE );
			mErrorMessage.setVisibility( View.GONE );
	
		}
	}
	    
    private void onRequestExecutedUi () {
    	mProgressDialog.setVisibility( View.VISIBLE );
        mErrorMessage.setVisibility( View.GONE );	
    }

	public void enable( boolean isEnabled ){
		if ( mTabBar != null ){
			mTabBar.setEnabled( isEnabled );
		}
	}

	public void clearTheTabBar(){
		// Does nothing until onCreateView has built the adapter and tab strip.
		if( mAdapter != null && mTabBar != null ){
			mAdapter.setItems( new ArrayList<>() );
			mAdapter.notifyDataSetChanged();
		}
	}

	public void updateRequestNavItem( RequestNavModel navModel, boolean forceDraw ) {	

		// With a view present, or with forceDraw, the request runs now; a second delayed request
		// overwrites the first.
		if ( this.getView() == null && forceDraw == false ) { //If this fragment is not yet drawn, delay the request.
			BMNewsLog.i( "SecNavBarFragment.class", "Delaying nav item request as this fragment is not yet drawn." );
			mDelayedNavItemUpdateRequest = navModel;
		} else {
			mProgressDialog.setVisibility( View.VISIBLE );		
			// Both fields are set before the request starts so the name check in
			// onNavRequestParsed matches its response.
			this.mNavModel = navModel;
			this.mCurrentRequestNavModel = navModel;
			mCurrentRequestNavModel.makeRequest( this.getActivity().getApplicationContext(), TabletNavBarFragment.this, this );
		}
	}
	
	public void updateNavigationItems( NavModel newNavModel ) {

		if ( newNavModel != null ){
			// The model is kept even when no view exists, so a later onCreateView builds its tabs
			// from it.
			mNavModel = newNavModel;
	
			if ( this.isActivityAttached() && this.mAdapter != null && this.mTabBar != null ){
				this.mProgressDialog.setVisibility( View.GONE );	
				this.mErrorMessage.setVisibility( View.GONE );
	
				mAdapter.setItems( newNavModel.getSubItems() );
				mTabBar.setCurrentPosition( 0 );
	
				mTabBar.notifyDataSetChanged( true );		
			}
		}
	}
	
	@Override
	public void onDestroyView(){
		this.mNavModel = null;
		// Also drops any pending delayed request so it is not replayed into a later view.
		this.mDelayedNavItemUpdateRequest=null;

		super.onDestroyView();
	}

	public void onTabSelected( View view, int position ) {
		if ( view != null ) {
			// The tag is the NavModel that ItemsAdapter.getView stored on the tab view.
			Object selectedObject = view.getTag( ConfigurationConstants.VIEW_TAG_ID );

			if ( selectedObject instanceof NavModel ) {
				// The host activity must be a MainTabletActivity for this cast.
				MainTabletActivity context = ( MainTabletActivity )TabletNavBarFragment.this.getActivity();
				context .onNavItemClick( (NavModel) selectedObject, false);
			}
		}
	}
	
	/**
	 * Adapter over a list reference held without copying; setItems only swaps the reference, so
	 * callers refresh the tab strip or adapter themselves.
	 */
	private class ItemsAdapter extends ImprovedBaseAdapter{
		
		Context mContext;
		ArrayList<NavModel> mItems;
		
		public ItemsAdapter( Context context, ArrayList<NavModel> items ){
			super();
			mContext = context;
			mItems = items;
		}

		@Override
		public int getCount() {
			return mItems != null?mItems.size():0;
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		public void setItems( ArrayList<NavModel> items ){
			mItems = items;
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = LayoutInflater.from( mContext ); 
			// A new view is inflated for each position; convertView is not reused.
			TextView view = (TextView) inflater.inflate(R.layout.item_generic_text_tab, null ).findViewById( R.id.generic_tab_text );
			
			view.setText( this.mItems.get( position ).getTitle( mContext ) );
			// The model tagged here is what onTabSelected reads back.
			view.setTag( ConfigurationConstants.VIEW_TAG_ID, this.mItems.get( position ) );
			return view;
		}	
	}
	
	public void onResume() {
	  // Registering in onResume and unregistering in onPause limits fling handling to while the
	  // fragment is resumed; the action string must match the sender's.
	  LocalBroadcastManager.getInstance( getActivity().
			  getApplicationContext() )
			  .registerReceiver( mMessageReceiver, new IntentFilter("SecNavBarLocalBroadcaster") );
	  
	  super.onResume();
	}
	  
	public void onPause() {
	  LocalBroadcastManager.getInstance( getActivity().getApplicationContext() ).unregisterReceiver( mMessageReceiver );
	 
	  super.onPause();
	}
	 
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
	
		@Override
		public void onReceive( Context context, Intent intent) {		
			final int direction = intent.getIntExtra( "KEY_BUNDLE_FLING_EVENT", -1 );
			 
			if (mTabBar != null ) {
				manageEventReceivedWithSubSections( mTabBar, direction, false );
			}
		}

		// Called with isEndless false, so at either end the tab stays put; for example on the last
		// tab a right fling gets false from moveToNextPosition, and only isEndless true would wrap
		// to the first tab.
		private void manageEventReceivedWithSubSections( SlidingTabStrip tab, int direction, boolean isEndless ){
			if ( direction == OnFlingAtTheEndOfTheList.FLING_EVENT_RIGHT ) {
				Boolean val = tab.moveToNextPosition();
				if ( val == false && isEndless ){
					tab.moveToFirstPosition();
				}
			} else if ( direction == OnFlingAtTheEndOfTheList.FLING_EVENT_LEFT ) {
				Boolean val = tab.moveToPreviousPosition();
				if ( val == false && isEndless ){
					tab.moveToLastPosition();
				}
			}
		}
	};
}
