package unnamed;

/** The app container as the browser's popup menu takes it (AppComponent): it holds the browser's settings. */
public interface MusicPlayerApp {
    SettingsStore getSettings();
}
