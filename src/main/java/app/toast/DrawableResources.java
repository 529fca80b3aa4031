/*
 * Re-exports three drawable ids from the app's generated R class as int constants. Each field
 * copies the matching R.drawable value when the class is initialised.
 */
package app.toast;

import com.cyvaria.captionsforphoto.R;

/**
 * Drawable resource ids for the toast frame and its icons, passed to AppCompatResources.getDrawable
 * through ToastUtils.
 */
public final class DrawableResources {

    public static final int ic_check_white_24dp = R.drawable.ic_check_white_24dp;
    public static final int ic_clear_white_24dp = R.drawable.ic_clear_white_24dp;
    /**
     * Must name a nine-patch, as ToastUtils.createToastFrame casts it to NinePatchDrawable.
     */
    public static final int toast_frame = R.drawable.toast_frame;

}
