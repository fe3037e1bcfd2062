package com.galbeto.fauna.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters of a field as capitals (VIN, plate and ID numbers).
 */
public class UpperLetterTransformationUtil extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
