package util.pool;

import holders.SetHolder;

/**
 * Each instance builds 100 SetHolder objects up front, in the base constructor.
 */
public final class SetPoolFactory extends PoolFactoryBase<SetHolder> {
    @Override
    public SetHolder create() {
        return new SetHolder();
    }
}
