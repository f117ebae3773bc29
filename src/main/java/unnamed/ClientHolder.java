package unnamed;

/** Holds a {@link Request}. */
public class ClientHolder implements Holder {
  public final Request request;

  public ClientHolder(Request request) {
    this.request = request;
  }
}
