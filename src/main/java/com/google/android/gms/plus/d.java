/*
 * Holds only static constants, created once when the class loads. c is built from b and a, d and e
 * each wrap one scope string, and f through j are single shared instances of internal types.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.y;
import com.google.android.gms.internal.cu;
import com.google.android.gms.internal.cv;
import com.google.android.gms.internal.cw;
import com.google.android.gms.internal.cx;
import com.google.android.gms.internal.cy;

public final class d
{
    public static final i a = new i();
	static final com.google.android.gms.common.api.h b = new e();
    /**
     * Static initialisers run top to bottom. If this line moved above a or b, it would receive
     * null for the one not yet initialised.
     */
    public static final com.google.android.gms.common.api.a_2 c = new com.google.android.gms.common.api.a_2(com.google.android.gms.plus.d.b, com.google.android.gms.plus.d.a);
    public static final y d = new y("https://www.googleapis.com/auth/plus.login");
    public static final y e = new y("https://www.googleapis.com/auth/plus.me");
    public static final b f = new cx();
    public static final c g = new cy();
    public static final a_2 h = new cu();
    public static final h i = new cw();
    public static final g j = new cv();
}
