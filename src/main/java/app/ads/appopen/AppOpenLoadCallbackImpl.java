/*
 * Ad listener whose constructor takes a manager but keeps nothing.
 */
package app.ads.appopen;

import com.galsara.temperature.humidity.MyApplication;

public class AppOpenLoadCallbackImpl implements MyApplication.AdListener {

    public AppOpenLoadCallbackImpl(MyApplication.AppOpenAdManager appOpenAdManager) {

    }
}
