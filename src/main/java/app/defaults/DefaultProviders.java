package app.defaults;

import com.bumptech.glide.c_2;

import app.di.providers.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class DefaultProviders implements Provider {

	/**
	 * Both methods read k0_2.a first, pass the dispatcher to c_2.h, then return that same object.
	 */
	public static CoroutineDispatcher createDefaultTarget() {
		// read only to make sure Dispatchers is initialized
		Dispatchers ignored = Dispatchers.INSTANCE;
		CoroutineDispatcher dispatcher = Dispatchers.getDefault();
		c_2.h(dispatcher);
		return dispatcher;
	}

	public static CoroutineDispatcher createDefaultChannel() {
		// read only to make sure Dispatchers is initialized
		Dispatchers ignored = Dispatchers.INSTANCE;
		CoroutineDispatcher dispatcher = Dispatchers.getIO();
		c_2.h(dispatcher);
		return dispatcher;
	}
}
