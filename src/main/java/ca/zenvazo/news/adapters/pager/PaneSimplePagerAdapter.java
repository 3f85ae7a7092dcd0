/*
 * Builds one fragment per data item, each of the kind chosen by the fragment type given at
 * construction and carrying its item as a parcelable under the caller's key. The first time
 * position 0 is built, the base class's onInstantiateItem is called with that fragment, and the
 * isReset flag keeps this from happening again.
 */
package ca.zenvazo.news.adapters.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import ca.zenvazo.news.adapters.base.BaseFragmentPagerAdapter;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.FragmentFinder;

public class PaneSimplePagerAdapter extends BaseFragmentPagerAdapter<BaseDataModel> {

    private EFragmentType mFragmentType;
    private String mParcelableKey;
    /**
     * Starts true so the first build of position 0 triggers the notification; nothing in this
     * class sets it back to true.
     */
    private boolean isReset = true;

    private Context mContext;

    public PaneSimplePagerAdapter(Context context, FragmentManager fm, EFragmentType type, String parcelableKey) {
        super(fm);
        mFragmentType = type;
        mParcelableKey = parcelableKey;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fr = FragmentFinder.findByType(mContext, mFragmentType);

        // Set fragment argument
        fr.setArguments(new Bundle());
        fr.getArguments().putParcelable(mParcelableKey, mData.get(position));

        // Notify the instantiation of the first item only once
        if (isReset && position == 0) {
            if (fr != null)
                onInstantiateItem(fr, 0);
            isReset = false;
        }

        return fr;
    }
}
