/*
 * Wraps the list of Url objects that a Tweet carries.
 */
package ca.zenvazo.news.models.twitter;

import java.util.List;

public class Entity {
    private List<Url> mUrls;

    public Entity(List<Url> urls) {
        this.mUrls = urls;
    }
}
