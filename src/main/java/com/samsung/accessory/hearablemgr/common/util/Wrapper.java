/*
 * Mutable holder for one possibly null value, so code can replace the value through a shared
 * reference. equals compares against the held value, so an empty wrapper equals null.
 */
package com.samsung.accessory.hearablemgr.common.util;

class Wrapper<T> {

    private T object = null;

    public Wrapper() {
        this(null);
    }

    public Wrapper(T object) {
        this.object = object;
    }

    public T get() {
        return this.object;
    }

    public void set(T object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return this.object != null ? this.object.toString() : "null";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return (object == null);
        } else {
            // Comparing a wrapper with a raw value matches when that value equals the held object.
            // super.equals covers comparing the wrapper with itself.
            return (obj.equals(object) || super.equals(obj));
        }
    }
}
