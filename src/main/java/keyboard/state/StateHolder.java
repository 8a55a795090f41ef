/*
 * Value object with two shapes chosen by the constructor. Type 0 holds a state code, a package
 * name string and the main keyboard type. Type 1 holds two float arrays of Constants.SIZE in the
 * same Object fields.
 */
package keyboard.state;

import constants.Constants;

import keyboard.type.KeyboardType;

import logging.AppLogger;
import logging.LogStringUtils;

public final class StateHolder {

    public int state;
    public Object packageName;
    public Object keyboardType;

    /**
     * Set once at construction. It decides how the Object fields have to be cast.
     */
    public final int type;

    public StateHolder() {
        this.type = 1;
        this.packageName = new float[Constants.SIZE];
        this.keyboardType = new float[Constants.SIZE];
    }

    public StateHolder(int state, String packageName) {
        this.type = 0;
        this.keyboardType = KeyboardType.MAIN_KEYBOARD;
        this.state = state;
        this.packageName = packageName;
    }

    @Override
    public final String toString() {
        // Only the type 0 shape is formatted field by field. Any other type falls back to
        // Object.toString.
        switch (this.type) {
            case 0:
                StringBuilder sb = AppLogger.newBuilder("StateHolder{mState=");
                sb.append(this.state);
                sb.append(", mPackageName='");
                LogStringUtils.appendAll(sb, (String) this.packageName, '\'', ", mType=");
                KeyboardType keyboardType2 = (KeyboardType) this.keyboardType;
                // A null keyboard type prints as "null" instead of failing on name().
                return sb.append(keyboardType2 == null ? "null" : keyboardType2.name()).append('}').toString();
            default:
                return super.toString();
        }
    }
}
