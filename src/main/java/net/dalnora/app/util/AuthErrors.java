package net.dalnora.app.util;

import net.dalnora.app.R;

/**
 * Turns the error codes that the server returns for account, sharing and upgrade requests into
 * messages, and tells the sign-in forms which field a code concerns.
 */
public final class AuthErrors {
    /** The request did not reach the server. */
    public static final int NETWORK_ERROR = -1;
    /** Unknown email, or the password does not match it. */
    public static final int INVALID_CREDENTIALS = 40;
    /** The email is not a valid address. */
    public static final int INVALID_EMAIL = 41;
    /** The password is wrong or not accepted. */
    public static final int INVALID_PASSWORD = 42;
    /** The item is already shared with this user. */
    public static final int SHARE_ALREADY_EXISTS = 62;
    /** An item can't be shared with its own owner. */
    public static final int SHARE_TO_SELF = 63;
    /** The share code is not valid. */
    public static final int INVALID_SHARE_CODE = 66;

    private AuthErrors() {
    }

    public static int getMessageResId(int errorCode) {
        switch (errorCode) {
            case NETWORK_ERROR:
                return R.string.ActionSheet_FailedNetworkMessage;
            case INVALID_CREDENTIALS:
                return R.string.ActionSheet_SignIn_InvalidUsernameOrPassword;
            case INVALID_EMAIL:
                return R.string.FormError_InvalidEmail;
            case INVALID_PASSWORD:
                return R.string.FormError_IncorrectPassword;
            case SHARE_ALREADY_EXISTS:
                return R.string.ShareCode_Error_62;
            case SHARE_TO_SELF:
                return R.string.ShareCode_Error_63;
            case INVALID_SHARE_CODE:
                return R.string.ShareCode_Error_66;
            default:
                return R.string.Alert_GeneralFailure_LongTitle;
        }
    }

    public static int getErrorMessageRes(int errorCode) {
        return getMessageResId(errorCode);
    }

    public static boolean isEmailError(int errorCode) {
        return errorCode == INVALID_CREDENTIALS || errorCode == INVALID_EMAIL;
    }

    public static boolean isPasswordError(int errorCode) {
        return errorCode == INVALID_CREDENTIALS || errorCode == INVALID_PASSWORD;
    }
}
