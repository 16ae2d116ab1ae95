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
#include <stdlib.h>

typedef struct { jbyte *data; jsize size; } blob;

static blob fragment, info;

static void put(JNIEnv *env, blob *b, jbyteArray bytes)
{
	free(b->data);
	b->size = (*env)->GetArrayLength(env, bytes);
	b->data = malloc((size_t) b->size);
	(*env)->GetByteArrayRegion(env, bytes, 0, b->size, b->data);
}

static jbyteArray get(JNIEnv *env, blob *b)
{
	jbyteArray result = (*env)->NewByteArray(env, b->size);
	(*env)->SetByteArrayRegion(env, result, 0, b->size, b->data);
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
