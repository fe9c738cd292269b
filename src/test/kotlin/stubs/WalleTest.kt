package stubs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalleTest {
    @Test
    fun channelWrittenIntoTheSigningBlockIsReadBack() {
        // entries, an empty APK signing block, a central directory and its end record pointing at it
        val apk = ByteBuffer.allocate(10 + 32 + 4 + 22).order(ByteOrder.LITTLE_ENDIAN)
        apk.put(ByteArray(10)).putLong(24).putLong(24).put("APK Sig Block 42".toByteArray()).putInt(0x02014b50)
        apk.putInt(0x06054b50).put(ByteArray(12)).putInt(42).putShort(0)
        val file = File.createTempFile("app", ".apk").apply { writeBytes(apk.array()) }
        yb.g.b(file, "google", mapOf("channel_id" to "91000"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.applicationInfo.sourceDir = file.path
        val info = yb.l_2.e(context)!!
        assertEquals("google", info.a())
        assertEquals(mapOf("channel_id" to "91000"), info.b())
        val written = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(0x02014b50, written.getInt(written.getInt(written.capacity() - 22 + 16))) // the end record follows the moved directory
    }
}
