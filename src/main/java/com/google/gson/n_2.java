package com.google.gson;

/**
 * Thrown when a JSON body has content after its value, or can't be read. It extends the
 * library's JsonParseException because the library's JsonIOException is final.
 */
public class n_2 extends JsonParseException {

    public n_2(String message) {
        super(message);
    }
}
