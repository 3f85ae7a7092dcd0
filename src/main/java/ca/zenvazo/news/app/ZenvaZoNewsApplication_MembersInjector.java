/*
 * Writes the given activity injector directly into the application's
 * activityDispatchingAndroidInjector field, with no null check.
 */
package ca.zenvazo.news.app;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class ZenvaZoNewsApplication_MembersInjector {

    public static void injectActivityDispatchingAndroidInjector(ZenvaZoNewsApplication instance, DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
        instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
    }
}
