package net.dalnora.app.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalnora.model.model.DalnoraManager;

/**
 * Dagger members injector for the director field. The provider is queried anew on every
 * injectMembers call, so its scope decides whether the same DalnoraManager is reused.
 */
public final class DalnoraInstanceIDListenerService_MembersInjector implements MembersInjector<DalnoraInstanceIDListenerService> {
  private final Provider<DalnoraManager> directorProvider;

  public DalnoraInstanceIDListenerService_MembersInjector(
      Provider<DalnoraManager> directorProvider) {
    this.directorProvider = directorProvider;
  }

  public static MembersInjector<DalnoraInstanceIDListenerService> create(
      Provider<DalnoraManager> directorProvider) {
    return new DalnoraInstanceIDListenerService_MembersInjector(directorProvider);
  }

  @Override
  public void injectMembers(DalnoraInstanceIDListenerService instance) {
    injectDirector(instance, directorProvider.get());
  }

  public static void injectDirector(DalnoraInstanceIDListenerService instance,
      DalnoraManager director) {
    instance.director = director;
  }
}
