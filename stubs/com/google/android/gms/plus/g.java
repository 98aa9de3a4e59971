// Stand-in for a Google+ API interface, the type of plus.d.j; no members are called.
package com.google.android.gms.plus;

public interface g {
}
