package app.animation;

import android.view.animation.Interpolator;

/**
 * Output is 0 at x = 0, 1/4, 1/2 and 3/4 and for every x ≥ 3/4, so getInterpolation(1) returns 0.
 */
public class BounceEaseInterpolator implements Interpolator{

    @Override
    public float getInterpolation(float x) {
        // Two parabolic bumps: a high one over [0, 1/4) and a lower one over [1/2, 3/4); zero elsewhere.
        float reslut = 0;
        if (x < (1f / 4.0f)) {
            // Peak 0.6 at x = 1/8. At x = 0 or 1/4, -192/5 × 1/64 = -0.6 cancels the offset.
            reslut = ((-3.0f * 64.0f) / 5.0f) * (float) Math.pow((x - (1.0 / 8.0)), 2.0) + (6f / 10f);
        } else if (x >= (1f / 2.0f) && x < 3f / 4f) {
            // Half the curvature and height: peak 0.3 at x = 5/8, and zero at 1/2 and 3/4.
            reslut = ((-3.0f * 64.0f) / 10.0f) * (float) Math.pow((x - (5.0f / 8.0f)), 2.0) + (3f / 10f);
        }
        return reslut;
    }
}
