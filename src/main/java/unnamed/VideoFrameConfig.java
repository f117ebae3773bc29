/*
 * Gives frame flags as an int, and FrameFlag names two options.
 */
package unnamed;

public interface VideoFrameConfig {

    enum FrameFlag {
        USE_SURFACE_TEXTURE_TRANSFORM,
        APPLY_CROP_ROTATE_AND_MIRRORING
    }

    int getFlags();
}
