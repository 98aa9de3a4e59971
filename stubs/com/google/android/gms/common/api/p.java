// Stand-in for the Play Games client: holds its games service and runs queued calls against it.
package com.google.android.gms.common.api;

import com.google.android.gms.games.internal.a.c;
import com.google.android.gms.games.internal.c_2;

public class p {
    public final c_2 service = new c_2();

    public p() {
    }

    /** Runs the call against this client's service and returns the call. */
    public <T extends c> T a(T call) {
        call.b(service);
        return call;
    }
}
