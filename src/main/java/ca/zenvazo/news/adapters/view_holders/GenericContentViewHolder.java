/*
 * Binds tablet rows made of up to four content slots to a BasePattern model. Each
 * Pattern*ViewHolder fills its slot view groups through findPatternItemViews in onFindViews. In
 * onSetData it reads slot indexes 0 to 3 from the pattern and binds each one through
 * setDataInGenericContentViewPattern or setDataInViewGroupPatternByPosition. Those two methods
 * pick the play icon for video models and set play and share visibility from mIsPlayable, then
 * pass the rest of the binding to BaseContentPatternsViewHolder. onFindViews must run before
 * onSetData, because binding writes to the view fields it fills, and one
 * GenericOnClickItemListener per holder serves every slot root and share button.
 */
package ca.zenvazo.news.adapters.view_holders;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder.BasePatternViewGroup;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder.BasePatternsAdapterViewHolder;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder.BasicContent;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder.GenericOnClickItemListener;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter.OnClickViewTypeListener;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.adapters.patterns.BasePattern;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.GalleryModel;
import ca.zenvazo.news.util.Util;

import com.tekle.oss.android.animation.AnimationFactory.FlipDirection;

import java.util.ArrayList;

public class GenericContentViewHolder {

    /**
     * Binds one slot and also sets its root visibility: INVISIBLE when the pattern has no content
     * at this position, so the slot keeps its layout space, and VISIBLE otherwise. Both the
     * BasicContent and the raw model go to
     * BaseContentPatternsViewHolder.setDataInViewGroupPattern, together with imageWidth; Pattern1
     * passes the full-width dimension here for its big slot.
     */
    public static void setDataInGenericContentViewPattern(Context ctx, BasePattern baseModel, int position, GenericContentViewGroup patternViewItem, int imageWidth) {
        BasicContent model = baseModel.getBaseContentForPosition(position);
        Object objModel = baseModel.getModelByPosition(position);

        if (model == null) {
            patternViewItem.mRootView.setVisibility(View.INVISIBLE);
        } else {
            patternViewItem.mRootView.setVisibility(View.VISIBLE);

            // Icon choice for video models: a playlist with more than one entry gets the playlist
            // icon; otherwise a video that needs authentication while the user is not signed in
            // gets the locked icon; otherwise the plain play icon. A null playlist counts as 0,
            // and a playlist of exactly 1 entry also falls through to the lock or play check.
            if (objModel instanceof AxisVideoModel) {
                AxisVideoModel videoModel = (AxisVideoModel) objModel;
                ArrayList<AxisVideoModel> childs = videoModel.getPlaylist();
                int childsCount = 0;
                if (childs != null) {
                    childsCount = childs.size();
                }

                //Set play icon for compilation video
                if (childsCount > 1) {
                    // Context.getDrawable exists only from Lollipop on; older versions load the
                    // same drawable through Resources.getDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        patternViewItem.mPlayButton.setImageDrawable(ctx.getDrawable(R.drawable.ic_playlist));
                    } else {
                        patternViewItem.mPlayButton.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_playlist));
                    }
                } else {
                    //Set lock icon for axis video
                    if (videoModel.needsAuthentication() && !AuthenticationManager.getInstance().isAuthenticated()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            patternViewItem.mPlayButton.setImageDrawable(ctx.getDrawable(R.drawable.ic_play_button_locked));
                        } else {
                            patternViewItem.mPlayButton.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_play_button_locked));
                        }
                    } else {
                        //Set play icon for normal video
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            patternViewItem.mPlayButton.setImageDrawable(ctx.getDrawable(R.drawable.ic_play));
                        } else {
                            patternViewItem.mPlayButton.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_play));
                        }
                    }
                }
            }

            // set play button
            setPlayButtonVisibility(patternViewItem, model);
            // Gallery models always hide the share button whether or not they are playable; other
            // models show share only when the content is not playable, the reverse of the play
            // button rule.
            if (!(objModel instanceof GalleryModel)) {
                // set share button
                setShareButtonVisibility(patternViewItem, model);
            } else {
                patternViewItem.mShareButton.setVisibility(View.GONE);
            }

            BaseContentPatternsViewHolder.setDataInViewGroupPattern(ctx, model, objModel, patternViewItem, imageWidth);
        }

    }

    /**
     * Same icon and button rules as setDataInGenericContentViewPattern, but it never changes the
     * slot root's visibility and takes no image width. Callers that must hide empty slots do so
     * after this call, as Pattern2 and Pattern3 do.
     */
    public static void setDataInViewGroupPatternByPosition(Context ctx, BasePattern baseModel, int position, GenericContentViewGroup patternViewItem) {
        BasicContent model = baseModel.getBaseContentForPosition(position);
        Object objModel = baseModel.getModelByPosition(position);
        if (model != null) {

            if (objModel instanceof AxisVideoModel) {
                AxisVideoModel videoModel = (AxisVideoModel) objModel;
                ArrayList<AxisVideoModel> childs = videoModel.getPlaylist();
                int childsCount = 0;
                if (childs != null) {
                    childsCount = childs.size();
                }

                //Set play icon for compilation video
                if (childsCount > 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        patternViewItem.mPlayButton.setImageDrawable(ctx.getDrawable(R.drawable.ic_playlist));
                    } else {
                        patternViewItem.mPlayButton.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_playlist));
                    }
                } else {
                    //Set lock icon for axis video
                    if (videoModel.needsAuthentication() && !AuthenticationManager.getInstance().isAuthenticated()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            patternViewItem.mPlayButton.setImageDrawable(ctx.getDrawable(R.drawable.ic_play_button_locked));
                        } else {
                            patternViewItem.mPlayButton.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_play_button_locked));
                        }
                    } else {
                        //Set play icon for normal video
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            patternViewItem.mPlayButton.setImageDrawable(ctx.getDrawable(R.drawable.ic_play));
                        } else {
                            patternViewItem.mPlayButton.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_play));
                        }
                    }
                }
            }

            // set play button
            setPlayButtonVisibility(patternViewItem, model);
            if (!(objModel instanceof GalleryModel)) {
                // set share button
                setShareButtonVisibility(patternViewItem, model);
            } else {
                patternViewItem.mShareButton.setVisibility(View.GONE);
            }
        }
        // Runs outside the null check, so the base binding happens for every position and the
        // empty-content case is handled by that method.
        BaseContentPatternsViewHolder.setDataInViewGroupPatternByPosition(ctx, baseModel, position, patternViewItem);
    }

    /**
     * Every lookup searches inside the slot container with id item, so the slots in one layout can
     * reuse the same child ids. The flip buttons may be absent, but the root and share button must
     * exist, since setting their listeners would throw on null. The same listener receives clicks
     * from both the slot root and its share button.
     */
    private static void findPatternItemViews(GenericContentViewGroup patternItem, View rootView, int item, OnClickListener listener) {
        patternItem.mRootView = rootView.findViewById(item);
        patternItem.mRootView.setOnClickListener(listener);
        patternItem.mImage = (ImageView) findSmallItemViews(rootView, item, R.id.item_small_image);
        patternItem.mPlayButton = (ImageView) findSmallItemViews(rootView, item, R.id.img_play_view);
        patternItem.mTitle = (TextView) findSmallItemViews(rootView, item, R.id.item_pattern_base_title);
        patternItem.mDescription = (TextView) findSmallItemViews(rootView, item, R.id.item_pattern_base_description);
        patternItem.mImgFlip = (ImageButton) findSmallItemViews(rootView, item, R.id.img_flip_button);
        patternItem.mTitleBack = (TextView) findSmallItemViews(rootView, item, R.id.item_base_title_back);
        patternItem.mDescriptionBack = (TextView) findSmallItemViews(rootView, item, R.id.item_base_description_back);
        patternItem.mImgFlipBack = (ImageView) findSmallItemViews(rootView, item, R.id.img_flip_button_back);
        patternItem.mShareButton = (ImageButton) findSmallItemViews(rootView, item, R.id.btn_share);
        // Searches from the slot root already found above, which gives the same result as
        // findSmallItemViews without a second container lookup.
        patternItem.mMoreInfo = (ViewGroup) patternItem.mRootView.findViewById(R.id.more_info_indicator);
        if (patternItem.mImgFlip != null) {
            // The front flip button turns bottom-to-top and the back one top-to-bottom, so each
            // side flips the card back the way it came.
            patternItem.mImgFlip.setOnClickListener(new BaseContentPatternsViewHolder.FlipButtonClickListener(FlipDirection.BOTTOM_TOP));
        }
        if (patternItem.mImgFlipBack != null) {
            patternItem.mImgFlipBack.setOnClickListener(new BaseContentPatternsViewHolder.FlipButtonClickListener(FlipDirection.TOP_BOTTOM));
        }
        patternItem.mShareButton.setOnClickListener(listener);

    }

    /**
     * Looks up the slot container again on every call and then searches inside it; a missing
     * container id makes the second findViewById throw NullPointerException.
     */
    private static View findSmallItemViews(View rootView, int item, int view_id) {
        View view = rootView.findViewById(item);
        return view.findViewById(view_id);

    }

    /**
     * GONE rather than INVISIBLE, so a non-playable slot gives the play button no layout space.
     */
    private static void setPlayButtonVisibility(GenericContentViewGroup patternItem, BasicContent model) {
        if (model.mIsPlayable) {
            patternItem.mPlayButton.setVisibility(View.VISIBLE);
        } else {
            patternItem.mPlayButton.setVisibility(View.GONE);
        }
    }

    private static void setShareButtonVisibility(GenericContentViewGroup patternItem, BasicContent model) {
        if (model.mIsPlayable) {
            patternItem.mShareButton.setVisibility(View.GONE);
        } else {
            patternItem.mShareButton.setVisibility(View.VISIBLE);
        }
    }

    public enum GenericContentPatternsViewType {
        COLUMN_PATTERN_1, COLUMN_AD, COLUMN_PATTERN_2, COLUMN_PATTERN_3,
    }

    /**
     * Adds the play button to the base slot views; findPatternItemViews fills it, and the binding
     * methods change its icon for video models.
     */
    public static class GenericContentViewGroup extends BasePatternViewGroup {
        public ImageView mPlayButton;
    }

    /**
     * One big slot at position 0 and three small slots at 1 to 3. Only the big slot gets an image
     * width and is made INVISIBLE when it has no content.
     */
    public static class Pattern1ViewHolder extends BasePatternsAdapterViewHolder<BasePattern> {
        private GenericContentViewGroup mBig = new GenericContentViewGroup();

        private GenericContentViewGroup mFirstSmall = new GenericContentViewGroup();
        private GenericContentViewGroup mSecondSmall = new GenericContentViewGroup();
        private GenericContentViewGroup mThirdSmall = new GenericContentViewGroup();
        private GenericOnClickItemListener mListener;

        public Pattern1ViewHolder(OnClickViewTypeListener listener) {
            mListener = new GenericOnClickItemListener(listener);
        }

        @Override
        public int getLayoutResource(Context ctx, BasePattern data) {
            return R.layout.item_tablet_pattern1;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
            findPatternItemViews(mBig, rootView, R.id.big_item, mListener);
            findPatternItemViews(mFirstSmall, rootView, R.id.first_small_item, mListener);
            findPatternItemViews(mSecondSmall, rootView, R.id.second_small_item, mListener);
            findPatternItemViews(mThirdSmall, rootView, R.id.third_small_item, mListener);
        }

        @Override
        public void onSetData(Context ctx, BasePattern model, int position) {
            // Pixel size of the full-width dimension, used only for the big slot's image.
            int width = ctx.getResources().getDimensionPixelSize(R.dimen.item_tablet_pattern_full_width);
            setDataInGenericContentViewPattern(ctx, model, 0, mBig, width);
            setDataInViewGroupPatternByPosition(ctx, model, 1, mFirstSmall);
            setDataInViewGroupPatternByPosition(ctx, model, 2, mSecondSmall);
            setDataInViewGroupPatternByPosition(ctx, model, 3, mThirdSmall);
        }

    }

    /**
     * Binding order is top-left at 0, bottom-left at 1, medium at 2 and bottom-middle at 3, which
     * differs from the order the fields are declared in. An ad container sits beside the slots.
     */
    public static class Pattern2ViewHolder extends BasePatternsAdapterViewHolder<BasePattern> {
        private GenericContentViewGroup mSmallTopLeft = new GenericContentViewGroup();
        private GenericContentViewGroup mMedium = new GenericContentViewGroup();
        private GenericContentViewGroup mSmallBottomLeft = new GenericContentViewGroup();
        private GenericContentViewGroup mSmallBottomMiddle = new GenericContentViewGroup();

        private ViewGroup layoutAd;
        private GenericOnClickItemListener mListener;

        public Pattern2ViewHolder(OnClickViewTypeListener listener) {
            mListener = new GenericOnClickItemListener(listener);
        }

        @Override
        public int getLayoutResource(Context ctx, BasePattern data) {
            return R.layout.item_tablet_pattern2;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
            findPatternItemViews(mSmallTopLeft, rootView, R.id.small_top_small_item, mListener);
            findPatternItemViews(mMedium, rootView, R.id.medium_item, mListener);
            findPatternItemViews(mSmallBottomLeft, rootView, R.id.small_bottom_left, mListener);
            findPatternItemViews(mSmallBottomMiddle, rootView, R.id.small_bottom_middle, mListener);
            layoutAd = (ViewGroup) rootView.findViewById(R.id.layout_ad);
        }

        @Override
        public void onSetData(Context ctx, BasePattern model, int position) {
            // Each slot's content is read separately so that its null check can drive the hiding
            // below; getBasicContentData ignores the row position and uses only the slot index.
            BasicContent smallTopLeft = getBasicContentData(ctx, model, position, 0);
            setDataInViewGroupPatternByPosition(ctx, model, 0, mSmallTopLeft);
            BasicContent smallBottomLeft = getBasicContentData(ctx, model, position, 1);
            setDataInViewGroupPatternByPosition(ctx, model, 1, mSmallBottomLeft);
            BasicContent basicMedium = getBasicContentData(ctx, model, position, 2);
            setDataInViewGroupPatternByPosition(ctx, model, 2, mMedium);
            BasicContent smallBottomMiddle = getBasicContentData(ctx, model, position, 3);
            setDataInViewGroupPatternByPosition(ctx, model, 3, mSmallBottomMiddle);

            // Hiding cascades backward from the last slot. With no content at 3, bottom-middle and
            // the ad are GONE; medium goes only if 2 is empty as well, and so on. Example: content
            // at 0 and 1 only hides bottom-middle, the ad and medium, and keeps bottom-left and
            // top-left. An empty lower slot stays shown whenever a later slot has content.
            if (smallBottomMiddle == null) {
                mSmallBottomMiddle.mRootView.setVisibility(View.GONE);
                layoutAd.setVisibility(View.GONE);
                if (basicMedium == null) {
                    mMedium.mRootView.setVisibility(View.GONE);
                    if (smallBottomLeft == null) {
                        mSmallBottomLeft.mRootView.setVisibility(View.GONE);
                        if (smallTopLeft == null)
                            mSmallTopLeft.mRootView.setVisibility(View.GONE);
                    }
                }

            } else {
                // With content at slot 3 the ad container is shown, and it is filled only when the
                // pattern provides an ad model.
                AdModel adModel = getAdModel(ctx, model);
                layoutAd.setVisibility(View.VISIBLE);
                if (adModel != null) {
                    BaseContentPatternsViewHolder.setDataInAdLayout(ctx, adModel, layoutAd);
                }
            }
        }

        /**
         * Looks up by positionInPattern alone, so a given slot index maps to the same content
         * whatever the row's adapter position is.
         */
        public BasicContent getBasicContentData(Context ctx, BasePattern model, int position, int positionInPattern) {
            return model.getBaseContentForPosition(positionInPattern);
        }

        public AdModel getAdModel(Context ctx, BasePattern model) {
            return model.getAdModel();
        }

    }

    /**
     * Slots are vertical at 0, first small at 1, second small at 2 and medium at 3; the local
     * names in onSetData do not match these slots.
     */
    public static class Pattern3ViewHolder extends BasePatternsAdapterViewHolder<BasePattern> {
        private GenericContentViewGroup mVertical = new GenericContentViewGroup();
        private GenericContentViewGroup mFirstSmall = new GenericContentViewGroup();
        private GenericContentViewGroup mSecondSmall = new GenericContentViewGroup();
        private GenericContentViewGroup mMedium = new GenericContentViewGroup();
        private GenericOnClickItemListener mListener;

        public Pattern3ViewHolder(OnClickViewTypeListener listener) {
            mListener = new GenericOnClickItemListener(listener);
        }

        @Override
        public int getLayoutResource(Context ctx, BasePattern data) {
            return R.layout.item_tablet_pattern3;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
            findPatternItemViews(mVertical, rootView, R.id.vertical_item, mListener);
            findPatternItemViews(mFirstSmall, rootView, R.id.first_small_item, mListener);
            findPatternItemViews(mSecondSmall, rootView, R.id.second_small_item, mListener);
            findPatternItemViews(mMedium, rootView, R.id.medium_item, mListener);
        }

        @Override
        public void onSetData(Context ctx, BasePattern model, int position) {
            BasicContent smallBottomLeft = getBasicContentData(ctx, model, position, 0);
            setDataInViewGroupPatternByPosition(ctx, model, 0, mVertical);
            BasicContent basicMedium = getBasicContentData(ctx, model, position, 1);
            setDataInViewGroupPatternByPosition(ctx, model, 1, mFirstSmall);
            BasicContent smallBottomMiddle = getBasicContentData(ctx, model, position, 2);
            setDataInViewGroupPatternByPosition(ctx, model, 2, mSecondSmall);
            BasicContent smallBottomRight = getBasicContentData(ctx, model, position, 3);
            setDataInViewGroupPatternByPosition(ctx, model, 3, mMedium);

            // Hiding starts only when both slots 2 and 3 are empty: medium becomes INVISIBLE and
            // keeps its space, while second small is GONE. Example: content at 0 and 1 only leaves
            // vertical and first small shown. Content at 3 with slot 2 empty hides nothing.
            if (smallBottomMiddle == null && smallBottomRight == null) {
                mMedium.mRootView.setVisibility(View.INVISIBLE);
                mSecondSmall.mRootView.setVisibility(View.GONE);
                if (basicMedium == null) {
                    mFirstSmall.mRootView.setVisibility(View.GONE);
                    if (smallBottomLeft == null)
                        mVertical.mRootView.setVisibility(View.GONE);
                }
            }
        }

        public BasicContent getBasicContentData(Context ctx, BasePattern model, int position, int positionInPattern) {
            return model.getBaseContentForPosition(positionInPattern);
        }
    }
}
