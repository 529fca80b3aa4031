/*
 * Small helpers for the toast builder: they resolve color and drawable resource ids through the
 * compat libraries, set a view background across API levels, and tint a drawable with an SRC_IN
 * color filter, which createToastFrame applies to the frame resource.
 */
package app.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

final class ToastUtils {

    static int getColor(Context context, int resid) {
        return ContextCompat.getColor(context, resid);
    }

    static Drawable getDrawable(Context context, int resid) {
        return AppCompatResources.getDrawable(context, resid);
    }

    static void setBackgroundCompat(View view, Drawable background) {
        // setBackground exists from API 16 (JELLY_BEAN); older releases only have
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    static Drawable createToastFrame(Context context, int color) {
        // The cast throws ClassCastException unless the frame resource loads as a nine-patch.
        NinePatchDrawable drawable = (NinePatchDrawable) getDrawable(context, DrawableResources.toast_frame);
        return tint(drawable, color);
    }

    static Drawable tint(Drawable d, int color) {
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return d;
    }

}
