/*
 * Holds one cool font as public fields that the JSON mapper fills by name, with getters and
 * chainable setters. Equality rests on the preview text: two resources are equal when they have
 * the same non-null preview, and hashCode follows that.
 */
package com.bralerix.zallerio.model;

import java.io.Serializable;

/** A cool font: its preview text and the qwerty-ordered letters it types in each case. */
public class ZalleRioResouce implements Serializable {
    public String mID;
    public String mPreview;
    public String[] mLowCaseArray;
    public String[] mUpperCaseArray;
    public boolean mSupportLowCase;
    public boolean mSupportUpperCase;
    public boolean mNew;
    /**
     * transient keeps this flag out of Java serialization, so a copy passed through an intent
     * arrives with false.
     */
    public transient boolean mAdded;

    public String getID() {
        return mID;
    }

    public String getPreview() {
        return mPreview;
    }

    public String[] getLowCaseArray() {
        return mLowCaseArray;
    }

    public ZalleRioResouce setLowCaseArray(String[] array) {
        mLowCaseArray = array;
        return this;
    }

    public String[] getUpperCaseArray() {
        return mUpperCaseArray;
    }

    public ZalleRioResouce setUpperCaseArray(String[] array) {
        mUpperCaseArray = array;
        return this;
    }

    public boolean isSupportLowCase() {
        return mSupportLowCase;
    }

    public boolean isSupportUpperCase() {
        return mSupportUpperCase;
    }

    public boolean isAdded() {
        return mAdded;
    }

    public void setAdded(boolean added) {
        mAdded = added;
    }

    @Override
    public boolean equals(Object o) {
        // Only the preview counts, so different IDs or letter arrays with the same preview compare
        // equal, and a null preview matches nothing.
        return o instanceof ZalleRioResouce && mPreview != null && mPreview.equals(((ZalleRioResouce) o).mPreview);
    }

    @Override
    public int hashCode() {
        return mPreview == null ? 0 : mPreview.hashCode();
    }
}
