package app.splash;

import app.ui.binding.SplashBinding;

/**
 * The splash progress tick (kind 3): one percent per tick, so the bar is full when the ad wait ends.
 */
public final class SplashProgressTick implements Runnable {
    public final Object owner;
    public final int kind;

    public SplashProgressTick(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashFragment fragment = (SplashFragment) owner;
        SplashBinding binding = (SplashBinding) fragment.binding;
        // Stops once the view is gone or the bar is already full.
        if (binding == null || fragment.progress >= 100) {
            return;
        }
        fragment.progress++;
        binding.loadingPB.setProgress(fragment.progress);
        binding.progressTV.setText(fragment.progress + "%");
        // Reschedules itself below 100; e.g. from 99 this tick reaches 100 and the chain ends.
        if (fragment.progress < 100) {
            fragment.scheduleHide();
        }
    }
}
