package soundeffect;

/** The key sound that comes with the current theme's package. */
public final class ExternalSound extends NamedSound {
    public ExternalSound(String pkgName) {
        // Type 4 matches case 4 in SoundManager.resolve.
        super(pkgName, 4);
    }
}
