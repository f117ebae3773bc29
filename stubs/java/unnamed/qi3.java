// Stand-in for the picker's result callback (library not served), implemented by MainActivity.
package unnamed;

public interface qi3 {
    void B(ti3.c result);
}
