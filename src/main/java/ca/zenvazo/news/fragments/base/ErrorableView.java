/*
 * Contract for views that display an error with its cause and message.
 */
package ca.zenvazo.news.fragments.base;

public interface ErrorableView {
    public void showError(Throwable error, String msg);
}
