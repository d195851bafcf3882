/*
 * Stand-in for GDAJNI, the native library through which the data access clients (003_com:
 * com.ibm.GDAExtensions, com.ibm.DAIS, com.ibm.common) talk to the plant data server.
 *
 * The server is served in memory by the Java classes gdajni.Gda, gdajni.Hsda, gdajni.Tsda and
 * gdajni.Log (stubs/src/main/java/gdajni); every native method below hands its arguments to the
 * static method of the same parameters there (name: the native's, prefixed by its class where two
 * classes share names) and returns its result. An exception thrown there stays pending and is
 * thrown to the caller of the native method.
 *
 * Built by the Maven build with gcc into target/native/libGDAJNI.so:
 *   gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *       -o target/native/libGDAJNI.so stubs/src/main/c/gdajni.c
 * and found through -Djava.library.path=target/native.
 */
#include <jni.h>
#include <stddef.h>

#define GDA "gdajni/Gda"
#define HSDA "gdajni/Hsda"
#define TSDA "gdajni/Tsda"
#define LOG "gdajni/Log"

/* The static method serving a native method; NULL, with the error pending, when there is none. */
static jmethodID target(JNIEnv *env, const char *cls, const char *name, const char *sig, jclass *c)
{
    *c = (*env)->FindClass(env, cls);
    return *c == NULL ? NULL : (*env)->GetStaticMethodID(env, *c, name, sig);
}

/* com.ibm.GDAExtensions.ExtendedGDAObject */
JNIEXPORT jlong JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1GetExtendedGDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4)
{
    jclass c;
    jmethodID m = target(env, GDA, "_GetExtendedGDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4);
}

JNIEXPORT jlong JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1GetJMSExtendedGDAObject(JNIEnv *env, jobject self, jstring a0, jlong a1, jstring a2, jstring a3, jstring a4, jobjectArray a5, jstring a6, jstring a7, jobject a8)
{
    jclass c;
    jmethodID m = target(env, GDA, "_GetJMSExtendedGDAObject", "(Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/ClassLoader;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6, a7, a8);
}

JNIEXPORT jlong JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1GetXMSExtendedGDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4, jstring a5)
{
    jclass c;
    jmethodID m = target(env, GDA, "_GetXMSExtendedGDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT jlong JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1GetXMSExtendedGDAObjectext(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6)
{
    jclass c;
    jmethodID m = target(env, GDA, "_GetXMSExtendedGDAObjectext", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1DestroyExtendedGDAObject(JNIEnv *env, jobject self, jlong a0, jlong a1, jlong a2)
{
    jclass c;
    jmethodID m = target(env, GDA, "_DestroyExtendedGDAObject", "(JJJ)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0, a1, a2);
    }
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1values(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_values", "(JLcom/ibm/DAFIdentifiers/ResourceID;Lcom/ibm/DAFIdentifiers/ResourceIDSequence;)Lcom/ibm/DAFDescriptions/ResourceDescription;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1extent_1values(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_extent_values", "(JLcom/ibm/DAFIdentifiers/ResourceIDSequence;Lcom/ibm/DAFIdentifiers/ResourceID;)Lcom/ibm/DAFDescriptions/ResourceDescriptionIterator;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1related_1values(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2, jobject a3)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_related_values", "(JLcom/ibm/DAFIdentifiers/ResourceIDSequence;Lcom/ibm/DAFQuery/Association;Lcom/ibm/DAFIdentifiers/ResourceID;)Lcom/ibm/DAFDescriptions/ResourceDescriptionIterator;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2, a3);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1join_1values(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_join_values", "(JLcom/ibm/GDAExtendedQuery/JoinSequence;Lcom/ibm/GDAFilteredQuery/FilterNode;)Lcom/ibm/GDAExtendedQuery/ResourceDescriptionSequenceIterator;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1resource_1ids(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_resource_ids", "(JLcom/ibm/DAFIdentifiers/URISequence;)Lcom/ibm/DAFIdentifiers/ResourceIDSequence;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1uris(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_uris", "(JLcom/ibm/DAFIdentifiers/ResourceIDSequence;)Lcom/ibm/DAFIdentifiers/URISequence;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1filtered_1extent_1values(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2, jobject a3)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_filtered_extent_values", "(JLcom/ibm/DAFIdentifiers/ResourceIDSequence;Lcom/ibm/DAFIdentifiers/ResourceID;Lcom/ibm/GDAFilteredQuery/FilterNode;)Lcom/ibm/DAFDescriptions/ResourceDescriptionIterator;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2, a3);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1filtered_1related_1values(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2, jobject a3, jobject a4)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_filtered_related_values", "(JLcom/ibm/DAFIdentifiers/ResourceIDSequence;Lcom/ibm/DAFQuery/Association;Lcom/ibm/DAFIdentifiers/ResourceID;Lcom/ibm/GDAFilteredQuery/FilterNode;)Lcom/ibm/DAFDescriptions/ResourceDescriptionIterator;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2, a3, a4);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1get_1descendent_1values(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2, jobject a3, jobject a4)
{
    jclass c;
    jmethodID m = target(env, GDA, "_get_descendent_values", "(JLcom/ibm/DAFIdentifiers/ResourceIDSequence;Lcom/ibm/DAFQuery/AssociationSequence;Lcom/ibm/DAFIdentifiers/ResourceIDSequence;Lcom/ibm/DAFQuery/AssociationSequence;)Lcom/ibm/DAFDescriptions/ResourceDescriptionIterator;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2, a3, a4);
}

JNIEXPORT jobject JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1create_1resource_1ids(JNIEnv *env, jobject self, jlong a0, jobject a1, jint a2)
{
    jclass c;
    jmethodID m = target(env, GDA, "_create_resource_ids", "(JLcom/ibm/DAFIdentifiers/ResourceID;I)Lcom/ibm/DAFIdentifiers/ResourceIDSequence;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1apply_1updates(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, GDA, "_apply_updates", "(JLcom/ibm/DAFUpdate/DifferenceModel;)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0, a1);
    }
}

JNIEXPORT jlong JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1setConnErrorHandler(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, GDA, "_setConnErrorHandler", "(JLcom/ibm/UIB/ClientConnErrorHandler;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1);
}

JNIEXPORT jlong JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1setConnRestoreHandler(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, GDA, "_setConnRestoreHandler", "(JLcom/ibm/UIB/ClientConnRestoreHandler;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1);
}

JNIEXPORT jboolean JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1validState(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, GDA, "_validState", "(J)Z", &c);
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, a0);
}

JNIEXPORT void JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1callback(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, GDA, "_callback", "(JLcom/ibm/GDAEvents/Callback;)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0, a1);
    }
}

JNIEXPORT jlong JNICALL Java_com_ibm_GDAExtensions_ExtendedGDAObject__1current_1version(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, GDA, "_current_version", "(J)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0);
}


/* com.ibm.DAFDescriptions.ResourceDescriptionIterator */
JNIEXPORT jlong JNICALL Java_com_ibm_DAFDescriptions_ResourceDescriptionIterator_max_1left(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, GDA, "rdi_max_left", "(J)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0);
}

JNIEXPORT jboolean JNICALL Java_com_ibm_DAFDescriptions_ResourceDescriptionIterator_next_1n(JNIEnv *env, jobject self, jlong a0, jlong a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, GDA, "rdi_next_n", "(JJLcom/ibm/DAFDescriptions/ResourceDescriptionSequence;)Z", &c);
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ibm_DAFDescriptions_ResourceDescriptionIterator_destroy(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, GDA, "rdi_destroy", "(J)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0);
    }
}


/* com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator */
JNIEXPORT jlong JNICALL Java_com_ibm_GDAExtendedQuery_ResourceDescriptionSequenceIterator_max_1left(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, GDA, "rdsi_max_left", "(J)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0);
}

JNIEXPORT jboolean JNICALL Java_com_ibm_GDAExtendedQuery_ResourceDescriptionSequenceIterator_next_1n(JNIEnv *env, jobject self, jlong a0, jlong a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, GDA, "rdsi_next_n", "(JJLcom/ibm/GDAExtendedQuery/ResourceDescriptionSequences;)Z", &c);
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ibm_GDAExtendedQuery_ResourceDescriptionSequenceIterator_destroy(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, GDA, "rdsi_destroy", "(J)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0);
    }
}


/* com.ibm.DAIS.HSDAObject */
JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1GetJMSHSDAObject(JNIEnv *env, jobject self, jstring a0, jlong a1, jstring a2, jstring a3, jstring a4, jobjectArray a5, jstring a6, jstring a7, jobject a8)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_GetJMSHSDAObject", "(Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/ClassLoader;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6, a7, a8);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1GetJMSAggregatedHSDAObject(JNIEnv *env, jobject self, jstring a0, jlong a1, jstring a2, jstring a3, jstring a4, jobjectArray a5, jstring a6, jstring a7, jstring a8, jstring a9, jobject a10)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_GetJMSAggregatedHSDAObject", "(Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/ClassLoader;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1GetHSDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_GetHSDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1GetAggregatedHSDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_GetAggregatedHSDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1GetXMSHSDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4, jstring a5)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_GetXMSHSDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1GetXMSAggregatedHSDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6, jstring a7)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_GetXMSAggregatedHSDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6, a7);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1create_1data_1access_1session(JNIEnv *env, jobject self, jboolean a0, jlong a1, jstring a2)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_create_data_access_session", "(ZJLjava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_HSDAObject__1status(JNIEnv *env, jobject self, jboolean a0, jlong a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_status", "(ZJ)Lcom/ibm/DAIS/ServerStatus;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1SetConnErrorHandler(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_SetConnErrorHandler", "(JLcom/ibm/UIB/ClientConnErrorHandler;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HSDAObject__1SetConnRestoreHandler(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_SetConnRestoreHandler", "(JLcom/ibm/UIB/ClientConnRestoreHandler;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ibm_DAIS_HSDAObject__1DestroyHSDAObject(JNIEnv *env, jobject self, jboolean a0, jlong a1, jlong a2, jlong a3)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_DestroyHSDAObject", "(ZJJJ)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0, a1, a2, a3);
    }
}

JNIEXPORT jboolean JNICALL Java_com_ibm_DAIS_HSDAObject__1validState(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, HSDA, "_validState", "(J)Z", &c);
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, a0);
}


/* com.ibm.DAIS.DataAccess.Session */
JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_DataAccess_Session__1group_1home(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, HSDA, "session_group_home", "(J)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0);
}

JNIEXPORT void JNICALL Java_com_ibm_DAIS_DataAccess_Session__1destroy(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, HSDA, "session_destroy", "(J)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0);
    }
}


/* com.ibm.DAIS.DataAccess.Group.Home */
JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_DataAccess_Group_Home__1create_1group(JNIEnv *env, jobject self, jlong a0, jobject a1, jlong a2)
{
    jclass c;
    jmethodID m = target(env, HSDA, "home_create_group", "(JLcom/ibm/DAIS/DataAccess/Group/State;J)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ibm_DAIS_DataAccess_Group_Home__1delete(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, HSDA, "home_delete", "(J)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0);
    }
}


/* com.ibm.DAIS.DataAccess.Group.Manager */
JNIEXPORT void JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1destroy(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_destroy", "(J)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0);
    }
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1create_1entries(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_create_entries", "(JLcom/ibm/DAIS/DataAccess/GroupEntry/Descriptions;Lcom/ibm/DAIS/ItemErrors;)Lcom/ibm/DAIS/DataAccess/GroupEntry/Results;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1cllbck(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_cllbck", "(JLcom/ibm/DAIS/DataAccess/IO/Callback;)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0, a1);
    }
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1set_1state(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_set_state", "(JLcom/ibm/DAIS/DataAccess/Group/State;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1async_1read(JNIEnv *env, jobject self, jlong a0, jlongArray a1, jint a2, jint a3)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_async_read", "(J[JII)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1sync_1read(JNIEnv *env, jobject self, jlong a0, jint a1, jlongArray a2, jobject a3)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_sync_read", "(JI[JLcom/ibm/DAIS/ItemErrors;)Lcom/ibm/DAIS/DataAccess/IO/ItemStates;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1cancel(JNIEnv *env, jobject self, jlong a0, jlong a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_cancel", "(JJ)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0, a1);
    }
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1refresh(JNIEnv *env, jobject self, jlong a0, jint a1, jint a2)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_refresh", "(JII)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1validate_1entries(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_validate_entries", "(JLcom/ibm/DAIS/DataAccess/GroupEntry/Descriptions;Lcom/ibm/DAIS/ItemErrors;)Lcom/ibm/DAIS/DataAccess/GroupEntry/Results;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1remove_1entries(JNIEnv *env, jobject self, jlong a0, jlongArray a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_remove_entries", "(J[J)Lcom/ibm/DAIS/ItemErrors;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1set_1active_1state(JNIEnv *env, jobject self, jlong a0, jlongArray a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_set_active_state", "(J[J)Lcom/ibm/DAIS/ItemErrors;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1set_1inactive_1state(JNIEnv *env, jobject self, jlong a0, jlongArray a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_set_inactive_state", "(J[J)Lcom/ibm/DAIS/ItemErrors;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1sync_1write(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_sync_write", "(JLcom/ibm/DAIS/DataAccess/IO/ItemUpdates;)Lcom/ibm/DAIS/ItemErrors;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_DataAccess_Group_Manager__1async_1write(JNIEnv *env, jobject self, jlong a0, jobject a1, jint a2)
{
    jclass c;
    jmethodID m = target(env, HSDA, "manager_async_write", "(JLcom/ibm/DAIS/DataAccess/IO/ItemUpdates;I)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2);
}


/* com.ibm.DAIS.TSDAObject */
JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1GetTSDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_GetTSDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1GetJMSTSDAObject(JNIEnv *env, jobject self, jstring a0, jlong a1, jstring a2, jstring a3, jstring a4, jobjectArray a5, jstring a6, jstring a7, jobject a8)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_GetJMSTSDAObject", "(Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/ClassLoader;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6, a7, a8);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1GetXMSTSDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4, jstring a5)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_GetXMSTSDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1GetAggregatedTSDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_GetAggregatedTSDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1GetJMSAggregatedTSDAObject(JNIEnv *env, jobject self, jstring a0, jlong a1, jstring a2, jstring a3, jstring a4, jobjectArray a5, jstring a6, jstring a7, jstring a8, jstring a9, jobject a10)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_GetJMSAggregatedTSDAObject", "(Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/ClassLoader;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1GetXMSAggregatedTSDAObject(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6, jstring a7)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_GetXMSAggregatedTSDAObject", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2, a3, a4, a5, a6, a7);
}

JNIEXPORT void JNICALL Java_com_ibm_DAIS_TSDAObject__1DestroyTSDAObject(JNIEnv *env, jobject self, jboolean a0, jlong a1, jlong a2, jlong a3)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_DestroyTSDAObject", "(ZJJJ)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0, a1, a2, a3);
    }
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1create_1historical_1data_1access_1session(JNIEnv *env, jobject self, jboolean a0, jlong a1, jstring a2)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_create_historical_data_access_session", "(ZJLjava/lang/String;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1SetConnErrorHandler(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_SetConnErrorHandler", "(JLcom/ibm/UIB/ClientConnErrorHandler;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_TSDAObject__1SetConnRestoreHandler(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_SetConnRestoreHandler", "(JLcom/ibm/UIB/ClientConnRestoreHandler;)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0, a1);
}

JNIEXPORT jboolean JNICALL Java_com_ibm_DAIS_TSDAObject__1validState(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, TSDA, "_validState", "(J)Z", &c);
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, a0);
}


/* com.ibm.DAIS.HDA.Session */
JNIEXPORT void JNICALL Java_com_ibm_DAIS_HDA_Session__1destroy(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, TSDA, "session_destroy", "(J)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0);
    }
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_HDA_Session__1create(JNIEnv *env, jobject self, jlong a0, jobject a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, TSDA, "session_create", "(JLcom/ibm/DAIS/HDA/SetUps;Lcom/ibm/DAIS/ItemErrors;)Lcom/ibm/DAIS/HDA/Descriptions;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2);
}

JNIEXPORT jlong JNICALL Java_com_ibm_DAIS_HDA_Session__1item_1value_1home(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, TSDA, "session_item_value_home", "(J)J", &c);
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, a0);
}

JNIEXPORT void JNICALL Java_com_ibm_DAIS_HDA_Session__1remove(JNIEnv *env, jobject self, jlong a0, jlongArray a1, jobject a2)
{
    jclass c;
    jmethodID m = target(env, TSDA, "session_remove", "(J[JLcom/ibm/DAIS/ItemErrors;)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0, a1, a2);
    }
}


/* com.ibm.DAIS.HDA.ValueIO.Home */
JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_HDA_ValueIO_Home__1sync_1read_1raw(JNIEnv *env, jobject self, jlong a0, jobject a1, jlong a2, jboolean a3, jlongArray a4, jobject a5)
{
    jclass c;
    jmethodID m = target(env, TSDA, "home_sync_read_raw", "(JLcom/ibm/DAIS/HDA/TimeInterval;JZ[JLcom/ibm/DAIS/ItemErrors;)Lcom/ibm/DAIS/HDA/ValueIO/TimeSeries;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_HDA_ValueIO_Home__1sync_1read_1processed(JNIEnv *env, jobject self, jlong a0, jobject a1, jlong a2, jobject a3, jobject a4)
{
    jclass c;
    jmethodID m = target(env, TSDA, "home_sync_read_processed", "(JLcom/ibm/DAIS/HDA/TimeInterval;JLcom/ibm/DAIS/HDA/ValueIO/ProcessedRefs;Lcom/ibm/DAIS/ItemErrors;)Lcom/ibm/DAIS/HDA/ValueIO/TimeSeries;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1, a2, a3, a4);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_HDA_ValueIO_Home__1sync_1insert(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, TSDA, "home_sync_insert", "(JLcom/ibm/DAIS/HDA/ValueIO/Updates;)Lcom/ibm/DAIS/ItemErrors;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_HDA_ValueIO_Home__1sync_1insert_1replace(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, TSDA, "home_sync_insert_replace", "(JLcom/ibm/DAIS/HDA/ValueIO/Updates;)Lcom/ibm/DAIS/ItemErrors;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_ibm_DAIS_HDA_ValueIO_Home__1sync_1replace(JNIEnv *env, jobject self, jlong a0, jobject a1)
{
    jclass c;
    jmethodID m = target(env, TSDA, "home_sync_replace", "(JLcom/ibm/DAIS/HDA/ValueIO/Updates;)Lcom/ibm/DAIS/ItemErrors;", &c);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_ibm_DAIS_HDA_ValueIO_Home__1delete(JNIEnv *env, jobject self, jlong a0)
{
    jclass c;
    jmethodID m = target(env, TSDA, "home_delete", "(J)V", &c);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, c, m, a0);
    }
}


/* com.ibm.common.LogControl */
JNIEXPORT jboolean JNICALL Java_com_ibm_common_LogControl__1initFileLog(JNIEnv *env, jclass self, jint a0, jstring a1, jlong a2, jlong a3)
{
    jclass c;
    jmethodID m = target(env, LOG, "_initFileLog", "(ILjava/lang/String;JJ)Z", &c);
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, a0, a1, a2, a3);
}

JNIEXPORT jboolean JNICALL Java_com_ibm_common_LogControl__1setLogMask(JNIEnv *env, jclass self, jint a0, jlong a1)
{
    jclass c;
    jmethodID m = target(env, LOG, "_setLogMask", "(IJ)Z", &c);
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, a0, a1);
}

JNIEXPORT jstring JNICALL Java_com_ibm_common_LogControl__1getInfo(JNIEnv *env, jclass self)
{
    jclass c;
    jmethodID m = target(env, LOG, "_getInfo", "()Ljava/lang/String;", &c);
    return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, c, m);
}
