package util.pool;

import holders.MapHolder;

/**
 * Each instance builds 100 MapHolder objects up front, in the base constructor.
 */
public final class MapPoolFactory extends PoolFactoryBase<MapHolder> {
    @Override
    public MapHolder create() {
        return new MapHolder();
    }
}
