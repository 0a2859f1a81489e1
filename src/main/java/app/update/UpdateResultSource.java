/*
 * Builds a result from a Decoder and exposes its SerialDescriptor through getExecutor.
 */
package app.update;

import app.serialization.Decoder;

import app.text.keys.SerialDescriptor;

public interface UpdateResultSource {
    Object createResult(Decoder decoder);

    SerialDescriptor getExecutor();
}
