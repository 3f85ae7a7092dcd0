package ca.zenvazo.news.data.entity;

/**
 * Response data for ratios
 */
public class RatioResponseData {

}
