package unnamed;

/** What a route factory builds: a page the navigator can show. */
public interface Page {
}
