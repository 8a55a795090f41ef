package util.pool;

import org.jbox2d.common.Mat33;

/**
 * Each instance builds 100 Mat33 objects up front, in the base constructor.
 */
public final class MapPoolFactory extends PoolFactoryBase<Mat33> {
    @Override
    public Mat33 create() {
        return new Mat33();
    }
}
