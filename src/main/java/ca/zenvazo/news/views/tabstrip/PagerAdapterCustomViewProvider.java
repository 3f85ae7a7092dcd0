package ca.zenvazo.news.views.tabstrip;

import android.view.View;

/**
 * Interface for an adapter which
 * provides a custom view for tab strip items. 
 *
 */
public interface PagerAdapterCustomViewProvider {
	/**
	 * Return the custom view for provided tab
	 * @param position
	 * @return tabView
	 */
	View getCustomView(int position);
}
