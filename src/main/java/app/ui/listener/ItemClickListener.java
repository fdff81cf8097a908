/*
 * One method, so a lambda can implement it; position is the tapped row's index.
 */
package app.ui.listener;

/**
 * Receives a tap on a list row: the row's position and, where the row has one, its tag.
 */
public interface ItemClickListener {
    void onItemClick(int position, String tag);
}
