package adunit;

/**
 * One ad unit of a slot: the network that serves it, its ad type, priority and unit id.
 */
public final class AdItem {
    public final String network;
    public final int type;
    public final int priority;
    public final String id;
    public final boolean flag;

    public AdItem(String network, int type, int priority, String id, boolean flag) {
        this.network = network;
        this.type = type;
        this.priority = priority;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Used in load error messages, as network/type/priority/id; flag is left out.
        return network + "/" + type + "/" + priority + "/" + id;
    }
}
