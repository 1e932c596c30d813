/* Stand-in for the ad service's ad request and its builder: the request carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
