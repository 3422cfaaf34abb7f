/*
 * Serves raw Android resources as InputStreams and closes them again, and builds a DataLoader
 * whose kind is fixed by variant. It also reports an upload cache path and device details.
 * getDataClass, loadResource and close2 agree on InputStream, so anything this object opens can be
 * passed back to close2. getDeviceInfo never throws, and it falls back to empty values on any
 * failure.
 */
package adid;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.compose.ui.node.e0_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import loaders.CampaignManager;
import loaders.CampaignStore;
import loaders.DataLoader;
import loaders.NotificationLogMessages;
import loaders.SdkRegistry;
import loaders.StreamLoader;

import platform.DeviceInfo;
import platform.EnvironmentInfoProvider;

/**
 * Opens raw resources as input streams and builds the loader selected by {@link #variant}.
 * Also reports the upload cache directory and basic device information.
 */
public final class UploadCacheLoader
        implements EnvironmentInfoProvider,
                SdkRegistry,
                CampaignManager
    {


    /**
     * Only 2 and 3 select StreamLoader variants, and every other value gives
     * NotificationLogMessages.
     */
    public final int variant;
    public final Context context;

    public UploadCacheLoader(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public Class getDataClass() {
        // This must match the type that loadResource returns, because close2 casts to it.
        return InputStream.class;
    }

    @Override
    public void close2(Object data) throws IOException {
        ((InputStream) data).close();
    }

    public File getUploadCacheDir() {
        StringBuilder sb = new StringBuilder();
        String path = context.getCacheDir().getPath();
        sb.append(path);
        String concat = e0_2.p(File.separator, "upload_cache", sb);
        return new File(concat);
    }

    @Override
    public Object loadResource(int id, Resources.Theme theme, Resources resources) {
        // The caller owns the returned stream and should release it through close2. The theme
        // argument is ignored.
        return resources.openRawResource(id);
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo;
        Context context = this.context;
        long total = 0;
        try {
            // "activity" is Context.ACTIVITY_SERVICE. If the service is missing or of another
            // type, am stays null and total stays 0.
            Object systemService = context.getSystemService("activity");
            ActivityManager am = systemService instanceof ActivityManager
                    ? (ActivityManager) systemService
                    : null;
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                // Example: totalMem of 4294967296 bytes divided by 1048576 gives 4096.
                am.getMemoryInfo(memoryInfo);
                // total memory in MiB
                total = memoryInfo.totalMem / 1048576L;
            }
            deviceInfo = new DeviceInfo(Build.BRAND, null, total);
        } catch (Throwable e) {
            deviceInfo = new DeviceInfo(null, null, 0L);
        }
        return deviceInfo;
    }

    @Override
    public DataLoader createLoader(CampaignStore multiFactory) {
        switch (variant) {
            case 2: {
                Context context = this.context;
                // Case 2 hands this object itself to StreamLoader.
                return new StreamLoader(context, this);
            }
            case 3: {
                // Case 3 asks the store for a loader keyed by Integer and InputStream, and wraps
                // that loader instead of this object.
                DataLoader loader = multiFactory.build(Integer.class, InputStream.class);
                Context context = this.context;
                return new StreamLoader(context, loader);
            }
            default: {
                Context context = this.context;
                return new NotificationLogMessages(context, 1);
            }
        }
    }
}
