/* Stand-in for the ad service's listener: a() is called when an ad has loaded, which never happens here. */
package com.google.android.gms.ads;

public class a_2 {

    public void a() {
    }
}
