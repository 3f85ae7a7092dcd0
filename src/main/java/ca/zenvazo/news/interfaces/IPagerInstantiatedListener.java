/*
 * Callback that receives a pager's fragment together with its position once instantiated.
 */
package ca.zenvazo.news.interfaces;

import android.app.Fragment;

public interface IPagerInstantiatedListener {

	public void onPagerInstantiated(Fragment port, int position);

}
