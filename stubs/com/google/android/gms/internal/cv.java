// Stand-in for the Google+ implementation of plus.g; it does nothing.
package com.google.android.gms.internal;

public class cv implements com.google.android.gms.plus.g {
    public cv() {
    }
}
