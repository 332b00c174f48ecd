/*
 * Pairs a favorite's display name with its url in public, mutable fields.
 */
package app.channel;

public class FavoriteItem {
    public String name;
    public String url;

    public FavoriteItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
