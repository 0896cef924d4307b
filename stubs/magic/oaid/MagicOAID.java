// Stand-in for the OAID device service (magic.oaid): this device offers no OAID, so it answers
// that there is no id (an empty string).
package magic.oaid;

import android.content.Context;

/** Stand-in for the OAID provider: there is no id. */
public final class MagicOAID {

    private MagicOAID() {
    }

    /** The device's OAID; always "" (no id). */
    public static String get(Context context) {
        return "";
    }
}
