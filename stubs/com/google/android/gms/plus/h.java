// Stand-in for a Google+ API interface, the type of plus.d.i; no members are called.
package com.google.android.gms.plus;

public interface h {
}
