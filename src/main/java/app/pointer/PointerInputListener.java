/*
 * Listener contract that extends AuthCallback with a cancellation hook and a dispatch method
 * taking a pointer and a PointerEventPass.
 */
package app.pointer;

import androidx.appcompat.widget.d0_2;

import app.gesture2.PointerEventPass;

import app.ui.viewmodel.AuthCallback;

public interface PointerInputListener extends AuthCallback {
    void onCancelled();

    void dispatch(d0_2 pointer, PointerEventPass pass);
}
