package keys;

/** Receives the keys a pointer types: press (with its repeat count), the code itself, release. */
public interface KeyActionListener {
    /**
     * isSinglePointer is true when no other pointer held a key at the press; repeats always pass
     * true.
     */
    void onPressKey(int code, KeyItem key, int repeatCount, boolean isSinglePointer);

    void onCodeInput(int code, int x, int y, boolean isRepeat);

    void onReleaseKey(int code, boolean withSliding);
}
