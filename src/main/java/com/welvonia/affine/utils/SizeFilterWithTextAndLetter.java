/*
 * InputFilter that caps length at maxText when the kept text or the new input holds any character
 * above 0x7f, and at maxLetter otherwise. It never removes characters from the middle; it only
 * cuts the end of the input.
 */
package com.welvonia.affine.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 长度限制：含中文时最多 maxText 个字，只有字母数字时最多 maxLetter 个
 */
public class SizeFilterWithTextAndLetter implements InputFilter {
    private final int maxText;
    private final int maxLetter;

    public SizeFilterWithTextAndLetter(int maxText, int maxLetter) {
        this.maxText = maxText;
        this.maxLetter = maxLetter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        String input = source.subSequence(start, end).toString();
        int max = hasText(kept) || hasText(input) ? maxText : maxLetter;
        // room can drop below zero when a non-ASCII character switches to the smaller limit. The
        // input is then refused with an empty string. Example: maxText 5, maxLetter 10, kept
        // "abcdef" and input "中" give room 5-6=-1, so nothing is inserted.
        int room = max - kept.length();
        if (input.length() <= room) {
            return null;
        }
        return room <= 0 ? "" : input.substring(0, room);
    }

    private static boolean hasText(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 0x7f) {
                return true;
            }
        }
        return false;
    }
}
