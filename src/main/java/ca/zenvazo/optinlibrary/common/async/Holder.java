/*
 * A mutable box for one value, null by default, with no synchronization.
 */
package ca.zenvazo.optinlibrary.common.async;

public final class Holder<T> {

    private T mObject;

    public Holder() {
        this(null);
    }

    public Holder(T obj) {
        mObject = obj;
    }

    public final T get() {
        return mObject;
    }

    public final void set(T object) {
        mObject = object;
    }
}
