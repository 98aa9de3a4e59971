// Stand-in for the Play services client builder type that an API description carries.
package com.google.android.gms.common.api;

public interface h {
}
