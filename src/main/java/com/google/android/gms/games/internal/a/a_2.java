/*
 * One method returns an Intent obtained through c.a(client). The other builds a b request from the
 * achievement id and hands it to the client.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

public final class a_2 implements com.google.android.gms.games.achievement.b {
    
    @Override
    public Intent a(final com.google.android.gms.common.api.p client) {
        return com.google.android.gms.games.c.a(client).n();
    }

    @Override
    public void a(final com.google.android.gms.common.api.p client, final String achievementId) {
        // The same id is passed twice: once to the c superclass constructor and once as the value
        // that b later sends.
        client.a(new b(this, achievementId, achievementId));
    }
}
