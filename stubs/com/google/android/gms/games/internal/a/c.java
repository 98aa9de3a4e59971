// Stand-in for a queued Play Games API call: the client runs it with b(service).
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.g;

public abstract class c {
    /** The id names the call; the stand-in does not keep it. */
    protected c(String id) {
    }

    public abstract void b(g service);
}
