/*
 * saveView draws the view onto a bitmap of its current size and writes it as a PNG to the given
 * path, creating missing parent folders. It frees the bitmap whatever the outcome.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Renders a laid-out view into a PNG file (e.g. a certificate to keep). */
public class ViewSaver {

    /** True when the file was written. The view must have been measured and laid out. */
    public boolean saveView(View view, String path) {
        // A view not yet laid out has zero size, and createBitmap throws on a zero dimension.
        if (view == null || path == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is transparent; painting it white first gives the see-through
        // parts of the view a white background in the file.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after the write in both outcomes, so the bitmap's pixels are released exactly
            // once.
            bitmap.recycle();
        }
    }
}
