package ba;

/**
 * One configured ad unit of a slot, before it is checked and turned into an AdItem.
 */
public final class AdPlacementConfig {
    /**
     * The boxed fields may be null, so checks before use must allow for a missing value.
     */
    public final Integer type;
    public final String unitId;
    public final Integer priority;
    public final String platform;
    public Integer flag;

    public AdPlacementConfig(Integer type, String unitId, Integer priority, String platform) {
        this.type = type;
        this.unitId = unitId;
        this.priority = priority;
        this.platform = platform;
    }
}
