/*
 * Slides a RecyclerView row into place. With DOWN true, the row starts 1000 px below its spot and
 * rises to 0 over 850 ms. With DOWN false, both axes start at 0, so the row stays still.
 */
package com.cyvaria.captionsforphoto;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ListAnimations {
    public static void slideItemIn(RecyclerView.ViewHolder holder, boolean DOWN) {
        float from = DOWN ? 1000 : 0;
        float to = 0;
        float dist = 0;

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(holder.itemView, "translationX", dist,to,dist).setDuration(500);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(holder.itemView, "translationY", from,to).setDuration(850);
        set.playTogether(translationX, translationY);
        set.start();
    }
}
