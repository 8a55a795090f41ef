package ba;

import java.util.List;

/**
 * One configured ad slot: its name, groups of placements and load settings. Fields left out of
 * the constructor keep their defaults.
 */
public final class AdSlotConfig {
    public final String name;
    public final List groups;
    public final Integer preload;
    public final Integer strategyType;
    public final Long delay;
    public Integer defaultType;
    public Integer count;
    public Integer exclusive;

    /**
     * The last argument is the compiler's mask of defaulted parameters; the defaults are the
     * field initial values.
     */
    public AdSlotConfig(String name, List groups, Integer preload, Integer strategyType, Long delay, int defaults) {
        // Only these five fields are set here. defaultType, count and exclusive stay null until
        // assigned.
        this.name = name;
        this.groups = groups;
        this.preload = preload;
        this.strategyType = strategyType;
        this.delay = delay;
    }

    @Override
    public String toString() {
        // Prints the name alone, without the groups.
        return "AdSlotConfig(" + name + ")";
    }
}
