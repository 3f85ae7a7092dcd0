/*
 * Holds four content models for a layout with a vertical item on the left, two small items and a
 * medium item at the bottom. Each slot's display content is built by passing the model at that
 * position to GenericContentViewHelper.getBaseContentByType.
 */
package ca.zenvazo.news.models.adapters.patterns;

import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.util.GenericContentViewHelper;

public class Pattern3 extends BasePattern {
    public Object mVerticalLeft;
    public Object mFirstSmallModel;
    public Object mMediumBottom;
    public Object mSecondSmallModel;

    public Pattern3(Object verticalLeft, Object firstSmallVideoModel, Object mediumBottom, Object secondSmallVideoModel) {
        mVerticalLeft = verticalLeft;
        mFirstSmallModel = firstSmallVideoModel;
        mMediumBottom = mediumBottom;
        mSecondSmallModel = secondSmallVideoModel;
    }

    @Override
    public BaseContentPatternsViewHolder.BasicContent getBaseContentForPosition(int position){
        return GenericContentViewHelper.getBaseContentByType(getModelByPosition(position));
    }

    @Override
    public Object getModelByPosition(int position) {
        Object model = null;
        // Slot order differs from constructor argument order: the third argument, mediumBottom, is
        // slot 3, and the fourth, secondSmallVideoModel, is slot 2. Positions outside 0 to 3
        // return null.
        switch (position){
            case 0:
                model = mVerticalLeft;
                break;
            case 1:
                model = mFirstSmallModel;
                break;
            case 2:
                model = mSecondSmallModel;
                break;
            case 3:
                model = mMediumBottom;
                break;
        }
        return model;
    }
}
