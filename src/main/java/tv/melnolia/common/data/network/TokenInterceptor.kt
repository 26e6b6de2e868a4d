package tv.melnolia.common.data.network

import java.io.IOException

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

import tv.melnolia.common.data.network.ApiServices.Companion.TOKEN_VALIDITY_URL
import tv.melnolia.common.util.Config

/**
 * Watches for the reply the device API gives to an unknown device token (HTTP 404). On one, it
 * asks the device API whether the stored token is still valid, and logs out (Config.logout) when
 * the answer is no. Any 404 is still handed on unchanged; a 404 for another reason finds the token
 * valid and changes nothing.
 */
class TokenInterceptor(private val config: Config) : Interceptor {

    /**
     * Only a 404 is examined; every other reply, and any reply while no token is stored, passes
     * through untouched.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val token = config.token
        // The token is read once here, so the later logout check can tell whether it changed
        // meanwhile.
        if (response.code != 404 || token.isEmpty()) return response

        // The reply is kept in memory so the chain is free for the check.
        val body = response.peekBody(Long.MAX_VALUE)
        // The original response is closed before the chain is used again; the copied body replaces
        // it in the returned response.
        response.close()
        val check = Request.Builder()
            .url(config.mainApiUrl.toHttpUrl().resolve(TOKEN_VALIDITY_URL)!!)
            .post(JSONObject().put("device_token", token).toString().toRequestBody(JSON))
            .build()
        // No answer (offline, server error) is no reason to log out.
        val valid = try {
            // A failed reply, or a body without "valid", counts as valid, so only an explicit
            // false leads to logout.
            chain.proceed(check).use { !it.isSuccessful || JSONObject(it.body!!.string()).optBoolean("valid", true) }
        } catch (e: IOException) {
            true
        }
        // Logs out only if the token is still the one that was checked, so a token stored during
        // the check is not discarded.
        if (!valid && config.token == token) config.logout()
        return response.newBuilder().body(body).build()
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
