// Stand-in for the Google+ implementation of plus.c; it does nothing.
package com.google.android.gms.internal;

public class cy implements com.google.android.gms.plus.c {
    public cy() {
    }
}
