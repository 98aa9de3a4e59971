/*
 * Maps client calls onto the object returned by c.a(client). One call fetches an Intent for an id,
 * and both score methods end in the four-argument a.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

public final class i implements com.google.android.gms.games.a.a_2 {
    
    @Override
    public Intent a(final com.google.android.gms.common.api.p client, final String id) {
        return com.google.android.gms.games.c.a(client).a(id);
    }

    @Override
    public void a(final com.google.android.gms.common.api.p client, final String id, final long score) {
        // The three-argument form submits with no tag by passing null for it.
        a(client, id, score, null);
    }
    
    public void a(final com.google.android.gms.common.api.p client, final String id, final long score, final String tag) {
        // The first argument is always null; id, score and tag are forwarded unchanged.
        com.google.android.gms.games.c.a(client).a(null, id, score, tag);
    }
}
