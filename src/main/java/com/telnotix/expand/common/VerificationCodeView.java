/*
 * A single EditText limited to six digits, with centred and widely spaced text. A TextWatcher
 * added in the constructor calls the listener whenever the text reaches exactly six characters, so
 * typing, pasting and setText all trigger it.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The input for an SMS verification code: up to six digits, spread out in one line. When the
 * sixth digit is typed the whole code goes to the OnCodeFinishListener.
 */
public class VerificationCodeView extends EditText {

    /**
     * Both the length filter's cap and the length that triggers onCodeFinish use this one value.
     */
    private static final int CODE_LENGTH = 6;

    public interface OnCodeFinishListener {
        void onCodeFinish(String code);
    }

    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, such as a maxLength; pasted text is cut to
        // its first six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        // Letter spacing is in ems, so 1 leaves roughly a character's width between digits.
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes 6: deleting the last digit and typing another
                // reports the new code again. Without a listener nothing happens.
                if (s.length() == CODE_LENGTH && onCodeFinishListener != null) {
                    onCodeFinishListener.onCodeFinish(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        onCodeFinishListener = listener;
    }
}
