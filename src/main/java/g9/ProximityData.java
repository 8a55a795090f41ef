package g9;

/** Per-lookup proximity data of the keys touched. */
public final class ProximityData {
}
