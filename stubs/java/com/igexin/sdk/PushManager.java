// Stand-in for the Getui push SDK (not served by any registry): hands a client id to the app's GTIntentService.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    /**
     * The client id here is a random hex string made once per process, not one issued by the push
     * service.
     */
    private static final String CLIENT_ID = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        ServiceInfo[] services;
        try {
            services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        for (ServiceInfo s : services == null ? new ServiceInfo[0] : services) {
            try {
                Class<?> c = Class.forName(s.name, false, context.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(c)) {
                    context.startService(new Intent(context, c).putExtra(GTIntentService.EXTRA_CLIENT_ID, CLIENT_ID));
                    return;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
    }
}
