package com.bralerix.zallerio;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.bralerix.zallerio.model.ZalleRioResouce;

import app.lanberen.ZalleRioManager;
import util.PrefStore;

/** The ZalleRio module itself; the modularization facade reaches it through getRealInstance. */
public final class ZalleRio {
    private static final ZalleRio INSTANCE = new ZalleRio();
    /** Preview of the cool font the keyboard types with; "" is the plain font. */
    public static String sZalleRioStyle = PrefStore.getString("zallerio_style", "");

    public static ZalleRio getRealInstance() {
        return INSTANCE;
    }

    /** The store's cool font page, made by class name like the other module pages. */
    public Fragment getBaseCategoryFragment() {
        // FragmentFactory builds the class by name through its public no-argument constructor. A
        // missing class or constructor throws when this is called.
        return new FragmentFactory().instantiate(ZalleRio.class.getClassLoader(), "app.zallerio.ZalleRioListFragment");
    }

    public String getZalleRioStyle() {
        return sZalleRioStyle;
    }

    public void writeZalleRioStyle(Context context, String style, ZalleRioResouce resouce) {
        // Memory, preferences and the manager are updated in that order. The stored style is read
        // back only when this class loads.
        sZalleRioStyle = style;
        PrefStore.putString("zallerio_style", style);
        ZalleRioManager.getInstance().setAppliedFont(resouce);
    }
}
