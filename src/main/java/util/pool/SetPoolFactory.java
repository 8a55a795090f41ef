package util.pool;

import org.jbox2d.collision.AABB;

/**
 * Each instance builds 100 AABB objects up front, in the base constructor.
 */
public final class SetPoolFactory extends PoolFactoryBase<AABB> {
    @Override
    public AABB create() {
        return new AABB();
    }
}
