package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Numbered photos kept in the app's own files.
 */
final class Common {
    private final Context context;

    Common(Context context) {
        this.context = context;
    }

    /**
     * Stores the drawable as the next numbered photo and returns its number, or -1 when the
     * drawable can't be decoded or written.
     */
    int createPhoto(int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        if (bitmap == null) {
            return -1;
        }
        // The lowest unused number is taken, so a gap left by a deleted photo is filled first.
        int number = 0;
        while (photoFile(context, number).exists()) {
            number++;
        }
        try {
            FileOutputStream out = new FileOutputStream(photoFile(context, number));
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closing in finally releases the file even when compress throws.
                out.close();
            }
        } catch (IOException e) {
            return -1;
        }
        return number;
    }

    static File photoFile(Context context, int number) {
        // Example: number 3 is photo3.png in the app's files directory.
        return new File(context.getFilesDir(), "photo" + number + ".png");
    }
}
