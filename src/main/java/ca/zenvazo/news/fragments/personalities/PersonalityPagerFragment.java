/*
 * Pages through a list of hosts passed in as arguments, starting at a selected index.
 * onUnPackArguments reads the list, the index and the analytics model. onViewCreated then hands
 * the list to the pager and hides progress. Index 0 is selected by hand there, because a ViewPager
 * reports no selection for the page it starts on, and without that the first page view would never
 * be sent. Each selected page tags analytics with the current host's title, and the options menu
 * adds a font size action while hiding sharing.
 */
package ca.zenvazo.news.fragments.personalities;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.fragments.base.PaneDetailFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;

import java.util.ArrayList;

public class PersonalityPagerFragment extends PaneDetailFragment {

    private ArrayList<PersonalityModel> mPersonalityModels;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);

        setItems(getCurrentIndex(), mPersonalityModels);
        updateUi();

        if (getCurrentIndex() == 0) {
            onPageSelected(0);
        }
    }

    @Override
    protected void onUnPackArguments() {
        ArrayList<Parcelable> list = getParcelableArrayListArg("LIST_MODEL_PERSONALITY");
        if (list != null) {
            setItems(getCurrentIndex(), list);
        }
        // Falls back to the first page when no index was passed.
        setCurrentIndex(getIntArg("INT_SELECTED_INDEX", 0));
        mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
        // The same argument is read again as a typed list; getTitle uses it to look up the host at
        // the current index.
        mPersonalityModels = getParcelableArrayListArg("LIST_MODEL_PERSONALITY");
    }

    @Override
    protected EFragmentType getFragmentType() {
        return EFragmentType.FR_HOST_PAGER_DETAIL;
    }

    @Override
    protected String getParcelableKey() {
        return "LIST_MODEL_PERSONALITY";
    }

    @Override
    public String getTitle() {
        // The title follows the current pager index. With three hosts and index 2, it is the third
        // host's title.
        return mPersonalityModels != null ?
                mPersonalityModels.get(getCurrentIndex()).getTitle() : null;
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        if (mAnalyticsParametersModel != null) {
            mAnalyticsParametersModel.setSubSection2("Hosts");
            mAnalyticsParametersModel.setSubSection3(getTitle());
        }
        return mAnalyticsParametersModel;
    }

    @Override
    public String buildAdTag() {
        return null;
    }

    @Override
    public void onPagerInstantiated(Fragment fragment, int index) {
    }

    //Pageview here is sent for every page that is called in the ViewPager
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        sendPageView(buildAnalyticsModel(), getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu items are added only while the right drawer is closed.
        boolean isDrawerOpen = isRightDrawerOpen();

        if (!isDrawerOpen) {
            MenuItem fontItem = menu.findItem(R.id.action_dynamic_font_size);

            // Inflates only when the font item is not already present, so re-creating the menu
            // does not duplicate the article actions.
            if (fontItem == null) {
                inflater.inflate(R.menu.menu_article, menu);
                setupSliderDialog();
            }

            //Hide Sharing
            MenuItem item = menu.findItem(R.id.action_sharing);
            item.setVisible(false);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The font size action opens the slider dialog here; every other item is left to the base
        // class.
        switch (item.getItemId()) {
            case R.id.action_dynamic_font_size:
                showFontDialog();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }


        return handled;
    }
}
