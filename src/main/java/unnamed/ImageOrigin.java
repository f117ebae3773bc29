/*
 * Three plain constants, SOURCE, TRANSFORMED and NONE, with no data.
 */
package unnamed;

public enum ImageOrigin {

    SOURCE,

    TRANSFORMED,

    NONE
}
