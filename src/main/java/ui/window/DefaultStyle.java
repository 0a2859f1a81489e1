/*
 * Holds the shared SubprocessContent built from ContentLambdas.DEFAULT_CONTENT; InsetsAwareLayout
 * starts its content state with it.
 */
package ui.window;

import app.dalnora.sync.SubprocessContent;

public abstract class DefaultStyle {
    public static final SubprocessContent DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = new SubprocessContent(210148896, false, ContentLambdas.DEFAULT_CONTENT);
    }
}
