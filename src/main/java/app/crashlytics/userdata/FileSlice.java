/*
 * Immutable pair of a byte position and length that marks one record range in a ring buffer file;
 * EMPTY is the zero-length range at position zero.
 */
package app.crashlytics.userdata;

/** File range specified by a position and length. */
public final class FileSlice {
  public static final FileSlice EMPTY = new FileSlice(0, 0);

  public final int position;
  public final int length;

  public FileSlice(int position, int length) {
    this.position = position;
    this.length = length;
  }

  @Override
  public final String toString() {
    return FileSlice.class.getSimpleName()
        + "["
        + "position = "
        + position
        + ", length = "
        + length
        + "]";
  }
}
