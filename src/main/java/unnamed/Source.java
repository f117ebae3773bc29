/*
 * Names a source type that adds no members of its own to SourceBase.
 */
package unnamed;

public interface Source extends SourceBase {

}
