/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive (not served by a
 * registry): a leaf element of a reply, holding its text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
