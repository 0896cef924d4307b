package app.ad.util;

import java.security.SecureRandom;

/** Random values for request signing. */
public final class RandomUtil {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * SecureRandom, so the strings cannot be predicted from earlier ones.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtil() {
    }

    /** A random string of [length] letters and digits. */
    public static String randomString(int length) {
        // A length of 0 gives an empty string. A negative length makes the StringBuilder
        // constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
