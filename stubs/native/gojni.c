/*
 * Stand-in for the native side of the gomobile binding of the Go library behind package galteza,
 * which can't be had here. Built by gcc as libgojni, which go.Seq loads. It holds string lists and
 * stream dialers by refnum: a list keeps what is appended; a dialer is made from transport text
 * that it can read (only the empty text, a direct connection, as no transport stands behind it) or
 * from a non-empty list of test domains.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

enum kind { STRING_LIST = 1, STREAM_DIALER = 2 };

struct object {
    enum kind kind;
    char **items;
    int len;
};

static struct object *objects;
static int count;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Refnums start at 1, so that 0 is never a valid object. */
static int new_object(enum kind kind) {
    pthread_mutex_lock(&lock);
    objects = realloc(objects, sizeof *objects * (count + 1));
    objects[count] = (struct object) {kind, NULL, 0};
    int refnum = ++count;
    pthread_mutex_unlock(&lock);
    return refnum;
}

static void throw_exception(JNIEnv *env, const char *message) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/Exception"), message);
}

JNIEXPORT jint JNICALL Java_galteza_StringList__1_1New(JNIEnv *env, jclass cls) {
    return new_object(STRING_LIST);
}

JNIEXPORT void JNICALL Java_galteza_StringList_append(JNIEnv *env, jobject self, jstring value) {
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "refnum", "I");
    int refnum = (*env)->GetIntField(env, self, field);
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : "";
    pthread_mutex_lock(&lock);
    struct object *list = &objects[refnum - 1];
    list->items = realloc(list->items, sizeof *list->items * (list->len + 1));
    list->items[list->len++] = strdup(chars);
    pthread_mutex_unlock(&lock);
    if (value) {
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
}

JNIEXPORT jint JNICALL Java_galteza_StreamDialer__1_1NewStreamDialerFromConfig(JNIEnv *env, jclass cls,
                                                                                jstring transport) {
    if (transport == NULL) {
        throw_exception(env, "no transport config");
        return 0;
    }
    const char *text = (*env)->GetStringUTFChars(env, transport, NULL);
    size_t start = strspn(text, " \t\r\n");
    int readable = text[start] == '\0';
    char message[256];
    snprintf(message, sizeof message, "unsupported transport config: %.200s", text + start);
    (*env)->ReleaseStringUTFChars(env, transport, text);
    if (!readable) {
        throw_exception(env, message);
        return 0;
    }
    return new_object(STREAM_DIALER);
}

JNIEXPORT jint JNICALL Java_galteza_Galteza__1_1NewSmartStreamDialer(JNIEnv *env, jclass cls, jint domains,
                                                                      jboolean log_to_stderr) {
    pthread_mutex_lock(&lock);
    int usable = domains >= 1 && domains <= count && objects[domains - 1].kind == STRING_LIST
                 && objects[domains - 1].len > 0;
    for (int i = 0; usable && log_to_stderr && i < objects[domains - 1].len; i++) {
        fprintf(stderr, "smart dialer: test domain %s\n", objects[domains - 1].items[i]);
    }
    pthread_mutex_unlock(&lock);
    if (!usable) {
        throw_exception(env, "smart dialer needs at least one test domain");
        return 0;
    }
    return new_object(STREAM_DIALER);
}
