/*
 * Gives the pane list a NewsListAdapter built for the given activity, so the list pane renders
 * news rows.
 */
package ca.zenvazo.news.fragments.news;

import android.app.Activity;

import ca.zenvazo.news.adapters.NewsListAdapter;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.fragments.base.ListPaneFragment;

public class NewsPaneListFragment extends ListPaneFragment
{
	@Override
	protected ViewTypeAdapter getAdapter(Activity act)
	{
		return (new NewsListAdapter(act));
	}
}
