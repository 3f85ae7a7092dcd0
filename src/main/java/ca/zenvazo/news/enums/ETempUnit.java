/*
 * The two temperature units a reading can be expressed in.
 */
package ca.zenvazo.news.enums;

public enum  ETempUnit {

	CELSIUS,
	FAHRENHEIT
}
