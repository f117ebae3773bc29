/*
 * Wraps an ff3 whose e() is -3 as a BlockCompleteMessage, which keeps that message's f, reports
 * e() as 4 and hands the original back from unwrap().
 */
package unnamed;

public interface BlockMessage {

  ff3 unwrap();

  class BlockCompleteMessage extends ff3 implements BlockMessage {

    public final ff3 message;

    public BlockCompleteMessage(ff3 message) {
      super(message.f);
      // Any other status throws IllegalArgumentException.
      if (message.e() != -3) {
        throw new IllegalArgumentException(PathUtils.c(
            "can't create the block complete message for id[%d], status[%d]",
            message.f, message.e()));
      } else {
        this.message = message;
      }
    }

    @Override
    public ff3 unwrap() {
      return message;
    }

    @Override
    public byte e() {
      return 4;
    }
  }
}
