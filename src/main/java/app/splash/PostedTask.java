package app.splash;

import app.theme2.ThemeCategoryFragment;

/**
 * The app's posted tasks: type 4 is the splash timeout (no ad came in time, so the splash moves
 * on); type 5 requests the for-you page for its configured tag.
 */
public final class PostedTask implements Runnable {
    private final Object target;
    private final int type;

    public PostedTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        // Any other type does nothing; the target must be the matching fragment, or the cast
        // throws.
        if (type == 4) {
            ((SplashFragment) target).navigateNext(false);
        } else if (type == 5) {
            ThemeCategoryFragment fragment = (ThemeCategoryFragment) target;
            // The fragment's reviewKey is the tag the for-you page is loaded with.
            fragment.loadThemes(fragment.reviewKey);
        }
    }
}
