/*
 * Collects a title and an optional subtitle through setters; build then creates the titles value.
 */
package item.builder;

import app.player.Item;

public final class TitleBuilder {

    private String title;
    private String subtitle;

    public final Item.Simple.Titles build() {
        String title = this.title;
        // The title must be set before build, while the subtitle may stay null.
        if (title == null) {
            throw new IllegalArgumentException("TitlesBuilder build title must not be null");
        }
        return new Item.Simple.Titles(title, this.subtitle);
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
