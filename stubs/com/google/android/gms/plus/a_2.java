// Stand-in for a Google+ API interface, the type of plus.d.h; no members are called.
package com.google.android.gms.plus;

public interface a_2 {
}
