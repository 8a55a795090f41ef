package util.pool;

import org.jbox2d.common.Rot;

/**
 * Each instance builds 100 Rot objects up front, in the base constructor.
 */
public final class ArrayPoolFactory extends PoolFactoryBase<Rot> {
    @Override
    public Rot create() {
        return new Rot(0);
    }
}
