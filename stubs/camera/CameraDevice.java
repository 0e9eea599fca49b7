// Stand-in for the phone's camera (a device this host does not have): it sees the image file that the
// system property camera.image names (start.sh passes $CAMERA_IMAGE on) and gives it as preview frames.
package camera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * An opened camera. Frames come one per request, on the camera's own thread, in the camera's preview
 * format NV21 (a luminance plane, then the chroma plane). While no image can be read, the camera sees
 * nothing and the request waits for one.
 */
public final class CameraDevice {

    public static final String IMAGE = "camera.image";
    /** Ten frames a second. */
    private static final long FRAME_MS = 100;

    public interface PreviewCallback {
        void onPreviewFrame(byte[] nv21, int width, int height);
    }

    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "camera");
        t.setDaemon(true);
        return t;
    });

    public static CameraDevice open() {
        return new CameraDevice();
    }

    /** The next frame goes to callback; nothing after release. */
    public void requestFrame(PreviewCallback callback) {
        try {
            thread.schedule(() -> {
                BufferedImage image = see();
                if (image == null) {
                    requestFrame(callback);
                    return;
                }
                int w = image.getWidth(), h = image.getHeight();
                byte[] nv21 = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
                // The chroma plane stays at the neutral 128, so every frame is grey, unlike a real
                // camera's colour preview; only luminance comes from the image.
                Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int rgb = image.getRGB(x, y);
                        nv21[y * w + x] = (byte) ((299 * (rgb >> 16 & 0xFF) + 587 * (rgb >> 8 & 0xFF) + 114 * (rgb & 0xFF)) / 1000);
                    }
                }
                callback.onPreviewFrame(nv21, w, h);
            }, FRAME_MS, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException released) {
            // released: no more frames
        }
    }

    public void release() {
        thread.shutdownNow();
    }

    private static BufferedImage see() {
        String path = System.getProperty(IMAGE, "");
        try {
            return path.isEmpty() ? null : ImageIO.read(new File(path));
        } catch (IOException e) {
            return null;
        }
    }
}
