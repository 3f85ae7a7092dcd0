package ca.zenvazo.news.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import ca.zenvazo.news.R;

/**
 * A simple component that has a handle and a content area.
 * Clicking on the handle expands/collapses the content part.
 *
 */
public class ExpandablePanel extends LinearLayout {

    /**
     * Enumeration of the four possible states for the panel
     */
    public enum STATE {
        EXPANDED,
        COLLAPSED,
        EXPANDING,
        COLLAPSING
    }

    /**
     * Used to customize the behavior of the Expandable Panel. 
     *
     */
    public interface OnExpandListener {
        /**
         * Called when the expandable panel begins to move when being collapsed.
         * @param handle the panel's handle view
         * @param content the panel's content view
         */
        public void onBeforeCollapse(View handle, View content);

        /**
         * called when the panel finishes collapsing.
         */
        public void onCollapse(View handle, View content);

        /**
         * Announces that expanding is about to occur before motion begins.
         */
        public void onBeforeExpand(View handle, View content);

        /**
         * Receives notification when expanding is complete
         */
        public void onExpand(View handle, View content);
    }

    /**
     * This class animates the expanding/collapsing process by changing
     * the height of the content view
     *
     */
    private class ExpandAnimation extends Animation {
        private final int mStartHeight;
        private final int mDeltaHeight;

        public ExpandAnimation(int startHeight, int endHeight) {
            mStartHeight = startHeight;
            mDeltaHeight = endHeight - startHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            // Height moves linearly in interpolated time; start 40 and end 200 at 0.5 gives 120.
            lp.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
            mContent.setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            // True because changing the height alters the content's layout bounds.
            return true;
        }
    }

    /**
     * Class used to listen the pressing of the panel's handle view
     * and trigger the expanding and collapsing process. This class implements
     * both the animator and animation listener interfaces as needed depending on
     * the version of the SDK.
     *
     */
    private class PanelToggler implements Animator.AnimatorListener, OnClickListener, Animation.AnimationListener {

        /**
         * Based on the current state and the "expand" parameter, either expands
         * the content view or collapses it
         * @param expand determines if the expanding should take place
         * @param withAnimation - defines if the re sizing should happen for the view
         */
        private void expandShrinkHelper(boolean expand, boolean withAnimation) {
            // Ignore while the content is in transition (expanding/collapsing)
            if (mCurrState == STATE.EXPANDING || mCurrState == STATE.COLLAPSING) {
                return;
            }

            // if no animations at all
            if (!mShouldAnimate) {
                // Without animation, collapsing hides the content entirely instead of shrinking it
                // to mCollapsedHeight. The state changes synchronously between the two listener
                // calls.
                if (expand) {
                    mListener.onBeforeExpand(mHandle, mContent);
                    mContent.setVisibility(View.VISIBLE);
                    mCurrState = STATE.EXPANDED;
                    mListener.onExpand(mHandle, mContent);
                } else {
                    mListener.onBeforeCollapse(mHandle, mContent);
                    mContent.setVisibility(View.GONE);
                    mCurrState = STATE.COLLAPSED;
                    mListener.onCollapse(mHandle, mContent);
                }
                return;
            }

            // if animated version
            if (withAnimation) {
                // ValueAnimator exists only from Honeycomb on, so older SDKs fall back to a view
                // Animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    initiateValueAnimator();
                } else {
                    initiateAnimation();
                }
            }
        }

        /**
         * Provides implementation for the "onClick" method from the
         * OnClickListener interface.
         */
        @Override
        public void onClick(View view) {
            // Every state other than COLLAPSED asks for a collapse; the helper ignores the
            // transitional states.
            if (mCurrState == STATE.COLLAPSED) {
                expandShrinkHelper(true, true);
            } else {
                expandShrinkHelper(false, true);
            }
        }

        /**
         * Initiate the animation for the panel by using a valueAnimator interface
         * to animate the panel's height between the content height and the
         * collapsed height
         */
        private void initiateValueAnimator() {
            ValueAnimator animator = null;

            // COLLAPSE
            if (mCurrState == STATE.EXPANDED) {
                // mContentHeight is the value recorded in the latest onMeasure.
                animator = slideAnimator(mContentHeight, mCollapsedHeight);
            }

            // EXPAND
            else if (mCurrState == STATE.COLLAPSED) {
                animator = slideAnimator(mCollapsedHeight, mContentHeight);
            }

            if (animator != null) {
                // animation duration
                animator.setDuration(mAnimationDuration);

                // animation listener
                animator.addListener(this);

                // start animation
                animator.start();

                // call invalidate to force re-drawing
                invalidate();
            }
        }

        /**
         * Initiate the animation for the panel by using a Animation
         * to animate the panel's height between the content height and the
         * collapsed height.
         */
        private void initiateAnimation() {
            Animation animation = null;
            // COLLAPSE
            if (mCurrState == STATE.EXPANDED) {
                animation = new ExpandAnimation(mContentHeight, mCollapsedHeight);
            } else if (mCurrState == STATE.COLLAPSED) {
                animation = new ExpandAnimation(mCollapsedHeight, mContentHeight);
            }

            if (animation != null) {
                // animation duration
                animation.setDuration(mAnimationDuration);

                // animaton listener
                animation.setAnimationListener(this);

                // start animation
                mContent.startAnimation(animation);

                // call invalidate to force re-drawing
                invalidate();
            }
        }

        /**
         * Update the current state once the animation handler starts
         * its job
         */
        @Override
        public void onAnimationStart(Animator animator) {
            // The state becomes transitional only here, so clicks are ignored from the start of
            // the animation until onAnimationEnd.
            if (mCurrState == STATE.EXPANDED) {
                mCurrState = STATE.COLLAPSING;
                mListener.onBeforeCollapse(mHandle, mContent);
            } else if (mCurrState == STATE.COLLAPSED) {
                mCurrState = STATE.EXPANDING;
                mListener.onBeforeExpand(mHandle, mContent);
            }
        }

        /**
         * Update the current state once the animation handler finishes
         * its job
         * 
         */
        @Override
        public void onAnimationEnd(Animator animator) {
            // Restores a stable state and only then reports the finished change to the listener.
            if (mCurrState == STATE.COLLAPSING) {
                mCurrState = STATE.COLLAPSED;
                mListener.onCollapse(mHandle, mContent);
            } else if (mCurrState == STATE.EXPANDING) {
                mCurrState = STATE.EXPANDED;
                mListener.onExpand(mHandle, mContent);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        /**
         * Update the current state once the animation handler begins
         * its job
         */
        @Override
        public void onAnimationStart(Animation animation) {
            // Same transitions as the Animator version, for the pre-Honeycomb Animation path.
            if (mCurrState == STATE.EXPANDED) {
                mCurrState = STATE.COLLAPSING;
                mListener.onBeforeCollapse(mHandle, mContent);
            } else if (mCurrState == STATE.COLLAPSED) {
                mCurrState = STATE.EXPANDING;
                mListener.onBeforeExpand(mHandle, mContent);
            }
        }

        /**
         * Update the current state once the animation handler finishes
         * its job
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            // Same as the Animator version: a stable state is set before the listener is told.
            if (mCurrState == STATE.COLLAPSING) {
                mCurrState = STATE.COLLAPSED;
                mListener.onCollapse(mHandle, mContent);
            } else if (mCurrState == STATE.EXPANDING) {
                mCurrState = STATE.EXPANDED;
                mListener.onExpand(mHandle, mContent);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Default expand listener that has no functionality
     */
    private class DefaultOnExpandListener implements OnExpandListener {

        @Override
        public void onCollapse(View handle, View content) {
        }

        @Override
        public void onBeforeExpand(View handle, View content) {
        }

        @Override
        public void onBeforeCollapse(View handle, View content) {
        }

        @Override
        public void onExpand(View handle, View content) {
        }
    }

    // height of the content when collapsed
    private int mCollapsedHeight = 0;

    // height of the content panel
    private int mContentHeight = 0;

    // time duration for expanding/collapsing
    private int mAnimationDuration = 0;

    // IDs of the handle and content views
    private final int mHandleId, mContentId;

    // handle and content views that belong to this control
    private View mHandle, mContent;

    // decides if the panel should be collapsed initially
    private boolean mInitiallyCollapsed = false;

    // decides if the panel should be animated at all
    private boolean mShouldAnimate = true;

    // current panel state
    private STATE mCurrState = STATE.COLLAPSED;

    // controller for the listener
    private OnExpandListener mListener = new DefaultOnExpandListener();

    /** Constructor for pre-defined attributes
     * @param context context of the activity
     * @param attrs attribute set
     */
    public ExpandablePanel(Context context, AttributeSet attrs) {
        // Attributes are read by index. 0 is content, 1 is handle, 2 is the collapsed height, 3 is
        // the duration, 4 is initially collapsed and 5 is animate.
        super(context, attrs);

        // extract the necessary information from the attribute set
        final TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);
        // getDimension returns pixels and the cast truncates, so 40.7 becomes 40.
        mCollapsedHeight = (int) attrArray.getDimension(2, 0);
        // The duration defaults to 500 ms when the attribute is absent.
        mAnimationDuration = attrArray.getInteger(3, 500);

        final int handleId = attrArray.getResourceId(1, 0);
        // A missing id fails at inflation instead of at the first click.
        if (handleId == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must refer "
                    + "to a valid child.");
        }
        final int contentId = attrArray.getResourceId(0, 0);
        if (contentId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer "
                    + "to a valid child.");
        }

        mInitiallyCollapsed = attrArray.getBoolean(4, false);
        mShouldAnimate = attrArray.getBoolean(5, true);

        mHandleId = handleId;
        mContentId = contentId;

        // recycle the TypedArray
        attrArray.recycle();
    }

    /**
     * Constructor without attributes
     * @param context the activity context
     */
    public ExpandablePanel(Context context) {
        this(context, null);
    }

    /**
     * Listens to expanding/collapsing events
     * @param listener the listener class implementing the controlling interfacing 
     */
    public void setOnExpandListener(OnExpandListener listener) {
        // Replaces the default no-op listener. Callbacks go to the new one from the next state
        // change on.
        this.mListener = listener;
    }

    /**
     * sets the height of the collapsed view
     */
    public void setCollapsedHeight(int collapsedHeight) {
        // Only stored here; it takes effect at the next measure or animation, not immediately.
        this.mCollapsedHeight = collapsedHeight;
    }

    /**
     * sets the animation duration
     */
    public void setAnimationDuration(int animationDuration) {
        this.mAnimationDuration = animationDuration;
    }

    /**
     * sets the animate option
     */
    public void setShouldAnimate(boolean shouldAnimate) {
        // Also decides how a collapse looks: hidden with View.GONE when false, shrunk to
        // mCollapsedHeight when true.
        this.mShouldAnimate = shouldAnimate;
    }

    /**
     * Finalizes the inflating of the panel
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The views are resolved here because only their ids are known in the constructor.
        this.mHandle = this.findViewById(this.mHandleId);
        if (this.mHandle == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an"
                    + " existing child.");
        }

        this.mContent = this.findViewById(this.mContentId);
        if (this.mContent == null) {
            throw new IllegalArgumentException("The content attribute must refer to an"
                    + " existing child.");
        }

        // state
        if (this.mInitiallyCollapsed) {
            // When animated, collapsed means shrunk to mCollapsedHeight so the expansion can grow
            // from it; otherwise the content is hidden.
            if (mShouldAnimate) {
                ViewGroup.LayoutParams lp = mContent.getLayoutParams();
                lp.height = this.mCollapsedHeight;
                mContent.setLayoutParams(lp);
            } else {
                this.mContent.setVisibility(View.GONE);
            }

            this.mCurrState = STATE.COLLAPSED;
        } else {
            this.mCurrState = STATE.EXPANDED;
        }

        // enable clickable
        this.mHandle.setClickable(true);

        // add focus
        this.mHandle.setFocusable(true);

        // The handle is made clickable and focusable above so taps and focus reach this toggler.
        this.mHandle.setOnClickListener(new PanelToggler());
    }

    /**
     * Specifies the dimensions of the ViewGroup
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // first let children determine their size.
        this.mContent.measure(widthMeasureSpec, 0);
        // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the content reports the height it
        // wants rather than its current animated height; that value is the expand target.
        this.mContentHeight = this.mContent.getMeasuredHeight();

        // Hide the handle when the content is shorter than the collapsed height
        if (mContentHeight < mCollapsedHeight) {
            // With content 30 px tall and a collapsed height of 40, the handle is hidden; equal
            // heights keep it visible.
            mHandle.setVisibility(View.GONE);
        } else {
            mHandle.setVisibility(View.VISIBLE);
        }

        // let super do usual measurement stuff
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Slides the animator to expand or collapse the control
     * @param start starting point for the view
     * @param end end point for the view
     * @return returned animation
     */
    private ValueAnimator slideAnimator(final int start, final int end) {
        // Each frame sets the content height to the current integer value, which triggers a new
        // layout pass.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // get the current value of the value animator
                int value = (Integer) valueAnimator.getAnimatedValue();

                // update the panel height based on the animator value
                ViewGroup.LayoutParams lp = mContent.getLayoutParams();
                lp.height = value;
                mContent.setLayoutParams(lp);
            }
        });
        return animator;
    }

    /**
     * get the current state of the wrapper view
     */
    public STATE getCurrState() {
        // Returns EXPANDING or COLLAPSING while an animation is running.
        return this.mCurrState;
    }
    
    /**
     * Returns the handle view
     * @return returned handle view
     */
	public View getHandleView() {
		return this.mHandle;
	}
    
}
