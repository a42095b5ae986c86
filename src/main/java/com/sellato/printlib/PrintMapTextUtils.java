/*
 * Lays out a map as two-column text, one key and value per row in the map's iteration order. Each
 * key is padded with PrintUtils.printColumns to leftTextLength and each value to
 * contentTextLength.
 */
package com.sellato.printlib;

import java.util.Map;
import java.util.Set;

public class PrintMapTextUtils {

    public static String getPrintMapText(Map<String, String> map, int leftTextLength, int contentTextLength) {

        StringBuffer sb = new StringBuffer();

        Set<String> keys = map.keySet();
        for (String key : keys) {

            sb.append(PrintUtils.printColumns(leftTextLength, key));


            String contentText = map.get(key);
            // Trailing newlines are cut off before padding and added back after it, so the spaces
            // stay on the value's row: "abc\n\n" pads "abc" and then appends "\n\n". A value with
            // no trailing newline leaves the next key on the same line.
            int suffixNum = countTrailingNewlines(contentText);
            StringBuffer buffer = new StringBuffer();
            if (suffixNum > 0) {
                for (int i = 0; i < suffixNum; i++) {
                    buffer.append("\n");
                }
            }
            sb.append(PrintUtils.printColumns(contentTextLength,
                contentText.substring(0, contentText.length() - suffixNum)) + buffer.toString());
        }

        return sb.toString();
    }

    /**
     * 计算字符串末尾连续换行符的个数
     */
    private static int countTrailingNewlines(String text) {

        int lines = 0;

        int len = text.length();
        // Scans back from the end and stops at the first other character, so "" and text that does
        // not end in a newline give 0.
        for (int pos = len - 1; pos >= 0; pos--) {

            if (text.charAt(pos) == '\n') {
                lines++;
            } else {
                break;
            }

        }

        return lines;
    }
}
