/*
 * InputFilter that drops every character other than ASCII digits and letters. It then caps the
 * total length at maxNumber while the text is all digits, and at maxLetter once any letter appears
 * in either the kept text or the new input.
 */
package com.welvonia.affine.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只能输入数字和字母（证件号），只有数字时最多 maxNumber 位，含字母时最多 maxLetter 位
 */
public class SizeFilterWithNumberAndLetter implements InputFilter {
    private final int maxNumber;
    private final int maxLetter;

    public SizeFilterWithNumberAndLetter(int maxNumber, int maxLetter) {
        this.maxNumber = maxNumber;
        this.maxLetter = maxLetter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder input = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                input.append(c);
            }
        }
        // kept is the field's text with the replaced range removed. room is how many new
        // characters still fit.
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int max = hasLetter(kept) || hasLetter(input) ? maxLetter : maxNumber;
        int room = Math.max(0, max - kept.length());
        // Returning null keeps the source as typed, which happens only when nothing was dropped
        // and everything fits. Example: with maxNumber 3 and maxLetter 5, pasting "3-4" after "12"
        // keeps "34", room is 3-2=1, and only "3" is inserted.
        if (input.length() == end - start && input.length() <= room) {
            return null;
        }
        return input.length() <= room ? input.toString() : input.substring(0, room);
    }

    private static boolean hasLetter(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isLetter(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
