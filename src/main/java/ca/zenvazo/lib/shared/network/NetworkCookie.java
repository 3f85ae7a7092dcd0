/*
 * Name and value pair whose identity is the name alone. Two cookies with the same name are equal
 * and hash alike whatever their values, so a hash set holds at most one cookie per name.
 */
package ca.zenvazo.lib.shared.network;

import android.text.TextUtils;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;

public class NetworkCookie {

    //region Fields

    private String name;
    private String value;

    //endregion

    //region Constructors

    public NetworkCookie(String name, String value) {
        // TextUtils.isEmpty rejects both null and "", so name is never null and equals and
        // hashCode can dereference it. The value may still be null.
        if (TextUtils.isEmpty(name)) { throw new BMNullArgumentException("name can not be null or empty."); }
        this.name = name;
        this.value = value;
    }

    //endregion

    //region Object Overrides

    @Override public String toString() {
        return "NetworkCookie{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain NetworkCookie.
        if (o == null || getClass() != o.getClass()) return false;

        return name.equals(((NetworkCookie) o).name);
    }

    @Override public int hashCode() {
        return name.hashCode();
    }

    //endregion

    //region Accessors

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    //endregion
}
