/*
 * Declares a subtype of the lifecycle listener i_2 that adds no members.
 */
package com.bumptech.glide.manager;

public interface c_2 extends i_2 {
}
