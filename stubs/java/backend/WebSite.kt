/*
 * Stand-in for the web site the app opens in its web tab and pages (config.UrlConfig: the home page, help, points,
 * records, agreements...): a plain page for each path that BackendState.webPages names, under its title.
 */
package backend

internal class WebSite(private val state: BackendState) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? = state.webPages[call.path.trimEnd('/')]?.takeIf { call.method == "GET" }?.let { title ->
        LocalBackend.Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
    }
}
