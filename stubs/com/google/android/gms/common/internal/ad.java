// Stand-in for the helper ac.a returns: collects name=value pairs and prints Owner{n1=v1, n2=v2}.
package com.google.android.gms.common.internal;

public final class ad {
    private final StringBuilder text;
    private boolean empty = true;

    ad(Object owner) {
        text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public ad a(String name, Object value) {
        if (!empty) {
            text.append(", ");
        }
        text.append(name).append('=').append(value);
        empty = false;
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
