package ca.zenvazo.lib.shared.util.log;

@Deprecated
public class LogFactory {

    /**
     * Set to DefaultLogInstanceFactory on first use; later calls reuse it.
     */
    private static LogInstanceFactory logInstanceFactory;

    /**
     * Creates a new instance of a {@link Log} class.
     * Behaviour varies depending on how the {@link LogInstanceFactory} is defined.
     *
     * @return A new instance of {@link Log}
     */
    public static Log newInstance() {
        // A null tag makes DefaultLog use its default tag.
        return LogFactory.newInstance(null);
    }

    /**
     * Creates a new instance of a {@link Log} class with a custom log tag.
     * Behaviour varies depending on how the {@link LogInstanceFactory} is defined.
     *
     * @param tag Custom log tag
     * @return A new instance of {@link Log}
     */
    public static Log newInstance(String tag) {
        if (logInstanceFactory == null) {
            logInstanceFactory = new DefaultLogInstanceFactory();
        }

        return logInstanceFactory.newInstance(tag);
    }

}
