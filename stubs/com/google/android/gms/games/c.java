// Stand-in for the Play Games entry point: gives the games service held by a client.
package com.google.android.gms.games;

import com.google.android.gms.common.api.p;
import com.google.android.gms.games.internal.c_2;

public final class c {
    private c() {
    }

    public static c_2 a(p client) {
        return client.service;
    }
}
