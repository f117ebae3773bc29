/*
 * An Option that adds one delimiter character; the id goes to Option.
 */
package unnamed;

public final class CharOption extends Option {
    public final char delimiter;

    public CharOption(int id, char delimiter) {
        super(id);
        this.delimiter = delimiter;
    }
}
