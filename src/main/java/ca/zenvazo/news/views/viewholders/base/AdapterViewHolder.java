package ca.zenvazo.news.views.viewholders.base;

import android.content.Context;
import android.view.View;

/**
 * Implementations store views in onFindViews and use them in onSetData, so onFindViews must run on
 * the inflated layout before any onSetData call.
 */
public abstract class AdapterViewHolder<T> {

    /**
     * returns the layout resource id corresponding to the data element
     * @param ctx context
     * @param data data source so we know which resource id to return
     * @return layout resource id
     */
    public abstract int getLayoutResource(Context ctx, T data);

    /**
     * find all controls (views) and store their pointers
     * @param ctx context
     * @param rootView root view of the inflated layout
     */
    public abstract void onFindViews(Context ctx, View rootView);

    /**
     * set the models data to the ui
     * @param ctx context
     * @param data data source to get ui from
     * @param position position in the list
     */
    public abstract void onSetData(Context ctx, T data, int position);


    /**
     * find views by id
     * @param rootView root view of the row
     * @param id view id
     * @param <T> type of UIview
     * @return found view pointer, or null
     */
    protected <T extends View> T findViewByID(View rootView, int id){
        // A null root returns null instead of throwing.
        if (rootView == null){
            return null;
        }

        // This method's T is separate from the class's T. The cast is unchecked, so a wrong type
        // fails at the caller's assignment.
        T view = (T) rootView.findViewById(id);
        return view;
    }

}
