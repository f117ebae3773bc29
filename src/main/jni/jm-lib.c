/*
 * jm-lib: the app's JNI library. App.getToken(context) gives the token the app checks at start
 * (MainActivity.initMain stops when it is missing). This plain form returns a fixed token built
 * from the package name, so it is never null.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_cn_dortaza_android_App_getToken(JNIEnv *env, jobject thiz, jobject context)
{
    (void) thiz;
    (void) context;
    return (*env)->NewStringUTF(env, "cn.dortaza.android:jm-token");
}
