package ca.zenvazo.lib.shared.util;

import java.util.Set;

public class DefensiveUtil {
    /**
     * Makes a defensive copy of the passed values. Null values will result in an empty Set object.
     *
     * @param values Values passed that should be copied
     * @return Copied Set object
     */
    public static <T> Set<T> copySet(Set<T> values) {
        // Always returns a new set, empty for null input; the elements themselves are shared, not
        // copied.
        Set<T> rtn = AppCompatUtil.createSet();
        if (values != null) {
            rtn.addAll(values);
        }

        return rtn;
    }
}
