/*
 * Wraps one HomeModel, holding whatever was last passed to setHomeModel, which may be null.
 */
package ca.zenvazo.news.models.zenvazo.home;

public class HomeScreenModel {

    private HomeModel mHomeModel;

    public HomeModel getHomeModel() {
        return mHomeModel;
    }

    public void setHomeModel(HomeModel mHomeModel) {
        this.mHomeModel = mHomeModel;
    }

}
