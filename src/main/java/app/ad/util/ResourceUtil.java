package app.ad.util;

import android.content.Context;

/** Looks resources up by name in the context's own package; 0 when there is none. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getLayoutId(Context context, String name) {
        // Only this package's resources are found. Callers must treat 0 as missing.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
