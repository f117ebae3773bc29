/*
 * Value object over a non-null list of Loader items; equality, hash and text form all derive from
 * that list.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Immutable holder of a list of surfaces.
 */
public final class SurfaceEdge extends ItemProvider{

	public final List<Loader> surfaces;

	public SurfaceEdge(List<Loader> surfaces){
		Objects.requireNonNull(surfaces, "Null surfaces");
		this.surfaces = surfaces;
	}

	@Override
	public List<Loader> getItems(){
		return surfaces;
	}

	@Override
	public boolean equals(Object o){
		if(o == this){
			return true;
		}
		// Equality holds with any ItemProvider whose item list is equal, not only with another
		// SurfaceEdge.
		if(o instanceof ItemProvider){
			ItemProvider that = (ItemProvider)o;
			return surfaces.equals(that.getItems());
		}
		return false;
	}

	@Override
	public int hashCode(){
		int h = 1;
		// Multiplies the seed 1 by 1000003 and XORs in the list hash, so an empty list, whose hash
		// is 1, gives 1000002.
		h *= 1000003;
		h ^= surfaces.hashCode();
		return h;
	}

	@Override
	public String toString(){
		return "SurfaceEdge{"
			+ "surfaces=" + surfaces
			+ "}";
	}

}
