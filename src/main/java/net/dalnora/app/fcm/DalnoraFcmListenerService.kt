/*
 * A Firebase messaging service that pulls PushTokenRegistrar and PushMessageReceiver from a lazily
 * built service component in onCreate. It forwards the "custom" data value of each message to
 * PushMessageReceiver on that receiver's coroutine scope and passes refreshed tokens to the
 * registrar. Both callbacks read lateinit fields, so they rely on onCreate having run first.
 */
package net.dalnora.app.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import component.ServiceComponentImpl
import fcm.ChipoloFcmListenerServiceInjector
import injection.ComponentHolder
import kotlinx.coroutines.launch
import logging.Logger
import push.PushMessageReceiver
import app.di.ServiceComponentManager as ServiceComponentCreator
import o40.PushTokenRegistrar

class DalnoraFcmListenerService : FirebaseMessagingService(),
  ComponentHolder {
  private val componentLock = Any()
  @Volatile private var componentManager: ServiceComponentCreator? = null
  private var isInjected = false
  lateinit var firebaseTokenManager: PushTokenRegistrar
  lateinit var pushMessageReceiver: PushMessageReceiver

  /**
   * Double-checked creation makes every call share one ServiceComponentCreator. The volatile field
   * publishes it to other threads.
   */
  override fun component(): Any {
      if (componentManager == null) {
        synchronized(componentLock) {
          if (componentManager == null) {
            componentManager = ServiceComponentCreator(this)
          }
        }
      }
      return componentManager!!.value
  }

  override fun onMessageReceived(message: RemoteMessage) {
    if (Logger.isLoggable(Log.DEBUG)) Logger.log(Log.DEBUG, "onMessageReceived", null)
    val data = message.data
    // Messages with no "custom" key are dropped without any further work.
    val pushMessage = data["custom"] ?: return
    val receiver = pushMessageReceiver
    // Launching returns at once, so the messaging callback never waits for handlePushMessage.
    receiver.coroutineScope.launch {
      receiver.handlePushMessage(pushMessage)
    }
  }

  override fun onNewToken(token: String) {
    firebaseTokenManager.updatePushToken(token)
  }

  override fun onCreate() {
    // This flag keeps the provider lookups to one per service instance. The lookups run before
    // super.onCreate().
    if (!isInjected) {
      isInjected = true
      val appComponent = (component() as ChipoloFcmListenerServiceInjector as ServiceComponentImpl).appComponent
      firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get() as PushTokenRegistrar
      pushMessageReceiver = appComponent.pushMessageReceiverProvider.get() as PushMessageReceiver
    }
    super.onCreate()
    if (Logger.isLoggable(Log.DEBUG)) Logger.log(Log.DEBUG, "onCreate()", null)
  }
}
