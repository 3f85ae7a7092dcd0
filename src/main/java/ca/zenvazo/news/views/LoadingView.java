/*
 * Animated loading indicator built from five bars inflated from item_loading_bars. The bars start
 * invisible, and initiateAnimation posts a forward pass that reveals bars 1 to 5 one after
 * another. The listener on the last bar starts a backward pass from bar 5 to bar 1, and that
 * pass's end starts the forward pass again, so the two passes loop. The loop continues only while
 * mVisible is true, and onVisibilityChanged sets that flag. While the view is attached, a global
 * layout listener sizes the bars as a staircase in fifths of the measured height.
 */
package ca.zenvazo.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import ca.zenvazo.bnngo.R;

public class LoadingView extends FrameLayout implements
        ViewTreeObserver.OnGlobalLayoutListener {

    private View mBar1, mBar2, mBar3, mBar4, mBar5;
    private int mContainerHeight = 0;
    /**
     * Checked at the start of each pass, so clearing it stops the loop when the running pass ends
     * rather than cutting it off.
     */
    private boolean mVisible = true;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context c) {
        View container = LayoutInflater.from(c).inflate(
                R.layout.item_loading_bars, null);
        mBar1 = container.findViewById(R.id.bar_1);
        mBar2 = container.findViewById(R.id.bar_2);
        mBar3 = container.findViewById(R.id.bar_3);
        mBar4 = container.findViewById(R.id.bar_4);
        mBar5 = container.findViewById(R.id.bar_5);
        addView(container);
        // The bars are hidden first; startAnimation makes each one visible only when its turn in
        // the sequence comes.
        setBarInvisible();
        initiateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed on detach, so layout callbacks never reach a
        // detached view.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    

    private void setBarInvisible() {
        if (mBar1 != null)
            mBar1.setVisibility(View.INVISIBLE);
        if (mBar2 != null)
            mBar2.setVisibility(View.INVISIBLE);
        if (mBar3 != null)
            mBar3.setVisibility(View.INVISIBLE);
        if (mBar4 != null)
            mBar4.setVisibility(View.INVISIBLE);
        if (mBar5 != null)
            mBar5.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // On becoming visible the flag is set before the loop restarts, because each pass checks
        // it. On hiding, the bars are made invisible at once.
        if (visibility == View.VISIBLE) {
            mVisible = true;
            initiateAnimation();
        } else {
            setBarInvisible();
            mVisible = false;
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Uses integer division, so the five heights are one to five times a fifth of the height. A
     * measured height of 250 gives 50, 100, 150, 200 and 250. A height of 103 gives a fifth of 20
     * and bars of 20 to 100. This runs on every global layout, so the heights follow any change in
     * size.
     */
    private void afterMeasure() {
        mContainerHeight = getMeasuredHeight();

        int barHeightMin = mContainerHeight / 5;
        android.view.ViewGroup.LayoutParams param1 = mBar1.getLayoutParams();
        param1.height = barHeightMin;
        mBar1.setLayoutParams(param1);
        android.view.ViewGroup.LayoutParams param2 = mBar2.getLayoutParams();
        param2.height = barHeightMin * 2;
        mBar2.setLayoutParams(param2);
        android.view.ViewGroup.LayoutParams param3 = mBar3.getLayoutParams();
        param3.height = barHeightMin * 3;
        mBar3.setLayoutParams(param3);
        android.view.ViewGroup.LayoutParams param4 = mBar4.getLayoutParams();
        param4.height = barHeightMin * 4;
        mBar4.setLayoutParams(param4);
        android.view.ViewGroup.LayoutParams param5 = mBar5.getLayoutParams();
        param5.height = barHeightMin * 5;
        mBar5.setLayoutParams(param5);

    }

    /**
     * Posting defers the first pass to the view's message queue instead of starting it inside the
     * caller, such as the constructor.
     */
    public void initiateAnimation() {
        this.post(new Runnable() {

            @Override
            public void run() {
                startForwardAnimation();
            }
        });
    }

    /**
     * Each bar runs for 500 ms, and the starts are staggered by 500 ms. The fifth bar starts at
     * 2000 ms and ends at 2500 ms. It alone carries the listener, so the backward pass begins only
     * after the whole forward sequence is done.
     */
    private void startForwardAnimation() {
        if (mVisible) {
            startAnimation(mBar1, 500, 0, null, false);
            startAnimation(mBar2, 500, 500, null, false);
            startAnimation(mBar3, 500, 1000, null, false);
            startAnimation(mBar4, 500, 1500, null, false);
            startAnimation(mBar5, 500, 2000,
                    listenerForwardDone, false);
        }
    }
    
    /**
     * The only place where the forward pass hands off to the backward pass.
     */
    private Animation.AnimationListener listenerForwardDone = new Animation.AnimationListener(){
    	@Override
    	public void onAnimationStart(Animation animation) {}
		@Override
		public void onAnimationEnd(Animation animation) {
			startBackwardAnimation();  
		}
		@Override
		public void onAnimationRepeat(Animation animation) {}
    };

    private void startBackwardAnimation() {
        if (mVisible) {
            startAnimation(mBar5, 500, 0, null, true);
            startAnimation(mBar4, 500, 500, null, true);
            startAnimation(mBar3, 500, 1000, null, true);
            startAnimation(mBar2, 500, 1500, null, true);
            startAnimation(mBar1, 500, 2000,
                    listenerBackwardDone, true);
        }
    }
    
    /**
     * Closes the loop by starting the forward pass again; the mVisible check inside that pass is
     * what ends it.
     */
    private Animation.AnimationListener listenerBackwardDone = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {}
		@Override
		public void onAnimationRepeat(Animation animation) {}
		@Override
		public void onAnimationEnd(Animation animation) {
			startForwardAnimation();
		}
	};

    /**
     * A fresh animation is loaded on each call, so per-call settings such as the offset and
     * listener never leak between bars. The reverse flag selects the backward animation resource.
     */
    private void startAnimation(View view, int dur, int delay,
            Animation.AnimationListener listener, boolean reverse) {
        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils
                .loadAnimation(getContext(),
                        reverse ? R.anim.loading_backward
                                : R.anim.loading_forward);
        anim.setDuration(dur);
        anim.setFillEnabled(true);
        // Fill-after keeps each bar in its end state once its animation finishes, instead of
        // snapping back while later bars are still animating.
        anim.setFillAfter(true);
        anim.setStartOffset(delay);
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        view.startAnimation(anim);
    }

    @Override
    public void onGlobalLayout() {
        afterMeasure();
    }

}
