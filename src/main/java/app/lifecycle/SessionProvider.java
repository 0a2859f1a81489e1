package app.lifecycle;

import androidx.lifecycle.a0_2;

/**
 * Extends a0_2 and adds access to an HttpMethod session.
 */
public interface SessionProvider extends a0_2 {

    HttpMethod getSession();
}
