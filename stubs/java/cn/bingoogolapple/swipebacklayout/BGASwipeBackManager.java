// Stand-in for BGASwipeBackLayout's BGASwipeBackManager (cn.bingoogolapple, not served): keeps the
// stack of started activities, so a swipe can move the page below along with the one on top.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BGASwipeBackManager implements Application.ActivityLifecycleCallbacks {

    private static final BGASwipeBackManager INSTANCE = new BGASwipeBackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static BGASwipeBackManager getInstance() {
        return INSTANCE;
    }

    private BGASwipeBackManager() {
    }

    /**
     * Called once from the Application's onCreate.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The activity started just before this one, or null.
     */
    Activity getPreviousActivity(Activity activity) {
        int index = activities.indexOf(activity);
        return index > 0 ? activities.get(index - 1) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
