// Stand-in for the Play Games achievements API: show achievements, unlock one.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import com.google.android.gms.common.api.p;

public interface b {
    Intent a(p client);

    void a(p client, String achievementId);
}
