// Stand-in for the com.mojise cApp SDK's service, which no registry serves; only the library fragments use it.
package com.mojise.sdk.cApp;

import android.app.job.JobParameters;
import android.os.Handler;

public class CAppService {
    public Handler handler;

    public void loadAdList(int what, JobParameters params) {
    }
}
