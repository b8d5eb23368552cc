/* Native helpers of Mylib: scans over the ring buffers that BatteryTracker keeps.
 * Every scan starts at the head slot and walks back `count` samples, wrapping at slot 0. */
#include <jni.h>

static jint back(jint capacity, jint head, jint offset) {
    jint slot = (head - offset) % capacity;
    return slot < 0 ? slot + capacity : slot;
}

/* result: {max, min}, seeded by the caller; indexes: {max slot, its offset back, min slot, its offset}. */
JNIEXPORT void JNICALL Java_midera_app_mybatteryok_Mylib_calcMaxMinInt(JNIEnv *env, jobject self, jintArray values,
        jint capacity, jint head, jint count, jintArray result, jintArray indexes) {
    jint *v = (*env)->GetIntArrayElements(env, values, NULL);
    jint r[2], ix[4];
    (*env)->GetIntArrayRegion(env, result, 0, 2, r);
    (*env)->GetIntArrayRegion(env, indexes, 0, 4, ix);
    for (jint k = 0; k < count; k++) {
        jint slot = back(capacity, head, k);
        if (v[slot] > r[0]) { r[0] = v[slot]; ix[0] = slot; ix[1] = k; }
        if (v[slot] < r[1]) { r[1] = v[slot]; ix[2] = slot; ix[3] = k; }
    }
    (*env)->ReleaseIntArrayElements(env, values, v, JNI_ABORT);
    (*env)->SetIntArrayRegion(env, result, 0, 2, r);
    (*env)->SetIntArrayRegion(env, indexes, 0, 4, ix);
}

JNIEXPORT void JNICALL Java_midera_app_mybatteryok_Mylib_calcMaxMinFloat(JNIEnv *env, jobject self, jfloatArray values,
        jint capacity, jint head, jint count, jfloatArray result, jintArray indexes) {
    jfloat *v = (*env)->GetFloatArrayElements(env, values, NULL);
    jfloat r[2];
    jint ix[4];
    (*env)->GetFloatArrayRegion(env, result, 0, 2, r);
    (*env)->GetIntArrayRegion(env, indexes, 0, 4, ix);
    for (jint k = 0; k < count; k++) {
        jint slot = back(capacity, head, k);
        if (v[slot] > r[0]) { r[0] = v[slot]; ix[0] = slot; ix[1] = k; }
        if (v[slot] < r[1]) { r[1] = v[slot]; ix[2] = slot; ix[3] = k; }
    }
    (*env)->ReleaseFloatArrayElements(env, values, v, JNI_ABORT);
    (*env)->SetFloatArrayRegion(env, result, 0, 2, r);
    (*env)->SetIntArrayRegion(env, indexes, 0, 4, ix);
}

/* Walks back from head while the older level is not below the newer one (a discharge run);
 * result: {highest level of the run, its slot}, seeded by the caller with the head's. */
JNIEXPORT void JNICALL Java_midera_app_mybatteryok_Mylib_calcRecentMaxPercent(JNIEnv *env, jobject self, jintArray values,
        jint capacity, jint head, jint count, jintArray result) {
    jint *v = (*env)->GetIntArrayElements(env, values, NULL);
    jint r[2];
    (*env)->GetIntArrayRegion(env, result, 0, 2, r);
    for (jint k = 1; k < count; k++) {
        jint slot = back(capacity, head, k);
        if (v[slot] < v[back(capacity, head, k - 1)]) break;
        if (v[slot] > r[0]) { r[0] = v[slot]; r[1] = slot; }
    }
    (*env)->ReleaseIntArrayElements(env, values, v, JNI_ABORT);
    (*env)->SetIntArrayRegion(env, result, 0, 2, r);
}
