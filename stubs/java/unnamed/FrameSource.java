package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stands in for the scanner's camera frames (the camera is a device): while open it hands the
 * controller a frame every 100 ms on its own thread, as CameraX's analysis executor does. With no
 * camera a frame is the image file that the setting camera.image (a system property) names, read
 * anew each time; with no such setting no frames come.
 */
public class FrameSource implements Runnable {
    public static final String IMAGE_SETTING = "camera.image";
    public final CameraController controller;
    public volatile boolean closed;
    public volatile int frames;

    public FrameSource(CameraController controller) {
        this.controller = controller;
    }

    public void start() {
        Thread thread = new Thread(this, "camera-frames");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        String path;
        while (!closed && (path = System.getProperty(IMAGE_SETTING)) != null) {
            Bitmap frame = BitmapFactory.decodeFile(path);
            if (frame != null) {
                controller.onFrame(frame);
                frame.recycle();
                frames++;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void close() {
        closed = true;
    }
}
