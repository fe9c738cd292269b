/*
 * Stand-in for the object storage the app uploads to (Aliyun OSS, reached through its served Android SDK) and for
 * the calls that hand out its temporary credentials: the config host's oss/sts, the app centre's oss/policy and the
 * SDK user host's user/genProfileImgUploadAuth (LDUploadAuth, whose endpoint is this server). The SDK addresses an
 * IP endpoint path-style: it puts each object at /bucket/objectKey, signed (OSS's V1 signature) with a handed-out
 * secret and its security token. The objects are served back there, and at their object key alone, as the CDN in
 * front of a bucket serves them.
 */
package backend

import backend.LocalBackend.Companion.SDK_TOKEN_EXPIRED
import backend.LocalBackend.Companion.appReply
import backend.LocalBackend.Companion.sdkReply
import java.net.URLConnection
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class Storage(private val state: BackendState, private val url: () -> String) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? {
        when {
            call.path == "oss/sts" -> return appReply(grant().let {
                mapOf("AccessKeyId" to it.accessKeyId, "AccessKeySecret" to it.secret, "SecurityToken" to it.token, "Expiration" to expiry(it))
            })
            call.path == "oss/policy" -> return appReply(credentials(grant()))
            call.path == "user/genProfileImgUploadAuth" -> {
                val user = state.sessionUser(call.token())?.takeIf { it.uid == call.param("uid") }
                    ?: return sdkReply(null, SDK_TOKEN_EXPIRED, "token expired")
                val key = "profile/${user.uid}/${uuid()}.${call.param("imgType")?.takeIf { it.isNotBlank() } ?: "png"}"
                return sdkReply(credentials(grant()) + mapOf("endpoint" to url(), "bucketName" to AVATARS, "objectKey" to key, "url" to "${url()}$AVATARS/$key"))
            }
            call.method == "PUT" && call.header("x-oss-security-token") != null -> return put(call)
            call.method == "GET" -> {
                val bytes = state.objects[call.path] ?: state.objects.entries.find { it.key.substringAfter('/') == call.path }?.value ?: return null
                return LocalBackend.Raw(bytes, URLConnection.guessContentTypeFromName(call.path) ?: "application/octet-stream")
            }
            else -> return null
        }
    }

    /** New credentials, valid for an hour. */
    private fun grant() = BackendState.UploadGrant("STS.${uuid()}", uuid(), uuid(), System.currentTimeMillis() + 3600_000).also { state.uploadGrants += it }

    private fun credentials(grant: BackendState.UploadGrant) =
        mapOf("accessKeyId" to grant.accessKeyId, "accessKeySecret" to grant.secret, "securityToken" to grant.token, "expiration" to expiry(grant))

    /** The expiry in ISO 8601, as the SDK's federation token reads it. */
    private fun expiry(grant: BackendState.UploadGrant) = Instant.ofEpochSecond(grant.expiresAt / 1000).toString()

    private fun uuid() = UUID.randomUUID().toString().replace("-", "")

    /** Keeps the object when the request is signed with the secret of live credentials that carry its token. */
    private fun put(call: LocalBackend.Call): Any {
        val authorization = call.header("Authorization").orEmpty()
        val grant = state.uploadGrants.find {
            authorization.startsWith("OSS ${it.accessKeyId}:") && it.token == call.header("x-oss-security-token") && it.expiresAt > System.currentTimeMillis()
        } ?: return error(403, "InvalidAccessKeyId", "no such credentials")
        if (authorization != "OSS ${grant.accessKeyId}:${signature(call, grant.secret)}") return error(403, "SignatureDoesNotMatch", "wrong signature")
        state.objects[call.path] = call.bytes
        val md5 = MessageDigest.getInstance("MD5").digest(call.bytes).joinToString("") { "%02X".format(it) }
        return LocalBackend.Raw(ByteArray(0), "application/xml", headers = mapOf("ETag" to "\"$md5\"", "x-oss-request-id" to uuid()))
    }

    /** OSS's V1 signature: the method, content MD5, type and date, the x-oss- headers in order, and /bucket/objectKey. */
    private fun signature(call: LocalBackend.Call, secret: String): String {
        val sent = call.headers.entries.associate { (name, values) -> name.lowercase() to values.first().trim() }
        val canonical = buildString {
            append(call.method).append('\n')
            listOf("content-md5", "content-type", "date").forEach { append(sent[it].orEmpty()).append('\n') }
            sent.filterKeys { it.startsWith("x-oss-") }.toSortedMap().forEach { (name, value) -> append("$name:$value\n") }
            append('/').append(call.path)
        }
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA1")) }
        return Base64.getEncoder().encodeToString(mac.doFinal(canonical.toByteArray()))
    }

    private fun error(status: Int, code: String, message: String) = LocalBackend.Raw(
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$code</Code><Message>$message</Message></Error>".toByteArray(),
        "application/xml", status,
    )

    private companion object {
        /** The bucket the users' pictures go to. */
        const val AVATARS = "avatars"
    }
}
