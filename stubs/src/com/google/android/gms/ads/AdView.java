// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// an empty, zero-size banner view. No ad is ever served, so once an ad has been requested and a
// listener is set, the listener is told the request failed with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;
    private boolean loadRequested;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the SDK's AdView keeps size and unit ID, and its loadAd throws
     * IllegalStateException if either is unset.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loadRequested = true;
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
        if (adListener != null && loadRequested) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
