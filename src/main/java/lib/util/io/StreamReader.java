/*
 * Reads a whole InputStream into a UTF-8 string, and turns Base64 text back into UTF-8 text.
 */
package lib.util.io;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's text resources and decodes the Base64 urls they keep.
 */
public class StreamReader {

    /**
     * Returns the whole text of the stream as UTF-8, and closes it.
     */
    public static String read(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int count;
            // The bytes are collected first and decoded once at the end, so a multibyte character
            // split across two 4096-byte reads stays intact. On an IOException the trace is
            // printed and the bytes read before it are returned.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Returns the text that a Base64 string encodes.
     */
    public static String decode(String base64) {
        // Base64.DEFAULT accepts line breaks in the input. Android's decoder throws
        // IllegalArgumentException on malformed input.
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
