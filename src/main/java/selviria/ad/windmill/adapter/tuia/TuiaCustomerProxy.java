/*
 * Sets up the Fox ad SDK for WindMill, at most once per successful run of this proxy.
 * initializeADN reads appId, appKey and appSecret from the custom_info JSON in serviceExtras and
 * looks up the host app's version name and label. It then sets user-data consent and app-list
 * access, builds a FoxConfig and calls FoxSDK.init. Once init is set, later calls only report
 * success; any exception during setup is reported as an init failure with code -404.
 */
package selviria.ad.windmill.adapter.tuia;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.mediamain.android.FoxSDK;
import com.mediamain.android.base.config.FoxConfig;
import com.mediamain.android.base.glide.Glide;
import com.mediamain.android.controller.FoxUserDataController;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONObject;

import platform.ads.config.DebugSettings;
import platform.ads.settings.PrivacySettings;

public class TuiaCustomerProxy extends WMCustomAdapterProxy {

    private static final String TAG = "WindMillSDK_DEMO_" + TuiaCustomerProxy.class.getSimpleName();
    /**
     * Set only after FoxSDK.init returns without throwing; volatile makes that write visible to
     * other threads calling initializeADN.
     */
    private volatile boolean init = false;

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 1;
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }

    @Override
    public String getNetworkSdkVersion() {
        try{
            // If the version lookup throws, the fixed string "1.0" is reported.
            return FoxSDK.getSDKVersion();
        } catch (Exception e) {
            return "1.0";
        }
    }


    @Override
    public void initializeADN(Context context, Map<String, Object> serviceExtras) {

        // 只记录键名，避免把appKey/appSecret写进日志
        Log.i(TAG, "serviceExtras tuia = " + (serviceExtras != null ? serviceExtras.keySet() : null));
        // After a successful init, repeat calls only repeat the success callback.
        if (init) {
            callInitSuccess();
            return;
        }

        try {
            String appId = "";
            String appKey = "";
            String appSecret = "";
            String name = "";
            String version = "";
            // A null serviceExtras or a missing or malformed custom_info throws and ends as an
            // init failure; missing keys inside valid JSON become empty strings through optString.
            String customInfo = (String) serviceExtras.get("custom_info");
            JSONObject jsonObject = new JSONObject(customInfo);
            appId = jsonObject.optString("appId");
            appKey = jsonObject.optString("appKey");
            appSecret = jsonObject.optString("appSecret");

            Log.d(TAG, "initializeADN:" + appId);

            try {
                // Failures here are only logged, leaving name and version empty while
                // initialization continues.
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                name = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            FoxUserDataController userDataController = FoxUserDataController.getInstance();

            // Consent is always set to true. App-list access is allowed when PrivacySettings
            // returns null (unset) or true, and denied only for an explicit false.
            userDataController.setUserAgree(true);
            Boolean allowAppList = PrivacySettings.getAppListAllowed();
            userDataController.setApp_list(allowAppList == null || allowAppList);

            FoxConfig foxConfig = new FoxConfig.Builder()
                    .setVersion(version)
                    .setBundle(context.getPackageName())
                    .setName(name)
                    .setAppId(appId)
                    .setAppKey(appKey)
                    .setAppSecret(appSecret)
                    .setUserDataController(userDataController)
                    .setDebug(DebugSettings.INSTANCE.isDebug())
                    .build();
            // Glide module loading is turned off before the SDK starts.
            Glide.setModulesEnabled(false);
            FoxSDK.init((Application) context.getApplicationContext(), foxConfig);
            callInitSuccess();
            init = true;

        } catch (Exception e) {
            callInitFail(-404,e.getMessage());
        }

    }


}
