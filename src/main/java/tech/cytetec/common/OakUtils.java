package tech.cytetec.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.MessageDigest;

@SuppressWarnings("WeakerAccess")
public class OakUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
     */
    public static int dpToPx(Context context, int dp) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Tries Chrome, then the stock browser, then any handler; returns false only when nothing can
     * open the url.
     */
    public static boolean openInChrome(Context context, String singleUseUrl) {
        final Intent chrome = new Intent(Intent.ACTION_VIEW, Uri.parse(singleUseUrl));

        // First, try Chrome.
        try {
            chrome.setPackage("com.android.chrome");
            context.startActivity(chrome);
        } catch (final ActivityNotFoundException e) {
            // If we fail, try stock android browser.
            try {
                chrome.setPackage("com.android.browser");
                context.startActivity(chrome);
            } catch (final ActivityNotFoundException e2) {
                // Clearing the package lets the system pick any matching activity.
                chrome.setPackage(null);
                // If that fails, try defaulting.
                try {
                    context.startActivity(chrome);
                } catch (final ActivityNotFoundException e3) {
                    // No activity can handle the url.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns 32 upper-case hex characters, or null if hashing throws, which includes a null url.
     */
    public static String md5(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return
                    toHex(digest.digest(url.getBytes(Charset.forName("UTF8"))));
        } catch (Exception e) {
            Log.w("Abr/OakUtils", "md5 failed.", e);
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking undoes sign extension so the value is 0..255, e.g. byte -1 becomes 255 and
            // prints as "FF".
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[v & 0xF];
        }
        return new String(chars);
    }

    /**
     * Replaces each ":emoticon:HEX:" with the character at code point HEX, e.g. "a:emoticon:41:b"
     * becomes "aAb". A marker whose hex is unparseable or no code point is kept as text, and an
     * unterminated marker copies the rest unchanged.
     */
    public static String decodeEmoticons(String s) {
        final String key = ":emoticon:";
        final int keyLength = key.length();
        StringBuilder sb = new StringBuilder();
        int startIndex = 0;
        while (true) {
            int emoteStartIndex = s.indexOf(key, startIndex);
            if (emoteStartIndex == -1) {
                sb.append(s.substring(startIndex));
                return sb.toString();
            }
            if (emoteStartIndex > startIndex) {
                sb.append(s.substring(startIndex, emoteStartIndex));
            }
            int valueStartIndex = emoteStartIndex + keyLength;
            int valueEndIndex = s.indexOf(":", valueStartIndex);
            if (valueEndIndex != -1) {
                String number = s.substring(valueStartIndex, valueEndIndex);
                try {
                    int codePoint = Integer.parseInt(number, 16);
                    sb.append(Character.toChars(codePoint));
                } catch (IllegalArgumentException e) {
                    // Skip this match;
                    sb.append(s, emoteStartIndex, valueStartIndex);
                    startIndex = valueStartIndex;
                    continue;
                }
                startIndex = valueEndIndex + 1;
            } else {
                sb.append(s.substring(emoteStartIndex));
                return sb.toString();
            }
        }
    }

}
