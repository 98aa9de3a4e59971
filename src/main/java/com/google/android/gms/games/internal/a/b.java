/*
 * Request queued by a_2. When it runs, it passes its stored achievement id to a c_2 service, with
 * null as the first argument.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class b extends c {
	final a_2 c;
	final String b;
	
	b(a_2 owner, String id, String achievementId) {
		super(id);
		this.c = owner;
		this.b = achievementId;
	}
	public void a(c_2 service) {
        service.a(null, b);
	}
	@Override
	public void b(com.google.android.gms.common.api.g result){
		// The result is cast to c_2, so a result of any other type throws ClassCastException here.
		a((c_2) result);
	}
}
