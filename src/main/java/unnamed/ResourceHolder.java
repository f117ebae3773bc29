/*
 * Declares an empty nested Callback interface with no members.
 */
package unnamed;

public interface ResourceHolder{

	interface Callback{
		
	}
}
