package ca.zenvazo.news.views.ticker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zenvazo.news.views.TypefaceTextView;

/**
 * Hosts one TickerViewContainer and scrolls it by animating its translationX. Looping works by
 * moving children from one end of the container to the other while the container jumps back, so
 * the strip never runs out.
 */
public class TickerView extends FrameLayout {

    // --- SCROLL SETTINGS
    protected float mSpeedMultiplier;
    protected float mTouchMovementThreshold;
    protected boolean mTouchScrollEnabled;
    protected boolean mLoopEnabled;
    protected boolean mAutoScrollEnabled;
    protected AutoScrollDirection mAutoScrollDirection;
    protected int mAutoRestartDelay;
    // --- MISC./OTHERS
    protected boolean mWorksWithAdapter;
    protected TickerViewContainer mContainer;
    protected BaseAdapter mAdapter;
    protected int mChildCount;
    protected View mFirstChild;
    protected View mLastChild;
    protected boolean mIsScrolling;
    protected boolean mAttached;
    protected boolean mPause;
    private boolean mDetached;
    protected float mContainerX;
    protected int mContainerWidth;
    private float mLastAmountToMove = 0;
    protected int mWidth;
    protected OnItemClickListener mItemClickListener;
    // --- LOOPER ObjectAnimator
    protected ObjectAnimator mLastLooper;
    // --- Misc Routines
    protected HorizontalDragHandler mHorizontalDragHandler;
    // --- SwapViews routine
    protected int mCurrChildIndex;
    protected int mChildrenMovedCounter;
    protected int mRemovalCycleCount;
    // --- Adapter Listener - Updates the ScrollView IF the Adapter notifies of changes
    private DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Any adapter change rebuilds every child through notifyDataSetChanged.
            notifyDataSetChanged();
        }
    };

    public TickerView(Context context) {
        super(context);
        initialize(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    // ---------------------------
    // ---------------------------
    // ----- INIT METHODS
    // ---------------------------
    // ---------------------------
    private void initialize(Context context) {

        // -----------------------
        // ----- SCROLL SETTING DEFAULTS
        // -----------------------
        mTouchScrollEnabled = true;
        mLoopEnabled = false;
        mAutoScrollEnabled = false;
        mSpeedMultiplier = 2f;
        mTouchMovementThreshold = 1.5f;
        mAutoScrollDirection = AutoScrollDirection.EITHER;
        mAutoRestartDelay = 1000;
        // -----------------------
        // ----- MISC DEFAULTS
        // -----------------------
        mWorksWithAdapter = false;
        mContainerX = 0;
        mContainerWidth = 0;
        mWidth = 0;
        mChildCount = 0;
        mIsScrolling = false;
        mAttached = false;
        mPause = false;
        // -----------------------
        // ----- MISC ROUTINES
        // -----------------------
        mHorizontalDragHandler = new HorizontalDragHandler();
        // -----------------------
        // ----- SWAP VIEWS ROUTINE
        // -----------------------
        mCurrChildIndex = 0;
        mChildrenMovedCounter = 0;
        mRemovalCycleCount = 1;

        // --------------------------------
        // --------------------------------
        // ----- LAYOUT THE CONTAINER VIEW
        // --------------------------------
        // --------------------------------
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer = new TickerViewContainer(context);
        mContainer.setLayoutParams(params);
        addView(mContainer);

        // --------------------------------
        // --------------------------------
        // ----- LAYOUT TEST VIEWS (IF IN EDITOR MODE)
        // --------------------------------
        // --------------------------------
        if (isInEditMode()) {
            setDefaultEditMode();
        }

        // --------------------------------
        // --------------------------------
        // ----- TICKERVIEW AUTO BEGIN LOOPING
        // --------------------------------
        // --------------------------------
        mContainer.post(new Runnable() {
            // Posted so the first build happens after construction, when subclasses are set up and
            // the view can be attached.
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    // ---------------------------
    // ---------------------------
    // ----- METHODS and CLASSES
    // ---------------------------
    // ---------------------------
    public void setAdapter(BaseAdapter adapter) {

        mWorksWithAdapter = true;
        if (!mDetached && mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mAdapter = adapter;
        if (!mDetached) {
            mAdapter.registerDataSetObserver(mAdapterObserver);
        }
        notifyDataSetChanged();
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    // ---------------------------
    // ----- ADAPTER NOTIFY UPDATE METHOD
    // ---------------------------
    public void notifyDataSetChanged() {

        // Without an adapter, children that were added directly (such as the edit-mode samples)
        // are kept; only the count and states are refreshed.
        if (mWorksWithAdapter) {

            if (mAdapter != null) {

                // First remove all views if any
                mContainer.removeAllViews();

                // CREATE AND ADD THE NEW VIEWS TO ThE CONTAINER
                final int count = mAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    // No convertView or parent is passed, so every child is created fresh on each
                    // rebuild.
                    final View child = mAdapter.getView(i, null, null);
                    mContainer.addView(child);
                }
            } else {
                throw new IllegalStateException("Adapter can not be null if setAdapter() is called with null Adapter.");
            }
        }

        // SET THE NEW CHILD COUNT AFTER REMOVAL/ADDITION
        mChildCount = mContainer.getChildCount();

        // Can't do any of this until the Views are sized and have a x position
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                validateStates();
            }
        });
    }

    // -------------------------------------
    // -------------------------------------
    // -------------------------------------
    // -----VALIDATE STATES
    // -------------------------------------
    // -------------------------------------
    // -------------------------------------
    private void validateStates() {

        // --- GET THE FIRST CHILD, IF ANY.
        if (mChildCount > 0) {
            mFirstChild = mContainer.getChildAt(0);
        }

        // --- GET THE LAST CHILD, IF ANY.
        if (mChildCount > 1) {
            // With a single child, mLastChild keeps whatever value it held before.
            mLastChild = mContainer.getChildAt(mChildCount - 1);
        }

        // --- POPULATE THE REGISTRY VARIABLES FOR THE CONTAINER
        mContainerWidth = mContainer.getMeasuredWidth();
        mContainerX = mContainer.getX();
        mWidth = getMeasuredWidth();

        // --- Number of children to move before they are swapped to the other end (half of the children, at least one)
        mRemovalCycleCount = 1;
        if (mChildCount > 1) {
            mRemovalCycleCount = mChildCount / 2;
        }

        // --- If Auto Scrolling is to occur continuously, we need to ensure that the container width is at least 2xS view width (and contain 4 or more total children)
        // --- If not, Disable looping and auto-scroll will occur end to end. IF the children fit in the view, NO scrolling
        if ((mChildCount >= 4 && mContainerWidth >= (mWidth * 2))) {

            mLoopEnabled = true;
            mAutoScrollEnabled = true;
        } else if (mContainerWidth > mWidth) {

            mLoopEnabled = false;
            mAutoScrollEnabled = true;
        } else {

            mLoopEnabled = false;
            mAutoScrollEnabled = false;
        }

        // --- Begin AUTO LOOPING SCROLLING IF:
        // --- LOOPING IS ENABLED (ie. # of children >= 4 AND container width is >= 2xS width)
        if (mAutoScrollEnabled && mLoopEnabled) {

            // EITHER and LEFT both start the loop moving left.
            startLoopScroll(0, (mAutoScrollDirection == AutoScrollDirection.RIGHT) ? DIRECTION.RIGHT : DIRECTION.LEFT, MOVERS.AUTO, 0);

            // --- Begin AUTO END TO END SCROLLING IF:
            // --- LOOPING IS **NOT** ENABLED, AND THE CONTAINER WIDTH IS > S WIDTH
        } else if (mAutoScrollEnabled && !mLoopEnabled) {

            // End-to-end scrolling always starts leftwards, whatever mAutoScrollDirection is.
            startEndToEndScroll(0, DIRECTION.LEFT, MOVERS.AUTO, 0);
        }
    }

    // ---------------------------
    // ----- SCROLLVIEW SPECIFIC METHODS
    // ---------------------------

    // -------------------------------------
    // -------------------------------------
    // -------------------------------------
    // -----LOOPING SCROLL METHODS
    // -------------------------------------
    // -------------------------------------
    // -------------------------------------

    // -----Restart Scrolling
    private Runnable restartLoopScroll(final int delay, final DIRECTION dir, final MOVERS movers, final float changeX, boolean runnableDelayed) {

        // The delay argument is the animation duration. The wait before the runnable runs is
        // mAutoRestartDelay (milliseconds) when runnableDelayed is set, otherwise the next
        // message. The runnable is returned so the caller can cancel it with removeCallbacks.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startLoopScroll(delay, dir, movers, changeX);
            }
        };

        if (runnableDelayed) {
            postDelayed(runnable, mAutoRestartDelay);
        } else {
            post(runnable);
        }
        return runnable;
    }

    // -----Start Scrolling
    private void startLoopScroll(final int delay, final DIRECTION dir, final MOVERS mover, final float changeX) {

        // While detached or paused no step starts. Steps are only chained from the end of the
        // previous animation, so the chain stops here until validateStates runs again.
        if (mAttached && !mPause) {

            final boolean isLoop = true;
            final float touchMoveAmount = mContainerX + changeX;
            // Every step uses a duration of 0 and the next step is posted, so speed is pixels per
            // step, not per second. The default is 2 px per step.
            final float autoMoveSpeed = 1 * mSpeedMultiplier;  //BASE SPEED OF EVERYTHING
            float autoMoveDelta = 0;

            if (dir == DIRECTION.LEFT) {
                autoMoveDelta = mContainerX - autoMoveSpeed;
            } else {
                autoMoveDelta = mContainerX + autoMoveSpeed;
            }

            // A touch step moves by the finger delta from the current position instead of the
            // fixed speed.
            float amountToMove = (mover == MOVERS.AUTO) ? autoMoveDelta : touchMoveAmount;

            startAnimation(delay, dir, mover, amountToMove, isLoop);
        }
    }

    // -------------------------------------
    // -------------------------------------
    // -------------------------------------
    // -----END TO END SCROLLING SCROLL METHODS
    // -------------------------------------
    // -------------------------------------
    // -------------------------------------

    // -----Restart Scrolling (END TO END, container until end is visible)
    private Runnable restartEndToEndScroll(final int delay, final DIRECTION dir, final MOVERS movers, final float changeX, boolean runnableDelay) {

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startEndToEndScroll(delay, dir, movers, changeX);
            }
        };

        if (runnableDelay) {
            postDelayed(runnable, mAutoRestartDelay);
        } else {
            post(runnable);
        }
        return runnable;
    }

    // -----Start Scrolling (END TO END, container until end is visible)
    private void startEndToEndScroll(final int delay, final DIRECTION dir, final MOVERS mover, final float changeX) {

        if (mAttached && !mPause) {

            final boolean isLoop = false;
            float amountToMove = mContainerX + changeX;

            final float autoMoveSpeed = 1 * mSpeedMultiplier;
            float autoMoveDelta = 0;

            // -----Calculate Speed
            if (dir == DIRECTION.LEFT) {
                autoMoveDelta = mContainerX - autoMoveSpeed;
            } else {
                autoMoveDelta = mContainerX + autoMoveSpeed;
            }

            // -----Determine Movement BY Speed or Touch
            amountToMove = (mover == MOVERS.AUTO) ? autoMoveDelta : amountToMove;

            // -----IF MOVING LEFT, ENSURE THAT THE CHANGE X DOES NOT CROSS PASS THE REGISTER X (ie. Not move the container beyond the visible area on left side)
            if (dir == DIRECTION.LEFT) {
                // Keeps the container's right edge from passing the view's right edge. For
                // example, a view 400 wide and a container 900 wide give a minimum X of -500.
                float amountToMoveRightPos = amountToMove + this.mContainerWidth;

                if (amountToMoveRightPos < this.mWidth) {
                    amountToMove = mWidth - this.mContainerWidth;
                }
            }

            // -----IF MOVING RIGHT, DO NOT MOVE THE CONTAINER PAST X = 0
            else if (dir == DIRECTION.RIGHT) {
                // Keeps the left edge from moving right of 0.
                if (amountToMove > 0) {
                    amountToMove = 0;
                }
            }

            // -----START ANIMATION
            startAnimation(delay, dir, mover, amountToMove, isLoop);
        }
    }


    private void startAnimation(final int delay, final DIRECTION dir, final MOVERS mover, float amountToMove, final boolean isLoop) {

        if (!mPause) {

            // Compared with the previous target to decide whether onInterceptTouchEvent should
            // take move events. With the default speed of 2 and threshold of 1.5, auto steps count
            // as scrolling. A multiplier of 1.5 or less does not.
            final float longestMove = amountToMove - mLastAmountToMove;
            mLastAmountToMove = amountToMove;

            if (longestMove > mTouchMovementThreshold || longestMove < -mTouchMovementThreshold) {
                mIsScrolling = true;
            } else {
                mIsScrolling = false;
            }

            // One animator is reused. Passing a single value animates from the current
            // translationX to the target.
            if (mLastLooper == null) {
                mLastLooper = ObjectAnimator.ofFloat(mContainer, "translationX", 0f);
            }

            mLastLooper.setDuration(delay);
            mLastLooper.setFloatValues(amountToMove);
            // A null interpolator makes the movement linear.
            mLastLooper.setInterpolator(null);
            // Only the current step's listener may stay attached. Otherwise every finished step
            // would run the end handler once for each earlier listener and start several chains.
            mLastLooper.removeAllListeners();
            mLastLooper.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    if (isLoop) {
                        onLoopScrollEnded(dir, mover);
                    } else {
                        onEndToEndScrollEnded(dir, mover);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                    // A cancel is handled like an end, so stopping a step still updates the
                    // position and continues the chain.
                    if (isLoop) {
                        onLoopScrollEnded(dir, mover);
                    } else {
                        onEndToEndScrollEnded(dir, mover);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mLastLooper.start();
        }
    }


    // -----LOOPING SCROLL ENDED
    private void onLoopScrollEnded(final DIRECTION dir, final MOVERS mover) {

        // ---Next, test to see if any children need to be added/removed from appearing in the scroll view
        mContainerX = mContainer.getX();

        // ---Don't process any removal checks if the container's not moving
        if (dir == DIRECTION.LEFT) {

            // Add Children to end is two Methods -> one check and one handling the add
            validateToAddChildrenToEnd();
        } else if (dir == DIRECTION.RIGHT) {

            // Validate to add Children to the beginning, one checks to validate if should, and one to perform the addition
            validateToAddChildrenToBeginning();
        }

        // ---Begin AUTO SCROLLING
        if (mover == MOVERS.AUTO) {

            // Only auto steps chain themselves. After a touch, auto scrolling is restarted by
            // handleMotionUp.
            restartLoopScroll(0, dir, MOVERS.AUTO, 0, false);
        }
    }

    // -----END TO END SCROLL ENDED
    private void onEndToEndScrollEnded(final DIRECTION dir, final MOVERS mover) {

        // ---Begin AUTO SCROLLING
        mContainerX = mContainer.getX();
        if (mover == MOVERS.AUTO) {

            if (dir == DIRECTION.LEFT) {
                // Once the right edge reaches the view's right edge, wait mAutoRestartDelay and
                // reverse. Otherwise keep going left on the next message.
                float amountMoved = mContainerX + mContainerWidth;

                if (amountMoved <= mWidth) {
                    restartEndToEndScroll(0, DIRECTION.RIGHT, MOVERS.AUTO, 0, true);
                } else {
                    restartEndToEndScroll(0, DIRECTION.LEFT, MOVERS.AUTO, 0, false);
                }
            } else if (dir == DIRECTION.RIGHT) {

                // Once the left edge is back at 0, wait and reverse to the left.
                if (mContainerX >= 0) {
                    restartEndToEndScroll(0, DIRECTION.LEFT, MOVERS.AUTO, 0, true);
                } else {
                    restartEndToEndScroll(0, DIRECTION.RIGHT, MOVERS.AUTO, 0, false);
                }
            }
        }
    }

    // -----Add Children for END
    protected void validateToAddChildrenToEnd() {

        // ---Validate if the first child is no longer present
        float containerX = (mContainerX < 0) ? mContainerX * -1 : mContainerX;
        int childrenMovedWidth = 0;

        // The counter is kept at 1 or more so at least the first child's width is tested.
        if (mChildrenMovedCounter == 0) {
            mChildrenMovedCounter = 1;
        }

        // ---Get Childs Moved Width
        for (int i = 0; i < mChildrenMovedCounter; i++) {
            final View child = mContainer.getChildAt(i);
            childrenMovedWidth += child.getMeasuredWidth();
        }

        // ---DETERMINE IF CHILDREN MOVED WIDTH IS GREATER THAN OR EQUAL TO MOVED DELTA
        if (containerX >= childrenMovedWidth) {

            // ----- ONLY MOVE CHILDREN TO THE END ONCE THE REMOVAL CYCLE COUNT IS REACHED
            if (mChildrenMovedCounter >= mRemovalCycleCount) {

                addChildrenToEnd();

            } else {
                mChildrenMovedCounter++;
            }

            // mCurrChildIndex wraps within 0 to mChildCount - 1. TsxTickerView treats reaching 0
            // as a full cycle.
            mCurrChildIndex++;
            if (mCurrChildIndex > mChildCount - 1) {
                mCurrChildIndex = 0;
            }
        }
    }

    protected void addChildrenToEnd() {

        // Moves mChildrenMovedCounter children from the front to the back. For example, a
        // counter of 2 moves two children.
        for (int i = 0; i < mChildrenMovedCounter; i++) {

            mFirstChild = mContainer.getChildAt(0);
            mContainer.removeView(mFirstChild);
            mContainer.addView(mFirstChild);
        }
        mFirstChild = mContainer.getChildAt(0);
        mLastChild = mContainer.getChildAt(mChildCount - 1);
        mChildrenMovedCounter = 1;

        // The container is put back at X 0 after the children are moved, and the stored position
        // is reset with it.
        mContainer.setX(0);
        mContainerX = 0;
    }

    // -----Add Children for Beginning
    protected void validateToAddChildrenToBeginning() {

        // ---Validate if the first child is no longer present
        if (mContainerX >= 0) {

            // When a gap opens on the left, children are moved from the back to the front and the
            // container is shifted left by their width.
            addChildrenToBeginning();

            mCurrChildIndex--;
        } else if (mContainerX < 0) {

            float containerX = (mContainerX < 0) ? mContainerX * -1 : mContainerX;

            // ---Get Childs Moved Width
            int childrenMovedWidth = 0;
            int firstChildWidth = 0;

            // Sums the widths from mCurrChildIndex down to the counter minus one. If these
            // children still cover the scrolled distance plus the current child's width, the index
            // steps back by one.
            int upto = (mChildrenMovedCounter > 0) ? mChildrenMovedCounter - 1 : mChildrenMovedCounter;
            for (int i = mCurrChildIndex; i >= upto; i--) {

                final View child = mContainer.getChildAt(i);
                final int childWidth = child.getMeasuredWidth();

                childrenMovedWidth += childWidth;

                if (i == mCurrChildIndex) {
                    firstChildWidth = childWidth;
                }
            }

            float diff = childrenMovedWidth - containerX;
            float firstChildX = diff - firstChildWidth;

            if (0 <= firstChildX) {

                mCurrChildIndex--;
            }

        }

        // A negative index wraps to the last child.
        if (mCurrChildIndex < 0) {
            mCurrChildIndex = mChildCount - 1;
        }
    }

    protected void addChildrenToBeginning() {
        int childrenWidth = 0;
        // Moves mChildCount - mRemovalCycleCount children. For example, 5 children with a cycle
        // count of 2 move three.
        for (int i = mChildCount - 1; i >= mRemovalCycleCount; i--) {

            //-----Get Last (Highest) Child
            mLastChild = mContainer.getChildAt(mChildCount - 1);

            childrenWidth += mLastChild.getMeasuredWidth();

            //-----Remove it, then Re-Add it at 0 index
            mContainer.removeView(mLastChild);
            mContainer.addView(mLastChild, 0);

            mChildrenMovedCounter--;
            // The counter drops once per child moved and wraps to mChildCount below 0.
            if (mChildrenMovedCounter < 0) {
                mChildrenMovedCounter = mChildCount;
            }
        }
        mFirstChild = mContainer.getChildAt(0);
        mLastChild = mContainer.getChildAt(mChildCount - 1);

        // Shifting left by the combined width of the moved children keeps the previously visible
        // content where it was.
        mContainerX = childrenWidth * -1;
        mContainer.setX(mContainerX);
    }

    // ---------------------------
    // ----- SHARED PUBLIC METHODS
    // ---------------------------
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case (MotionEvent.ACTION_MOVE):

                // Moves are taken from the children only while the ticker is scrolling, so taps on
                // a still ticker reach the items.
                if (mIsScrolling) {
                    return true;
                }

                break;
            case (MotionEvent.ACTION_UP):
            case (MotionEvent.ACTION_DOWN):

                // DOWN and UP are fed to the drag handler directly, so it sees the start and end
                // of a gesture even when a child consumes them. Returning false still lets the
                // children receive them.
                onTouchEvent(ev);
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean result = super.onTouchEvent(event);

        if (mTouchScrollEnabled && (mChildCount > 0)) {
            // When touch scrolling applies, the drag handler's result replaces the one from the
            // superclass.
            result = mHorizontalDragHandler.onTouch(event);
        }

        return result;
    }

    public void setSpeedMultiplier(float speedMultiplier) {

        // Pixels per auto step. The new value is used from the next step on.
        this.mSpeedMultiplier = speedMultiplier;
    }

    public void setTouchMovementThreshold(float value) {

        // Pixels per step that a target change must exceed before move events are intercepted.
        this.mTouchMovementThreshold = value;
    }

    public void setAutoRestartDelay(int autoRestartDelay) {

        // Milliseconds to wait before auto scrolling restarts after a touch or an end-to-end
        // reversal.
        this.mAutoRestartDelay = autoRestartDelay;
    }

    public void setTouchScrollEnabled(boolean touchScrollEnabled) {
        this.mTouchScrollEnabled = touchScrollEnabled;
    }

    public void setAutoScrollDirection(AutoScrollDirection autoScrollDirection) {
        // Only read when a loop starts or a touch ends. With EITHER, the loop keeps the direction
        // of the last drag.
        this.mAutoScrollDirection = autoScrollDirection;
    }


    // ---------------------------
    // --------------------------- EDIT MODE
    // ---------------------------
    private void setDefaultEditMode() {

        // ----- SET THE BACKGROUND COLOR
        setBackgroundColor(Color.DKGRAY);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView txtView1 = new TypefaceTextView(getContext());
        txtView1.setText("First Item");
        txtView1.setTextColor(Color.WHITE);
        txtView1.setGravity(Gravity.CENTER);
        txtView1.setLayoutParams(params);
        mContainer.addView(txtView1);

        TextView txtView2 = new TypefaceTextView(getContext());
        txtView2.setText("Second Item is Not so Large");
        txtView2.setTextColor(Color.WHITE);
        txtView2.setGravity(Gravity.CENTER);
        txtView2.setLayoutParams(params);
        mContainer.addView(txtView2);

        TextView txtView3 = new TypefaceTextView(getContext());
        txtView3.setText("Third Item(s)");
        txtView3.setTextColor(Color.WHITE);
        txtView3.setGravity(Gravity.CENTER);
        txtView3.setLayoutParams(params);
        mContainer.addView(txtView3);

        TextView txtView4 = new TypefaceTextView(getContext());
        txtView4.setText("Fourth Item :)");
        txtView4.setTextColor(Color.WHITE);
        txtView4.setGravity(Gravity.CENTER);
        txtView4.setLayoutParams(params);
        mContainer.addView(txtView4);

        TextView txtView5 = new TypefaceTextView(getContext());
        txtView5.setText("Fifth...");
        txtView5.setTextColor(Color.WHITE);
        txtView5.setGravity(Gravity.CENTER);
        txtView5.setLayoutParams(params);
        mContainer.addView(txtView5);
    }

    // ---------------------------
    // --------------------------- CUSTOM EVENT HANDLER
    // ---------------------------
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
    }

    // ---------------------------
    // --------------------------- PAUSE LOOPING
    // ---------------------------
    public void pause() {

        // Only blocks new steps. Because steps last 0 ms, scrolling stops at the next step.
        mPause = true;
    }

    public void resume() {

        mPause = false;

        // The wait is a fixed 1000 ms, not mAutoRestartDelay. validateStates re-derives the modes
        // and restarts scrolling.
        mContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                validateStates();
            }
        }, 1000);
    }

    // ---------------------------
    // --------------------------- ANDROID METHODS
    // ---------------------------
    @Override
    protected void onAttachedToWindow() {
        // Steps only start while this is true, and the posted validation runs after attachment.
        mAttached = true;
        super.onAttachedToWindow();
        if (mDetached) {
            mDetached = false;
            if (mAdapter != null) {
                mAdapter.registerDataSetObserver(mAdapterObserver);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        if (mAdapter != null) {
            // The observer is registered again when the view is re-attached.
            mAdapter.unregisterDataSetObserver(mAdapterObserver);
        }

        mDetached = true;
        mAttached = false;
        super.onDetachedFromWindow();
    }

    // ---------------------------
    // --------------------------- ENUMS
    // ---------------------------
    private enum DIRECTION {
        /**
         * Every value other than LEFT takes the rightward branch when an auto step is computed.
         * UNKNOWN comes from a move with no horizontal change and skips the clamps and the child
         * rotation.
         */
        UNKNOWN, UP, DOWN, LEFT, RIGHT
    }

    private enum MOVERS {
        AUTO, TOUCH
    }

    public static enum AutoScrollDirection {
        EITHER, LEFT, RIGHT
    }

    private class HorizontalDragHandler {
        private float mX1 = 0, mX2 = 0;
        private DIRECTION dir = DIRECTION.UNKNOWN;
        private Runnable mLastAutoScrollRunnable;

        public boolean onTouch(MotionEvent event) {

            // getAction() is compared without masking, so multi-touch pointer actions fall to the
            // default branch and are reported as unhandled.
            final int action = event.getAction();
            boolean handled = true;

            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    handleMotionDown(event);
                    break;

                case MotionEvent.ACTION_MOVE:

                    handleMotionMove(event);
                    break;

                case MotionEvent.ACTION_UP:

                    handleMotionUp(event);
                    break;

                default:
                    handled = false;
                    break;
            }

            return handled;
        }

        private void handleMotionDown(MotionEvent event) {

            if (mLastLooper != null) {
                // end() moves the running step to its target and fires its end handler, so the
                // stored position is up to date before the drag starts.
                mLastLooper.end();
            }

            if (mAutoScrollEnabled && mLoopEnabled && mLastChild != null) {
                if (mContainerX > 0.1f) {
                    int lastChildWidth = mLastChild.getMeasuredWidth();
                }
            }

            // Screen coordinates, so the deltas are not affected by the view's own position.
            mX1 = event.getRawX();
        }

        private void handleMotionMove(MotionEvent event) {

            mX2 = event.getRawX();

            // Pixels since the previous event. A positive value means the finger moved right.
            final float change_y = (mX2 - mX1);
            DIRECTION new_dir = DIRECTION.UNKNOWN;

            if (change_y > 0) {
                new_dir = DIRECTION.RIGHT;
            }
            if (change_y < 0) {
                new_dir = DIRECTION.LEFT;
            }

            // The start point is moved on, so each move event applies only its own increment.
            mX1 = mX2;
            dir = new_dir;

            // Looping is enabled, simply pass the touch change X to the method
            if (mAutoScrollEnabled && mLoopEnabled) {
                // Touch scrolling needs auto scrolling to be enabled. When the children fit in the
                // view, drags move nothing.
                startLoopScroll(0, dir, MOVERS.TOUCH, change_y);
            }
            // Looping is Disabled, different method required for end to end touch scrolling, but still use the change_y from the user's scroll
            else if (mAutoScrollEnabled && !mLoopEnabled) {
                startEndToEndScroll(0, dir, MOVERS.TOUCH, change_y);
            }
        }

        private void handleMotionUp(MotionEvent event) {

            if (mAutoScrollEnabled && mLoopEnabled && mLastChild != null) {
                if (mContainerX > 0.1f) {
                    int lastChildWidth = mLastChild.getMeasuredWidth();
                }
            }

            // FORCE RESET AUTO SCROLLING DIRECTION IF NEEDED
            if (mAutoScrollDirection == AutoScrollDirection.RIGHT) {
                dir = DIRECTION.RIGHT;
            } else if (mAutoScrollDirection == AutoScrollDirection.LEFT) {
                dir = DIRECTION.LEFT;
            }

            // Restart Scrolling
            if (mAutoScrollEnabled && mLoopEnabled) {
                // Drops a pending restart, so repeated touches do not stack several auto chains.
                if(mLastAutoScrollRunnable!=null) {
                    removeCallbacks(mLastAutoScrollRunnable);
                }
                mLastAutoScrollRunnable = restartLoopScroll(0, dir, MOVERS.AUTO, 0, true);
            } else if (mAutoScrollEnabled && !mLoopEnabled) {
                if(mLastAutoScrollRunnable!=null) {
                    removeCallbacks(mLastAutoScrollRunnable);
                }
                mLastAutoScrollRunnable = restartEndToEndScroll(0, dir, MOVERS.AUTO, 0, true);
            }
        }
    }
}
