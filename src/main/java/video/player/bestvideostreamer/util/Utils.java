/*
 * Stateless static helpers: short count labels for display, list comparisons that drop nulls or
 * keep only one exact class, dp to pixel conversion, and an overlay-permission check.
 * listsEqualByType and the ignoreNulls path of listsEqual both filter into new LinkedLists, then
 * compare them with the strict, null-rejecting form of listsEqual.
 */
package video.player.bestvideostreamer.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Utils {

    /**
     * Negative and below-1000 counts print as is. 1234 gives "1.2K" and 1500000 gives "1.5M". One
     * decimal is kept, rounded by String.format.
     */
    public static String formatCount(long count) {
        // 999 gives "999"; 1000 goes to the K branch as "1.0K", which is trimmed to "1K" below.
        if (count < 1000)
            return "" + count;

        String formatted;

        // Counts from 1000 to 999999 are shown in thousands and larger ones in millions: 2500000 /
        // 1000000.0 is 2.5, giving "2.5M".
        if (count < 1000000)
            formatted = String.format("%.1fK", count / 1000.0);
        else
            formatted = String.format("%.1fM", count / 1000000.0);

        // Drops a ".0" anywhere in the text, e.g. "2.0K" becomes "2K" and "10.0M" becomes "10M".
        formatted = formatted.replaceAll("\\.0", "");

        return formatted;
    }

    /**
     * Returns false if either list is null, even if both are. Without ignoreNulls, a null at any
     * position fails the check, even null against null.
     */
    public static <T> boolean listsEqual(List<T> l1, List<T> l2, boolean ignoreNulls) {
        if (l1 == null || l2 == null)
            return false;

        // Example: [a, null, b] against [a, b] filters to [a, b] on both sides and passes the
        // strict check, giving true. Without ignoreNulls the sizes differ, and the result is
        // false.
        if (ignoreNulls) {
            l1 = removeNulls(l1);
            l2 = removeNulls(l2);
            // The recursion goes one level deep: the filtered lists hold no nulls and the flag is
            // false.
            return listsEqual(l1, l2, false);
        }

        if (l1.size() != l2.size())
            return false;

        Iterator<T> it1 = l1.iterator();
        Iterator<T> it2 = l2.iterator();

        while (it1.hasNext()) {
            T obj1 = it1.next();
            // Sizes were checked equal above, so it2 cannot run out before it1.
            T obj2 = it2.next();

            if (obj1 == null || obj2 == null)
                return false;

            // Order matters: [a, b] and [b, a] compare unequal.
            boolean eq = obj1.equals(obj2);
            if (!eq)
                return false;
        }

        return true;
    }

    public static <T> boolean listsEqualByType(List<?> l1, List<?> l2,
                                               Class<T> type) {
        // Each list keeps only the elements whose class is exactly type, in order, and the results
        // are compared element by element. For example, [v, w] with v a Video and w a
        // VideoWithFlags, against [v], both filter to [v] for Video.class, giving true.
        List<T> f1 = filterByClass(l1, type);
        List<T> f2 = filterByClass(l2, type);
        return listsEqual(f1, f2, false);
    }

    public static <T> List<T> filterByClass(List<?> list,
                                            Class<T> type) {
        // The list argument must not be null, since the loop iterates it. A new list is returned
        // and the input is left unchanged. The unchecked cast cannot fail, because the class
        // matched exactly.
        List<T> filtered = new LinkedList<T>();

        for (Object obj : list) {
            // Matches the exact class only. Subclasses are dropped, e.g. a VideoWithFlags is not
            // kept for Video.class.
            if (obj != null && obj.getClass() == type)
                filtered.add((T) obj);
        }

        return filtered;
    }

    public static <T> List<T> removeNulls(List<T> list) {
        // Returns a new LinkedList holding the non-null elements in their order; the input list is
        // not changed.
        List<T> filtered = new LinkedList<T>();

        for (T o : list) {
            if (o != null)
                filtered.add(o);
        }

        return filtered;
    }

    /**
     * For negative dp, truncation goes toward zero after the 0.5 is added: -3dp at density 1.75 is
     * -4.75, which gives -4.
     */
    public static int dpToPx(Context ctx, int dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for positive values: 3dp at density 1.75
        // is 5.25, giving 5.
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    /**
     * Below API 23 the overlay permission needs no runtime grant, so this returns true. On API 26
     * a false from Settings.canDrawOverlays is double-checked by actually adding and removing a
     * zero-size overlay view. Any failure there counts as no permission.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        // From API 23 on, a granted permission is answered here. A false goes on to the API 26
        // probe, or to false on other levels.
        if (Settings.canDrawOverlays(context))
            return true;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                WindowManager mgr =
                        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Without a window manager the probe cannot run, which counts as no permission.
                if (mgr == null)
                    return false;

                // A zero-size view that takes no focus and no touches, so the probe leaves the
                // screen and input unchanged.
                View viewToAdd = new View(context);
                WindowManager.LayoutParams params;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSPARENT);
                else
                    params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSPARENT);
                viewToAdd.setLayoutParams(params);
                // addView throws when the app may not add an overlay window, and the catch turns
                // that into false. On success the view is removed at once.
                mgr.addView(viewToAdd, params);
                mgr.removeView(viewToAdd);

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        // API levels from 23 other than 26 rely on Settings.canDrawOverlays alone.
        return false;
    }
}
