/*
 * Contract that takes CustomFaceLogoParameters and a continuation and returns an Object result.
 */
package app.pipeline;

import app.coroutine6.CoroutineContinuation;
import face.customize.CustomFaceLogoParameters;

public interface Interceptor {
    Object intercept(CustomFaceLogoParameters parameters, CoroutineContinuation coroutineContinuation);
}
