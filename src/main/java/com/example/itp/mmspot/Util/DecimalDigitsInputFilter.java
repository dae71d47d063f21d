/*
 * Refuses an edit to an amount field when the text it would produce holds a second decimal point
 * or more than decimalDigits digits after the first one.
 */
package com.example.itp.mmspot.Util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Amount fields: allows one decimal point and at most decimalDigits digits after it.
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit: dest before the replaced range, then
        // the new source, then dest after it.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > decimalDigits)) {
            // Returning the replaced span leaves dest unchanged. For example, with decimalDigits
            // 2, typing "5" at the end of "1.23" gives "1.235", which has 3 digits after the dot,
            // so the edit is refused.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
