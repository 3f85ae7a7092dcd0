/*
 * The tablet version of the hosts list: it shows one show's hosts from the MODEL_SHOW argument in
 * a horizontal list. The list, adapter and argument handling follow the phone version, but no
 * spacer rows are added. Any tap opens the host screen with the full host list and the tapped
 * index.
 */
package ca.zenvazo.news.fragments.shows;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.shows.ShowsHostsTabletAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.util.ActivityStarter;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

public class ShowsHostsTabletFragment extends ScreenFragment implements AdapterView.OnItemClickListener {
    private ShowsHostsTabletAdapter mAdapter;
    private HListView mList;
    private ShowModel mShow;

    @Override
    public View onAttachLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_simple_horizontal_list, container, false);
        final View pnlLoader = findViewByID(rootView, R.id.layout_item_loader);


        mList = (HListView) findViewByID(rootView, R.id.list);
        mList.setEmptyView(pnlLoader);
        mList.setOnItemClickListener(this);

        // mShow must already have been unpacked from the arguments. Its personalities feed the
        // adapter directly, with no request.
        mAdapter = new ShowsHostsTabletAdapter(inflater.getContext(), mShow.getAssociatedPersonalities());
        mList.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When there are no hosts, a message replaces the loader.
        if (mAdapter.getCount() == 0) {
            setProgressVisibility(ProgressVisibility.MESSAGE, getString(R.string.title_shows_no_hosts));
        }

        if (mShow != null && mShow.getAssociatedPersonalities() != null) {
            for (int i = 0; i < mShow.getAssociatedPersonalities().size(); i++) {

                final String content = mShow.getAssociatedPersonalities().get(i).getDescription();
                if ("".equals(content) || content == null) {
                    // With no header views, host i is child i, but only while that child is laid
                    // out; null children are skipped.
                    if (mList.getChildAt(i) != null) {
                        mList.getChildAt(i).setEnabled(false);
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

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int pos, final long l) {
        final Context context = view.getContext();

        if (mAdapter != null && context != null) {
            // Unlike the phone list, there is no description check. No header is added here, so
            // the index equals pos: tapping the third poster passes index 2 along with all hosts.
            ActivityStarter.startHost(getActivity(), context, mShow.getAssociatedPersonalities(), mAnalyticsParametersModel, pos - mList.getHeaderViewsCount());
        }
    }

}
