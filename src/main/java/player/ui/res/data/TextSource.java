/*
 * Declares one accessor for an item's display text.
 */
package player.ui.res.data;

import java.io.Serializable;

/**
 * A source of display text; Serializable, so that an entry travels as an Intent extra.
 */
public interface TextSource extends Serializable {
    String getValue();
}
