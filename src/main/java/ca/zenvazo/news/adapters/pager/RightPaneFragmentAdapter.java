/*
 * Builds the pages of a swipeable right-hand pane, one per ERightPaneItem in the list given to the
 * constructor, and picks each page's fragment from the item's fragment type. The same list backs
 * getCount and the lookups between page positions and item ids, so page positions follow list
 * order. The stock page receives the ad-visibility callback passed in at construction. The traffic
 * and my-news pages are web-view pages built from a fixed address plus the item's site section.
 */
package ca.zenvazo.news.adapters.pager;

import android.app.Fragment;
import android.app.FragmentManager;

import ca.zenvazo.news.adapters.base.BaseFragmentPagerAdapter;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ERightPaneItem;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneLiveFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneTVFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneTwitterFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneWeatherHomeFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneWebViewFragment;
import ca.zenvazo.news.fragments.drawer.stocks.RightPaneStockFragment;

import java.util.ArrayList;

public class RightPaneFragmentAdapter extends BaseFragmentPagerAdapter {

	
	/**
	 * Held by reference rather than copied, so changes to the caller's list change the page count
	 * and the lookups.
	 */
	private ArrayList<ERightPaneItem> widgets;
	private RightPaneStockFragment.ChangeAdVisibility mChangeAdVisibility;
	
	
	public RightPaneFragmentAdapter(FragmentManager fm,RightPaneStockFragment.ChangeAdVisibility changeAdVisibility, ArrayList<ERightPaneItem> rightPaneWidgets) {
		super(fm);
		mChangeAdVisibility = changeAdVisibility;
		this.widgets = rightPaneWidgets;
	}
	
	@Override
	public Fragment getItem(int position) {
		ScreenFragment fragment = null;
		ERightPaneItem widgetItem = widgets.get(position);
		EFragmentType fragmentType = widgetItem.getFragmentType();
		
		
		// A fragment type not matched below, including null, falls through to the TV schedule
		// page.
		if (fragmentType == EFragmentType.FR_TV_SCHEDULE) {
		 fragment = new RightPaneTVFragment();
		}
		else if (fragmentType == EFragmentType.FR_STOCK_LIST) {
			fragment = new RightPaneStockFragment();
			//Set to change ad visibility
			((RightPaneStockFragment) fragment).setChangeAdVisibilityListener(mChangeAdVisibility);
		}
		else if (fragmentType == EFragmentType.FR_TWITTER_NEWS) {
			fragment = new RightPaneTwitterFragment();
		}
		else if ( fragmentType == EFragmentType.FR_TRAFFIC ) {
			fragment =	RightPaneWebViewFragment.newInstance("http://traffic.example/more/mobile-travel-times", widgetItem.getSiteSection());
			
		}
		else if (fragmentType==EFragmentType.FR_WEATHER) {
			fragment = new RightPaneWeatherHomeFragment();
		}
		else if (fragmentType== EFragmentType.FR_LIVE) {
			fragment = new RightPaneLiveFragment();
		}
		else if (fragmentType == EFragmentType.FR_MY_NEWS) {
			 fragment =	RightPaneWebViewFragment.newInstance( "http://news.example/more/syndication/mynews" , widgetItem.getSiteSection());
		}
		else {
			// Default for any other fragment type
			fragment = new RightPaneTVFragment();
		}
		
		return fragment;
	}
	
	public ERightPaneItem getRightPaneElement(int position) {
		return widgets.get(position);
	}

	@Override
	public int getCount() {
		return widgets.size();
	}
	
	/**
	 * Scans in order for the first item whose id matches. When none matches, index stays 0, so a
	 * missing id looks the same as a match at the first position: ids [7, 3] searched for 9 give
	 * 0.
	 */
	public int getIndexById(int id) {
		int numElem = widgets.size();
		int index = 0;
		for (int i = 0; i < numElem; i++) {
			if (widgets.get(i).getId() == id ) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * A position outside the list throws, as it does in getItem.
	 */
	public int getIdByIndex( int index ) {
		return widgets.get(index).getId();
	}

}
