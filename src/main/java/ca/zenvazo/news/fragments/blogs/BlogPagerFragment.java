package ca.zenvazo.news.fragments.blogs;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.PaneDetailFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.IPagerInstantiatedListener;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.InterstitialCallerID;

import java.util.ArrayList;

/**
 * Pager of blog detail pages. Items come from the arguments or, when a content id is given, from a
 * blog request that replaces them.
 */
public class BlogPagerFragment extends PaneDetailFragment implements IPagerInstantiatedListener {

    //Requests
    private Request mBlogsRequest;

    //Title specific strings.
    private String mContentId;
    private String mSectionTitle;
    private String mAnalyticKey;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Default state until we establish otherwise.
        setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);

        //Only fetch the blogs if its cross-reference was set.
        if (mContentId != null) {
            //Fetch the blog list, which then updates the ViewPager's Adapter.
            startBlogRequest();

        }

        //Set the pager listener
        if (mAdapter != null) {
            mAdapter.setPagerInstantiatedListenerListener(this);
        }

        //If we're at the first page, a scroll won't trigger thus we need to trigger these on init.
        if (mPager.getCurrentItem() == 0) {
            // Page 0 gets no selection callback on init because the pager never scrolls to it, so
            // the page view and ad tag are sent here instead.
            onPageSelected(mPager.getCurrentItem());
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // While the right drawer is open, neither this menu nor the parent's items are added.
        final boolean isRightDrawerOpen = isRightDrawerOpen();
        if (!isRightDrawerOpen) {
            MenuItem dynamicItem = menu.findItem(R.id.action_dynamic_font_size);

            //Inflate the menu only if it isn't there yet
            if (dynamicItem == null) {
                inflater.inflate(R.menu.menu_article, menu);

                setupSliderDialog();
            }

            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_dynamic_font_size:
                showFontDialog();
                break;
            case R.id.action_sharing:
                BlogModel blog = getItems() != null && getItems().size() != 0 ? (BlogModel) getItems().get(getCurrentIndex()) : null;
                if (blog != null) {
                    startSharing(blog.getHeadline(), blog.getURL(), blog.getTeaser());
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();

        //Unpack the actual selected index.
        setCurrentIndex(getIntArg("INT_SELECTED_INDEX", 0));

        //Use the blog list passed in the arguments, if any.
        ArrayList<Parcelable> modelList = getParcelableArrayListArg("LIST_MODEL_BLOG");
        if (modelList != null) {
            setItems(getCurrentIndex(), modelList);
        }

        //Obtain any class specific string used for titling.
        mSectionTitle = getStringArg("STRING_TITLE", null);
        mContentId = getStringArg("STRING_ID", null);

        //Obtain the key used to build the analytic model
        mAnalyticKey = getStringArg("ANALYTICS_KEY", null);

        //Obtain the analytics parameters model given
        mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
    }

    @Override
    public String getTitle() {
        String title;

        //The title is the current blog's headline, prefixed by the section title if one was given.
        if (getItems() != null && getItems().size() != 0) {
            BlogModel item = (BlogModel) getItems().get(getCurrentIndex());
            title = item.getHeadline();

            if (mSectionTitle != null) {
                // The section title is joined to the headline with no separator, so any spacing
                // must already be part of mSectionTitle.
                title = mSectionTitle + title;
            }
        } else {
            title = getString(R.string.title_action_bar_blog);
        }

        return title;
    }

    @Override
    public boolean isInterstitialRequired(int from) {
        // Every caller except the secondary activity gets an interstitial.
        return from != InterstitialCallerID.FOR_SECONDARY_ACTIVITY;
    }

    private void startBlogRequest() {
        if (isActivityAttached()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

            // The progress bar stays up until a non-empty list arrives. A null or empty list goes
            // to onRequestFailed as RESPONSE_NULL, so both cases share the failure path.
            mBlogsRequest = RequestBuilder.buildGetBlogsByIdRequest(mContentId, this.getActivity().getApplicationContext(), new IReqSuccess<ArrayList<BlogModel>>() {
                @Override
                public void onRequestSuccess(ERequest ID, ArrayList<BlogModel> data) {
                    //given the functional iface is nested, make sure we're good to go before making changes.
                    if (isActivityAttached()) {
                        if (data != null && data.size() != 0) {
                            setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);
                            setItems(getCurrentIndex(), data);
                            updateUi();

                            //Manually trigger first page here.
                            onPageSelected(0);
                        } else {
                            //Pass to the handler.
                            onRequestFailed(ID, ERequestStatus.RESPONSE_NULL);
                        }
                    }
                }
            }, this, true, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Cancel the blogs request if mContentId is null or not
        if(mBlogsRequest != null) {
            // Cancelling stops the callback from running against a destroyed view. Nulling the
            // field keeps a second onDestroyView from cancelling again.
            mBlogsRequest.cancel();
            mBlogsRequest = null;
        }
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        // Stays null while detached or before any items exist, and that null is what
        // onPageSelected hands to sendPageView.
        AnalyticsParametersModel analyticsModel = null;

        if (isActivityAttached() && getItems() != null && getItems().size() != 0) {

            BlogModel currentItem = (BlogModel) getItems().get(getCurrentIndex());

            if(mAnalyticsParametersModel != null) {
                // The passed-in model is changed in place and reused, so each page selection
                // overwrites its subsection fields. The checks apply in order: "Stock Details"
                // site section, then "Recommends", then a "Blog Rolls" subsection, then any other
                // non-null subsection. If none match, only author and title change.
                if(mAnalyticsParametersModel.getSiteSection().equals("Stock Details")) {
                    mAnalyticsParametersModel.setSubSection2("Columns");
                    mAnalyticsParametersModel.setSubSection3(currentItem.getHeadline());
                } else if(mAnalyticsParametersModel.getSiteSection().equals("Recommends")) {
                    mAnalyticsParametersModel.setSubSection(currentItem.getHeadline());
                } else  if(mAnalyticsParametersModel.getSubSection() != null) {
                    if(mAnalyticsParametersModel.getSubSection().equals("Blog Rolls")) {
                        mAnalyticsParametersModel.setSubSection2(currentItem.getHeadline());
                    }  else {
                        mAnalyticsParametersModel.setSubSection3(currentItem.getHeadline());
                    }
                }

                mAnalyticsParametersModel.setAuthor(currentItem.getAuthorName());
                mAnalyticsParametersModel.setContentTitle(currentItem.getHeadline());

                analyticsModel = mAnalyticsParametersModel;
            } else if(mAnalyticKey != null) {
                analyticsModel = new AnalyticsParametersModel(this.getActivity().getApplicationContext());
                analyticsModel.setSiteSection("Columns");
                analyticsModel.setSubSection(mAnalyticKey);
                analyticsModel.setSubSection2(getTitle());
                analyticsModel.setAuthor(currentItem.getAuthorName());
                analyticsModel.setContentTitle(getTitle());
            } else {
                analyticsModel = new AnalyticsParametersModel(this.getActivity().getApplicationContext());

                analyticsModel.setSiteSection("Columns");
                analyticsModel.setSubSection(getTitle());
                analyticsModel.setAuthor(currentItem.getAuthorName());
                analyticsModel.setContentTitle(getTitle());
            }
        }

        return analyticsModel;
    }

    @Override
    public String buildAdTag() {
        String adTag = getAdTagSection();
        // With an ad tag section "X" this builds ("Columns", "X", "Blog"). With a null or empty
        // section, "Blog" moves to the second slot and the third is null.
        return !TextUtils.isEmpty(adTag) ? AdManager.getAdTag("Columns", adTag, "Blog") : AdManager.getAdTag("Columns", "Blog", null);
    }

    @Override
    public void onPageSelected(int index) {
        super.onPageSelected(index);
        if (isActivityAttached()) {
            final Context context = this.getActivity().getApplicationContext();
            sendPageView(buildAnalyticsModel(), context);

            //When a page is switched, the detail to display is a new one and it may or may not
            //have been instantiated by the adapter already. If it exists, update its ad tag.
            BlogDetailFragment fr = (BlogDetailFragment) mAdapter.getRegisteredFragment(mPager.getCurrentItem());
            if(fr != null) {
                fr.setAdTag(buildAdTag());
            }
        }
    }

    @Override
    protected EFragmentType getFragmentType() {
        return EFragmentType.FR_BLOG_PAGER_DETAIL;
    }

    @Override
    protected String getParcelableKey() {
        return "MODEL_BLOG";
    }

    @Override
    public void onPagerInstantiated(Fragment fr, int index) {
        //Only the page at the current index gets its ad tag set here.
        if (index == getCurrentIndex()) {
            // The only caller of setAdTag for a page created after it was selected. Non-current
            // pages get their tag when they are selected.
            BlogDetailFragment blogFr = (BlogDetailFragment) fr;
            blogFr.setAdTag(buildAdTag());
        }
    }

}
