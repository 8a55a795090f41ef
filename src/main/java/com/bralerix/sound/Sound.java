package com.bralerix.sound;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.ui.listeners.BaseTrackingFragment;

/** The Sound module itself; the modularization facade reaches it through getRealInstance. */
public final class Sound {
    /**
     * Created once at class load, so getRealInstance always returns the same object.
     */
    private static final Sound INSTANCE = new Sound();

    public static Sound getRealInstance() {
        return INSTANCE;
    }

    /** The store's sound page; pages are made by class name, so the module needs no compile-time link to its pages. */
    public Fragment getBaseCategoryFragment() {
        // The page is found by class name, so a wrong name fails at run time, not at build time.
        // Each call makes a new fragment.
        return new FragmentFactory().instantiate(Sound.class.getClassLoader(), "sound.local.LocalSoundFragment");
    }

    /** The sound list the store page hosts. */
    public BaseTrackingFragment getBaseFragment() {
        // The cast fails if the named class is not a BaseTrackingFragment.
        return (BaseTrackingFragment) new FragmentFactory().instantiate(Sound.class.getClassLoader(), "sound.local.SoundListFragment");
    }
}
