// Stand-in for the Play Games leaderboards API: show a leaderboard, submit a score to it.
package com.google.android.gms.games.a;

import android.content.Intent;
import com.google.android.gms.common.api.p;

public interface a_2 {
    Intent a(p client, String leaderboardId);

    void a(p client, String leaderboardId, long score);
}
