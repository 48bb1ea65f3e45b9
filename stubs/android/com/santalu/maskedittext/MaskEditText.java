// Stand-in for MaskEditText (com.santalu:maskedittext), which the registry doesn't serve: an
// EditText that formats its text by a mask ('#' = one typed character, anything else is written
// as is, e.g. "#### #### #### ####"), with the members the app uses.
package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Formats typed text by the mask once setMask sets one. The library's widget takes its mask from
 * the layout's met_mask attribute, but these constructors read no mask from attrs, so the text
 * stays unformatted until setMask is called.
 */
public class MaskEditText extends AppCompatEditText {
    private String mask;
    private boolean formatting;

    public MaskEditText(Context context) {
        super(context);
        init();
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) return;
                String formatted = format(raw(s.toString()));
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
        if (mask != null && getText() != null) {
            setText(getText().toString());
        }
    }

    public String getMask() {
        return mask;
    }

    /** The typed characters without the mask's fixed characters. */
    public String getRawText() {
        String text = getText() == null ? "" : getText().toString();
        return mask == null ? text : raw(text);
    }

    private String raw(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '#' || mask.indexOf(c) < 0) sb.append(c);
        }
        return sb.toString();
    }

    private String format(String raw) {
        StringBuilder sb = new StringBuilder();
        int r = 0;
        for (int i = 0; i < mask.length() && r < raw.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                sb.append(raw.charAt(r++));
            } else {
                sb.append(m);
            }
        }
        return sb.toString();
    }
}
