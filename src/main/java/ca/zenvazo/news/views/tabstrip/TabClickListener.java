package ca.zenvazo.news.views.tabstrip;

import android.view.View;

/**
 * Define listener for onTabSelected() event
 *
 */
public interface TabClickListener {
	/**
	 * Called when a tab is selected
	 * @param tab the selected tab view
	 * @param position the position of the tab
	 */
	void onTabSelected(View tab, int position);
}
