package com.evrinor.actionbarpulltorefresh;

import android.app.Activity;
import android.view.View;

import com.evrinor.actionbarpulltorefresh.listeners.OnRefreshListener;
import com.evrinor.actionbarpulltorefresh.viewdelegates.ViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point: ActionBarPullToRefresh.from(activity), then the pullable children, their delegates and
 * the listener, then setup(layout).
 */
public class ActionBarPullToRefresh
{
    public static SetupWizard from(Activity activity)
    {
        return new SetupWizard();
    }

    public static final class SetupWizard
    {
        private final Map<Class<?>, ViewDelegate> mViewDelegates = new HashMap<>();
        private final List<Integer> mPullableIds = new ArrayList<>();
        private final List<View> mPullableViews = new ArrayList<>();
        private OnRefreshListener mListener;

        private SetupWizard()
        {
        }

        /**
         * Decides when a pullable child of exactly this class is ready to be pulled.
         */
        public SetupWizard useViewDelegate(Class<?> viewClass, ViewDelegate delegate)
        {
            mViewDelegates.put(viewClass, delegate);
            return this;
        }

        public SetupWizard theseChildrenArePullable(int... viewIds)
        {
            for (int id : viewIds)
            {
                mPullableIds.add(id);
            }
            return this;
        }

        public SetupWizard theseChildrenArePullable(View... views)
        {
            for (View view : views)
            {
                mPullableViews.add(view);
            }
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener)
        {
            mListener = listener;
            return this;
        }

        /**
         * Hands the children, found by id inside the layout, their delegates and the listener to it.
         */
        public void setup(PullToRefreshLayout layout)
        {
            List<View> views = new ArrayList<>(mPullableViews);
            for (int id : mPullableIds)
            {
                View view = layout.findViewById(id);
                if (view != null)
                {
                    views.add(view);
                }
            }
            layout.setup(views, mViewDelegates, mListener);
        }
    }
}
