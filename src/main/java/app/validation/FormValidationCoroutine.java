/*
 * Two-argument dn.e_2 that repeats one UiHelpers.SignUpContent call with the stored form state,
 * fields, flag and callbacks. It passes its first argument as the s parameter, together with
 * t_2.M(0x1), and then returns z_2.a. It runs synchronously; nothing here suspends.
 */
package app.validation;

import androidx.compose.runtime.s;

import androidx.compose.runtime.t_2;

import addflow.SwitchSettingsSupplier;

import app.domain.FormState;

import app.quirks.UiHelpers;

import om.z_2;

import u2.m_2;

public final class FormValidationCoroutine implements dn.e_2 {
    public final FormTag kind;
    public final FormState flow;
    public final m_2 email;
    public final m_2 password;
    public final boolean enabled;
    public final dn.c_2 onResult;
    public final dn.a_2 onSuccess;
    public final dn.a_2 onFailure;
    public final dn.f_2 scope;
    /**
     * Stored from the constructor's switchSettingsSupplier argument and passed to SignUpContent
     * after scope.
     */
    public final SwitchSettingsSupplier dispatch;
    public final m_2 confirm;

    public FormValidationCoroutine(final FormTag kind, final FormState flow, final m_2 email, final m_2 password, final m_2 confirm, final boolean enabled, final dn.c_2 onResult, final dn.a_2 onSuccess, final dn.a_2 onFailure, final dn.f_2 scope, final SwitchSettingsSupplier switchSettingsSupplier, final int changed) {
        super();
        this.kind = kind;
        this.flow = flow;
        this.email = email;
        this.password = password;
        this.confirm = confirm;
        this.enabled = enabled;
        this.onResult = onResult;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.scope = scope;
        this.dispatch = switchSettingsSupplier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer) o2).getClass();
        // Before this call the second argument is cast to Integer, so a non-Integer throws
        // ClassCastException and null throws NullPointerException.
        UiHelpers.SignUpContent(this.kind, this.flow, this.email, this.password, this.confirm, this.enabled, this.onResult, this.onSuccess, this.onFailure, this.scope, this.dispatch, (s) o, t_2.M(0x1));
        return z_2.a;
    }
}
