/*
 * Told when the dialog closes through its buttons; rated is true only on the five-star path.
 */
package app.rate.dialog;

public interface RateDialogCallback {
    void onRateDismiss(boolean rated);
}
