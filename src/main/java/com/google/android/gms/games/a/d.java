/*
 * Immutable record of one submitted score. The constructor sets its raw value, formatted text, tag
 * and new-best flag once, and toString prints each one beside a label.
 */
package com.google.android.gms.games.a;

import com.google.android.gms.common.internal.ac;

public final class d {
    public final long a;
    public final String b;
    public final String c;
    public final boolean d;
    
    public d(final long rawScore, final String formattedScore, final String scoreTag, final boolean newBest) {
        super();
        this.a = rawScore;
        this.b = formattedScore;
        this.c = scoreTag;
        this.d = newBest;
    }
    
    @Override
    public String toString() {
        return ac.a(this).a("RawScore", a).a("FormattedScore", b).a("ScoreTag", c).a("NewBest", d).toString();
    }
}
