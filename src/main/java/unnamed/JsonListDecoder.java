/*
 * Decodes an st4 array element by element: q hands out indices 0 to size-1 and then -1, V names
 * each index by its decimal string, and Y parses that name to fetch the element from array.f.
 */
package unnamed;

public final class JsonListDecoder extends su4 {
	public final st4 array;
	public final int size;
	public int currentIndex;

	@Override
	public yt4 Y(String tag) {
		xg4.f(tag, "tag");
		st4 value = this.array;
		int index = Integer.parseInt(tag);
		return (yt4)value.f.get(index);
	}

	@Override
	public yt4 b0() {
		return this.array;
	}

	public JsonListDecoder(rt4 json, st4 value) {
		super(json, value, null);
		xg4.f(json, "json");
		xg4.f(value, "value");
		this.array = value;
		this.size = value.size();
		// Starting at -1 makes the first q return 0; an empty array returns -1 at once.
		this.currentIndex = -1;
	}

	@Override
	public String V(kq4 desc, int index) {
		xg4.f(desc, "desc");
		return String.valueOf(index);
	}

	@Override
	public int q(kq4 desc) {
		xg4.f(desc, "descriptor");
		if (this.currentIndex < this.size - 1) {
			int index = this.currentIndex;
			this.currentIndex = index + 1;
			return this.currentIndex;
		} else {
			return -1;
		}
	}
}
