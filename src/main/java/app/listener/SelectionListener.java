/*
 * Two callbacks: onSelected receives a string key, and onDismiss takes no arguments.
 */
package app.listener;

public interface SelectionListener {
    void onSelected(String key);

    void onDismiss();
}
