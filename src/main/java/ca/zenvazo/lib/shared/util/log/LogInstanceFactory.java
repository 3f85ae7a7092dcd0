package ca.zenvazo.lib.shared.util.log;

/**
 * Makes the {@link Log} that {@link LogFactory} hands out for a tag.
 */
public interface LogInstanceFactory {

    Log newInstance(String tag);
}
