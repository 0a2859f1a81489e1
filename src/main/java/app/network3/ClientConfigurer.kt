/*
 * Configures the holder's HTTP client by index. Index 0 adds a RequestInterceptor and a
 * SessionExpiredInterceptor to the engine config. Any other index gives a request its base URL, a
 * Content-Type header and a User-Agent built from the app version and the system http.agent
 * property.
 */
package app.network3

import android.content.pm.PackageManager
import app.interceptors.RequestInterceptor
import app.packages.PackageInfoProvider
import app.session.SessionExpiredInterceptor
import app.livedata.n_2
import om.z_2
import xk.g0_2

internal class ClientConfigurer(private val owner: HttpClientHolder, private val index: Int) : dn.c_2 {
  override fun h(p1: Any?): Any {
    val unit = z_2.a
    val holder = owner
    when (index) {
      0 -> {
        val engineConfig = p1 as mk.a_2
        engineConfig.a(RequestInterceptor(1))
        // holder.onSessionExpired is lateinit, so it must be set through sessionExpiredCallback
        // before this runs, or the read throws.
        engineConfig.a(SessionExpiredInterceptor(holder.onSessionExpired))
        return unit
      }
      else -> {
        val request = p1 as nk.d_2
        g0_2.b(request.b, "https://api.tracker.example/v2/")
        n_2.F(request, "Content-Type", xk.c_2.a)
        val context = holder.context
        var versionName = ""
        try {
          val packageName = context.packageName
          val name = PackageInfoProvider.getPackageInfo(context, packageName).versionName
          if (name != null) {
            versionName = name
          }
        } catch (e: PackageManager.NameNotFoundException) {
          // The version is left empty.
        }
        // For example, version 2.1 gives "Tracker/2.1 " followed by the http.agent value. A null
        // version name or a missing package leaves the version part empty.
        n_2.F(request, "User-Agent", "Tracker/$versionName ${System.getProperty("http.agent")}")
        return unit
      }
    }
  }
}
