/*
 * Callback invoked when a navigation item is chosen; it returns a boolean result.
 */
package ca.zenvazo.news.interfaces.drawer;

import ca.zenvazo.news.models.app.navigation.NavModel;

public interface INavDrawerListener {

    public boolean onNavItemSelected(final NavModel nav);

}
