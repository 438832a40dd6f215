package com.google.android.material.timepicker;

/**
 * Stand-in for a time picker part of the material library (not public there) that the
 * dispatcher refreshes through m.
 */
public interface e_2 {
    void m();
}
