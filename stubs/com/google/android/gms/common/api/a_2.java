// Stand-in for a Play services API description: keeps the builder and key it was made from.
package com.google.android.gms.common.api;

public class a_2 {
    public final h builder;
    public final i key;

    public a_2(h builder, i key) {
        this.builder = builder;
        this.key = key;
    }
}
