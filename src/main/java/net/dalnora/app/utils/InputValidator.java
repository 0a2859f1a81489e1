package net.dalnora.app.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

/**
 * Checks on what the user typed into the sign-in, sign-up and sharing forms.
 */
public final class InputValidator {
    /** Shortest password the server accepts. */
    public static final int MIN_PASSWORD_LENGTH = 8;

    private InputValidator() {
    }

    /** True when the field holds nothing but whitespace. */
    public static boolean isEmpty(TextView input) {
        return isEmpty(input, true);
    }

    /**
     * True when the field is empty; with {@code trim} whitespace alone counts as empty too
     * (passwords are checked untrimmed, as spaces may be part of them).
     */
    public static boolean isEmpty(TextView input, boolean trim) {
        if (input == null || input.getText() == null) {
            return true;
        }
        String text = input.getText().toString();
        return TextUtils.isEmpty(trim ? text.trim() : text);
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(CharSequence password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
