// Stand-in for the Play services client key that an API description carries.
package com.google.android.gms.common.api;

public class i {
    public i() {
    }
}
