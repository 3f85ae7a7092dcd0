/*
 * Supplies the blog list pane with a BlogsListAdapter built from the given activity, and takes all
 * other pane behaviour from ListPaneFragment.
 */
package ca.zenvazo.news.fragments.blogs;

import android.app.Activity;

import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.blogs.BlogsListAdapter;
import ca.zenvazo.news.fragments.base.ListPaneFragment;

public class BlogsListPaneFragment extends ListPaneFragment {

    @Override
    protected ViewTypeAdapter getAdapter(Activity activity) {
        return new BlogsListAdapter(activity);
    }

}
