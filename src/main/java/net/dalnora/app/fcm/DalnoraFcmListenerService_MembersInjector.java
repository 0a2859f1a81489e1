/*
 * Sets five fields of a DalnoraFcmListenerService from Dagger providers. injectMembers asks each
 * provider for a value once per call, in a fixed order: director, app settings, RalriNex, event
 * bus, then notifications helper. Whether instances are shared across calls therefore depends on
 * each provider's scope. Each static inject method assigns one field directly, so a caller can set
 * a single dependency without building this injector.
 */
package net.dalnora.app.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.dalnora.app.core.AppSettings;
import net.dalnora.app.core.NotificationsHelper;
import net.dalnora.app.ralrinex.RalriNexController;
import net.dalnora.model.model.DalnoraManager;

import org.greenrobot.eventbus.EventBus;

public final class DalnoraFcmListenerService_MembersInjector implements MembersInjector<DalnoraFcmListenerService> {
  private final Provider<DalnoraManager> directorProvider;

  private final Provider<AppSettings> appDirectorProvider;

  private final Provider<RalriNexController> ralriNexProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NotificationsHelper> notificationsHelperProvider;

  /**
   * Keeps the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public DalnoraFcmListenerService_MembersInjector(Provider<DalnoraManager> directorProvider,
      Provider<AppSettings> appDirectorProvider, Provider<RalriNexController> ralriNexProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NotificationsHelper> notificationsHelperProvider) {
    this.directorProvider = directorProvider;
    this.appDirectorProvider = appDirectorProvider;
    this.ralriNexProvider = ralriNexProvider;
    this.eventBusProvider = eventBusProvider;
    this.notificationsHelperProvider = notificationsHelperProvider;
  }

  /**
   * Factory with the same parameter order as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<DalnoraFcmListenerService> create(
      Provider<DalnoraManager> directorProvider, Provider<AppSettings> appDirectorProvider,
      Provider<RalriNexController> ralriNexProvider, Provider<EventBus> eventBusProvider,
      Provider<NotificationsHelper> notificationsHelperProvider) {
    return new DalnoraFcmListenerService_MembersInjector(directorProvider, appDirectorProvider, ralriNexProvider, eventBusProvider, notificationsHelperProvider);
  }

  @Override
  public void injectMembers(DalnoraFcmListenerService instance) {
    injectDirector(instance, directorProvider.get());
    injectAppDirector(instance, appDirectorProvider.get());
    injectRalriNex(instance, ralriNexProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectNotificationsHelper(instance, notificationsHelperProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectDirector(DalnoraFcmListenerService instance,
      DalnoraManager director) {
    instance.director = director;
  }

  public static void injectAppDirector(DalnoraFcmListenerService instance,
      AppSettings appDirector) {
    instance.appDirector = appDirector;
  }

  public static void injectRalriNex(DalnoraFcmListenerService instance,
      RalriNexController ralriNex) {
    instance.ralriNex = ralriNex;
  }

  public static void injectEventBus(DalnoraFcmListenerService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNotificationsHelper(DalnoraFcmListenerService instance,
      NotificationsHelper notificationsHelper) {
    instance.notificationsHelper = notificationsHelper;
  }
}
