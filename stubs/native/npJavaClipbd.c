/*
 * Stand-in for the Windows clipboard library npJavaClipbd, which is not in the tree.
 *
 * It implements the four native methods of io.client.pmwclipboard.Win32Clipboard with JNI, but
 * keeps the two blobs (the project fragment and its info table) in this process's memory instead
 * of on the Windows clipboard, so a paste sees only a copy made in the same JVM. A paste before
 * any copy returns an empty array (not null), which ClipboardIO reads as an empty clipboard.
 * The build compiles it to target/native/libnpJavaClipbd.so; the tests find it through
 * java.library.path.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>

typedef struct { jbyte *data; jsize size; } blob;

static blob fragment, info;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void put(JNIEnv *env, blob *b, jbyteArray bytes)
{
	jsize n = bytes ? (*env)->GetArrayLength(env, bytes) : 0;
	jbyte *copy = n ? malloc((size_t) n) : NULL;
	if (n && !copy)
		return;
	if (n)
		(*env)->GetByteArrayRegion(env, bytes, 0, n, copy);
	pthread_mutex_lock(&lock);
	free(b->data);
	b->data = copy;
	b->size = copy ? n : 0;
	pthread_mutex_unlock(&lock);
}

static jbyteArray get(JNIEnv *env, blob *b)
{
	pthread_mutex_lock(&lock);
	jbyteArray result = (*env)->NewByteArray(env, b->size);
	if (result && b->size)
		(*env)->SetByteArrayRegion(env, result, 0, b->size, b->data);
	pthread_mutex_unlock(&lock);
	return result;
}

JNIEXPORT void JNICALL Java_com_calrevex_io_client_pmwclipboard_Win32Clipboard_ABTWin32ClipboardCopy(JNIEnv *env, jobject self, jbyteArray bytes)
{
	put(env, &fragment, bytes);
}

JNIEXPORT jbyteArray JNICALL Java_com_calrevex_io_client_pmwclipboard_Win32Clipboard_ABTWin32ClipboardPaste(JNIEnv *env, jobject self)
{
	return get(env, &fragment);
}

JNIEXPORT void JNICALL Java_com_calrevex_io_client_pmwclipboard_Win32Clipboard_ABTWin32ClipInfoCopy(JNIEnv *env, jobject self, jbyteArray bytes)
{
	put(env, &info, bytes);
}

JNIEXPORT jbyteArray JNICALL Java_com_calrevex_io_client_pmwclipboard_Win32Clipboard_ABTWin32ClipInfoPaste(JNIEnv *env, jobject self)
{
	return get(env, &info);
}
