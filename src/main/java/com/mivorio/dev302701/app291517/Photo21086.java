/*
 * Decodes one photo file at full size into a bare ImageView that fills the screen;
 * Common.photoFile turns the intent's number into that file.
 */
package com.mivorio.dev302701.app291517;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the numbered photo given in the "photoNumber" extra.
 */
public class Photo21086 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photoView = new ImageView(this);
        // Without the extra, -1 is what reaches Common.photoFile.
        int photoNumber = getIntent().getIntExtra("photoNumber", -1);
        photoView.setImageBitmap(BitmapFactory.decodeFile(Common.photoFile(this, photoNumber).getPath()));
        setContentView(photoView);
    }
}
