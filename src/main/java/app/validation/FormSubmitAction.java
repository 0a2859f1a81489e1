/*
 * On each a(...) event it calls x3.l.a on the context, reads the text of the email, password and
 * confirm fields, and passes the three strings to onValidate.f in that order.
 */
package app.validation;

import u2.e_2;

import u2.m_2;

public final class FormSubmitAction implements e_2 {
    public final x3.l context;
    public final m_2 passwordField;
    public final dn.f_2 onValidate;
    public final m_2 confirmField;
    public final m_2 emailField;

    public FormSubmitAction(
            final x3.l context,
            final dn.f_2 function,
            final m_2 emailField,
            final m_2 passwordField,
            final m_2 confirmField) {
        super();
        this.context = context;
        this.onValidate = function;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public final void a(v2.z0_2 event) {
        x3.l.a(this.context);
        // Only the email text goes through mn.l.u0; the password and confirmation are passed
        // exactly as entered.
        final String string = mn.l.u0(this.emailField.c().Z.toString()).toString();
        final String string2 = this.passwordField.c().Z.toString();
        final String string3 = this.confirmField.c().Z.toString();
        this.onValidate.f(string, string2, string3);
    }
}
