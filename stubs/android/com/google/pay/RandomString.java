// Stand-in for the Google Play billing helper's RandomString (com.google.pay): random alphanumerics.
package com.google.pay;

import java.security.SecureRandom;

public class RandomString {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final char[] buf;

    public RandomString(int length) {
        buf = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buf.length; i++) {
            buf[i] = CHARS.charAt(random.nextInt(CHARS.length()));
        }
        return new String(buf);
    }
}
