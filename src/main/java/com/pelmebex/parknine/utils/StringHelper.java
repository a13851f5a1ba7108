/*
 * Small string checks: replacing a set of invisible characters, detecting multi-byte text and
 * matching 11-digit phone numbers.
 */
package com.pelmebex.parknine.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class StringHelper {
  //不可见字符集IN class
  private static String invisibleCharClass = "\\u2063\\u3000";
  //不可见字符集IN pattern
  private static String invisibleCharPattern = "^["+ invisibleCharClass + "]";
  //不可见字符集IN class
  private static String invisibleCharClass2 = "[" + invisibleCharClass + "]";

  private static String phonePattern = "^\\d{11}$";

  //过滤一组不可见字符
  public static String getInvisibleCharClass() {
    return TextUtils.isEmpty(invisibleCharClass2) ? "" : invisibleCharClass2;
  }

  /**
   * Each character from the class becomes □, and null or empty input gives an empty string.
   */
  public static String replaceInvisibleChars(String text) {
    return TextUtils.isEmpty(text) ? "" : text.replaceAll(StringHelper.getInvisibleCharClass(), "□");
  }

  public static boolean containsMultiByte(@Nullable CharSequence string) {
    if (TextUtils.isEmpty(string)) return false;

    try {
      // Compares the UTF-8 byte count with the char count: "ab" gives 2 and 2, so false; "é" gives
      // 2 bytes for 1 char, so true.
      return string.toString().getBytes("UTF-8").length != string.length();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Matches exactly 11 digits and nothing else, so 10 or 12 digits fail.
   */
  public static boolean isPhoneNumber(String phoneNumber) {
    return !TextUtils.isEmpty(phoneNumber)
        && Pattern.compile(phonePattern).matcher(phoneNumber).matches();
  }
}
