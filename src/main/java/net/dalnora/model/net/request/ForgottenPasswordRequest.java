/*
 * Password-reset payload that serializes as reset_password holding an email. The one-argument
 * constructor builds the nested object, while the no-argument one leaves it null until
 * setResetPassword is called.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgottenPasswordRequest {
    @Expose
    @SerializedName("reset_password")
    private ResetPassword resetPassword;

    public ForgottenPasswordRequest() {
    }

    public ForgottenPasswordRequest(String email) {
        setResetPassword(new ResetPassword(email));
    }

    public ResetPassword getResetPassword() {
        return resetPassword;
    }

    public void setResetPassword(ResetPassword resetPassword) {
        this.resetPassword = resetPassword;
    }

    /**
     * Inner rather than static, so each instance is tied to an enclosing request and is built
     * through it.
     */
    public class ResetPassword {
        @Expose
        private String email;

        ResetPassword(String email) {
            setEmail(email);
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
