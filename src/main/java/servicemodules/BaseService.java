package servicemodules;

/** A module ServiceManager creates by reflection: onCreate at once, onDelayedInit 10 s later. */
public abstract class BaseService {
    /**
     * Both hooks do nothing unless a subclass overrides them.
     */
    public void onCreate() {
    }

    public void onDelayedInit() {
    }
}
