/*
 * Pairs a channel's display name with its url in public, mutable fields.
 */
package app.channel;

public class ChannelItem {
    public String name;
    public String url;

    public ChannelItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
