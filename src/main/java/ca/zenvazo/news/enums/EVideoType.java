/*
 * Names the video types ALL, CLIP and EPISODE as fixed constants.
 */
package ca.zenvazo.news.enums;

public enum EVideoType {
	
	ALL,
	CLIP,
	EPISODE
}
