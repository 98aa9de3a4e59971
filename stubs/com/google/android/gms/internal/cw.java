// Stand-in for the Google+ implementation of plus.h; it does nothing.
package com.google.android.gms.internal;

public class cw implements com.google.android.gms.plus.h {
    public cw() {
    }
}
