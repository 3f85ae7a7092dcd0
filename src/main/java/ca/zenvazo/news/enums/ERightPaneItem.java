/*
 * Defines the right-hand pane entries, each bundling a site section name, an ad analytics tag, the
 * fragment type to show, a radio button view id and a background selector drawable, all fixed at
 * construction and read through getters. validElements is a separate public set of name strings
 * kept alongside the constants.
 */
package ca.zenvazo.news.enums;

import ca.zenvazo.bnngo.R;

import java.util.HashSet;
import java.util.Set;

public enum ERightPaneItem {

		RIGHT_PANE_TWITTER ("Twitter", "Twitter", EFragmentType.FR_TWITTER_NEWS, R.id.rdo_twitter, R.drawable.selector_btn_twitter),
		RIGHT_PANE_STOCKS ("Pinned Stocks", "Stocks", EFragmentType.FR_STOCK_LIST, R.id.rdo_stock, R.drawable.selector_btn_stock),
		RIGHT_PANE_WEATHER ("Weather", "Weather", EFragmentType.FR_WEATHER, R.id.rdo_weather, R.drawable.selector_btn_weather),
		RIGHT_PANE_TV_SCHEDULE ("Tv Schedule", "Schedule", EFragmentType.FR_TV_SCHEDULE, R.id.rdo_tv_schedule, R.drawable.selector_btn_tv),
		RIGHT_PANE_TRAFFIC ("Traffic", "Traffic", EFragmentType.FR_TRAFFIC, R.id.rdo_traffic, R.drawable.selector_btn_traffic),
		RIGHT_PANE_LIVE ("Live", "Live", EFragmentType.FR_LIVE, R.id.rdo_live, R.drawable.selector_btn_live),
		RIGHT_PANE_MY_NEWS ("My News", "My News", EFragmentType.FR_MY_NEWS, R.id.rdo_my_news, R.drawable.selector_btn_mynews);

	    /**
	     * Filled once by the instance initializer of an anonymous HashSet subclass; the set stays
	     * mutable, so any caller can add or remove names at run time.
	     */
	    public static Set<String> validElements = new HashSet<String>() {{
	        add ( "RIGHT_PANE_STOCK" );
	        add ( "RIGHT_PANE_TRAFFIC" );
	        add ( "RIGHT_PANE_TWITTER" );
	        add ( "RIGHT_PANE_TV_SCHEDULE" );
	        add ( "RIGHT_PANE_WEATHER" );
	        add ( "RIGHT_PANE_LIVE" );
	        add ( "RIGHT_PANE_MYNEWS" );
	    }};
	
		private int id;
		private String siteSection;
		private String analyticsTag;
		private int bgResource;
		private EFragmentType fragmentType;

	/**
	 * The second argument is stored as analyticsTag and returned by getAdAnalyticsTag; for
	 * RIGHT_PANE_TV_SCHEDULE that is "Schedule" while the site section is "Tv Schedule".
	 */
	ERightPaneItem ( String siteSection, String adTag, EFragmentType fragmentType, int id, int bgResource ) {
		this.siteSection = siteSection;
		this.analyticsTag = adTag;
		this.fragmentType = fragmentType;
		this.id = id;
		this.bgResource = bgResource;
	}

	public String getAdAnalyticsTag () {
		return analyticsTag;
	}

	public String getSiteSection () {
		return siteSection;
	}

	public EFragmentType getFragmentType() {
		return fragmentType;
	}

	public int getId() {
		return id;
	}

	public int getBgResource() {
		return bgResource;
	}
}
