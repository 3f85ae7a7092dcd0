/*
 * Callback contract for a host to show or hide its list pane.
 */
package ca.zenvazo.news.interfaces;

public interface DualPaneFragmentListener {

	public void setListPaneVisibility(boolean listVisibility);

}
