/*
 * Builds the tabs of a show page. The constructor fills the tab-title list from string resources,
 * and getItem picks each tab's fragment by matching its title back against those same resources.
 * The video tabs come first, a news tab is added only when the show has associated news
 * categories, and a hosts tab only when it has associated personalities. Every page gets the show,
 * its position, the analytics model and an ad tag derived from the ad-tag section, so both setters
 * must run before pages are created for those values to reach them.
 */
package ca.zenvazo.news.adapters.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.BaseTabsFragmentPagerAdapter;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.fragments.news.NewsListFragment;
import ca.zenvazo.news.fragments.news.NewsListTabletFragment;
import ca.zenvazo.news.fragments.shows.ShowsHostsFragment;
import ca.zenvazo.news.fragments.shows.ShowsHostsTabletFragment;
import ca.zenvazo.news.fragments.shows.ShowsListFragment;
import ca.zenvazo.news.fragments.shows.ShowsListTabletFragment;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

public class ShowsPagerAdapter extends BaseTabsFragmentPagerAdapter<String> {

	private ShowModel	mShow;
	private AnalyticsParametersModel mAnalyticsParametersModel;
	private String mAdTagSection;
	private Context context;
	private boolean mIsTablet;
	
	public ShowsPagerAdapter(FragmentManager fm, LayoutInflater layoutInflater, ShowModel show) {
		super(fm, layoutInflater, new ArrayList<String>());
		context = layoutInflater.getContext();
		mShow = show;
		
		// The all-videos tab is always at position 0.
		mData.add( context.getResources().getString(R.string.title_shows_all_videos) );

		// The two literals compared are equal, so the clips and episodes tabs are added at
		// positions 1 and 2.
		if ( "BrandA".equals("BrandA") ) {
			mData.add( context.getResources().getString(R.string.title_shows_clips) );
			mData.add( context.getResources().getString(R.string.title_shows_episodes) );
		}
		
		ArrayList<CategoryModel> newsCategories = show.getAssociatedNewsCategories();
		// A null list and an empty list both leave out the news tab.
		if ( newsCategories!= null &&  !newsCategories.isEmpty()){
			mData.add( context.getResources().getString(R.string.title_shows_news) );
		}

		// The hosts tab comes last, when the show has associated personalities.
		ArrayList<PersonalityModel> hosts = show.getAssociatedPersonalities();
		if ( hosts != null && !hosts.isEmpty() ) {
			mData.add( context.getResources().getString(R.string.title_shows_hosts) );
		}
				
		// Read once here, and every later getItem call chooses between the phone and tablet
		// fragments from this stored value.
		mIsTablet = Configuration.getInstance(context).isTablet();
	}
	
	public void setAdTagSection(String adTagSection) {
		mAdTagSection = adTagSection;
	}
	
	@Override
	public Fragment getItem(int position) {

		Fragment showsNewsFrag = null;
		
		Bundle fragArgs = new Bundle();
		fragArgs.putParcelable("MODEL_SHOW", mShow);
		// The tab position doubles as the video type. With the order built in the constructor, all
		// videos, clips and episodes pass 0, 1 and 2, while a news tab passes 3 and a hosts tab
		// passes 3 or 4.
		fragArgs.putInt("INT_VIDEO_TYPE", position);
		fragArgs.putParcelable("ANALYTICS_PARAMETER_MODEL", mAnalyticsParametersModel);
		fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(mAdTagSection));
		
		//Testing the title of the fragment and assigning a different fragment based on the title
		String tabText = mData.get(position);
		// Titles are compared ignoring case and hosts is tested first, so a title that matches
		// several resources takes the first branch that matches. A title that matches none returns
		// null.
		if( tabText.equalsIgnoreCase( context.getResources().getString(R.string.title_shows_hosts) ) ){
			if ( mIsTablet ) {
				showsNewsFrag = new ShowsHostsTabletFragment();
				showsNewsFrag.setArguments(fragArgs);
			}
			else {
				showsNewsFrag = new ShowsHostsFragment();
				showsNewsFrag.setArguments(fragArgs);
			}
		}
		else if( tabText.equalsIgnoreCase( context.getResources().getString(R.string.title_shows_news) ) ){
			// Only the news tab also gets a navigation model, marked as a show item.
			NavModel navModel = new NavModel(null , ENavigationItem.SHOW_ITEM , null);
			fragArgs.putParcelable("MODEL_NAV", navModel);
			
			if ( mIsTablet ) {
				showsNewsFrag = new NewsListTabletFragment();
				showsNewsFrag.setArguments(fragArgs);
			}
			else {
				showsNewsFrag = new NewsListFragment();
				showsNewsFrag.setArguments(fragArgs);
			}
		}
		else if( tabText.equalsIgnoreCase( context.getResources().getString(R.string.title_shows_episodes) ) ||
				tabText.equalsIgnoreCase( context.getResources().getString(R.string.title_shows_clips) ) ||
				tabText.equalsIgnoreCase( context.getResources().getString(R.string.title_shows_all_videos) ) ){

			if ( mIsTablet ) {
				showsNewsFrag = new ShowsListTabletFragment();
				showsNewsFrag.setArguments(fragArgs);
			}
			else {
				showsNewsFrag = new ShowsListFragment();
				showsNewsFrag.setArguments(fragArgs);
			}
		}

		return showsNewsFrag;
	}

	public void setAnalyticsParametersModel(
			AnalyticsParametersModel analyticsParametersModel) {
		mAnalyticsParametersModel = analyticsParametersModel;
	}

	@Override
	protected String getTabTitle(int position) {
		return mData.get(position);
	}


}
