/*
 * Stand-in for the JNI library "native-keygen" that com.vallazo.nativencrkeyption.KeyGenerator
 * loads; the real library is not available. It is not the original code: it implements the four
 * native methods KeyGenerator declares, and nothing more.
 *
 * The key is 32 random bytes from /dev/urandom, kept in the file "native-keygen.key" in the
 * directory named by the environment variable NATIVE_KEYGEN_DIR (the process's working directory
 * when unset). generate() returns the kept key, creating it on first use; generateNew() replaces
 * it with a new one. On failure both return null and getError()/getErrorString() report
 * error 1 with the reason.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define KEY_LENGTH 32

static int last_error = 0;
static char last_error_string[256] = "";

static void key_path(char *path, size_t size) {
    const char *dir = getenv("NATIVE_KEYGEN_DIR");
    snprintf(path, size, "%s/native-keygen.key", dir != NULL && dir[0] != '\0' ? dir : ".");
}

static int fail(const char *reason, const char *path) {
    last_error = 1;
    snprintf(last_error_string, sizeof(last_error_string), "%s: %s", reason, path);
    return 0;
}

static int read_key(unsigned char *key) {
    char path[4096];
    key_path(path, sizeof(path));
    FILE *file = fopen(path, "rb");
    if (file == NULL) {
        return 0;
    }
    size_t read = fread(key, 1, KEY_LENGTH, file);
    fclose(file);
    return read == KEY_LENGTH;
}

static int new_key(unsigned char *key) {
    char path[4096];
    key_path(path, sizeof(path));
    FILE *random = fopen("/dev/urandom", "rb");
    if (random == NULL) {
        return fail("cannot read random bytes", "/dev/urandom");
    }
    size_t read = fread(key, 1, KEY_LENGTH, random);
    fclose(random);
    if (read != KEY_LENGTH) {
        return fail("cannot read random bytes", "/dev/urandom");
    }
    FILE *file = fopen(path, "wb");
    if (file == NULL) {
        return fail("cannot write key file", path);
    }
    size_t written = fwrite(key, 1, KEY_LENGTH, file);
    if (fclose(file) != 0 || written != KEY_LENGTH) {
        return fail("cannot write key file", path);
    }
    return 1;
}

static jbyteArray to_array(JNIEnv *env, const unsigned char *key) {
    jbyteArray array = (*env)->NewByteArray(env, KEY_LENGTH);
    if (array != NULL) {
        (*env)->SetByteArrayRegion(env, array, 0, KEY_LENGTH, (const jbyte *) key);
    }
    return array;
}

JNIEXPORT jbyteArray JNICALL
Java_com_vallazo_nativencrkeyption_KeyGenerator_generate(JNIEnv *env, jobject self) {
    unsigned char key[KEY_LENGTH];
    last_error = 0;
    if (!read_key(key) && !new_key(key)) {
        return NULL;
    }
    return to_array(env, key);
}

JNIEXPORT jbyteArray JNICALL
Java_com_vallazo_nativencrkeyption_KeyGenerator_generateNew(JNIEnv *env, jobject self) {
    unsigned char key[KEY_LENGTH];
    last_error = 0;
    if (!new_key(key)) {
        return NULL;
    }
    return to_array(env, key);
}

JNIEXPORT jint JNICALL
Java_com_vallazo_nativencrkeyption_KeyGenerator_getError(JNIEnv *env, jobject self) {
    return last_error;
}

JNIEXPORT jstring JNICALL
Java_com_vallazo_nativencrkeyption_KeyGenerator_getErrorString(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, last_error_string);
}
