/*
 * Reads the app's own AndroidManifest.xml from its package file in the background and returns the
 * value k_2.f builds from the raw bytes and the Context. It returns null when the device reports
 * low memory or when any step throws, and it closes the entry stream and then the jar whether or
 * not the read succeeds.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

import io.branch.referral.k_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;

public final class ManifestReaderTask extends io.branch.referral.h_2 {
    @Override
    public final Object doInBackground(Object[] params) {
        // The first element of params must be a Context. An empty array throws before the try
        // block, so that exception is not caught here.
        Context context = ((Context[])params)[0];
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // On a low-memory device the task returns null before opening the package file.
        if (memoryInfo.lowMemory) {
            return null;
        }
        Object manifest = null;
        JarFile jarFile = null;
        InputStream stream = null;
        try {
            jarFile = new JarFile(context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).publicSourceDir);
            stream = jarFile.getInputStream(jarFile.getEntry("AndroidManifest.xml"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies in 4096-byte chunks until read returns -1. For example, a 10000-byte entry
            // takes reads of 4096, 4096 and 1808 bytes.
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            byte[] bytes = out.toByteArray();
            manifest = k_2.f(context, bytes);
        } catch (Exception e) {
            // Any failure during opening, reading or building is reported through k_2.d, and
            // manifest stays null.
            k_2.d(e.getMessage());
        } finally {
            try {
                if (stream != null) {
                    // The stream is closed before its jar. If closing the stream throws, the jar
                    // is not closed in this block.
                    stream.close();
                }
                if (jarFile != null) {
                    jarFile.close();
                }
            } catch (IOException e) {
                k_2.d(e.getMessage());
            }
        }
        return manifest;
    }
}
