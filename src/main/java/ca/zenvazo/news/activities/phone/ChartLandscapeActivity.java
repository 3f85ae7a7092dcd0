/*
 * Hosts the chart fragment on its own screen and injects the activity through the dispatching
 * injector. onCreate injects before super.onCreate, then adds the chart fragment under a fixed tag
 * only on first creation, since the fragment manager restores it on recreation. Back presses find
 * that fragment by the same tag so it can react before the activity handles back.
 */
package ca.zenvazo.news.activities.phone;

import android.app.Fragment;
import android.os.Bundle;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.fragments.stocks.ChartLandscapeFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

import javax.inject.Inject;

/**
 * Used to view the charts in landscape mode.
 */
public class ChartLandscapeActivity extends BaseBrandActivity implements HasFragmentInjector {

    /**
     * The add in onCreate and the lookup in onBackPressed must both use this tag.
     */
    private static String TAG_FRAGMENT_GRAPH = "TAG_FRAGMENT_GRAPH";

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    //region Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate sets the dispatcher before any restored fragment asks
        // for its injector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_scape_chart);

        if (savedInstanceState == null) {
            ChartLandscapeFragment graphFragment = new ChartLandscapeFragment();
            getFragmentManager().beginTransaction().add(R.id.landscape_chart_container, graphFragment, TAG_FRAGMENT_GRAPH).commit();
        }
    }

    @Override
    public void onBackPressed() {
        ChartLandscapeFragment graphFragment = (ChartLandscapeFragment) getFragmentManager().findFragmentByTag(TAG_FRAGMENT_GRAPH);
        if (graphFragment != null) {
            graphFragment.onBackPressed();
        }
        super.onBackPressed();
    }
    //endregion

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }
}
