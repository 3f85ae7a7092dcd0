package ca.zenvazo.news.models.base;

/**
 * Abstract class for data models that represent application data.
 */
public abstract class BaseAppModel extends BaseModel {
}
