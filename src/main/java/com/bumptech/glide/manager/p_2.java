package com.bumptech.glide.manager;

/**
 * Marks the shared handler objects of this package that are handed around by type.
 */
public interface p_2 {
}
