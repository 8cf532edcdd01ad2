/*
 * Attaches a text watcher that keeps a typed digit string grouped with spaces. beforeTextChanged
 * notes when a single space is being deleted; afterTextChanged then also deletes the character
 * before it and rewrites the text with format.
 */
package com.pelbetra.huiaj.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 输入手机号时按 3-4-4 分组加空格，如 13800138000 显示为 "138 0013 8000"
 */
public class CardNumberFormatter {

    public static void addCardNumberFormatting(TextView view) {
        view.addTextChangedListener(new TextWatcher() {
            private boolean formatting;
            private int deletedSpace = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a one-character deletion of a space sets the mark; any other change clears
                // it.
                deletedSpace = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set while this watcher edits s, because each of those edits calls the watcher
                // again.
                if (formatting) {
                    return;
                }
                // Example: backspace on the space in "138 0013" leaves "1380013"; the 8 before it
                // is removed, giving "130013", which formats to "130 013". Without this step the
                // space would simply come back.
                if (deletedSpace > 0 && deletedSpace <= s.length()) {
                    int pos = deletedSpace;
                    deletedSpace = -1;
                    formatting = true;
                    s.delete(pos - 1, pos);
                    formatting = false;
                }
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /**
     * 去掉原有空格后，在第 3 位和第 7 位之后加空格
     */
    static String format(String text) {
        String digits = text.replace(" ", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: "12345" gives "123 45"; after the eighth character no more spaces are
            // added, and any character other than a space is kept.
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
