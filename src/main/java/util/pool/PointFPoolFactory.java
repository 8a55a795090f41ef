package util.pool;

import org.jbox2d.common.Vec2;

/**
 * Each instance builds 100 Vec2 objects at the origin, in the base constructor.
 */
public final class PointFPoolFactory extends PoolFactoryBase<Vec2> {
    @Override
    public Vec2 create() {
        return new Vec2(0.0f, 0.0f);
    }
}
