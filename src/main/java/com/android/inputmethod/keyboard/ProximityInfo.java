package com.android.inputmethod.keyboard;

/** Key positions of the shown keyboard, handed to dictionaries for spatial matching. */
public final class ProximityInfo {
}
