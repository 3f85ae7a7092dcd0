/*
 * A list pane whose rows come from a PersonalityAdapter, which is built on the application context
 * rather than on the activity itself.
 */
package ca.zenvazo.news.fragments.personalities;

import android.app.Activity;

import ca.zenvazo.news.adapters.PersonalityAdapter;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.fragments.base.ListPaneFragment;

public class HostSubListFragment extends ListPaneFragment {

	@Override
	protected ViewTypeAdapter getAdapter(Activity activity) {
		return new PersonalityAdapter(activity.getApplicationContext());
	}

}
