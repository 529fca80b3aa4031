/*
 * Checks under Robolectric that CustomToast's success and error toasts tint their frame with the
 * matching colour and draw their text in the default text colour. frameTint digs the colour filter
 * out of the toast view's background paint. Each test then compares it by equality with a freshly
 * built SRC_IN filter.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.toast.CustomToast;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {

    /**
     * Casts the background to NinePatchDrawable and the paint's filter to PorterDuffColorFilter,
     * so any other drawable or filter type throws ClassCastException instead of failing an
     * assertion.
     */
    private static PorterDuffColorFilter frameTint(Toast toast) {
        return (PorterDuffColorFilter) ((NinePatchDrawable) toast.getView().getBackground())
                .getPaint().getColorFilter();
    }

    /** The toast's hard-coded colour ids: success frame in successColor, error in errorColor, text in defaultTextColor. */
    @Test
    public void framesAreTintedWithTheirColoursAndTextIsDefaultColour() {
        Context context = RuntimeEnvironment.getApplication();
        // Both factories get the same arguments, but the icon's visibility is checked only on the
        // success toast's view.
        Toast success = CustomToast.makeSuccess(context, "ok", Toast.LENGTH_SHORT, true);
        Toast error = CustomToast.makeError(context, "no", Toast.LENGTH_SHORT, true);

        assertEquals(new PorterDuffColorFilter(context.getColor(R.color.successColor),
                PorterDuff.Mode.SRC_IN), frameTint(success));
        assertEquals(new PorterDuffColorFilter(context.getColor(R.color.errorColor),
                PorterDuff.Mode.SRC_IN), frameTint(error));
        TextView text = success.getView().findViewById(R.id.toast_text);
        assertEquals(context.getColor(R.color.defaultTextColor), text.getCurrentTextColor());
        assertEquals(View.VISIBLE, success.getView().findViewById(R.id.toast_icon).getVisibility());
    }
}
