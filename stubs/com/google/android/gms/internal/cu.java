// Stand-in for the Google+ implementation of plus.a_2; it does nothing.
package com.google.android.gms.internal;

public class cu implements com.google.android.gms.plus.a_2 {
    public cu() {
    }
}
