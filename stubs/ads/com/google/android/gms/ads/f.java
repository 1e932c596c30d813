/* Stand-in for the ad service's request builder: it builds an empty request. */
package com.google.android.gms.ads;

public class f {

    public d_2 a() {
        return new d_2();
    }
}
