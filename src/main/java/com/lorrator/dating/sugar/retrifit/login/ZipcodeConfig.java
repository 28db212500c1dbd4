/*
 * Holds a single zip code string in one lazily created, process-wide instance. Callers reach it
 * through getInstence and read or write it with the accessors; it starts as null.
 */
package com.lorrator.dating.sugar.retrifit.login;

public class ZipcodeConfig {
    private static ZipcodeConfig zipcodeConfig;
    private String zipCode;

    public static ZipcodeConfig getInstence() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (zipcodeConfig == null) {
            synchronized (ZipcodeConfig.class) {
                if (zipcodeConfig == null)
                    zipcodeConfig = new ZipcodeConfig();
            }
        }
        return zipcodeConfig;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
