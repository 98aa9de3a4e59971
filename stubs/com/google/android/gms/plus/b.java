// Stand-in for a Google+ API interface, the type of plus.d.f; no members are called.
package com.google.android.gms.plus;

public interface b {
}
