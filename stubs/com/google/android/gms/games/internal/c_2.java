// Stand-in for the Play Games service: keeps submitted scores and unlocked achievements, makes intents.
package com.google.android.gms.games.internal;

import android.content.Intent;
import com.google.android.gms.common.api.g;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 implements g {
    /** Every score submitted, in order, per leaderboard id. */
    public final Map<String, List<Long>> scores = new ConcurrentHashMap<>();
    /** Ids of the achievements unlocked so far. */
    public final Set<String> achievements = ConcurrentHashMap.newKeySet();

    /** Submits a score to a leaderboard; ref and tag are not kept. */
    public void a(Object ref, String leaderboardId, long score, String tag) {
        scores.computeIfAbsent(leaderboardId, k -> new CopyOnWriteArrayList<>()).add(score);
    }

    /** Unlocks an achievement; ref is not kept. */
    public void a(Object ref, String achievementId) {
        achievements.add(achievementId);
    }

    /** Intent that shows the achievements. */
    public Intent n() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    /** Intent that shows one leaderboard's scores. */
    public Intent a(String leaderboardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }
}
