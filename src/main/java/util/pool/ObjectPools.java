/*
 * Builds one container of object pools when constructed: seven growable ObjectPool instances whose
 * elements each get a reference back to this container, a 100-slot point pool read by
 * acquirePointF, and int, color and list buffers. Every pool is filled up front, with ten elements
 * per ObjectPool at first. Construction therefore does the allocation work, and later acquire
 * calls mostly just index into arrays until a pool has to grow.
 */
package util.pool;

import buffers.ColorPool;
import buffers.IntPool;
import buffers.ReusableList;

import holders.PointFHolder;
import holders.PoolConfig;

import java.util.HashMap;

import pooled.AnimPool;
import pooled.BundlePool;
import pooled.ChangeEventPool;
import pooled.GestureInfoPool;
import pooled.LayoutPool;
import pooled.TouchPool;
import pooled.ViewStatePool;

import pools.PoolProvider;

public final class ObjectPools implements PoolProvider {
    /**
     * Always this same object; pool elements receive it through ObjectPools.this.root.
     */
    public final ObjectPools root;
    public final ObjectPool<ViewStatePool> viewStatePool;
    public final ObjectPool<ChangeEventPool> changeEventPool;
    public final ObjectPool<TouchPool> touchPool;
    public final ObjectPool<GestureInfoPool> gesturePool;
    public final ObjectPool<LayoutPool> layoutPool;
    public final ObjectPool<AnimPool> animPool;
    public final ObjectPool<BundlePool> bundlePool;
    public final PointFPoolFactory pointFPool;
    public final IntPool intPool;
    public final ColorPool colorPool;
    public final ReusableList reusableList;

    // Hands out the next preallocated point; the index is not bounds-checked.
    public final PointFHolder acquirePointF() {
        PoolFactoryBase pool = pointFPool;
        return (PointFHolder) pool.slots[pool.index++];
    }

    public ObjectPools() {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        // Must be set before any pool is built. Each ObjectPool constructor calls grow(10), which
        // runs newInstance and passes root to every element. If root were assigned later, those
        // elements would receive null.
        root = this;
        int stackSize = PoolConfig.stackSize;
        // Each anonymous pool creates its ten elements inside its own constructor, so this pool is
        // already full before the next field is assigned.
        viewStatePool = new ObjectPool<ViewStatePool>() {
            @Override
            public ViewStatePool newInstance() {
                return new ViewStatePool(ObjectPools.this.root);
            }

            @Override
            public ViewStatePool[] newArray(int newSize) {
                return new ViewStatePool[newSize];
            }
        };
        changeEventPool = new ObjectPool<ChangeEventPool>() {
            @Override
            public ChangeEventPool newInstance() {
                return new ChangeEventPool(ObjectPools.this.root);
            }

            @Override
            public ChangeEventPool[] newArray(int newSize) {
                return new ChangeEventPool[newSize];
            }
        };
        touchPool = new ObjectPool<TouchPool>() {
            @Override
            public TouchPool newInstance() {
                return new TouchPool(ObjectPools.this.root);
            }

            @Override
            public TouchPool[] newArray(int newSize) {
                return new TouchPool[newSize];
            }
        };
        gesturePool = new ObjectPool<GestureInfoPool>() {
            @Override
            public GestureInfoPool newInstance() {
                return new GestureInfoPool(ObjectPools.this.root);
            }

            @Override
            public GestureInfoPool[] newArray(int newSize) {
                return new GestureInfoPool[newSize];
            }
        };
        layoutPool = new ObjectPool<LayoutPool>() {
            @Override
            public LayoutPool newInstance() {
                return new LayoutPool(ObjectPools.this.root);
            }

            @Override
            public LayoutPool[] newArray(int newSize) {
                return new LayoutPool[newSize];
            }
        };
        animPool = new ObjectPool<AnimPool>() {
            @Override
            public AnimPool newInstance() {
                return new AnimPool(ObjectPools.this.root);
            }

            @Override
            public AnimPool[] newArray(int newSize) {
                return new AnimPool[newSize];
            }
        };
        bundlePool = new ObjectPool<BundlePool>() {
            @Override
            public BundlePool newInstance() {
                return new BundlePool(ObjectPools.this.root);
            }

            @Override
            public BundlePool[] newArray(int newSize) {
                return new BundlePool[newSize];
            }
        };
        // Builds 100 zero vectors at once; acquirePointF walks these slots starting at index 0.
        pointFPool = new PointFPoolFactory();
        new ArrayListPoolFactory();
        new ListPoolFactory();
        new ArrayPoolFactory();
        new MapPoolFactory();
        new SetPoolFactory();
        intPool = new IntPool();
        // Every pool field above has been assigned by the time this container is passed to the
        // color pool and the reusable list.
        colorPool = new ColorPool(this);
        reusableList = new ReusableList(this);
    }
}
