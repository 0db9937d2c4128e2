/*
 * Counts non-overlapping occurrences of a substring, recursively.
 */
package com.game.new3699game.utils;

import android.text.TextUtils;

public class AlphabeticStringUtils {
  public static int countOccurrences(String source, String target) {
    if (TextUtils.isEmpty(source)){
        return 0;
    }
    if (source.contains(target)){
        // Each match restarts the search after its end, so "aaaa" with "aa" gives 2, not 3.
        return 1 + countOccurrences(source.substring(source.indexOf(target)+target.length()),target);
    }
    return 0;
  }
}
