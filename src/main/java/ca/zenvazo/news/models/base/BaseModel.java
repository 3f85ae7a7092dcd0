package ca.zenvazo.news.models.base;

/**
 * Abstract class for data model classes.
 */
public abstract class BaseModel {
}
