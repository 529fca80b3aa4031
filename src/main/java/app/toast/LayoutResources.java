/*
 * Re-exports the single toast layout id from the app's generated R class as a constant.
 */
package app.toast;

import com.cyvaria.captionsforphoto.R;

/**
 * Layout resource ids that CustomToast inflates. toast_layout holds the views named by
 * IdResources.toast_icon and IdResources.toast_text.
 */
public final class LayoutResources {

    public static final int toast_layout = R.layout.toast_layout;

}
