package app.channel;

import player.ui.res.data.TextSource;

/**
 * @brief Represent a text entry.
 */
public class TextEntry implements TextSource {
    /** The text of the entry. */
    public String text;

    /** The subtitle of the entry. */
    public String subtitle;
    /**
     * Returns text trimmed of surrounding whitespace; a null text throws NullPointerException.
     */
    @Override
    public String getValue() { return this.text.trim(); }
}
