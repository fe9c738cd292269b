/*
 * Stand-in for the account SDK's native library ld-sdk, the native methods of
 * com.ld.smile.internal.LDNative (instance methods of its INSTANCE). The maker's library can't be had.
 * encrypt, encrypt4 and encrypt5 seal their input in a plain, visible way of this stand-in's own: the
 * lowercase hex of its UTF-8 bytes (encrypt4/5 take no part of their other arguments). genSalt gives 16
 * fresh random bytes in hex, init answers true, and the DNS ids and keys, hidden by the code, answer
 * empty strings.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring hex(JNIEnv *env, const unsigned char *bytes, jsize length) {
    static const char digits[] = "0123456789abcdef";
    char *text = malloc(2 * (size_t) length + 1);
    if (text == NULL) return NULL;
    for (jsize i = 0; i < length; i++) {
        text[2 * i] = digits[bytes[i] >> 4];
        text[2 * i + 1] = digits[bytes[i] & 15];
    }
    text[2 * length] = 0;
    jstring sealed = (*env)->NewStringUTF(env, text);
    free(text);
    return sealed;
}

/* The input's UTF-8 bytes (String.getBytes, as JNI's own strings are modified UTF-8), in hex. */
static jstring seal(JNIEnv *env, jstring input) {
    jclass string = (*env)->GetObjectClass(env, input);
    jmethodID getBytes = (*env)->GetMethodID(env, string, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray utf8 = (*env)->CallObjectMethod(env, input, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if (utf8 == NULL) return NULL;
    jsize length = (*env)->GetArrayLength(env, utf8);
    jbyte *bytes = (*env)->GetByteArrayElements(env, utf8, NULL);
    jstring sealed = hex(env, (const unsigned char *) bytes, length);
    (*env)->ReleaseByteArrayElements(env, utf8, bytes, JNI_ABORT);
    return sealed;
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_encrypt(JNIEnv *env, jobject self, jstring input) {
    return seal(env, input);
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_encrypt4(JNIEnv *env, jobject self, jstring input,
        jstring p2, jstring p3, jstring p4) {
    return seal(env, input);
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_encrypt5(JNIEnv *env, jobject self, jstring input,
        jstring p2, jstring p3, jstring p4, jstring p5) {
    return seal(env, input);
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_genSalt(JNIEnv *env, jobject self) {
    unsigned char salt[16];
    FILE *random = fopen("/dev/urandom", "rb");
    size_t read = random == NULL ? 0 : fread(salt, 1, sizeof salt, random);
    if (random != NULL) fclose(random);
    if (read != sizeof salt) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "no random bytes");
        return NULL;
    }
    return hex(env, salt, sizeof salt);
}

JNIEXPORT jboolean JNICALL Java_com_ld_smile_internal_LDNative_init(JNIEnv *env, jobject self, jstring channelName) {
    return JNI_TRUE;
}

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_getDnsId(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_getDnsKeySecret(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_getPDnsId(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_getPDnsKeyId(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_ld_smile_internal_LDNative_getPDnsKeySecret(JNIEnv *env, jobject self) {
    return empty(env);
}
