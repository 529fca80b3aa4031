// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// an empty ad request, built the way the app builds it.
package com.google.android.gms.ads;

public class AdRequest {

    /** Error code handed to AdListener.onAdFailedToLoad when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
