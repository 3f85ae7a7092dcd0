/*
 * Holds an ad size and an ad tag in public fields, set once by the constructor.
 */
package ca.zenvazo.news.models.adapters;

import com.google.android.gms.ads.AdSize;

public class AdModel {
    public AdSize mSize;
    public String mAdTag;

    public AdModel(AdSize size, String adTag){
        mSize = size;
        mAdTag = adTag;
    }
}
