package com.android.sdk.lib.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashing helpers. */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /** Message digests, as lowercase hex strings. */
    public static final class HASH {

        private HASH() {
        }

        /** SHA-1 of the UTF-8 bytes of [text], as 40 lowercase hex digits. */
        public static String sha1(String text) {
            byte[] digest;
            try {
                // A null text throws NullPointerException here.
                digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                // Every Java and Android runtime provides SHA-1.
                throw new IllegalStateException(e);
            }
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first. The 0xf mask drops sign
                // extension, so byte -1 becomes "ff".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        }
    }
}
