// Stand-in for the Play services toString helper factory: starts a name=value list for an object.
package com.google.android.gms.common.internal;

public final class ac {
    private ac() {
    }

    public static ad a(Object owner) {
        return new ad(owner);
    }
}
