package unnamed;

/** Answers which screen is showing now. */
public interface NavigationController {
    Screen resolveCurrentScreen();
}
