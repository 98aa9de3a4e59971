// Stand-in for the Google+ implementation of plus.b; it does nothing.
package com.google.android.gms.internal;

public class cx implements com.google.android.gms.plus.b {
    public cx() {
    }
}
