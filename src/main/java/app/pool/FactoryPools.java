package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools;

/**
 * Utility methods for creating {@link Pools.Pool} pools backed by a {@link Factory}.
 */
public abstract class FactoryPools {

  /**
   * One instance serves every element type through the unchecked cast in getNoOpResetter, which
   * works because reset never reads its argument.
   */
  private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * Creates a {@link Pools.Pool} of the given size using the given {@link Factory} to
   * create new instances when the pool is empty.
   *
   * @param size    The size of the pool.
   * @param factory The factory to use to create new instances.
   * @param <T>     The type of the pooled instances.
   */
  public static <T> Pools.Pool<T> createPool(int size, Factory<T> factory) {
    return withFactory(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * An interface that can be implemented to cause objects to be reset before they are returned to
   * the pool.
   *
   * @param <T> The type of the object that will be reset before being returned to the pool.
   */
  public interface Resetter<T> {
    public void reset(T o);
  }

  public interface Poolable {
    /**
     * Returns the {@link Releaser} for this object.
     *
     * @return The current Releaser.
     */
    public Releaser getReleaser();
  }

  public interface Factory<T> {
    /**
     * Returns a new instance of the appropriate type for the given pool.
     */
    public T create();
  }

  /**
   * Wraps the given {@link Pools.Pool} with the given {@link Factory} and a no-op resetter.
   *
   * @param factory The factory.
   */
  private static <T> Pools.Pool<T> withFactory(Pools.Pool<T> pool, Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  private static final class PoolWrapper<K> implements Pools.Pool<K> {

    private final Pools.Pool<K> pool;
    private final Factory<K> factory;
    private final Resetter<K> resetter;

    PoolWrapper(Pools.Pool<K> pool, Factory<K> factory, Resetter<K> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public boolean release(K element) {
      // A Poolable is marked released before reset and before the pool is offered it. The mark
      // stays even when release returns false, so checkNotReleased throws on any later use.
      if (element instanceof Poolable) {
        Poolable p = (Poolable) element;
        p.getReleaser().setReleased(true);
      }
      resetter.reset(element);
      return pool.release(element);
    }

    @Override
    public K acquire() {
      // A null from the pool means it had nothing to hand out, so the factory makes a fresh
      // instance.
      K result = pool.acquire();
      if (result == null) {
        result = factory.create();
        // Level 2 is Log.VERBOSE, which matches the Log.v call below.
        boolean loggable = Log.isLoggable("FactoryPools", 2);
        if (loggable) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Both reused and new instances are marked not released before they are returned.
      if (result instanceof Poolable) {
        Poolable p = (Poolable) result;
        p.getReleaser().setReleased(false);
      }
      return result;
    }
  }

  /**
   * Returns a pool that creates {@link List}s.
   */
  public static <T> Pools.Pool<List<T>> createDefaultPool() {
    // Passes 20 as the pool size.
    return createListPool(20);
  }

  /**
   * Returns a {@link Pools.Pool} of {@link List}s that are cleared when returned to the pool.
   *
   * @param size The size of the pool.
   */
  public static <T> Pools.Pool<List<T>> createListPool(int size) {
    Factory<List<T>> factory =
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        };
    // Lists are cleared when they come back, so a reused list never carries items from its last
    // user.
    Resetter<List<T>> resetter =
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> list) {
            clearList(list);
          }

          private void clearList(List<T> list) {
            list.clear();
          }
        };
    return wrapPool(new Pools.SynchronizedPool<List<T>>(size), factory, resetter);
  }

  private static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  private static <T> Pools.Pool<T> wrapPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new PoolWrapper<>(pool, factory, resetter);
  }
}
