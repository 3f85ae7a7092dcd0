/*
 * Shows market-call top picks for tablets in a horizontal list, loading them the same way as the
 * phone screen. The first load starts from onViewCreated and later loads from refresh; each
 * cancels any pending request, clears the cached picks and asks for one show id. The success
 * callback stores the data only while the activity is attached. onTopPicksLoaded then sorts the
 * picks newest first and packs them into column rows, two picks per row, with full-screen and box
 * ad entries mixed in before handing them to the adapter. Adapter clicks open stock detail, a
 * stock list, or play a video.
 */
package ca.zenvazo.news.fragments.toppicks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.TopPicksTabletAdapter;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.zenvazo.GuestAppearanceModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TopPicksTabletFragment extends NavigableFragment implements 
		TopPicksTabletAdapter.StockItemClickListener, 
		TopPicksTabletAdapter.ViewAllClickListener, ViewTypeAdapter.OnClickViewTypeListener{
	
	private final int MARKET_CALL_SHOW_ID = 280;
	private final int MARKET_CALL_TONIGHT_SHOW_ID = 315;
	
	private HListView mListView;
	private TopPicksTabletAdapter mTopPicksAdapter;
	private Request mTopPicksMarketCallRequest;
	private ArrayList<GuestAppearanceModel> mMarketCallTopPicks;
	
  @Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
    AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
	}

	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final Context ctx = inflater.getContext();
		final View rootView = inflater.inflate(R.layout.fragment_simple_horizontal_list, container, false);
	
		// findViewByID is a helper inherited from the base fragment.
		mListView = (HListView) findViewByID(rootView, R.id.list);
		final View loaderView = rootView.findViewById(R.id.layout_item_loader);
		mListView.setEmptyView(loaderView);
		
		mTopPicksAdapter = new TopPicksTabletAdapter(ctx);
		mTopPicksAdapter.setOnClickViewTypeListener(this);
		mTopPicksAdapter.setStockItemClickListener(this);
		mTopPicksAdapter.setViewAllClickListener(this);
		
    final View paddingView = new View(ctx);
    paddingView.setLayoutParams(new AbsHListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
    		ctx.getResources().getDimensionPixelSize(R.dimen.default_item_5_pad)));
    final View paddingBottomView = new View(ctx);
    paddingBottomView.setLayoutParams(new AbsHListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
    		ctx.getResources().getDimensionPixelSize(R.dimen.default_item_5_pad)));
    
    paddingView.setBackgroundColor(ctx.getResources().getColor(R.color.default_background));
    paddingBottomView.setBackgroundColor(ctx.getResources().getColor(R.color.default_background));
    
		// There is no ad header here; ads are placed inside the data list by onTopPicksLoaded
		// instead.
		mListView.addHeaderView(paddingView);
		mListView.addFooterView(paddingBottomView);
    mListView.setAdapter(mTopPicksAdapter);

    sendPageView(buildAnalyticsModel(), getActivity());

		return rootView;
	}
	
  @Override
  protected int onGetPullableChildId() {
     return -1;
  }
	
  @Override
  protected void onRefreshStarted() {
    super.onRefreshStarted();
    startTopPicksRequest(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    startTopPicksRequest(false);
  }
  
  
  @Override
  public void onDestroyView() {
     if (mTopPicksMarketCallRequest != null) {
        mTopPicksMarketCallRequest.cancel();
        mTopPicksMarketCallRequest = null;
     }
     super.onDestroyView();
  }

	private void startTopPicksRequest(boolean refresh) {
		final Activity activity = getActivity();

		// Does nothing when detached, and the callback checks attachment again because the
		// response can arrive after the fragment leaves its activity.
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
  			  }
  			  },
  			 this, MARKET_CALL_SHOW_ID, true, refresh);
		  }
	}
  
  
  /* *******************************	 Analytics	 ******************************** */
  public AnalyticsParametersModel buildAnalyticsModel(){

    AnalyticsParametersModel touteNouvelle = null;
    if(isActivityAttached()){

      Context ctx = getActivity().getApplicationContext();
		  touteNouvelle = new AnalyticsParametersModel(ctx);

      String siteSection = "Top Picks";
      touteNouvelle.setSiteSection(siteSection);
    }
    return touteNouvelle;
  }
	

  @Override
	public String buildAdTag() {
		// Uses a fixed section string, so video playback and both in-list ad entries share the
		// same tag.
		return AdManager.getAdTag("Top Picks", null, null);
	}
  

	@Override
	public void onAdapterClick(View view, Object clickedObject) {
		// Only video models start playback; any other clicked object is ignored.
		if (isActivityAttached() && clickedObject instanceof AxisVideoModel) {
  		final AxisVideoModel videoModel = (AxisVideoModel) clickedObject;
  		ActivityStarter.playAxisVideo(getActivity(), videoModel, "Top Picks", buildAdTag());
  	}
	}

	 /* ***************************************************************************
   * Called when a Stock item has been clicked
   * ***************************************************************************/
	@Override
	public void onStockItemClicked(ArrayList<BnnStockModel> stocks, 
			BnnStockModel stock) {
		// If no symbol matches, index stays 0 and the detail screen opens on the first stock.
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
   * Builds the rows shown by the adapter. The same two ad model instances are reused for every ad
   * slot. With no picks, the adapter receives an empty list.
   */
  private void onTopPicksLoaded() {
		if (mMarketCallTopPicks != null) {
			Collections.sort(mMarketCallTopPicks, new TopPicksComparator());
			
			// insert ads between them
			List list = new ArrayList<Object>();
			int listLenght = mMarketCallTopPicks.size();
			
			//big ad first after 3 rows, then every 6 rows
			int bigAdPosition = 3;
			//small ad first after 5 rows, then every 6 rows
			int smallAdPosition = 5;
			
			AdModel fullAd = new AdModel(AdManager.FULL_SCREEN, buildAdTag());
			AdModel smallAd = new AdModel(AdManager.BOX, buildAdTag());
			int position = 0;
			
			// Each pass adds one row and advances by one or two picks. Starting with big 3 and
			// small 5, rows are pairs (0,1), (2,3), (4,5). Then the full ad and pair (6,7) come,
			// followed by pair (8,9). Next is pick 10 alone with the box ad, after which both
			// counters are back at 3 and 5. So the pattern repeats every 6 rows and covers 11
			// picks.
			while(position < listLenght){
				if(smallAdPosition == 0){
					// A box-ad row holds a single pick, so position moves by one.
					list.add(new TopPicksTabletAdapter.GuestAppearanceAndAdModel	(mMarketCallTopPicks.get(position),
																																								smallAd));
					smallAdPosition = 6;
					++position;
				} else {
					// The full-screen ad entry is added in the same pass as the pair that follows
					// it, so both count as one row for the counters.
					if(bigAdPosition == 0){					
						 list.add(fullAd);
						 bigAdPosition = 6;
					}
					
					GuestAppearanceModel topObject = mMarketCallTopPicks.get(position);
		      GuestAppearanceModel bottomObject = null;
		      // With an odd number of picks left, the last row's bottom pick is null; for 3 picks
		      // the rows are (0,1) and (2,null).
		      if (position  + 1 < listLenght) {
		        bottomObject = mMarketCallTopPicks.get(position  + 1);
		      }
		      
		      list.add(new TopPicksTabletAdapter.TwoGuestAppearanceModel(topObject, bottomObject));
					
					position = position + 2;
				}
				//every time we add a row, these counters decrement
				--bigAdPosition;
				// Both counters drop once per row, which is what spaces each ad kind 6 rows apart
				// after its first slot.
				--smallAdPosition;
			}
			mTopPicksAdapter.setDataList(list);
			mTopPicksAdapter.notifyDataSetChanged();
			
      stopRefreshProcess();
		}
	}
	
  @Override
	public void onViewAllClicked(ArrayList<BnnStockModel> stocks, GuestAppearanceModel topPick) {
  	String title = getTitle();
    // The title gets " - " and the pick date in DT18 format. setOutputFormat changes the format on
    // the model's own date object.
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
			// Later times sort first; comparing instead of subtracting keeps large long
			// differences from giving a wrong sign.
			return rhsTime > lhsTime ? 1 : (rhsTime < lhsTime ? -1 : 0);
		}
	}

}
