/*
 * libroot-detection: the native checks behind com.norvavo.nativerootdetection.NativeRootDetection.
 * Each check returns 0 when it finds its sign of root on the machine it runs on, 1 when not.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static const char *SUPERUSER_APPS[] = {
    "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/app/SuperSU/SuperSU.apk",
    "/system/priv-app/SuperSU/SuperSU.apk", "/system/app/Magisk.apk", NULL
};

JNIEXPORT jint JNICALL
Java_com_norvavo_nativerootdetection_NativeRootDetection_hasSuperuserApp(JNIEnv *env, jclass cls) {
    for (int i = 0; SUPERUSER_APPS[i] != NULL; i++) {
        if (access(SUPERUSER_APPS[i], F_OK) == 0) return 0;
    }
    return 1;
}

JNIEXPORT jint JNICALL
Java_com_norvavo_nativerootdetection_NativeRootDetection_hasWhichSuExec(JNIEnv *env, jclass cls) {
    char line[512] = "";
    FILE *out = popen("which su 2>/dev/null", "r");
    if (out == NULL) return 1;
    int found = fgets(line, sizeof line, out) != NULL && line[0] == '/';
    pclose(out);
    return found ? 0 : 1;
}

JNIEXPORT jint JNICALL
Java_com_norvavo_nativerootdetection_NativeRootDetection_hasOSTestKeys(JNIEnv *env, jclass cls) {
    char line[512];
    int found = 0;
    FILE *prop = fopen("/system/build.prop", "r");
    if (prop == NULL) return 1;
    while (!found && fgets(line, sizeof line, prop) != NULL) {
        found = strncmp(line, "ro.build.tags=", 14) == 0 && strstr(line, "test-keys") != NULL;
    }
    fclose(prop);
    return found ? 0 : 1;
}
