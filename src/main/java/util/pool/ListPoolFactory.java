package util.pool;

import holders.BufferHolder;

/**
 * Each instance builds 100 BufferHolder objects up front, in the base constructor.
 */
public final class ListPoolFactory extends PoolFactoryBase<BufferHolder> {
    @Override
    public BufferHolder create() {
        return new BufferHolder();
    }
}
