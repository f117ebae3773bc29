package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Something that can write the data identifying it into a {@link MessageDigest}.
 */
public interface DigestUpdatable {
  /**
   * UTF-8 charset for writing strings into the digest.
   */
  public Charset UTF8 = Charset.forName("UTF-8");

  /**
   * @param digest the digest to update with this object's identifying data
   */
  public void updateDigest(MessageDigest digest);

  /**
   * Object already supplies equals and hashCode, so redeclaring them adds no obligation. It marks
   * them as part of this contract.
   */
  @Override
  boolean equals(Object other);

  @Override
  int hashCode();

}
