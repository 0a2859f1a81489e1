// Kinds of HttpClientHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/network3/HttpClientHolder.kt: the httpClient field, createHttpClient() and getHttpClient().
// No file calls getHttpClient() (Kotlin or Java, left-out files included) and createHttpClient() is called only by it;
// they build the client from copies of Ktor internals (ik.*, mk.*, nk.*, l2.*, f50.*, h_2.d, q1_2(26), n2_2(14)) that
// exist nowhere. ClientConfigurer (app/network3/ClientConfigurer.kt) is constructed only here.

package app.network3

// Imports these lines use in HttpClientHolder.kt:
import app.guide.actions.k
import app.async2.n2_2
import nk.v0_2
import nk.w_2
import app.coroutine3.h_2
import pn.c1_2
import pn.v_2
import u1.q1_2

  @Volatile
  private lateinit var httpClient: ik.d_2

  private fun createHttpClient(): ik.d_2 {
    val config = ik.f_2()
    config.g = true
    // The engine block runs after any engine block set before it.
    val engineBlock = ClientConfigurer(this, 0)
    val previousEngineBlock: dn.c_2 = config.d
    config.d = k(20, previousEngineBlock, engineBlock)
    val requestBlock = ClientConfigurer(this, 1)
    config.a(nk.e_2.b, l2.a_2(requestBlock, 16))
    config.a(h_2.d, q1_2(26))
    val engineConfigBlock: dn.c_2 = config.d
    val engineConfig = mk.a_2()
    engineConfig.a = n2_2(14)
    engineConfig.b = 10
    // The combined engine block is applied to engineConfig before the engine is built from it, so
    // both interceptors are present from the start.
    engineConfigBlock.h(engineConfig)
    val engine = mk.d_2(engineConfig)
    val client = ik.d_2(engine, config)
    // The engine is closed once the client's job completes.
    val job: sm.f_2 = client.k0.G(v_2.Y)!!
    (job as c1_2).r0(f50.c_2(engine, 21))
    val send = w_2.a(client) as v0_2
    send.a.add(ik.b_2(this, null, 9))
    return client
  }

  fun getHttpClient(): ik.d_2 {
    // Double-checked locking on this. The volatile field lets readers outside the lock see a
    // finished client. If createHttpClient throws, the next call tries again.
    if (!this::httpClient.isInitialized) {
      synchronized(this) {
        if (!this::httpClient.isInitialized) {
          httpClient = createHttpClient()
        }
      }
    }
    return httpClient
  }
