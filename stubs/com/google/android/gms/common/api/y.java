// Stand-in for a Play services authorization scope: keeps its scope string.
package com.google.android.gms.common.api;

public class y {
    public final String scope;

    public y(String scope) {
        this.scope = scope;
    }
}
