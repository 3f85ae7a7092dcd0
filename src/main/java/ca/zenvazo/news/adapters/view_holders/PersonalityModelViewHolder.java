/*
 * Shows a personality as a two-sided card in a ViewFlipper; the front and back carry the same
 * title, type, appearances and description, and the front also shows an avatar. onFindViews looks
 * up both sides once. onSetData returns the flipper to its first child, clears every text view,
 * fills those with non-empty data and loads the avatar. Each side's flip button runs a 250 ms flip
 * on the shared flipper through the inner FlipButtonClickListener.
 */
package ca.zenvazo.news.adapters.view_holders;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.util.StringUtil;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import com.tekle.oss.android.animation.AnimationFactory;
import com.tekle.oss.android.animation.AnimationFactory.FlipDirection;

public class PersonalityModelViewHolder extends AdapterViewHolder<PersonalityModel> {
    private ViewFlipper mFlipperView;
    private ViewGroup mBackView;
    private ViewGroup mTopView;
    private PersonalityViewGroup mBack;
    private FrontPersonalityView mTop;
    private EFragmentType mEFragmentType;

    public PersonalityModelViewHolder(EFragmentType EFragmentType) {
        mEFragmentType = EFragmentType;
    }

    /**
     * Searches within the container resourceId, so the front and back sides can use the same child
     * ids.
     */
    private PersonalityViewGroup findGroupViewByRootId(View rootView, int resourceId) {

        View view = rootView.findViewById(resourceId);
        PersonalityViewGroup personalityView = new PersonalityViewGroup();
        personalityView.mTxtTitle = (TextView) findViewByID(view, R.id.txt_top_post_title);
        personalityView.mTxtType = (TextView) findViewByID(view, R.id.txt_type);
        personalityView.mTxtAppearances = (TextView) findViewByID(view, R.id.txt_appearances);
        personalityView.mTxtDescription = (TextView) findViewByID(view, R.id.txt_description);
        personalityView.mImgFlip = (ImageButton) findViewByID(view, R.id.img_flip_button);
        return personalityView;
    }

    @Override
    public void onFindViews(Context ctx, View rootView) {
        mFlipperView = (ViewFlipper) rootView.findViewById(R.id.view_flipper_personality);

        PersonalityViewGroup view = findGroupViewByRootId(rootView, R.id.front_view);
        mBack = findGroupViewByRootId(rootView, R.id.back_view);
        // The front wrapper takes the front side's views and adds the avatar, which is looked up
        // from the whole root rather than inside the front container.
        mTop = new FrontPersonalityView(view);
        mTop.mImgAvatar = (ImageView) findViewByID(rootView, R.id.img_personality);
        mBackView = (ViewGroup) rootView.findViewById(R.id.back_view);
        mTopView = (ViewGroup) rootView.findViewById(R.id.front_view);

    }

    @Override
    public int getLayoutResource(Context ctx, PersonalityModel data) {
        return R.layout.item_tablet_personality_flipper_view;
    }

    @Override
    public void onSetData(Context ctx, PersonalityModel data, int position) {
        if (data != null) {

            // A recycled holder may still show the back side of an earlier item, so the flipper is
            // reset whenever its displayed child is not 0.
            if (mFlipperView != null) {
                if (mFlipperView.getDisplayedChild() != 0) {
                    BaseContentPatternsViewHolder.resetViewFlipperPosition(mFlipperView);
                }
            }

            // New listeners are attached on every bind: the front flips top-to-bottom and the back
            // flips bottom-to-top.
            mTop.mImgFlip.setOnClickListener(new FlipButtonClickListener(FlipDirection.TOP_BOTTOM));
            mBack.mImgFlip.setOnClickListener(new FlipButtonClickListener(FlipDirection.BOTTOM_TOP));

            // All eight text views are cleared first, so a recycled holder does not keep text from
            // the previous personality when the new value is missing.
            mTop.mTxtTitle.setText("");
            mBack.mTxtTitle.setText("");
            mTop.mTxtDescription.setText("");
            mBack.mTxtDescription.setText("");
            mTop.mTxtType.setText("");
            mBack.mTxtType.setText("");
            mTop.mTxtAppearances.setText("");
            mBack.mTxtAppearances.setText("");

            String title = data.getTitle();
            // A null or empty title leaves the text views empty.
            // Description, type and appearances follow the same rule.
            if (!"".equals(title) && title != null) {
                mTop.mTxtTitle.setText(data.getTitle());
                mBack.mTxtTitle.setText(data.getTitle());
            }
            String description = data.getDescription();
            if (!"".equals(description) && description != null) {
                mTop.mTxtDescription.setText(description);
                mBack.mTxtDescription.setText(description);
            }
            String type = data.getType();
            if (type != null && !TextUtils.isEmpty(type)) {
                mTop.mTxtType.setText(type);
                mBack.mTxtType.setText(type);
            }
            // Appearances are built only when there is at least one associated show name. The
            // result is parsed as HTML, so markup from StringUtil renders as styled text.
            if (data.getAssociateShowNames() != null && data.getAssociateShowNames().length != 0 ) {
                String appearances = StringUtil.getAppearancesPersonalityString(ctx, data);
                if (!"".equals(appearances) && appearances != null) {
                    mTop.mTxtAppearances.setText(Html.fromHtml(appearances));
                    mBack.mTxtAppearances.setText(Html.fromHtml(appearances));
                }
            }

            Resources resources = ctx.getResources();

            // The avatar loads at the blog_image_item_width dimension, truncated to whole pixels.
            Util.loadImage(ctx, mTop.mImgAvatar, data.getImageURL(), (int) resources.getDimension(R.dimen.blog_image_item_width));
        }
    }

    private static class FrontPersonalityView extends PersonalityViewGroup {
        public  ImageView mImgAvatar;

        public FrontPersonalityView(PersonalityViewGroup view) {
            super();
            mTxtTitle = view.mTxtTitle;
            mTxtType = view.mTxtType;
            mTxtAppearances = view.mTxtAppearances;
            mTxtDescription = view.mTxtDescription;
            mImgFlip = view.mImgFlip;
        }
    }

    /**
     * Holds the four text views and the flip button for one card side; the back side uses it
     * directly.
     */
    private static class PersonalityViewGroup {
        public TextView mTxtTitle;
        public TextView mTxtType;
        public TextView mTxtAppearances;
        public TextView mTxtDescription;
        public ImageButton mImgFlip;
    }

    /**
     * Non-static, so it can reach the enclosing holder's mFlipperView, which is read at click time
     * rather than when the listener is built.
     */
    public class FlipButtonClickListener implements View.OnClickListener {
        private FlipDirection mDirection;

        public FlipButtonClickListener(FlipDirection direction) {
            mDirection = direction;
        }

        @Override
        public void onClick(View view) {
            AnimationFactory.flipTransition(mFlipperView, mDirection, 250L);
        }
    }
}
