/*
 * Holds a shared SubprocessContent built once at class load from ContentLambdas.ALT_CONTENT, a
 * fixed key and false.
 */
package ui.window;

import app.dalnora.sync.SubprocessContent;

public abstract class AltStyle {
    public static final SubprocessContent ALT_STYLE;

    static {
        ALT_STYLE = new SubprocessContent(-1131826196, false, ContentLambdas.ALT_CONTENT);
    }
}
