/*
 * Tablet settings screen that hosts SettingsContainerFragment in a simple container layout. It
 * sets an action bar title with an Up button, and the Up button closes the screen.
 */
package ca.zenvazo.news.activities.tablet;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.fragments.settings.SettingsContainerFragment;
import ca.zenvazo.news.util.Util;

public class SettingTabletActivity extends BaseBrandActivity {

    // ================== Super Methods ==================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);

        // The fragment is only added on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            SettingsContainerFragment settingsFragment = new SettingsContainerFragment();

            getFragmentManager().beginTransaction().add(R.id.container, settingsFragment).commit();
        }

        ActionBar actionBar = getActionBar();

        // getActionBar can return null when the theme has no action bar, so the title and Up setup
        // are skipped in that case.
        if (actionBar != null) {
            String title = getResources().getString(R.string.title_drawer_settings);
            actionBar.setTitle(Util.getModifiedActionBarTitle(this, title));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        // The Home/Up button closes this screen
        switch (item.getItemId()) {

            // Home/Up simply finishes the activity instead of navigating to a parent screen.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
