// Stand-in for the Google+ client builder that the Plus API description is made with.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.h;

final class e implements h {
    e() {
    }
}
