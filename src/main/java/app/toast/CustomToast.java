package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Suppresses the lint warning for inflating the toast layout with a null parent, which has no
 * parent to supply layout params.
 */
@SuppressLint("InflateParams")
public class CustomToast {

    /**
     * These settings are static, so they are shared by every toast this class makes.
     */
    private static final Typeface condensedFont;
    private static Typeface font;

    private static int textSize = 16;
    private static boolean tintIcons = true;
    private static boolean replacePrevious = true;

    private static android.widget.Toast currentToast = null;

    static {
        condensedFont = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        font = condensedFont;
    }


    /**
     * Main method to create a custom toast message with a lot of different options
     * for customization.
     *
     * @param context     The context to use. Usually your android.app.Activity object.
     * @param message     The message to show in the toast.
     * @param icon        The icon to show; must not be null if 'withIcon' is set to true.
     * @param tint        The color used to tint the toast frame.
     * @param textColor   The color of the text, also used to tint the icon.
     * @param duration    How long to display the message. Either Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     * @param withIcon    Whether the icon is shown.
     * @param tintToast   If it will tint the toast frame or not.
     * @return A custom colored toast.
     * <p/>
     * See also:
     *
     * @see android.widget.Toast
     */
    @SuppressLint("ShowToast")
    public static android.widget.Toast makeToast(Context context, CharSequence message, Drawable icon, int tint, int textColor, int duration, boolean withIcon, boolean tintToast) {
        // The empty message only creates the toast with its duration; setView below replaces its
        // default view.
        android.widget.Toast toast = android.widget.Toast.makeText(context, "", duration);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(LayoutResources.toast_layout, null);
        ImageView image = layout.findViewById(IdResources.toast_icon);
        TextView text = layout.findViewById(IdResources.toast_text);

        Drawable background; // The toast frame drawable

        if (tintToast) background = ToastUtils.createToastFrame(context, tint);
        else background = ToastUtils.getDrawable(context, DrawableResources.toast_frame);

        ToastUtils.setBackgroundCompat(layout, background);
        // The null check runs only when the icon is shown, so a null icon is allowed when withIcon
        // is false.
        if (withIcon) {
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
            // The icon is tinted with the text color, so icon and text always match.
            if (tintIcons) ToastUtils.tint(icon, textColor);
            ToastUtils.setBackgroundCompat(image, icon);
        } else {
            image.setVisibility(View.GONE);
        }

        text.setText(message);
        text.setTextColor(textColor);
        text.setTypeface(font);
        // Sized in sp, so 16 scales with the user's font size setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        toast.setView(layout);

        if (replacePrevious) {
            if (currentToast != null) currentToast.cancel();
            currentToast = toast;
        }

        return toast;
    }


    /**
     * @see #makeToast(Context, CharSequence, Drawable, int, int, int, boolean, boolean)
     */
    public static android.widget.Toast makeError(Context context, CharSequence message, int duration, boolean withIcon) {
        // The frame is always tinted here, with errorColor, whatever the caller asks for.
        return makeToast(context, message,
                ToastUtils.getDrawable(context, DrawableResources.ic_clear_white_24dp),
                ToastUtils.getColor(context, ColorResources.errorColor),
                ToastUtils.getColor(context, ColorResources.defaultTextColor),
                duration, withIcon, true);
    }

    /**
     * @see #makeToast(Context, CharSequence, Drawable, int, int, int, boolean, boolean)
     */
    public static android.widget.Toast makeSuccess(Context context, CharSequence message, int duration, boolean withIcon) {
        // The frame is always tinted here, with successColor; this is the toast shown after a
        // caption is copied.
        return makeToast(context, message,
                ToastUtils.getDrawable(context, DrawableResources.ic_check_white_24dp),
                ToastUtils.getColor(context, ColorResources.successColor),
                ToastUtils.getColor(context, ColorResources.defaultTextColor),
                duration, withIcon, true);
    }
}
