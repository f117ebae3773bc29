package unnamed;

/** A note page that can show a newly uploaded image. */
public interface NoteImageHost {
    boolean updateNoteImage(String noteId, String url);
}
