package tasks;

import app.install.dialog.PromotionBottomSheetFragment;

/**
 * Posted after a layout pass: type 5 sets the install sheet's peek height once its list is laid out.
 */
public final class LayoutRunnable implements Runnable {
    public final Object target;
    public final int type;

    public LayoutRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Whatever the type, target has to be a PromotionBottomSheetFragment or the cast throws.
     */
    @Override
    public void run() {
        ((PromotionBottomSheetFragment) target).expandBottomSheet();
    }
}
