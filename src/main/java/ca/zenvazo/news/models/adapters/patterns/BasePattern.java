/*
 * Base for layout patterns that map a slot position to a content model and to the display content
 * built from it.
 */
package ca.zenvazo.news.models.adapters.patterns;

import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.models.adapters.AdModel;

public abstract class BasePattern {
    public abstract BaseContentPatternsViewHolder.BasicContent getBaseContentForPosition(final int position);
    public abstract Object getModelByPosition(final int position);
    /**
     * Patterns without an ad keep this null default; Pattern2 overrides it to return its own
     * AdModel.
     */
    public AdModel getAdModel(){ return null; }
}
