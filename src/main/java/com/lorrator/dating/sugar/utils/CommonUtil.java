/*
 * Screens user-typed text for contact details. The text is lowercased, then rejected if it
 * contains any listed phrase or a run of six or more digits; each rejection shows the same long
 * toast and returns false.
 */
package com.lorrator.dating.sugar.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtil {
    public static String[] sFilterData = new String[] {"momma","mommas","mummy","sugar"};
    private static String sSensitiveWord[] ={"text me","text on","text on","natchap","@","gmail",
            "email","yahoo","facebook"};
    public static boolean isOk(Context context, String data){
        // Lowercasing first makes the phrase checks case-insensitive, so "Gmail" matches "gmail".
        // A null data throws NullPointerException here.
        String lowerCaseText = data.toLowerCase();
        for (String s : sSensitiveWord) {
            if(lowerCaseText.contains(s)){
                Toast.makeText(context, "Cannot enter contact information", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        // (?s) lets . match newlines, so a digit run on any line counts. For example "call
        // 1234567" fails, while "age 12345" (five digits) passes.
        if(lowerCaseText.matches("(?s)^.*\\d{6,}.*$")){
            Toast.makeText(context, "Cannot enter contact information", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
