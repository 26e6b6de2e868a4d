/*
 * Wraps account and device API calls. Pairing-code login and credential login both store the
 * returned token in config. PIN checks and start logging send config.token, so they use whatever
 * token the last successful login stored.
 */
package tv.melnolia.common.data.repository

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.model.entity.ApiDeviceInfoBody
import tv.melnolia.common.model.entity.ApiPairing
import tv.melnolia.common.model.entity.ApiPairingLogin
import tv.melnolia.common.model.entity.ApiPinBody
import tv.melnolia.common.model.entity.PinResponse
import tv.melnolia.common.util.Config

@Singleton
class SettingsRepository @Inject constructor(
  private val config: Config,
  private val apiServices: ApiServices,
  private val manager: WifiManager,
  private val context: Context
) {

  fun isPinCorrect(pin: String): Maybe<PinResponse> {
    return apiServices.isPinCorrect(ApiPinBody(config.token, pin))
      .map {
        // Both flags must be true; throwing inside map turns a wrong PIN into an error signal
        // instead of an emitted value.
        if (it.correct && it.success) {
          return@map it
        } else {
          throw IllegalStateException("Pin is not correct")
        }
      }
  }

  fun logStart(): Maybe<Response<Any>> {
    // A missing version name or a failed package lookup both fall back to an empty string, so
    // start logging still proceeds.
    val version: String = try {
      context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
      ""
    }

    return apiServices.logDeviceStart(
      ApiDeviceInfoBody(config.token, "ANDROID_4_4PLUS", Build.VERSION.SDK_INT.toString(), version)
    )
  }

  /**
   * Only a successful login stores the token; a failed login leaves the previous token in config.
   */
  fun login(pairingCode: String) = apiServices.loginWithPairingCode(ApiPairing(pairingCode)).doOnSuccess {
    config.token = it.token
  }

  fun login(username: String, password: String, brand: Int) =
    apiServices.loginWithUserDetails(ApiPairingLogin(brand, username, password)).doOnSuccess {
      config.token = it.token
    }
}
