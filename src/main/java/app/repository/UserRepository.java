/*
 * Interceptor that runs work on a given dispatcher inside a given scope. intercept wraps this
 * repository and the parameters in a SuspendBlock. It launches the block with
 * CoroutineLauncher.async and suspends the caller on await until the deferred value is ready.
 */
package app.repository;

import app.account.DeviceSettingsPair;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.coroutine6.CoroutineContinuation;
import app.coroutines.SuspendBlock;
import app.pipeline.Interceptor;

import face.customize.CustomFaceLogoParameters;

public final class UserRepository implements Interceptor {
    public final DeviceSettingsPair scheduler;
    public final CoroutineDispatcher client;
    public final CoroutineScope service;

    public UserRepository(CoroutineDispatcher executor, CoroutineScope scope, DeviceSettingsPair deviceSettingsPair) {
        this.service = scope;
        this.client = executor;
        this.scheduler = deviceSettingsPair;
    }

    @Override
    public final Object intercept(CustomFaceLogoParameters customFaceLogoParameters, CoroutineContinuation coroutineContinuation) {
        SuspendBlock block = new SuspendBlock(this, customFaceLogoParameters, null, 15);
        // await receives the caller's continuation, so intercept returns whatever await returns,
        // which may be a suspension marker rather than the final value.
        return CoroutineLauncher.async(service, client, block, 2).await(coroutineContinuation);
    }
}
