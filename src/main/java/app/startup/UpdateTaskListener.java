/*
 * Handles the results of Play Core tasks for MainActivity: in-app update checks and the in-app
 * review request. A mode-0 listener examines the fetched AppUpdateInfo and, when allowed, starts a
 * flexible update through the activity's appUpdateManager, then registers a mode-1 listener on a
 * fresh info request to catch an update that is already downloaded. Both modes show the update
 * snackbar through MainActivity.showUpdateSnackbar. The review path needs the activity's
 * reviewManager and runs through onComplete.
 */
package app.startup;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.lanvalin.walljson.MainActivity;

import listeners.NoopTaskListener;

/**
 * Mode 0 checks for an update and starts it. Any other mode only reacts to a finished download.
 * onComplete(Task) handles the review task's completion separately.
 */
public final class UpdateTaskListener implements OnSuccessListener, OnFailureListener, OnCompleteListener<ReviewInfo> {
    public final int mode;
    public final MainActivity activity;

    public UpdateTaskListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    public final void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                int updateAvailability = appUpdateInfo.updateAvailability();
                String packageName = appUpdateInfo.packageName();
                int availableVersionCode = appUpdateInfo.availableVersionCode();
                int installStatus = appUpdateInfo.installStatus();
                // Logs the fields read above for tracing only; none of them is stored.
                Log.d("appUpdateInfo :", "packageName :" + packageName + ", availableVersionCode :" + availableVersionCode + ", updateAvailability :" + updateAvailability + ", installStatus :" + installStatus);
                // The flow starts only when availability is 2 and a flexible update is allowed.
                // Otherwise 3 shows the snackbar, and anything else ends in the
                // toast.
                if (updateAvailability == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())) {
                    try {
                        // The activity receives the flow's result under request code 17326.
                        mainActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, mainActivity, 17326);
                        // A second info request is made right after starting the flow; its mode-1
                        // listener shows the snackbar only if the install status is already 11 at
                        // that point.
                        mainActivity.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateTaskListener(mainActivity, 1));
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (updateAvailability == 3) {
                    Log.d("Update", "3");
                    MainActivity.showUpdateSnackbar(mainActivity);
                    return;
                } else {
                    Toast.makeText(mainActivity, "No Update Available", 0).show();
                    Log.d("NoUpdateAvailable", "update is not there ");
                    return;
                }
            // Mode 1 and any other mode land here; every status other than 11 is ignored.
            default:
                // 11: the update has been downloaded
                if (appUpdateInfo.installStatus() == 11) {
                    MainActivity.showUpdateSnackbar(mainActivity);
                    return;
                }
                return;
        }
    }

    /**
     * Failures of the info request are ignored, so the user sees nothing when the check itself
     * fails.
     */
    @Override
    public final void onFailure(Exception exc) {
    }

    /**
     * Both branches do the same thing; the cast means this listener may only be registered on
     * tasks that yield AppUpdateInfo, or a ClassCastException follows.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                handleUpdateInfo((AppUpdateInfo) obj);
                return;
            default:
                handleUpdateInfo((AppUpdateInfo) obj);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // The review flow is launched only when the task is successful. Both listeners on the flow are
        // no-ops, so its outcome changes nothing here.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            MainActivity mainActivity = this.activity;
            Task flowTask = mainActivity.reviewManager.launchReviewFlow(mainActivity, reviewInfo);
            flowTask.addOnFailureListener(new NoopTaskListener());
            flowTask.addOnCompleteListener(new NoopTaskListener());
        }
    }
}
