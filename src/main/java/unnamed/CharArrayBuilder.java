/*
 * Growable char buffer whose getArray returns a copy of the first size chars. Capacity grows in
 * setSize, while the size field starts at the length of the array passed in.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuilder extends SizedArrayBuilder<char[]>
{
	public char[] buffer;
	public int size;
	
	@Override
	public char[] getArray() {
		char[] newArray = Arrays.copyOf(buffer, size);
		return newArray;
	}
	
	public CharArrayBuilder(char[] bufferWithData) {
		Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
		this.buffer = bufferWithData;
		this.size = bufferWithData.length;
		// Makes sure the buffer can hold at least 10 chars.
		setSize(10);
	}
	
	@Override
	public int size() {
		return size;
	}
	
	@Override
	public void setSize(int newSize) {
		char[] currentBuffer = buffer;
		if (currentBuffer.length < newSize) {
			int capacity = currentBuffer.length * 2;
			
			// grow to at least double the current capacity
			newSize = newSize < capacity ? capacity : newSize;
			
			char[] newArray = Arrays.copyOf(currentBuffer, newSize);
			buffer = newArray;
		}
	}
}
