/*
 * Supplies Log instances by delegating to DefaultLog.newInstance.
 */
package ca.zenvazo.lib.shared.util.log;

class DefaultLogInstanceFactory implements LogInstanceFactory {

    @Override
    public Log newInstance(String tag) {
        return DefaultLog.newInstance(tag);
    }
}
