package tv.melnolia.android

import com.chibatching.kotpref.Kotpref
import tv.melnolia.common.util.Config
import tv.melnolia.standin.StandInServer

/**
 * MyApplication as the start's tests run it: the stand-in server is started first and the API
 * setting points at it before MyApplication builds the component (which fixes Retrofit's base URL).
 */
class StandInApp : MyApplication() {
    lateinit var server: StandInServer

    override fun onCreate() {
        Kotpref.init(this)
        // Clears settings, the token among them, left by an earlier test in the same process.
        Config.clear()
        // Port 0 lets the system pick a free port.
        server = StandInServer.start(0)
        // Must come before super.onCreate(), which builds Retrofit with this URL.
        Config.mainApiUrl = server.baseUrl()
        super.onCreate()
    }
}
