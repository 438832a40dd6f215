package com.google.gson;

import json.JsonStreamReader;

/**
 * Reads one value of its type from JSON.
 */
public abstract class a0_2 {

    public abstract Object b(JsonStreamReader reader);
}
