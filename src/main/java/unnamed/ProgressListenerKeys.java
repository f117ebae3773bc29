/*
 * Typed keys for the upload and download progress callbacks; each callback takes two Long values
 * and a continuation handle.
 */
package unnamed;

public final class ProgressListenerKeys {
   public static final TypedKey<TriFunction<Long, Long, ResumeHandle<? super UnitValue>, Object>> uploadProgressKey = new TypedKey<>("UploadProgressListenerAttributeKey");
   public static final TypedKey<TriFunction<Long, Long, ResumeHandle<? super UnitValue>, Object>> downloadProgressKey = new TypedKey<>("DownloadProgressListenerAttributeKey");
}
