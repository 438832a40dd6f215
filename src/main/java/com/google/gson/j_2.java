package com.google.gson;

/**
 * The JSON settings a response converter reads with: j is the strictness given to each reader.
 */
public class j_2 {

    public int j;
}
