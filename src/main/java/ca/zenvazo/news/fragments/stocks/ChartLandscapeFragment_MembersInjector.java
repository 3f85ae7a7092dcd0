/*
 * Writes the given presenter directly into the fragment's package-private presenter field.
 */
package ca.zenvazo.news.fragments.stocks;

public final class ChartLandscapeFragment_MembersInjector {
  public static void injectPresenter(ChartLandscapeFragment instance,
      ChartLandscapeFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
