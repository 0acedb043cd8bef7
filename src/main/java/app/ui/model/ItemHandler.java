/*
 * Callback that receives any object through handle and returns nothing.
 */
package app.ui.model;

public interface ItemHandler {
   void handle(Object item);
}
