package soundeffect;

/** The key sound of an installed sound pack app. */
public class PackageSound extends NamedSound {
    public PackageSound(String pkgName) {
        // Type 3 matches case 3 in SoundManager.resolve.
        super(pkgName, 3);
    }
}
