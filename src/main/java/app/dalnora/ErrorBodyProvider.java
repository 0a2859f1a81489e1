/*
 * Supplies a value built from one stored string. Variant 0 yields the text "Error parsing error
 * body: " followed by the string, and any other variant wraps the string as an HttpMethod.
 */
package app.dalnora;

import format.Formatting;

import io.ktor.http.HttpMethod;

public final class ErrorBodyProvider
implements dn.a_2 {
    public final int variant;
    public final String body;

    public ErrorBodyProvider(String string, int variant) {
        this.variant = variant;
        this.body = string;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            default: {
                return new HttpMethod(this.body);
            }
            case 0: 
        }
        return Formatting.concat("Error parsing error body: ", this.body);
    }
}
