/*
 * Groups three CategoryModel items in fixed first, second and third slots, each read and written
 * through its own getter and setter. A slot that was never set stays null, so readers must allow
 * for null in any of the three.
 */
package ca.zenvazo.news.models.adapters;

import ca.zenvazo.news.models.zenvazo.CategoryModel;

public class ThreeSectorModel {
    CategoryModel firstItem;
    CategoryModel secondItem;
    CategoryModel thirdItem;

    public CategoryModel getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(CategoryModel firstItem) {
        this.firstItem = firstItem;
    }

    public CategoryModel getSecondItem() {
        return secondItem;
    }

    public void setSecondItem(CategoryModel secondItem) {
        this.secondItem = secondItem;
    }

    public CategoryModel getThirdItem() {
        return thirdItem;
    }

    public void setThirdItem(CategoryModel thirdItem) {
        this.thirdItem = thirdItem;
    }
}
