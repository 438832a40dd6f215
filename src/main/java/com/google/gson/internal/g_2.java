package com.google.gson.internal;

/**
 * A marker object compared by identity. Made with a kind and a name, it is one of the named
 * states ("CLOSED_EMPTY", "UNDEFINED", ...), and shows its name; made with nothing, it stands for
 * one access-token request, which the request's response handlers are given.
 */
public final class g_2 {
    public final int a;
    public final String b;

    public g_2() {
        this(0, null);
    }

    public g_2(int kind, String name) {
        this.a = kind;
        this.b = name;
    }

    @Override
    public final String toString() {
        return this.b != null ? "<" + this.b + ">" : super.toString();
    }
}
