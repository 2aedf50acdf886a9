/*
 * Window onto a ListBase. get(index) checks index against length, then reads the source at offset
 * plus index.
 */
package app.collections;

import java.util.RandomAccess;

import checks.RangeChecks;

import messages.IndexMessages;

public final class SubList extends ListBase implements RandomAccess {
  public final ListBase source;
  public final int offset;
  public final int length;

  public SubList(ListBase source, int fromIndex, int toIndex) {
    super(0);
    this.source = source;
    this.offset = fromIndex;
    // Bounds are checked against the source's count before length is fixed; fromIndex 2 and
    // toIndex 5 give length 3.
    RangeChecks.checkRange(fromIndex, toIndex, source.count());
    this.length = toIndex - fromIndex;
  }

  @Override
  public final int count() {
    return length;
  }

  @Override
  public final Object get(int index) {
    int size = length;
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(IndexMessages.format(index, size, "index: ", ", size: "));
    }
    // With offset 2, get(0) reads source.get(2).
    int listIndex = offset + index;
    return source.get(listIndex);
  }
}
