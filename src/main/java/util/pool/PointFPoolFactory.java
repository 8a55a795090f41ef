package util.pool;

import holders.PointFHolder;

/**
 * Each instance builds 100 PointFHolder objects at the origin, in the base constructor.
 */
public final class PointFPoolFactory extends PoolFactoryBase<PointFHolder> {
    @Override
    public PointFHolder create() {
        return new PointFHolder(0.0f, 0.0f);
    }
}
