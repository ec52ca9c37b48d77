/*
 * Stand-in for Google's ad request: the ad service is not to be had here, so a request carries
 * nothing and never brings an ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
