// Stand-in for an unidentified outside library (package e.a.a, short names kept as the app calls
// them), which is not served here: animates the feed screens' "pull to refresh" hint by fading
// the TextView in over a set duration.
package e.a.a;

import android.animation.ObjectAnimator;
import android.widget.TextView;

public class a_2 {

    public static b_2 f(TextView view) {
        return new b_2(view);
    }

    public static class b_2 {

        private final TextView view;
        private long durationMillis = 1000;

        b_2(TextView view) {
            this.view = view;
        }

        /** Prepares the hint: hidden until the animation starts. */
        public b_2 a() {
            view.setAlpha(0f);
            return this;
        }

        /** Sets how long the animation runs. */
        public b_2 e(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        /** Starts the animation: a fade-in of the hint. */
        public void b() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            animator.setDuration(durationMillis);
            animator.start();
        }
    }
}
