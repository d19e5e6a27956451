package com.mivorio.dev302701.app291517;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The wallpaper and share steps of the gallery and photo screens.
 */
final class WallpaperSupport {
    /**
     * Setting the wallpaper is not offered in the build for Amazon's store.
     */
    static boolean isRestricted() {
        // Compared with the store the build reports as its default; every other store gets the
        // option.
        return AppStore.getDefault() == AppStore.AMAZON_APP_STORE;
    }

    /**
     * Copies the asset to Pictures and offers it to the "set as" activities. With none, or below
     * API 9, the wallpaper is set here; only then is true returned, and the screen's receiver
     * toasts for the change that follows.
     */
    static boolean setWallpaper(Activity activity, String assetPath) {
        // GINGERBREAD is API 9. Below it, only the direct set further down runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // A failed copy gives null, and findOrInsertImage passes that null on, so either
            // failure ends here.
            Uri wallpaperUri = findOrInsertImage(activity, copyToPictures(activity, assetPath));
            if (wallpaperUri == null) {
                // When the copy or its MediaStore row fails, there is neither a chooser nor a
                // direct set.
                return false;
            }
            Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            attachIntent.setDataAndType(wallpaperUri, "image/*");
            attachIntent.putExtra("mimeType", "image/*");
            Intent chooserIntent = Intent.createChooser(attachIntent, activity.getString(R.string.set_as_chooser_title));
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(chooserIntent);
                // The chosen app sets the wallpaper, so this screen does not claim the change that
                // follows.
                return false;
            } catch (ActivityNotFoundException e) {
            }
        }
        // Reached below API 9, or when no activity takes ACTION_ATTACH_DATA.
        try {
            InputStream in = activity.getAssets().open(assetPath);
            WallpaperManager.getInstance(activity).setStream(in);
            in.close();
            // True makes the caller mark the coming change as its own.
            return true;
        } catch (IOException e) {
            // A failed read or set toasts here and returns false.
            Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * The ACTION_SEND intent for the asset, served by FileAssetProvider.
     */
    static Intent createShareIntent(String assetPath) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        sendIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.parse("content://com.mivorio.dev302701.app291517.provider.FileAssetProvider/" + assetPath));
        return sendIntent;
    }

    static void share(Activity activity, String assetPath) {
        // Wrapped in a chooser, so no app becomes the default for sharing.
        activity.startActivity(Intent.createChooser(createShareIntent(assetPath), activity.getString(R.string.share_using)));
    }

    /**
     * Copies the asset to a new "wallpaper" file under Pictures, or returns null when it can't.
     */
    private static File copyToPictures(Activity activity, String assetPath) {
        // The mkdirs result is ignored. If the folder can't be made, opening the copy fails and
        // null is returned.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Funny Football Pics");
        dir.mkdirs();
        // Keeps the dot: photo_2.jpg gives ".jpg". Asset paths must contain a dot, or
        // substring(-1) throws.
        String extension = assetPath.substring(assetPath.lastIndexOf('.'));
        File file = new File(dir, "wallpaper" + extension);
        // Never overwrites: with wallpaper.jpg present the name becomes wallpaper1.jpg, then
        // wallpaper2.jpg.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "wallpaper" + i + extension);
        }
        try {
            InputStream in = activity.getAssets().open(assetPath);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            return null;
        }
        // Asks the media scanner to index the new file.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * The MediaStore URI of the file: its row when there is one, else a new row.
     */
    private static Uri findOrInsertImage(Activity activity, File file) {
        if (file == null) {
            return null;
        }
        // Looks the row up by file path in _data, the column that holds a row's file.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{file.getAbsolutePath()}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is _ID; appending it gives the row's URI.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no row yet (the scan may not have run), a row is inserted with only the path. A
        // null insert result makes setWallpaper return false.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
