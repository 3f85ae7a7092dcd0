/*
 * Declares a class with no fields or methods.
 */
package ca.zenvazo.news.managers;

public class VideoKruxManager {
}
