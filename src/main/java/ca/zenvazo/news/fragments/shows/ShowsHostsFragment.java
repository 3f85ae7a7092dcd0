/*
 * Lists the hosts of one show on phones, read from the ShowModel in the MODEL_SHOW argument rather
 * than fetched. onUnPackArguments stores the show and the analytics model, and onAttachLayout
 * builds the list with thin spacer rows above and below. onViewCreated shows a no-hosts message
 * for an empty list and disables laid-out rows for hosts with no description. Tapping a row whose
 * teaser text is non-empty opens the host screen for that single host.
 */
package ca.zenvazo.news.fragments.shows;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.shows.ShowsHostsAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.util.ActivityStarter;

import java.util.ArrayList;

public class ShowsHostsFragment extends ScreenFragment implements AdapterView.OnItemClickListener {
    private final String TAG = ShowsHostsFragment.class.getSimpleName();

    private ShowsHostsAdapter mAdapter;
    private ShowModel mShow;
    private ListView mList;

    @Override
    public View onAttachLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_simple_list, container, false);
        final View pnlLoader = findViewByID(rootView, R.id.layout_item_loader);

        final Context context = inflater.getContext();

        mList = (ListView) rootView.findViewById(R.id.list);
        mList.setEmptyView(pnlLoader);
        mList.setOnItemClickListener(this);


        // Empty views sized by default_item_5_pad act as top and bottom padding that scrolls with
        // the list.
        final View headerView = new View(context);
        headerView
                .setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getActivity().getResources().getDimensionPixelSize(R.dimen.default_item_5_pad)));

        final View footerView = new View(context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getActivity().getResources().getDimensionPixelSize(R.dimen.default_item_5_pad)));

        // These are added before setAdapter, which ListView requires on older Android versions.
        // The header shifts every click position by one.
        mList.addHeaderView(headerView);
        mList.addFooterView(footerView);

        // This depends on mShow having already been set by onUnPackArguments.
        mAdapter = new ShowsHostsAdapter(context, mShow.getAssociatedPersonalities());
        mList.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mAdapter is the unwrapped adapter, so the spacer header and footer are not counted here.
        if (mAdapter.getCount() == 0) {
            setProgressVisibility(ProgressVisibility.MESSAGE, getString(R.string.title_shows_no_hosts));
        }

        if (mShow != null && mShow.getAssociatedPersonalities() != null) {

            for (int i = 0; i < mShow.getAssociatedPersonalities().size(); i++) {

                final String content = mShow.getAssociatedPersonalities().get(i).getDescription();
                if (content == null || content.equals("")) {
                    // getChildAt indexes only rows that are currently laid out, and the header
                    // occupies child 0, hence the offset: host 0 is child 1. A row that is not
                    // laid out returns null and is skipped.
                    if (mList.getChildAt(i + mList.getHeaderViewsCount()) != null) {
                        mList.getChildAt(i + mList.getHeaderViewsCount()).setEnabled(false);
                    }
                }
            }

        }
    }

    @Override
    public String buildAdTag() {
        return AdManager.getAdTag("Shows", getAdTagSection(), null);
    }

    /* Overriding methods From ScreenFragment */
    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();

        mShow = (ShowModel) getParcelableArg("MODEL_SHOW");
        mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
    }

    @Override
    public String getTitle() {
        return null;
    }

    /* Implementation of AdapterView.OnItemClickListner */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int pos, final long l) {
        final Context context = view.getContext();

        final TextView txtDescription = ((TextView) view.findViewById(R.id.txt_teaser));
        // A row without txt_teaser, such as the spacer header or footer, counts as empty, and the
        // tap is ignored.
        final String description = txtDescription == null ? "" : txtDescription.getText().toString();

        if (TextUtils.isEmpty(description) == false) {

            if (mAdapter != null && context != null) {

                // pos counts the header row, so pos 1 maps to host 0. The empty-description check
                // above keeps taps on the header from reaching here with -1.
                final PersonalityModel personalityModel = (PersonalityModel) mAdapter.getItem(pos - mList.getHeaderViewsCount());
                // A one-element list opened at index 0 limits the host screen to the tapped host.
                final ArrayList<PersonalityModel> personalities = new ArrayList<PersonalityModel>();
                personalities.add(personalityModel);

                ActivityStarter.startHost(getActivity(), context, personalities, mAnalyticsParametersModel, 0);
            }
        }
    }


}
