package app.pool;

/**
 * Tracks whether a pooled object has been released.
 */
public abstract class Releaser {

  /**
   * Creates a new releaser.
   */
  public static Releaser create() {
    return new ReleaserImpl();
  }

  /**
   * The private constructor allows only nested subclasses, so create() is the only way to get an
   * instance.
   */
  private Releaser() {}

  /**
   * Sets the released status.
   *
   * @param isReleased True if it's released, false otherwise
   */
  abstract void setReleased(boolean isReleased);

  /**
   * Throws if the object has already been released.
   */
  public abstract void checkNotReleased();

  /**
   * Default implementation backed by a volatile flag.
   */
  private  static class ReleaserImpl extends Releaser {
    /**
     * Volatile, so a flag set by one thread is seen by checkNotReleased on another.
     */
    private volatile boolean released;
    ReleaserImpl() {
      super();
    }

    @Override
    public void setReleased(boolean b) {
      released = b;
    }

    @Override
    public void checkNotReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
