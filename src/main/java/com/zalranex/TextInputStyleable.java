package com.zalranex;

import com.DijitalSahne.Biletinial.R;

/**
 * The attribute arrays TextInput reads its XML attributes with (box, edit text and title). They
 * come from the declare-styleables of the same names, so the indices TextInput reads are the
 * positions in those declarations.
 */
public final class TextInputStyleable {
    public static final int[] TextInput = R.styleable.TextInput;
    public static final int[] TextInputEdit = R.styleable.TextInputEdit;
    public static final int[] TextInputTitle = R.styleable.TextInputTitle;

    private TextInputStyleable() {
    }
}
