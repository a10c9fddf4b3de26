/*
 * Callback that MainScreenTopBar calls when the user picks a different list of links.
 */
package net.valrefen.android.picheese;

public interface ChangeLinksListListener {
	public void changeLinksList(MainScreenTopBar.LinksListType linksListType);
}
