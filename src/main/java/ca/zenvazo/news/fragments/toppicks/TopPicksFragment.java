/*
 * Shows market-call top picks as a vertical phone list with a banner ad container as the first
 * header. The first load starts from onViewCreated and later loads from pull-to-refresh; each
 * cancels any pending request, clears the cached picks and asks for picks for one show id. The
 * success callback stores the list only while the activity is attached, then onTopPicksLoaded
 * sorts it newest first, hands it to the adapter and ends the refresh. The adapter reports stock
 * and view-all clicks back here, which open stock detail or stock list screens.
 */
package ca.zenvazo.news.fragments.toppicks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.TopPicksAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.zenvazo.GuestAppearanceModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TopPicksFragment extends NavigableFragment implements TopPicksAdapter.StockItemClickListener,
  TopPicksAdapter.ViewAllClickListener {

  /**
   * Show id sent with every top-picks request from this fragment, for the first load and for
   * refreshes.
   */
  private final int MARKET_CALL_SHOW_ID = 280;

  private ListView mListView;
  private ViewGroup mAdLayout;
	private TopPicksAdapter mTopPicksAdapter;
	/**
	 * Kept so a pending request can be cancelled before a new one starts or when the view is
	 * destroyed.
	 */
	private Request mTopPicksMarketCallRequest;
	/**
	 * Null from the start of a request until its success callback, and onTopPicksLoaded does
	 * nothing while it is null.
	 */
	private ArrayList<GuestAppearanceModel> mMarketCallTopPicks;
	
  @Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
	}

	@Override
  public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final Context ctx = inflater.getContext();
    final View rootView = inflater.inflate(R.layout.fragment_top_picks, container, false);

    mListView = (ListView) rootView.findViewById(R.id.list);
    final View loaderView = rootView.findViewById(R.id.layout_item_loader);
    // The loader stays visible until the adapter has rows, so it covers the wait for the first
    // response.
    mListView.setEmptyView(loaderView);

    mTopPicksAdapter = new TopPicksAdapter(ctx);

    mTopPicksAdapter.setStockItemClickListener(this);
    mTopPicksAdapter.setViewAllClickListener(this);

    // Add views to the list
    final View paddingView = new View(ctx);
    paddingView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ctx.getResources().getDimensionPixelSize(R.dimen.default_item_5_pad)));

    final View paddingBottomView = new View(ctx);
    paddingBottomView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ctx.getResources().getDimensionPixelSize(R.dimen.default_item_5_pad)));

    paddingView.setBackgroundColor(ctx.getResources().getColor(R.color.default_background));
    paddingBottomView.setBackgroundColor(ctx.getResources().getColor(R.color.default_background));

    // Kept in a field because onViewCreated later loads the banner into this container.
    mAdLayout = (ViewGroup) inflater.inflate(R.layout.item_ad_container, null);

    // Headers and footer are added before setAdapter, which older platform ListViews require; the
    // ad sits above the top padding.
    mListView.addHeaderView(mAdLayout);
    mListView.addHeaderView(paddingView);
    mListView.addFooterView(paddingBottomView);
    mListView.setAdapter(mTopPicksAdapter);
    mListView.setDividerHeight(0);

    // buildAnalyticsModel returns null when no activity is attached.
    sendPageView(buildAnalyticsModel(), getActivity());

    return rootView;
  }
	
	@Override
  protected int onGetPullableChildId() {
     // Id of the wrapper that takes the pull-to-refresh gesture.
     return R.id.layout_list_wrapper;
  }
	
  @Override
  protected void onRefreshStarted() {
    super.onRefreshStarted();
    startTopPicksRequest(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // First load passes refresh false; the banner is requested only after the ad container is part
    // of the view.
    startTopPicksRequest(false);

		loadAdForLayout(mAdLayout, buildAdTag(), null, new AdSize[]{AdManager.BANNER});
  }
	
  @Override
  public void onDestroyView() {
     // Cancelling here keeps a late response from being handled for a destroyed view.
     if (mTopPicksMarketCallRequest != null) {
        mTopPicksMarketCallRequest.cancel();
        mTopPicksMarketCallRequest = null;
     }
     super.onDestroyView();
  }

	/**
	 * Does nothing when the activity is detached. The callback checks attachment again because the
	 * response can arrive after the fragment has left its activity.
	 */
	private void startTopPicksRequest(boolean refresh) {
		final Activity activity = getActivity();
		
		if(isActivityAttached()){
  	  setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

      if (mTopPicksMarketCallRequest != null) {
        mTopPicksMarketCallRequest.cancel();
      }
      mMarketCallTopPicks = null;

      mTopPicksMarketCallRequest = RequestBuilder.buildGetTopPicksByIdRequest(activity.getApplicationContext(),
    		new IReqSuccess<ArrayList<GuestAppearanceModel>>() {
  				
  			  @Override
  			  public void onRequestSuccess(ERequest ID, ArrayList<GuestAppearanceModel> data) {
            if(isActivityAttached()){
  	          mMarketCallTopPicks = data;
  	          onTopPicksLoaded();
            }
            }}, this, MARKET_CALL_SHOW_ID, true, refresh);
		  }
	}
	
  
  /* *******************************	 Analytics	 ******************************** */
  public AnalyticsParametersModel buildAnalyticsModel(){

    // Stays null when no activity is attached, and callers get that null.
    AnalyticsParametersModel touteNouvelle = null;
    if(isActivityAttached()){

      Context ctx = getActivity().getApplicationContext();
      touteNouvelle = new AnalyticsParametersModel(ctx);

      String siteSection = "Top Picks";
      touteNouvelle.setSiteSection(siteSection);
    }
    return touteNouvelle;
  }
	
	/* *******************************	 Ads	 ******************************** */
	@Override
	public String buildAdTag(){
  	// The section comes from getAdTagSection rather than a fixed string.
  	return AdManager.getAdTag(getAdTagSection(), null, null);
  }
  
	 /* ***************************************************************************
   * Called when a Stock item has been clicked
   * ***************************************************************************/
	@Override
	public void onStockItemClicked(ArrayList<BnnStockModel> stocks, 
			BnnStockModel stock) {
		// Linear search by symbol. If no symbol matches, index stays 0 and the detail screen opens
		// on the first stock; for symbols A, B, C and a click on B, index is 1.
		if (isActivityAttached()) {
      int index = 0;
      for (int i = 0; i < stocks.size(); i++) {
        BnnStockModel tmp = stocks.get(i);
        if (tmp.getSymbol().equals(stock.getSymbol())) {
          index = i;
          break;
        }
      }
      ActivityStarter.startStockDetail(getActivity(), stocks, index);
    }
		
	}
	
  /**
   * Sorts the cached list in place and gives that same list to the adapter. The refresh is stopped
   * only when data arrived.
   */
  private void onTopPicksLoaded() {
		if (mMarketCallTopPicks != null) {
			Collections.sort(mMarketCallTopPicks, new TopPicksComparator());
			
			mTopPicksAdapter.setDataList(mMarketCallTopPicks);
			mTopPicksAdapter.notifyDataSetChanged();
			
      stopRefreshProcess();
		}
	}
	
  @Override
	public void onViewAllClicked(ArrayList<BnnStockModel> stocks, GuestAppearanceModel topPick) {
  	String title = getTitle();
    // The title becomes the screen title, " - " and the pick date in DT18 format. setOutputFormat
    // changes the format on the model's own date object.
    DateTime picsDate = (topPick != null) ? topPick.getDate() : null;

    if (picsDate != null) {
      picsDate.setOutputFormat(DateTimeFormat.DT18);
      title = title + " - " + picsDate.toString();
    }

	  ActivityStarter.startStockList(getActivity(), stocks, null, title);
	}

	
  // Sorts the newest picks first
  private class TopPicksComparator implements Comparator<GuestAppearanceModel> {

		@Override
		public int compare(GuestAppearanceModel lhs, GuestAppearanceModel rhs) {
			long lhsTime = lhs.getDate().getTimeInMillis();
			long rhsTime = rhs.getDate().getTimeInMillis();
			// Compares without subtracting, so a large difference between long times cannot be cut
			// to a wrong int sign. For lhs 1000 and rhs 2000 it returns 1, so the later rhs sorts
			// first.
			return rhsTime > lhsTime ? 1 : (rhsTime < lhsTime ? -1 : 0);
		}
	}
}
