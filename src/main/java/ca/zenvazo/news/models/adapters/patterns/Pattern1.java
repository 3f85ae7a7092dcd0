/*
 * Holds one big and three small content models for a four-slot layout, numbered 0 to 3 with the
 * big model first. getBaseContentForPosition looks the model up through getModelByPosition and
 * hands it to GenericContentViewHelper.getBaseContentByType to build its display content.
 */
package ca.zenvazo.news.models.adapters.patterns;

import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.util.GenericContentViewHelper;

public class Pattern1 extends BasePattern {

	protected Object mBigModel;
	protected Object mFirstSmallModel;
	protected Object mSecondSmallModel;
	protected Object mThirdSmallModel;

	public Pattern1(Object bigModel, Object firstSmallModel, Object secondSmallModel, Object thirdSmallModel) {
        mBigModel = bigModel;
        mFirstSmallModel = firstSmallModel;
        mSecondSmallModel = secondSmallModel;
        mThirdSmallModel = thirdSmallModel;
	}

	@Override
	public BaseContentPatternsViewHolder.BasicContent getBaseContentForPosition(int position){
        return GenericContentViewHelper.getBaseContentByType(getModelByPosition(position));
	}

	@Override
	public Object getModelByPosition(int position) {
        Object model = null;
		// Slot order follows constructor argument order: 0 is the big model, 1 to 3 the small
		// ones. Any other position, such as 4 or -1, matches no case and returns null.
		switch (position){
			case 0:
                model = mBigModel;
				break;
			case 1:
                model = mFirstSmallModel;
				break;
			case 2:
                model = mSecondSmallModel;
				break;
			case 3:
                model = mThirdSmallModel;
				break;
		}
        return model;
	}
}
