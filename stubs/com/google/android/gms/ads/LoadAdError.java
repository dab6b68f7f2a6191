// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: no ad is ever loaded or shown.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
