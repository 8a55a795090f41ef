package fontstate;

/** Where a cool font stands on its page: downloading, to add, ready to apply, applied. */
public enum ZalleRioState {
    DOWNLOADING, ADD, APPLY, APPLIED
}
