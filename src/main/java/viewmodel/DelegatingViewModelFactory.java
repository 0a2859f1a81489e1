/*
 * Chooses how view models are built. Classes for which delegate.containsKey is true go to a
 * ViewModelFactory bound to the activity component's coroutine context, and all other classes go
 * to the fallback factory. create builds one from the component found for a HostActivity.
 */
package viewmodel;

import activity.HostActivity;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.l1_2;

import component.ActivityComponent;

import androidx.lifecycle.viewmodel.MutableCreationExtras;
import app.viewmodel.ViewModelFactory;

import io.realm.x0_2;

import keys.FactoryKey;

import app.support.TaggedDispatcher;

import app.dalnora.ui.UiHelpers;

public final class DelegatingViewModelFactory implements l1_2 {
   public static final FactoryKey CHECK_KEY = new FactoryKey(9);
   public final x0_2 delegate;
   public final l1_2 fallback;
   public final ViewModelFactory scopedFactory;

   public DelegatingViewModelFactory(x0_2 delegate, l1_2 fallback, TaggedDispatcher coroutineContext) {
      this.delegate = delegate;
      this.fallback = fallback;
      this.scopedFactory = new ViewModelFactory(coroutineContext, 1);
   }

   public static DelegatingViewModelFactory create(HostActivity activity, l1_2 fallback) {
      // The unwrapped component is cast to ActivityComponent, so any other implementation of
      // AuthError ends in a ClassCastException here.
      AuthError entryPoint = (AuthError) UiHelpers.unwrapComponent(activity, AuthError.class);
      ActivityComponent component = (ActivityComponent) entryPoint;
      return new DelegatingViewModelFactory(component.viewModelKeys(), fallback, new TaggedDispatcher(23, component.parent, component.scope, false));
   }

   @Override
   public final i1_2 a(Class modelClass) {
      // Keyed classes can only be built through b with creation extras, so the extras-less a
      // rejects them with UnsupportedOperationException instead of falling back.
      if (this.delegate.containsKey(modelClass)) {
         throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
      } else {
         return this.fallback.a(modelClass);
      }
   }

   @Override
   public final i1_2 b(Class modelClass, MutableCreationExtras extras) {
      return this.delegate.containsKey(modelClass)
         ? this.scopedFactory.b(modelClass, extras)
         : this.fallback.b(modelClass, extras);
   }
}
