/*
 * Something that exposes a text label and reacts to a click.
 */
package app.ui.model;

public interface Labeled {
   String getLabel();

   void onClick();
}
