/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package ca.zenvazo.news.interfaces;

public interface INavSwitchListener {

}
