/*
 * Exposes three PersonalityModel items through getters; this class never assigns its
 * package-private fields, so each stays null unless code outside the class sets it.
 */
package ca.zenvazo.news.models.adapters;

import ca.zenvazo.news.models.zenvazo.PersonalityModel;

public class ThreePersonalityModel {
    PersonalityModel firstItem;
    PersonalityModel secondItem;
    PersonalityModel thirdItem;

    public PersonalityModel getFirstItem() {
        return firstItem;
    }

    public PersonalityModel getSecondItem() {
        return secondItem;
    }

    public PersonalityModel getThirdItem() {
        return thirdItem;
    }
}
