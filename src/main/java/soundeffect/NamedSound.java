package soundeffect;

import sounds.Sound;

/** A built-in ("Default") or downloaded key sound, found by its name. */
public class NamedSound extends Sound {
    public final String name;
    /**
     * Kept as given: 1, 2 or 5 when made by SoundManager.resolve.
     */
    public final int type;

    public NamedSound(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
