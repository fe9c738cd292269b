/*
 * Covers three parts of the network layer. A call made through ServiceCreator reaches the host
 * AppEnv points at and carries the requestId, timestamp, sign and appId headers. A signed-in
 * user's call is answered by the local backend. StateLiveData runs an observer's start action
 * before its success and finish actions.
 */
package service

import androidx.activity.ComponentActivity
import backend.LocalBackend
import com.ld.common.dalmeren.BenefitService
import com.ld.common.dalmeren.MineService
import com.ld.login.api.LoginBean
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.observer.StateLiveData
import env.AppEnv
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class ServiceCreatorTest {
    @Test
    fun signedCallReachesTheServerTheHostSettingsPointAt() {
        val server = MockWebServer()
        // One queued reply in the success shape, with code 0 and an empty data object, answers the
        // single call.
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"","data":{}}"""))
        server.start()
        // dalmeRenBaseUrl() is read after this line, so the service is built against the mock
        // server.
        AppEnv.instance.pointAt(server.url("/").toString())

        val service = ServiceCreator.instance.withBaseUrl(AppEnv.instance.current().dalmeRenBaseUrl())
            .create(BenefitService::class.java)
        runBlocking { service.isNewDevice() }

        val request = server.takeRequest()
        assertEquals("/welfareNewUser/isNewDevice", request.path)
        for (header in listOf("requestId", "timestamp", "sign", "appId")) {
            assertNotNull(header, request.getHeader(header))
        }
        // The sign is 32 lowercase hex digits, the length of an MD5 hex digest.
        assertTrue(request.getHeader("sign")!!.matches(Regex("[0-9a-f]{32}")))
        server.shutdown()
    }

    @Test
    fun aSignedInUsersCallCarriesTheSessionToken() {
        val backend = LocalBackend().start()
        AppEnv.instance.pointAt(backend.url)
        val user = backend.state.register()
        // The token comes from a session the backend opened, so AppApi finds the user; an unknown
        // token would get the token-expired code.
        UserSession.saveLogin(LoginBean(uid = user.uid, token = backend.state.openSession(user)))
        try {
            val mine = ServiceCreator.getInstance().create(MineService::class.java)
            val response = runBlocking { mine.getUserSetting() }
            assertEquals(200, response.code)
            assertNotNull(response.data)
        } finally {
            UserSession.logout()
            backend.close()
        }
    }

    @Test
    fun aStateObserversStartActionRunsAheadOfTheResponsesActions() {
        val calls = mutableListOf<String>()
        val state = StateLiveData<String>()
        state.observeState(Robolectric.buildActivity(ComponentActivity::class.java).setup().get()) {
            doOnStart { calls += "start" }
            doOnSuccess { calls += it }
            doOnFinish { calls += "finish" }
        }
        // With the activity set up, setting a success value runs all three actions at once, in
        // this order: start, the data, then finish.
        state.value = ApiSuccessResponse("data")
        assertEquals(listOf("start", "data", "finish"), calls)
    }
}
