package ca.zenvazo.lib.shared.util;

import ca.zenvazo.lib.shared.util.log.LogFactory;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * Creates new instances of a Class
 * <pre>
 * LoggerInterface loggerInterface = (LoggerInterface) ReflectionUtil.createInstance("com.example.Logger", new Class[] {String.class}, new Object[] {"Some Tag"});
 * &#64;Override
 * public LoggerInterface createInstance(String tag) {
 *     return (LoggerInterface) ReflectionUtil.createInstance(loggerInterface.getClass(), new Class[] {String.class}, new Object[] {tag});
 * }
 * </pre>
 */
public class ReflectionUtil {
    /**
     * Attempts to create a new instance of the passed Class
     *
     * @param clazz          Class
     * @param constructorSig Constructor signature
     * @param parameters     Values to pass to the constructor
     * @param <T>            Class type
     * @return New instance
     */
    @SuppressWarnings({"unchecked"})
    public static <T> T createInstance(Class<T> clazz, Class[] constructorSig, Object[] parameters) {
        T newInstance = null;
        try {
            // Finds declared constructors of any access. A null signature selects the no-argument
            // constructor.
            Constructor<?> constructor = clazz.getDeclaredConstructor(constructorSig);
            if (constructor != null) {
                // Null parameters call the no-argument form.
                newInstance = parameters == null ? (T) constructor.newInstance() : (T) constructor.newInstance(parameters);
            }
        } catch (NoSuchMethodException e) {
            // A missing constructor is only logged and yields null. Any other failure, including
            // an exception thrown by the constructor, is wrapped in a RuntimeException.
            LogFactory.newInstance().e("No constructor for " + clazz.getName() + " with parameters " + Arrays.toString(parameters), e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return newInstance;
    }

    /**
     * Creates a new instance of a Class
     *
     * @param className      Class name
     * @param constructorSig Constructor signature
     * @param parameters     Values to pass to the constructor
     * @return New instance
     */
    public static Object createInstance(String className, Class[] constructorSig, Object[] parameters) {
        // A null or unknown class name returns null after logging; constructor failures still
        // propagate as RuntimeException.
        Object newInstance = null;
        if (className != null) {
            try {
                Class<?> classType = Class.forName(className);
                return createInstance(classType, constructorSig, parameters);
            } catch (ClassNotFoundException e) {
                LogFactory.newInstance().e(className + " not found.", e);
            }
        }

        return newInstance;
    }
}
