package com.google.gson.internal;

/**
 * The diagnostics log's tag maker: a takes the prefix the app registered and keeps it in g, in
 * brackets, to follow the log tag.
 */
public final class h_2 {
    public String g = "";

    public final void a(String prefix) {
        this.g = "[" + prefix + "]";
    }
}
