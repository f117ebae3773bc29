/*
 * Pooled wrapper that keeps a resource from being released while it is locked. obtain takes an
 * instance from a pool of 20 and locks it; recycling while locked only marks it, and unlock then
 * performs the deferred release and returns the wrapper to the pool.
 */
package unnamed;

import java.util.Objects;

public final class LockedResource<Z> implements Resource2<Z>, FactoryPools.Poolable {
    public static final Pool<LockedResource<?>> POOL =
            FactoryPools.a(
                    20,
                    new FactoryPools.PoolFactory<LockedResource<?>>() {
                        @Override
                        public LockedResource<?> a() {
                            return new LockedResource<>();
                        }
                    });

    public final StateVerifier stateVerifier = new StateVerifier.DefaultStateVerifier();
    public Resource2<Z> resource;
    public boolean isRecycled;
    public boolean isLocked;

    @SuppressWarnings("unchecked")
    public static <Z> LockedResource<Z> obtain(Resource2<Z> resource) {
        LockedResource<Z> result = (LockedResource<Z>) POOL.b();
        Objects.requireNonNull(result, "Argument must not be null");
        result.isRecycled = false;
        result.isLocked = true;
        result.resource = resource;
        return result;
    }

    @Override
    public Class<Z> e() {
        return resource.e();
    }

    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int b() {
        return resource.b();
    }

    @Override
    public synchronized void c() {
        stateVerifier.a();
        isRecycled = true;
        // Only an unlocked wrapper releases the inner resource and returns itself to the pool;
        // clearing resource first keeps the pooled instance from holding on to it.
        if (!isLocked) {
            resource.c();
            resource = null;
            POOL.a(this);
        }
    }

    @Override
    public StateVerifier d() {
        return stateVerifier;
    }

    public synchronized void unlock() {
        stateVerifier.a();
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        // A recycle requested while locked was deferred; it runs now.
        if (isRecycled) {
            c();
        }
    }
}
