/*
 * Abstraction for opening a URL, implemented by ActivityNavigator.
 */
package app.navigation;

public interface Navigator {

    void openUrl(String url);

}
