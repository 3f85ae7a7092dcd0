/*
 * Shared helpers for the tablet pattern rows: view-group holders, content value objects, click
 * listeners, and the binding and ad-loading routines that row holders call.
 * setDataInViewGroupPattern takes a BasicContent and its model and fills one cell, resetting a
 * flipped cell to its front first. It also tags the root and share button with the model, which
 * GenericOnClickItemListener later reads back to report the click. Ad rows build a publisher ad
 * view once per container and hide the container if the ad fails to load.
 */
package ca.zenvazo.news.adapters.base;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.adapters.patterns.BasePattern;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.ixdenor.analytics.mobile.MoatFactory;
import com.ixdenor.analytics.mobile.WebAdTracker;
import com.tekle.oss.android.animation.AnimationFactory;

public class BaseContentPatternsViewHolder {

    public static abstract class BasePatternsAdapterViewHolder<T> extends AdapterViewHolder<T> {

    }

    /**
     * Views of one pattern cell. mRootView, mImage, mTitle and mShareButton are used without null
     * checks when binding. The description, back-side text and more-info views may be null and are
     * then skipped.
     */
    public static class BasePatternViewGroup {
        public View mRootView;
        public ImageView mImage;
        public TextView mTitle;
        public TextView mTitleBack;
        public TextView mDescription;
        public TextView mDescriptionBack;
        public ViewGroup mMoreInfo;
        public ImageButton mImgFlip;
        public ImageView mImgFlipBack;
        public ImageButton mShareButton;
    }


    public static class BasicContent {
        public String mTitle;
        public String mDescription;
        public String mImageUrl;
        public Boolean mIsPlayable;
        public MoreInfoContent mMoreInfoContent;

        public BasicContent(String title, String description, String imageUrl, Boolean isPlayable, MoreInfoContent moreInfoContent) {
            mTitle = title;
            mDescription = description;
            mImageUrl = imageUrl;
            mIsPlayable = isPlayable;
            mMoreInfoContent = moreInfoContent;
        }
    }

    public static class MoreInfoContent {
        public int mVideoCount;
        public int mPictureCount;
        public String mDateTime;

        /**
         * A separator is appended only when there is both a date text and media to count after it.
         * For example, date text "X" with 1 video becomes "X | ", while "X" with no media stays
         * "X".
         */
        public MoreInfoContent(String dateTime, int videoCount, int pictureCount) {
            mDateTime = dateTime;
            mVideoCount = videoCount;
            mPictureCount = pictureCount;

            if ((mVideoCount > 0 || mPictureCount > 0) && !TextUtils.isEmpty(mDateTime))
                mDateTime += " | ";
        }
    }

    public static class PostColumnAdViewHolder extends AdapterViewHolder<AdModel> {
        private ViewGroup layoutAd;

        @Override
        public int getLayoutResource(Context context, AdModel data) {
            return R.layout.item_tablet_big_ad;
        }

        @Override
        public void onFindViews(Context context, View parentView) {
            layoutAd = (ViewGroup) parentView.findViewById(R.id.layout_ad);
        }

        @Override
        public void onSetData(Context context, AdModel data, int position) {
            // Loading is delegated to setDataInAdLayout, which builds an ad only into an empty
            // container, so rebinding a recycled row keeps its existing ad.
            BaseContentPatternsViewHolder.setDataInAdLayout(context, data, layoutAd);
        }
    }

    public static class GenericOnClickItemListener implements View.OnClickListener {
        protected ViewTypeAdapter.OnClickViewTypeListener mListener;

        public GenericOnClickItemListener(ViewTypeAdapter.OnClickViewTypeListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            // The tag holds the model set by setDataInViewGroupPattern. Untagged views and a
            // missing listener are ignored, so an unbound cell's click does nothing.
            Object object = view.getTag(ConfigurationConstants.VIEW_TAG_ID);
            if (mListener != null && object != null) {
                mListener.onAdapterClick(view, view.getTag(ConfigurationConstants.VIEW_TAG_ID));
            }
        }
    }


    public static class FlipButtonClickListener implements View.OnClickListener {
        private AnimationFactory.FlipDirection mDirection;

        public FlipButtonClickListener(AnimationFactory.FlipDirection direction) {
            mDirection = direction;
        }

        @Override
        public void onClick(View view) {
            // This assumes the button sits two levels under the ViewAnimator that holds the front
            // and back faces. Another layout nesting would break the cast.
            ViewAnimator vm = (ViewAnimator) view.getParent().getParent();
            AnimationFactory.flipTransition(vm, mDirection, 250L);
        }
    }

    public static void resetViewFlipperPosition(ViewFlipper viewFlipper) {
        // Animations are cleared first so that switching to child 0 happens instantly, and a
        // recycled cell does not visibly flip back while it scrolls in.
        viewFlipper.setInAnimation(null);
        viewFlipper.setOutAnimation(null);
        viewFlipper.setDisplayedChild(0);
    }

    public static void setDataInViewGroupPatternByPosition(Context context, BasePattern basePattern,
                                                           int position, BasePatternViewGroup basePatternViewGroup) {

        // A recycled cell may have been left showing its back face, so it is returned to the front
        // before new content goes in.
        if (basePatternViewGroup.mRootView != null
                && basePatternViewGroup.mRootView instanceof ViewFlipper
                && ((ViewFlipper) basePatternViewGroup.mRootView).getDisplayedChild() != 0) {
            resetViewFlipperPosition((ViewFlipper) basePatternViewGroup.mRootView);
        }

        BasicContent basicContent = basePattern.getBaseContentForPosition(position);
        Object dataModel = basePattern.getModelByPosition(position);
        // Small cells are sized by the small pattern image width.
        setDataInViewGroupPattern(context, basicContent, dataModel, basePatternViewGroup,
                (int) context.getResources().getDimension(R.dimen.item_tablet_pattern_small_image_target_width));
    }

    public static void setDataInViewGroupPattern(Context context, BasicContent basicContent,
                                                 Object dataModel, BasePatternViewGroup basePatternViewGroup, int imageTargetWith) {

        if (basePatternViewGroup.mRootView != null
                && basePatternViewGroup.mRootView instanceof ViewFlipper
                && ((ViewFlipper) basePatternViewGroup.mRootView).getDisplayedChild() != 0) {
            resetViewFlipperPosition((ViewFlipper) basePatternViewGroup.mRootView);
        }

        // INVISIBLE rather than GONE keeps the empty cell's space, so the rest of the pattern grid
        // does not shift.
        if (basicContent == null) {
            basePatternViewGroup.mRootView.setVisibility(View.INVISIBLE);
        } else {
            basePatternViewGroup.mRootView.setVisibility(View.VISIBLE);
            // Both the cell and its share button carry the model so their click handlers know
            // which item was tapped.
            basePatternViewGroup.mRootView.setTag(ConfigurationConstants.VIEW_TAG_ID, dataModel);
            basePatternViewGroup.mShareButton.setTag(ConfigurationConstants.VIEW_TAG_ID, dataModel);
            String imageUrl = basicContent.mImageUrl;
            // An empty URL on a news item falls back to the first large, then medium, then small
            // thumbnail. If all are missing or empty, the empty URL is kept. The isEmpty call
            // needs a non-null mImageUrl.
            if (dataModel instanceof NewsModel && imageUrl.isEmpty()) {
                NewsModel newsModel = (NewsModel) dataModel;
                if (newsModel.getLargeThumbnails() != null && newsModel.getLargeThumbnails().length > 0) {
                    imageUrl = newsModel.getLargeThumbnails()[0];
                } else if (newsModel.getMediumThumbnails() != null && newsModel.getMediumThumbnails().length > 0) {
                    imageUrl = newsModel.getMediumThumbnails()[0];
                } else if (newsModel.getSmallThumbnails() != null && newsModel.getSmallThumbnails().length > 0) {
                    imageUrl = newsModel.getSmallThumbnails()[0];
                }
            }
            Util.loadImage(context, basePatternViewGroup.mImage,
                    imageUrl, imageTargetWith);
            // Titles and descriptions may contain HTML markup, so they are parsed rather than
            // shown as raw text.
            basePatternViewGroup.mTitle.setText(Html.fromHtml(basicContent.mTitle));
            if (basePatternViewGroup.mDescription != null) {
                basePatternViewGroup.mDescription.setText(Html.fromHtml(basicContent.mDescription));
            }
            if (basePatternViewGroup.mTitleBack != null) {
                basePatternViewGroup.mTitleBack.setText(Html.fromHtml(basicContent.mTitle));
            }
            if (basePatternViewGroup.mDescriptionBack != null) {
                basePatternViewGroup.mDescriptionBack.setText(Html.fromHtml(basicContent.mDescription));
            }

            ViewGroup moreInfo = basePatternViewGroup.mMoreInfo;
            MoreInfoContent moreInfoContent = basicContent.mMoreInfoContent;
            // The info strip appears only when the content has info and the cell's layout has a
            // place for it. Otherwise an existing strip is hidden, so a recycled cell does not
            // keep old counts.
            if (moreInfoContent != null && moreInfo != null) {
                TextView txtDateTime = (TextView) moreInfo.findViewById(R.id.txt_datetime);
                ViewGroup galleryIndicator = (ViewGroup) moreInfo.findViewById(R.id.gallery_indicator);
                ImageView imgVidIndicator = (ImageView) galleryIndicator.findViewById(R.id.img_vid_indicator);
                ImageView imgPicIndicator = (ImageView) galleryIndicator.findViewById(R.id.img_pic_indicator);
                TextView txtVidIndicator = (TextView) galleryIndicator.findViewById(R.id.txt_vid_indicator);
                TextView txtPicIndicator = (TextView) galleryIndicator.findViewById(R.id.txt_pic_indicator);

                int numMedia = moreInfoContent.mPictureCount + moreInfoContent.mVideoCount;

                String dt = moreInfoContent.mDateTime;
                if (!TextUtils.isEmpty(dt)) {
                    txtDateTime.setText(dt);
                    txtDateTime.setVisibility(View.VISIBLE);
                } else {
                    txtDateTime.setVisibility(View.GONE);
                }

                // Each media indicator is shown only for a positive count. With 2 videos and 0
                // pictures, just the video icon and "2" appear.
                if (moreInfoContent.mVideoCount > 0) {
                    imgVidIndicator.setVisibility(View.VISIBLE);
                    txtVidIndicator.setVisibility(View.VISIBLE);
                } else {
                    imgVidIndicator.setVisibility(View.GONE);
                    txtVidIndicator.setVisibility(View.GONE);
                }

                if (moreInfoContent.mPictureCount > 0) {
                    imgPicIndicator.setVisibility(View.VISIBLE);
                    txtPicIndicator.setVisibility(View.VISIBLE);
                } else {
                    imgPicIndicator.setVisibility(View.GONE);
                    txtPicIndicator.setVisibility(View.GONE);
                }

                galleryIndicator.setVisibility(View.VISIBLE);

                txtVidIndicator.setText(String.valueOf(moreInfoContent.mVideoCount));
                txtPicIndicator.setText(String.valueOf(moreInfoContent.mPictureCount));

                moreInfo.setVisibility(View.VISIBLE);
            } else if (moreInfo != null) {
                moreInfo.setVisibility(View.GONE);
            }

        }
    }


    public static void setDataInAdLayout(final Context context, final AdModel adModel, final ViewGroup layoutAd) {
        // A container that already holds a child is left alone, so repeated binding of a recycled
        // ad row never stacks a second ad view.
        if (layoutAd.getChildCount() == 0) {
            if (adModel != null) {
                layoutAd.setVisibility(View.VISIBLE);
            }

            AdManager adManager = new AdManager();
            // adModel is dereferenced here even when it was null above, so callers must pass a
            // model.
            PublisherAdView adView = adManager.createAdView(context, adModel.mAdTag, adModel.mSize);
            // The viewability tracker factory needs an Activity, so the context passed in must be
            // one.
            MoatFactory moatFactory = MoatFactory.create(((Activity) context));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Call this on the ad view.
                    WebAdTracker adTracker = moatFactory.createWebAdTracker(adView);
                    // Declare which WebView should be tracked, then instruct the
                    // WebAdTracker to start tracking immediately.
                    adTracker.track();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed ad collapses its container so no empty ad space is left in the
                    // list.
                    layoutAd.setVisibility(View.GONE);
                }
            });
            layoutAd.addView(adView);
        }
    }
}
