package unnamed;

/** Shared parts of the streaming byte encoders: the default line separator and the encode state. */
public abstract class BaseCodec {
    /** CRLF, the MIME line separator. */
    public static final byte[] LINE_SEPARATOR = {'\r', '\n'};

    /** Output of an encoder: bytes buffer[readPos, pos) are ready to be read. */
    public static final class EncodeContext {
        public byte[] buffer;
        public int pos;
        public int readPos;
        /** Set once the end of input was given (length -1). */
        public boolean eof;
        /** Input collected until the end of input. */
        public java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();
    }
}
