/*
 * Stand-in for the web site the app opens in its web tab and pages (config.UrlConfig: the home page, help, points,
 * records, agreements...): a plain page for each path that BackendState.webPages names, under its title, and for each
 * catalogue game's site page (its appInfo's seoUrl, a game's gift page), under the game's name.
 */
package backend

internal class WebSite(private val state: BackendState) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? = call.path.trimEnd('/').let { state.webPages[it] ?: game(it) }?.takeIf { call.method == "GET" }?.let { title ->
        LocalBackend.Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
    }

    private fun game(path: String) = state.collections.values.flatMap { it.apps }.mapNotNull { it["appInfo"] as? Map<*, *> }
        .find { (it["seoUrl"] as? String)?.trim('/') == path }?.let { "${it["name"] ?: path}" }
}
