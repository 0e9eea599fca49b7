/*
 * Decodes an image file into a Bitmap shrunk by a power-of-two sample size so that neither side
 * exceeds 1000 pixels. It reads the file once for the bounds and again for the pixels.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.evnono.edu.bean.ImageItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapLoader {
    public static ArrayList<ImageItem> imageItems = new ArrayList<>();

    public  static Bitmap decodeSampledBitmap(String path) throws IOException {

        BufferedInputStream bfis = new BufferedInputStream(
                new FileInputStream(new File(path)));

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bfis, null, op);
        bfis.close();

        // This counts halvings, not the sample size itself. For a 3000x2000 image, 3000>>1 is 1500
        // and 3000>>2 is 750, so the loop ends at 2 and the decoder is given 2^2 = 4.
        int inSampleSize = 0;
        // 缩小到宽高都不超过1000
        while (op.outWidth >> inSampleSize > 1000
                || op.outHeight >> inSampleSize > 1000) {
            inSampleSize++;
        }
        // The bounds pass used up and closed the first stream, so the pixel decode opens a new
        // one.
        bfis = new BufferedInputStream(new FileInputStream(new File(path)));
        op.inSampleSize = (int) Math.pow(2d, inSampleSize);
        op.inJustDecodeBounds = false;
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeStream(bfis, null, op);
        } finally {
            bfis.close();
        }
        return bmp;
    }
}
