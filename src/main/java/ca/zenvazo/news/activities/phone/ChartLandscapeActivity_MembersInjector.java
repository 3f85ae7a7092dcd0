/*
 * Assigns the dispatching fragment injector straight into the activity's package-private field, so
 * code in this package can fill it without a setter.
 */
package ca.zenvazo.news.activities.phone;

import android.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

@SuppressWarnings("unchecked")
public final class ChartLandscapeActivity_MembersInjector {

    public static void injectFragmentDispatchingAndroidInjector(ChartLandscapeActivity instance, DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
        instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
    }
}
