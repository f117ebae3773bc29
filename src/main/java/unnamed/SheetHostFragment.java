package unnamed;

/** A page that opens bottom sheets (the settings page). */
public interface SheetHostFragment extends FragmentHost {
    /** The sheets open collapsed. */
    int sheetMode = 0;
}
