package ca.zenvazo.news.enums;

import android.content.Context;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.app.navigation.NewsNavModel;
import ca.zenvazo.news.models.app.navigation.SectorNavModel;
import ca.zenvazo.news.models.app.navigation.ShowNavModel;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.util.Util;

/**
 * An enumerated list of navigation items, primarily used as data objects for instantiating
 * the {@link NavModel} items displayed in the navigation drawers. The information in this list
 * constitutes of the title string resource, the icon drawable resource, and a
 * reference to the target {@link EFragmentType}
 */
public enum ENavigationItem {

    // Dummy Objects aimed to simplyify the creation of the navigation model
    /** Separator that does nothing but display a line where it is placed */
    SEPARATOR(Util.getEmptyID(), Util.getEmptyID(), null),

    /** Represents {@link NavModel}
     * for the Home menu item */
    HOME(R.string.title_drawer_home, R.drawable.ic_nav_home, EFragmentType.FR_HOME),

        /** Navigation menu item for the News item */
    NEWS(R.string.title_drawer_news, R.drawable.ic_nav_news, null),

    // NEWS
    /** Navigation menu item for the TopNews item */
    NEWS_TOP(R.string.title_drawer_topstories, R.color.transparent, EFragmentType.FR_NEWS_LIST),
    /** Navigation menu item for the AllNews item */
    NEWS_ALL(R.string.title_drawer_allnews, R.color.transparent, EFragmentType.FR_NEWS_LIST),
    /** Navigation menu item for the News By Sector item */
    NEWS_BY_SECTOR(R.string.title_drawer_bysector, R.color.transparent, EFragmentType.FR_BLOG_LIST_BY_SECTOR),

        /** Navigation menu item for the Local News item */
    NEWS_LOCAL(R.string.title_drawer_local, R.drawable.ic_nav_local, EFragmentType.FR_LOCAL_NEWS_SELECTOR),

        // LOCAL NEWS Sub items
        /** Navigation menu item for the Local News from Atlantic feed item */
        NEWS_LOCAL_ATLANTIC(R.string.title_drawer_local_atlantic, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Barrie feed item */
        NEWS_LOCAL_BARRIE(R.string.title_drawer_local_barrie, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Calgary feed item */
        NEWS_LOCAL_CALGARY(R.string.title_drawer_local_calgary, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Edmonton feed item */
        NEWS_LOCAL_EDMONTON(R.string.title_drawer_local_edmonton, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Kitchener feed item */
        NEWS_LOCAL_KITCHENER(R.string.title_drawer_local_kitchener, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from London feed item */
        NEWS_LOCAL_LONDON(R.string.title_drawer_local_london, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Montreal feed item */
        NEWS_LOCAL_MONTREAL(R.string.title_drawer_local_montreal, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Northern Ontario feed item */
        NEWS_LOCAL_NORTHERN_ONTARIO(R.string.title_drawer_local_northernontario, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Ottawa feed item */
        NEWS_LOCAL_OTTAWA(R.string.title_drawer_local_ottawa, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Regina feed item */
        NEWS_LOCAL_REGINA(R.string.title_drawer_local_regina, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Saskatoon feed item */
        NEWS_LOCAL_SASKATOON(R.string.title_drawer_local_saskatoon, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Toronto feed item */
        NEWS_LOCAL_TORONTO(R.string.title_drawer_local_toronto, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Vancouver feed item */
        NEWS_LOCAL_VANCOUVER(R.string.title_drawer_local_vancouver, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Vancouver Island feed item */
        NEWS_LOCAL_VANCOUVER_ISLAND(R.string.title_drawer_local_vancouverisland, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Windsor feed item */
        NEWS_LOCAL_WINDSOR(R.string.title_drawer_local_windsor, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),
        /** Navigation menu item for the Local News from Winnipeg feed item */
        NEWS_LOCAL_WINNNIPEG(R.string.title_drawer_local_winnipeg, R.color.transparent, EFragmentType.FR_LOCAL_NEWS),

        // END OF LOCAL NEWS SUB-ITEMS

    /** Navigation menu item for the Recommended item */
    RECOMMENDED(R.string.title_drawer_recommended, R.drawable.ic_nav_recommends, EFragmentType.FR_RECOMMENDED),

        /** Navigation menu item for the Markets item */
    MARKETS(R.string.title_drawer_markets, R.drawable.ic_nav_markets, EFragmentType.FR_MARKETS),

        /** Navigation menu item for the Blogs item */
    BLOGS(R.string.title_drawer_blogs, R.drawable.ic_nav_blogs, EFragmentType.FR_BLOG_LIST),

        /** Navigation menu item for the Shows item */
    SHOWS(R.string.title_drawer_shows, R.drawable.ic_nav_shows, EFragmentType.FR_SHOWS),

        /** Navigation menu item for Shows Items */
    SHOW_ITEM(Util.getEmptyID(), R.color.transparent, null),

        /** Navigation menu item for the Videos item */

    VIDEOS(R.string.title_drawer_videos, R.drawable.ic_nav_videos, EFragmentType.FR_VIDEOS),

        /** Navigation menu item for the Top Picks item */
    TOP_PICKS(R.string.title_drawer_top_picks, R.drawable.ic_nav_toppicks, EFragmentType.FR_TOP_PICKS),

        /** Navigation menu item for the Settings item */
    SETTINGS(R.string.title_drawer_settings, R.drawable.ic_nav_settings, null),

        //Settings Sub items
        SETS_PREFS(R.string.title_drawer_prefs, R.color.transparent, EFragmentType.FR_PREFERENCES),
        /**
         * The settings sub-items are attached by getMainNavDrawer in the order account,
         * preferences, about, FAQ, feedback, not in declaration order, and only on phones.
         */
        SETS_ABOUT(R.string.title_drawer_about, R.color.transparent, EFragmentType.FR_ABOUT),
        SETS_FAQ(R.string.title_drawer_faq, R.color.transparent, EFragmentType.FR_FAQ),
        SETS_FEEDBACK(R.string.title_drawer_feedback, R.color.transparent, EFragmentType.FR_FEEDBACK),
        SETS_ACCOUNT(R.string.title_drawer_sign_in, R.color.transparent, EFragmentType.FR_ACCOUNT),

        // END OF SETTINGS SUB-ITEMS

        SEC_ITEM(Util.getEmptyID(), R.color.transparent, null),

        /**
         * Like SHOW_ITEM, the SEC_ entries carry no title, no fragment and a transparent icon, and
         * getMainNavDrawer does not add them.
         */
        SEC_GALLERY(Util.getEmptyID(), R.color.transparent, null);
    // END OF NAVIGATION ITEMS

    /** ResourceID for the Navigation Item / Drawable Menu Items Title */
    private int title;
    /** ResourceID for the Navigation Item / Drawable Menu Icon Reference */
    private int iconRes;
    /** Target {@link android.support.v4.app.Fragment} to launch when this navigation item has been selected */
    private EFragmentType fragmentType;

    /**
     * Navigation item contructor that sets the drawable navigation menu items behaviors.
     * Ties the navigation drawer item to a fragment generation data object
     * @param _title Title for the menu item
     * @param _iconRes Icon resource for the menu Icon View
     * @param _fragType The resource type for the fragment that will be called to generate the
     * target {@link android.support.v4.app.Fragment}.
     * @see EFragmentType
     */
    ENavigationItem(int _title, int _iconRes, EFragmentType _fragType) {
        // Fragment type is null for entries that only group children (NEWS, SETTINGS) and for the
        // separator and placeholder entries.
        title = _title;
        iconRes = _iconRes;
        this.fragmentType = _fragType;
    }

    /**
     * The {@link android.support.v4.app.Fragment} type encoded for the Navigation
     * @param _fragType The fragment type code associated with the Specified Navigation Item
     */
    public void setFragmentType(EFragmentType _fragType) {
        // Enum constants are single process-wide instances, so this change affects every menu that
        // uses the constant and stays until set again.
        fragmentType = _fragType;
    }

    /**
     * @return The {@link EFragmentType} reference associated with the current Navigation Item Type
     */
    public EFragmentType getFragmentType() {
        // May be null; see the constructor note for which entries have no target fragment.
        return fragmentType;
    }

    /**
     * @param _id The String Resource Id from the external resource
     */
    public void setTitleResource(int _id) {
        // Same shared-instance rule as setFragmentType: the new title replaces the declared one
        // for every user of this constant.
        title = _id;
    }

    /**
     * @return The internal resource ID representing the {@link String} reference for the title
     * of the current Navigation Item
     */
    public int getTitleResource() {
        // SEPARATOR, SHOW_ITEM and the SEC_ entries return the value of Util.getEmptyID() rather
        // than a string resource.
        return title;
    }

    /**
     * @return The Drawable resource ID representing the reference assigned to the Navigation
     * Item / Menu as it's icon icon
     */
    public int getIconRes()
    {
        // Sub-items use R.color.transparent, a color resource rather than a drawable, and
        // SEPARATOR uses Util.getEmptyID().
        return iconRes;
    }

    /**
     * Builds the Main Navigation Tree for the Menu Drawer. The menu has two possible views
     * based on screen widths (Tablet vs Mobile).
     * <p>
     *     Each navigation item is displayed in the main Menu model by organizing each as
     *     a {@link NavModel} item before adding it to the current list.
     * </p>
     * @param _ctxt Current Application Context reference. Used to create the appropriate
     * Navigation Models and populating them with their necessary resources.
     * @param _isTablet Boolean for determining if the build menu will contain all the
     *                  sub items or just the most essential ones.
     * @return The Root {@link NavModel} representing the Navigation Drawer Menu tree
     */
    public static NavModel getMainNavDrawer(Context _ctxt, boolean _isTablet)
    {
        // Only the root is tagged NAV_TOP_LEVEL; every entry below it, first level included, uses
        // NAV_SUB_TYPE or NAV_SUB_REQUEST_TYPE.
        EDrawerId mainType = EDrawerId.NAV_TOP_LEVEL, subType = EDrawerId.NAV_SUB_TYPE,
                subReqType = EDrawerId.NAV_SUB_REQUEST_TYPE;
        NavModel nav, subItem;

        // Root Navigation Menu Tree Object
        NavModel rootNav = new NavModel(mainType, null, null);

        // HOME
        if(!_isTablet) {
            // Home is listed only on phones, so the tablet tree starts at News.
            subItem = new NavModel(subType, ENavigationItem.HOME, null);
            rootNav.addSubItem(subItem);
        }

        // NEWS
        //Grab the main News Item
        nav = new NavModel(subType, ENavigationItem.NEWS, null);

        // All News
        subItem = new NavModel(subType, ENavigationItem.NEWS_ALL, ENavigationItem.NEWS);
        // The third argument names the parent item; plain sub-items point back at the entry they
        // are added to.
        nav.addSubItem(subItem);

        // By Sector
        subItem = new NewsNavModel(subReqType, ENavigationItem.NEWS_BY_SECTOR, null);
        ((NewsNavModel)subItem).setChildFragmentType(EFragmentType.FR_NEWS_LIST);
        // NEWS_BY_SECTOR gets no children here; the request-type id and this flag mark them to be
        // filled from a request, each opening FR_NEWS_LIST.
        subItem.setShouldHaveChildren(true);
        nav.addSubItem(subItem);

        // Add the News + Sub Menu items
        rootNav.addSubItem(nav);

        // LOCAL NEWS
        // Tablets open the city grid; phones list the configuration's cities, each opening the
        // local news item titled with its name.
        nav = new NavModel(subType, ENavigationItem.NEWS_LOCAL, null);
        if(!_isTablet) {
            for (CityModel city : Configuration.getInstance(_ctxt.getApplicationContext()).getLocalSectionCities()) {
                for (ENavigationItem item : values()) {
                    if (item.fragmentType == EFragmentType.FR_LOCAL_NEWS && _ctxt.getString(item.title).equals(city.getCityName())) {
                        nav.addSubItem(new NavModel(subType, item, ENavigationItem.NEWS_LOCAL));
                    }
                }
            }
        }
        rootNav.addSubItem(nav);


        // RECOMMENDED
        nav = new NavModel(subType, ENavigationItem.RECOMMENDED, null);
        rootNav.addSubItem(nav);

        // Markets
        nav = new NavModel(subType, ENavigationItem.MARKETS, null);
        rootNav.addSubItem(nav);

        // VIDEOS
        if(_isTablet) {
            // On tablets the video sections come from a request, each opening FR_VIDEOS; phones
            // get a single item that opens FR_VIDEOS directly.
            nav = new SectorNavModel(subReqType, ENavigationItem.VIDEOS, null);
            ((SectorNavModel)nav).setChildFragmentType(EFragmentType.FR_VIDEOS);
            nav.setShouldHaveChildren(true);
        }
        else {
            nav = new NavModel(subType, ENavigationItem.VIDEOS, null);
        }
        rootNav.addSubItem(nav);

        // SHOWS
        //Grab the main Shows Item

        if(_isTablet) {
            //Load shows list as a fragment
            nav = new NavModel(subType, ENavigationItem.SHOWS, null);
        }
        else {
            //Load shows as service call
            nav = new ShowNavModel(_ctxt, subReqType, ENavigationItem.SHOWS, null);
            ((ShowNavModel)nav).setChildFragmentType(EFragmentType.FR_SHOWS);
            // Opposite to Videos: phones load the show entries from a request, while tablets get a
            // single item opening the FR_SHOWS list.
            nav.setShouldHaveChildren(true);
        }
        rootNav.addSubItem(nav);

        // Blogs
        nav = new NavModel(subType, ENavigationItem.BLOGS, null);
        rootNav.addSubItem(nav);

        // Top Picks
        nav = new NavModel(subType, ENavigationItem.TOP_PICKS, null);
        rootNav.addSubItem(nav);

        // Separator and Settings exist only on phones, so the tablet tree has no Settings branch
        // at all.
        if(!_isTablet) {
            // Separator
            subItem = new NavModel(subType, ENavigationItem.SEPARATOR, null);
            rootNav.addSubItem(subItem);

            // SETTINGS
            //Settings Items
            nav = new NavModel(subType, ENavigationItem.SETTINGS, null);
            rootNav.addSubItem(nav);

            // Account appears only when authentication is enabled in the configuration, and is
            // added first so it heads the Settings list.
            if(Configuration.getInstance(_ctxt.getApplicationContext()).isAuthEnabled()) {
                subItem = new NavModel(subType, ENavigationItem.SETS_ACCOUNT, ENavigationItem.SETTINGS);

                // The label reflects the authentication state at build time only; after a sign-in
                // or sign-out the tree must be rebuilt to update it.
                subItem.getNavInfo().setTitleResource(
                        AuthenticationManager.getInstance().isAuthenticated() ? R.string.title_drawer_sign_out :
                                                                                R.string.title_drawer_sign_in);
                nav.addSubItem(subItem);
            }

            subItem = new NavModel(subType, ENavigationItem.SETS_PREFS, ENavigationItem.SETTINGS);
            nav.addSubItem(subItem);

            subItem = new NavModel(subType, ENavigationItem.SETS_ABOUT, ENavigationItem.SETTINGS);
            nav.addSubItem(subItem);

            subItem = new NavModel(subType, ENavigationItem.SETS_FAQ, ENavigationItem.SETTINGS);
            nav.addSubItem(subItem);

            subItem = new NavModel(subType, ENavigationItem.SETS_FEEDBACK, ENavigationItem.SETTINGS);
            nav.addSubItem(subItem);
        }

        // The root carries no navigation item and exists only to hold the first-level entries.
        return rootNav;
    }
}
