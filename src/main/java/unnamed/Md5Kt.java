package unnamed;

import java.util.Objects;

public final class Md5Kt {
	public static final byte[] md5(byte[] $this$md5) {
		xg4.f($this$md5, "$this$md5");
		ys3 algo = at3.k;
		xs3 hasher = algo.a.e();
		int size = $this$md5.length;
		Objects.requireNonNull(hasher);
		xg4.f($this$md5, "data");
		// An empty array skips the copy loop, and only the padding is processed.
		int remaining = size;
		// copy the input chunk by chunk, processing each chunk once it is full
		for (int offset = 0; remaining > 0;) {
			// Takes the smaller of the free space and the remaining input, so a chunk never
			// overruns the current block.
			int n = hasher.d - hasher.b > remaining ? remaining : hasher.d - hasher.b;
			yd4.d($this$md5, hasher.a, hasher.b, offset, offset + n);
			remaining -= n;
			hasher.b += n;
			if (hasher.b >= hasher.d) {
				hasher.b -= hasher.d;
				hasher.d(hasher.a);
			}
			offset += n;
		}
		hasher.c += size;
		byte[] out = new byte[hasher.e];
		// feed the padding for the total length before writing the digest
		byte[] padding = hasher.b(hasher.c);
		int padOffset = 0;
		while (padOffset < padding.length) {
			int next = hasher.d - hasher.b + padOffset;
			yd4.d(padding, hasher.a, hasher.b, padOffset, next);
			hasher.d(hasher.a);
			hasher.b = 0;
			padOffset = next;
		}
		hasher.a(out);
		hasher.c();
		byte[] digest = out;
		xg4.f(digest, "bytes");
		return digest;
	}
}
