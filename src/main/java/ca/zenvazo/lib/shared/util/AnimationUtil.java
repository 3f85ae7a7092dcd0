/*
 * Shows or hides a view with a fade animation from the library's anim resources, or sets the
 * visibility directly when no animation applies. animateView picks the resource and starts it.
 * ShowHideAnimationListener applies a hiding visibility only when that same animation ends, so a
 * view being hidden stays visible while it fades out.
 */
package ca.zenvazo.lib.shared.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationUtil {
    
    @SuppressWarnings("unused")
    public enum Side {
        RIGHT,
        BOTTOM,
        LEFT,
        TOP
    }

    /**
     * Does nothing for a null view. It animates only when the current or requested visibility is
     * VISIBLE and the two differ. INVISIBLE to GONE, for example, is set at once, and VISIBLE to
     * VISIBLE does nothing.
     */
    public static void animateView(Context context, final View view, final int visibility, final Side side) {
        if (view != null) {
            // Cancels any running fade first. The listener's getAnimation check then keeps that
            // older fade from applying its visibility.
            view.clearAnimation();
            int curVisibility = view.getVisibility();
            if (curVisibility == View.VISIBLE || visibility == View.VISIBLE) {
                if (curVisibility != visibility) {
                    int animResId;
                    if (visibility == View.VISIBLE) {
                        // Set before the fade-in starts, because a view that is not visible is not
                        // drawn while it animates.
                        view.setVisibility(View.VISIBLE);
                        // Only RIGHT chooses the _right resources. Every other side, including
                        // null, uses the plain fade.
                        if (side == Side.RIGHT) {
                            animResId = R.anim.bmlib_common_fade_in_right;
                        } else {
                            animResId = R.anim.bmlib_common_fade_in;
                        }
                    } else if (side == Side.RIGHT) {
                        animResId = R.anim.bmlib_common_fade_out_right;
                    } else {
                        animResId = R.anim.bmlib_common_fade_out;
                    }
                    Animation animation = AnimationUtils.loadAnimation(context.getApplicationContext(), animResId);
                    if (animation != null) {
                        animation.setAnimationListener(new ShowHideAnimationListener(view, visibility));
                        view.startAnimation(animation);
                        view.animate();
                    }
                }
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    private static class ShowHideAnimationListener implements Animation.AnimationListener {

        private int visibility;
        private View view;

        public ShowHideAnimationListener(View view, int visibility) {
            this.visibility = visibility;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only hiding needs work here, since showing already set VISIBLE. The identity check
            // skips an animation that a later call cleared or replaced.
            if (view != null && visibility != View.VISIBLE) {
                if (view.getAnimation() == animation) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

}
