/*
 * A named request header whose identity is its name alone, compared without regard to case. Equals
 * and hashCode agree on this, so a set holds at most one header per name.
 */
package ca.zenvazo.lib.shared.network;

import android.text.TextUtils;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;

import java.util.Locale;

public class NetworkHeader {

    //region Fields

    private String name;
    private String value;

    //endregion

    //region Constructors

    public NetworkHeader(String name, String value) {
        // A null or empty name is rejected; the value may be null.
        if (TextUtils.isEmpty(name)) { throw new BMNullArgumentException("name can not be null or empty."); }
        this.name = name;
        this.value = value;
    }

    //endregion

    //region Object Overrides

    @Override public String toString() {
        return "NetworkHeader{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkHeader that = (NetworkHeader) o;

        // The value is ignored: Content-Type: a equals content-type: b.
        return name.equalsIgnoreCase(that.name);

    }

    @Override public int hashCode() {
        // Case-insensitive to stay consistent with equals
        return name.toLowerCase(Locale.ROOT).hashCode();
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
