// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: no ad is ever loaded or shown.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
