/*
 * Cache key combining another DigestUpdatable key with an int id. The digest gets the wrapped
 * key's bytes followed by the id as four big-endian bytes, and equality and hashing use both
 * parts.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntSignatureKey implements DigestUpdatable {
  public static final int serialVersion;

  public final int id;
  public final DigestUpdatable key;

  static {
    serialVersion = 0;
  }

  public IntSignatureKey(int id, DigestUpdatable key) {
    this.id = id;
    this.key = key;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    key.updateDigest(messageDigest);
    // An id of 1 adds bytes 00 00 00 01, so keys differing only in id digest differently.
    messageDigest.update(
        ByteBuffer.allocate(4).putInt(id).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof IntSignatureKey) {
      IntSignatureKey other = (IntSignatureKey) o;
      return id == other.id && key.equals(other.key);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return InnoUtils.hashCode(key, id);
  }
}
