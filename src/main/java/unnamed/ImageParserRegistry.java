/*
 * Holds an ordered, initially empty, mutable list of image header parsers.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageParserRegistry{

	public final List<ImageHeaderParser> parsers = new ArrayList<>();

}
