/*
 * One lock on the object guards the list on both the saving and the loading path.
 */
package library.cookie.base.base.store

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** Keeps the cookies servers set, in memory, and sends them back on later requests. */
object CookieJarManager {

    private val cookies = mutableListOf<Cookie>()

    private val jar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            synchronized(this@CookieJarManager) {
                // A new cookie replaces any kept one with the same name, domain and path. The
                // parameter shadows the list, which is why the name is qualified.
                this@CookieJarManager.cookies.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
                this@CookieJarManager.cookies.addAll(cookies)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(this@CookieJarManager) {
            // Expired cookies are pruned only when a request loads.
            cookies.removeAll { it.expiresAt < System.currentTimeMillis() }
            cookies.filter { it.matches(url) }
        }
    }

    fun cookieJar(): CookieJar = jar
}
