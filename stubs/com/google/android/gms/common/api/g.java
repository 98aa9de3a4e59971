// Stand-in for the Play services service-client type: what a queued API call runs against.
package com.google.android.gms.common.api;

public interface g {
}
