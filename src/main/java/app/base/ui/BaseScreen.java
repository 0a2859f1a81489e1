/*
 * Abstract transition activity base that also takes on the Callback contract.
 */
package app.base.ui;

import app.transition.TransitionActivity;
import callbacks.Callback;

public abstract class BaseScreen extends TransitionActivity implements Callback {

}
