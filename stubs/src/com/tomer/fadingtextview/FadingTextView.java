// Stand-in for the FadingTextView library (com.tomer.fadingtextview), which is not served here:
// a TextView that shows a list of texts in turn, fading out and in between them.
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class FadingTextView extends TextView {

    private static final long SHOW_MILLIS = 4000;
    private static final long FADE_MILLIS = 500;

    private String[] texts;
    private int index;

    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            AlphaAnimation out = new AlphaAnimation(1f, 0f);
            out.setDuration(FADE_MILLIS);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    index = (index + 1) % texts.length;
                    setText(texts[index]);
                    AlphaAnimation in = new AlphaAnimation(0f, 1f);
                    in.setDuration(FADE_MILLIS);
                    startAnimation(in);
                    postDelayed(fadeOut, SHOW_MILLIS);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(out);
        }
    };

    public FadingTextView(Context context) {
        super(context);
    }

    /**
     * Reads no XML attributes, so texts and timeout set in a layout are ignored, unlike the
     * library; nothing rotates until setTexts is called.
     */
    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(String[] texts) {
        removeCallbacks(fadeOut);
        this.texts = texts;
        index = 0;
        setText(texts[0]);
        postDelayed(fadeOut, SHOW_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(fadeOut);
        clearAnimation();
    }
}
