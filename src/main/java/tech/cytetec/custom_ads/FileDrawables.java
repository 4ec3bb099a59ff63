/*
 * Loads a Drawable from a file in the app's private files directory and returns null when the file
 * is missing or decoding throws. The error is logged under the caller's tag.
 */
package tech.cytetec.custom_ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileDrawables {

    public static Drawable loadDrawable(String tag, Context context, final String fileName) {
        InputStream stream = null;

        try {
            stream = context.openFileInput(fileName);
        } catch (FileNotFoundException e) {
            Log.w(tag, "could not read file: " + fileName, e);
            return null;
        }

        // Reached only when the stream opened, so the finally block always has a stream to close,
        // whether decoding returned or threw.
        try {
            return Drawable.createFromStream(stream, fileName);
        } catch (Exception e) {
            Log.w(tag, "unknown error occured while creating drawable.", e);
            return null;
        } finally {
            try {
                stream.close();
            } catch (IOException ignore) {
            }
        }
    }
}
