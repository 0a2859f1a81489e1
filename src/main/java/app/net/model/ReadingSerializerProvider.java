/*
 * Returns a serializer taken from the lazily created value that ReadingSerializerHolder holds.
 */
package app.net.model;

import app.update.b_2;

import app.lazy.g_2;

public final class ReadingSerializerProvider {
    public final b_2 serializer()
    {
        return (b_2) ((g_2) ReadingSerializerHolder.lazySerializer).getValue();
    }
}
