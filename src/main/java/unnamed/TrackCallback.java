package unnamed;

/**
 * Single-method callback that receives a Stage.
 */
public interface TrackCallback {
   void onTrack(Stage stage);
}
