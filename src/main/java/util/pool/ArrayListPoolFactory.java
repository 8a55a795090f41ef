package util.pool;

import org.jbox2d.common.Vec3;

/**
 * Each instance builds 100 Vec3 objects up front, in the base constructor.
 */
public final class ArrayListPoolFactory extends PoolFactoryBase<Vec3> {
    @Override
    public Vec3 create() {
        return new Vec3();
    }
}
