/*
 * Gives ChartLandscapeActivity its own AndroidInjector subcomponent so the activity can receive
 * its dependencies.
 */
package ca.zenvazo.news.internal.di.module;

import ca.zenvazo.news.activities.phone.ChartLandscapeActivity;

import dagger.android.AndroidInjector;

/**
 * Declares the injector subcomponent for ChartLandscapeActivity.
 */
public abstract class BuilderModule_BindChartLandscapeActivity {
    public interface ChartLandscapeActivitySubcomponent extends AndroidInjector<ChartLandscapeActivity> {

        /**
         * AndroidInjector.Builder takes the activity as a seed instance before build creates the
         * injector.
         */
        abstract class Builder extends AndroidInjector.Builder<ChartLandscapeActivity> {
        }
    }
}
