/*
 * Forwards a finished job to CAppService and picks the route from the job's extras map. Both
 * callbacks parse the "what" extra as an integer, or use 0 when it is empty or not a number. When
 * "pn" equals "ONLY2" they call loadAdList directly. In the messenger route they post a message
 * carrying that code and the JobParameters. Otherwise they post code 6 with a map holding both.
 * sendWhat differs only by also posting message 5 with the context string in the messenger route.
 */
package obfuscated.cache.pages;

import android.app.job.JobParameters;
import android.os.Handler;
import android.text.TextUtils;

import com.mojise.sdk.cApp.CAppService;

import java.util.HashMap;

public final class JobMessenger implements JobResultListener {

    public final CAppService service;
    /**
     * Read values are cast to CharSequence or String, so "what" and "pn" must hold strings when
     * present.
     */
    public final HashMap extras;
    public final JobParameters jobParameters;
    public final boolean useMessenger;
    public JobMessenger(JobParameters jobParameters, CAppService service, HashMap extras, boolean useMessenger) {
        this.service = service;
        this.extras = extras;
        this.jobParameters = jobParameters;
        this.useMessenger = useMessenger;
    }

    @Override
    public void sendWhat(String context) {
        int what = 0;
        // A missing or empty value leaves what at 0. A value such as "abc" also ends at 0, after
        // the parse failure is reported.
        if (!TextUtils.isEmpty((CharSequence) extras.get("what"))) {
            try {
                what = Integer.parseInt((String) extras.get("what"));
            } catch (NumberFormatException e) {
                Diagnostics.report(JobMessenger.class.getName().concat(":953"), e);
                what = 0;
            }
        }

        // TextUtils.equals accepts null, so a missing "pn" just selects one of the other two
        // routes.
        if (TextUtils.equals("ONLY2", (CharSequence) extras.get("pn"))) {
            this.service.loadAdList(what, this.jobParameters);
        } else if (this.useMessenger) {
            Handler handler = this.service.handler;
            // Posted in this order, so the handler sees the job message before message 5.
            handler.sendMessage(handler.obtainMessage(what, this.jobParameters));
            handler = this.service.handler;
            handler.sendMessage(handler.obtainMessage(5, context));
        } else {
            // In this route the what code travels inside the map under "what", next to the
            // JobParameters under "jobparam", while the Message itself uses code 6.
            HashMap message = new HashMap();
            message.put("what", what);
            message.put("jobparam", this.jobParameters);
            Handler handler = this.service.handler;
            handler.sendMessage(handler.obtainMessage(6, message));
        }
    }

    @Override
    public void dispatchMessage(String context) {
        int what = 0;
        if (!TextUtils.isEmpty((CharSequence) extras.get("what"))) {
            try {
                what = Integer.parseInt((String) extras.get("what"));
            } catch (NumberFormatException e) {
                Diagnostics.report(JobMessenger.class.getName().concat(":924"), e);
                what = 0;
            }
        }

        if (TextUtils.equals("ONLY2", (CharSequence) extras.get("pn"))) {
            this.service.loadAdList(what, this.jobParameters);
        } else if (this.useMessenger) {
            Handler handler = this.service.handler;
            handler.sendMessage(handler.obtainMessage(what, this.jobParameters));
        } else {
            HashMap message = new HashMap();
            message.put("what", what);
            message.put("jobparam", this.jobParameters);
            Handler handler = this.service.handler;
            handler.sendMessage(handler.obtainMessage(6, message));
        }
    }
}
