package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Listener for the review flow task; its outcome changes nothing, so both callbacks are empty.
 */
public final class NoopTaskListener implements OnCompleteListener<Void>, OnFailureListener {

    @Override
    public void onComplete(Task<Void> task) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
