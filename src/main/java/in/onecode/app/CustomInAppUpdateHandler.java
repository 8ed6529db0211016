/*
 * Bridges Google Play in-app updates to React Native JavaScript through a single AppUpdateManager
 * that is created with the module and shared by all of its methods. checkForUpdate asks Play for
 * the current update info and resolves a map of plain fields that JS can inspect. startUpdate asks
 * again and launches the Play update flow on the current activity, but only if an update is
 * available or already running and the requested type is allowed. installUpdate asks the manager
 * to complete an update, which assumes one has already been started.
 */
package in.onecode.app;

import android.content.IntentSender;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class CustomInAppUpdateHandler extends ReactContextBaseJavaModule {

    /**
     * Passed as the request code to startUpdateFlowForResult, so the activity result of the update
     * flow carries this value.
     */
    public static int IN_APP_UPDATE_REQUEST_CODE = 66666;
    private AppUpdateManager appUpdateManager = null;

    CustomInAppUpdateHandler(ReactApplicationContext context) {
        super(context);
        // Created once per module instance and reused by every bridge call, so all calls see the
        // same Play update state.
        this.appUpdateManager = AppUpdateManagerFactory.create(context);
    }

    @ReactMethod
    public void checkForUpdate(Promise promise) {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // A Task finishes either with success or with failure, so each call settles its promise
        // exactly once, here with the exception text.
        appUpdateInfoTask.addOnFailureListener((Exception e) ->promise.reject("Exception", e.toString()));
        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
            WritableMap appUpdateInfoMap = Arguments.createMap();

            appUpdateInfoMap.putInt("updateAvailability", appUpdateInfo.updateAvailability());
            appUpdateInfoMap.putBoolean("isImmediateUpdateAllowed", appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
            appUpdateInfoMap.putBoolean("isFlexibleUpdateAllowed", appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE));
            appUpdateInfoMap.putInt("updatePriority", appUpdateInfo.updatePriority());
            // The staleness value can be null, and the "dayStaleness" key is left out of the map
            // rather than set to a number.
            Integer clientVersionStalenessDays = appUpdateInfo.clientVersionStalenessDays();
            if (clientVersionStalenessDays != null) {
                appUpdateInfoMap.putInt("dayStaleness", clientVersionStalenessDays);
            }
            appUpdateInfoMap.putInt("versionCode", appUpdateInfo.availableVersionCode());

            String packageName = appUpdateInfo.packageName();
            if (packageName != null) {
                appUpdateInfoMap.putString("packageName", packageName);
            }

            // A negative byte count is treated as unknown, so "totalBytes" is omitted; otherwise
            // the long goes in as a double because a bridge map has no long setter.
            long totalBytesToDownload = appUpdateInfo.totalBytesToDownload();
            if (totalBytesToDownload >= 0) {
                appUpdateInfoMap.putDouble("totalBytes", totalBytesToDownload);
            }

            promise.resolve(appUpdateInfoMap);
        });
    }

    @ReactMethod
    public void installUpdate () {
        // completeUpdate asks Play to install an update that has already been downloaded; this
        // method returns nothing to JS.
        Log.d("appUpdateInfoTask", "installUpdate :"); 
        appUpdateManager.completeUpdate();
    }

    @ReactMethod
    public void startUpdate(int updatetype, Promise promise) {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnFailureListener((Exception e) ->promise.reject("Exception", e.toString()));
        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
            Log.d("appUpdateInfoTask", "installStatus :"+appUpdateInfo.installStatus()); 
            // updatetype is the raw AppUpdateType int sent from JS; it is checked against what
            // Play allows before any flow starts.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                if (appUpdateInfo.isUpdateTypeAllowed(updatetype)) {
                    // Both branches make the same call with the same arguments; this one resumes
                    // an update flow that is already in progress.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        try {
                            // If an in-app update is already running, resume the update.
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                updatetype,
                                getCurrentActivity(),
                                IN_APP_UPDATE_REQUEST_CODE);
                            
                                // Resolves as soon as the flow is launched, not when the update
                                // finishes installing.
                                promise.resolve("Done");
                        } catch (IntentSender.SendIntentException e) {
                            promise.reject("SendIntentException", "Error while starting the update flow: " + e.toString());
                        }
                    } else {
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                updatetype,
                                getCurrentActivity(),
                                IN_APP_UPDATE_REQUEST_CODE);
                                promise.resolve("Done");
                        } catch (IntentSender.SendIntentException e) {
                            promise.reject("SendIntentException", "Error while starting the update flow: " + e.toString());
                        }
                    }
                } else {
                    // The rejection points JS at the allowed-type flags that checkForUpdate
                    // reports.
                    promise.reject("Error", "Update type unavailable, check checkNeedsUpdate.isImmediateUpdateAllowed or checkNeedsUpdate.isFlexibleUpdateAllowed first.");
                }
            } else {
                promise.reject("Error", "Update unavailable, check checkNeedsUpdate.updateAvailability first");
            }
        });
    }

    @Override
    public String getName() {
        // JS looks the module up under this exact name.
        return "CustomInAppUpdateHandler";
    }

}
