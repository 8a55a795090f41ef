package adlayout;

/**
 * The layout a MAX native ad is rendered into, with hooks for the ad's lifecycle.
 */
public interface AdLayoutProvider {
    /**
     * The layout resource the ad is inflated from.
     */
    int getLayoutRes();

    /** The media view id in the layout, or -1 when the layout has none. */
    int getMediaViewId();

    void onBindViews();

    void onBindIcon();

    void onPreload();

    void onShow();

    void onHide();

    void onRelease();
}
