/*
 * Registers and removes observers of Event values.
 */
package unnamed;

public interface ListenerHolder {

    void addListener(Observer<Event> observer);

    void removeListener(Observer<Event> observer);
}
