/*
 * The two values TortaRenViewModel.applyState can hold.
 */
package app.jalrerel;

public enum ApplyOrPurchase {
    APPLY, PURCHASE
}
