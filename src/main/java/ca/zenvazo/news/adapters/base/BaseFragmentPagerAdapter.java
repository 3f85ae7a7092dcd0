package ca.zenvazo.news.adapters.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

import ca.zenvazo.news.interfaces.IPagerInstantiatedListener;

/**
 * A pager of fragments over a list of data, which keeps the pages it has instantiated so that a
 * screen can reach the fragment at a position.
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {

    protected ArrayList<T> mData;
    private final SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();
    private IPagerInstantiatedListener mPagerInstantiatedListener;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ArrayList<T> getData() {
        return mData;
    }

    public void setData(ArrayList<T> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page instantiated at a position, or null when it isn't. */
    public Fragment getRegisteredFragment(int position) {
        return mRegisteredFragments.get(position);
    }

    public void setPagerInstantiatedListenerListener(IPagerInstantiatedListener listener) {
        mPagerInstantiatedListener = listener;
    }

    protected void onInstantiateItem(Fragment fragment, int position) {
        if (mPagerInstantiatedListener != null) {
            mPagerInstantiatedListener.onPagerInstantiated(fragment, position);
        }
    }
}
