/*
 * Holds four content slots and an optional ad for one layout: 0 small top-left, 1 small
 * bottom-left, 2 medium, 3 small bottom-middle. Display content for a slot comes from
 * GenericContentViewHelper applied to the model at that slot, while the ad sits outside the slot
 * numbering and is read only through getAdModel.
 */
package ca.zenvazo.news.models.adapters.patterns;

import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.util.GenericContentViewHelper;

public class Pattern2 extends BasePattern {

	public Object mSmallTopLeft;
	public Object mSmallBottomLeft;
	public Object mMediumModel;
	public Object mSmallBottomMiddle;
    public AdModel mAdModel;

	public Pattern2(Object smallTopLeft, Object smallBottomLeft, Object mediumNewsModel, Object smallBottomMiddle, AdModel adModel) {
        mSmallTopLeft = smallTopLeft;
        mSmallBottomLeft = smallBottomLeft;
        mMediumModel = mediumNewsModel;
        mSmallBottomMiddle = smallBottomMiddle;
        mAdModel = adModel;
	}

	@Override
	public BaseContentPatternsViewHolder.BasicContent getBaseContentForPosition(int position){
        return GenericContentViewHelper.getBaseContentByType(getModelByPosition(position));
	}

	@Override
	public Object getModelByPosition(int position) {
        Object model = null;
		// Slots match constructor argument order; positions outside 0 to 3 return null.
		switch (position){
			case 0:
                model = mSmallTopLeft;
				break;
			case 1:
                model = mSmallBottomLeft;
				break;
			case 2:
                model = mMediumModel;
				break;
			case 3:
                model = mSmallBottomMiddle;
				break;
		}
        return model;
	}

    /**
     * Returns the AdModel passed to the constructor, which may itself be null.
     */
    @Override
    public AdModel getAdModel(){
        return mAdModel;
    }
}
