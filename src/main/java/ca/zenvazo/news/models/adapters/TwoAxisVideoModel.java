/*
 * Pairs two AxisVideoModel items as top and bottom, fixed in public fields by the constructor,
 * which accepts null for either.
 */
package ca.zenvazo.news.models.adapters;

import ca.zenvazo.news.models.zenvazo.AxisVideoModel;

public class TwoAxisVideoModel {
    public AxisVideoModel mVideoTop;
    public AxisVideoModel mVideoBottom;

    public TwoAxisVideoModel(AxisVideoModel videoTop, AxisVideoModel videoBottom){
        mVideoTop = videoTop;
        mVideoBottom = videoBottom;
    }
}
