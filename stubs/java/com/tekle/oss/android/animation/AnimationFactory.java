// Stand-in for the tekle flip animation library (not served): a ViewAnimator flips around its horizontal axis to its next child.
package com.tekle.oss.android.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewAnimator;

public class AnimationFactory {

    /** The sense of the turn about the horizontal axis: TOP_BOTTOM and BOTTOM_TOP turn opposite ways. */
    public enum FlipDirection {
        TOP_BOTTOM(-1), BOTTOM_TOP(1);

        private final int mSign;

        FlipDirection(int sign) {
            mSign = sign;
        }
    }

    /**
     * Turns the shown child away to edge-on in the first half of {@code duration} ms and turns the next child in from
     * edge-on in the second half.
     */
    public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction, long duration) {
        Animation out = new FlipAnimation(0, 90 * direction.mSign);
        out.setDuration(duration / 2);
        out.setInterpolator(new AccelerateInterpolator());
        Animation in = new FlipAnimation(-90 * direction.mSign, 0);
        in.setDuration(duration / 2);
        in.setStartOffset(duration / 2);
        in.setInterpolator(new DecelerateInterpolator());
        viewAnimator.setOutAnimation(out);
        viewAnimator.setInAnimation(in);
        viewAnimator.showNext();
    }

    /** Rotates a view about the horizontal line through its centre, seen in perspective. */
    private static class FlipAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private final Camera mCamera = new Camera();
        private float mCenterX;
        private float mCenterY;

        FlipAnimation(float fromDegrees, float toDegrees) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCenterX = width / 2f;
            mCenterY = height / 2f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            mCamera.save();
            mCamera.rotateX(mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime);
            mCamera.getMatrix(matrix);
            mCamera.restore();
            matrix.preTranslate(-mCenterX, -mCenterY);
            matrix.postTranslate(mCenterX, mCenterY);
        }
    }
}
