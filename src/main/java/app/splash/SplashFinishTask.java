package app.splash;

/**
 * The splash's delayed finish (kind 6): shows the loaded ad once the minimum splash time is over.
 */
public final class SplashFinishTask implements Runnable {
    /**
     * Must be a SplashFragment; run casts it without a check.
     */
    public final Object owner;
    public final int kind;

    public SplashFinishTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((SplashFragment) owner).finishLoading();
    }
}
