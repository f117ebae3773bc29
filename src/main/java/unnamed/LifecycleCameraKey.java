/*
 * Key pairing a LifecycleOwner with a camera id, both required non-null and held in final fields.
 * Equality works against any LifecycleCameraRepository.Key through its a() and b() accessors, so a
 * key of another Key class with equal parts compares equal; hashCode folds both parts with the
 * multiplier 1000003.
 */
package unnamed;

import androidx.camera.lifecycle.LifecycleCameraRepository;

import java.util.Objects;

public final class LifecycleCameraKey extends LifecycleCameraRepository.Key {
    public final CameraAdapter.CameraId cameraId;
    public final LifecycleOwner lifecycleOwner;

    public LifecycleCameraKey(LifecycleOwner lifecycleOwner, CameraAdapter.CameraId cameraId) {
        Objects.requireNonNull(lifecycleOwner, "Null lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
        Objects.requireNonNull(cameraId, "Null cameraId");
        this.cameraId = cameraId;
    }

    @Override
    public CameraAdapter.CameraId a() {
        return this.cameraId;
    }

    @Override
    public LifecycleOwner b() {
        return this.lifecycleOwner;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LifecycleCameraRepository.Key) {
            LifecycleCameraRepository.Key key = (LifecycleCameraRepository.Key) obj;
            if (!this.lifecycleOwner.equals(key.b()) || !this.cameraId.equals(key.a())) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: owner hash 1 and camera hash 2 give 1000003 ^ 1 = 1000002, times 1000003 wraps
        // in int to -722379962, then ^ 2 gives -722379964.
        return ((1000003 ^ this.lifecycleOwner.hashCode()) * 1000003) ^ this.cameraId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderUtils.create("Key{lifecycleOwner=");
        builder.append(this.lifecycleOwner);
        builder.append(", cameraId=");
        builder.append(this.cameraId);
        builder.append("}");
        return builder.toString();
    }
}
