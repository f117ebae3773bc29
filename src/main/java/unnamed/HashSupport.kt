package unnamed

import java.security.MessageDigest

/** Digests of hashString: MD5. */
object Digests {
    fun digest(bytes: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(bytes)
}

/** Lower-case hex text of bytes, as hashString writes digests. */
object ByteEncoding {
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
