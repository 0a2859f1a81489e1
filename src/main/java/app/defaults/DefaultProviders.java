package app.defaults;

import com.bumptech.glide.c_2;

import app.di.providers.Provider;

import pn.k0_2;
import pn.u_2;

import app.coroutine.context.l;

import xn.d_2;
import xn.e_2;

public abstract class DefaultProviders implements Provider {

	/**
	 * Both methods read k0_2.a first, pass the dispatcher to c_2.h, then return that same object.
	 */
	public static u_2 createDefaultTarget() {
		// read only to make sure k0_2 is initialized
		e_2 ignored = k0_2.a;
		d_2 dispatcher = d_2.Z;
		c_2.h(dispatcher);
		return dispatcher;
	}

	public static u_2 createDefaultChannel() {
		// read only to make sure k0_2 is initialized
		e_2 ignored = k0_2.a;
		qn.c_2 dispatcher = l.a;
		c_2.h(dispatcher);
		return dispatcher;
	}
}
