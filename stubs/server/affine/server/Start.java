// The start command's host program (see README): starts the server replacement, points the app's
// server setting at it, lets Robolectric create the Application named in the manifest, launches
// the launcher activity and prints each screen the app reaches. On the guide pages it does what a
// user does: pages to the last one and taps its button. Run it with
//   mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package affine.server;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        AffineServer.start();
        System.out.println("server replacement at " + System.getProperty("affine.server"));
        Activity screen = Host.launch();
        show(screen);
        for (int step = 0; step < 60; step++) {
            Host.run(500);
            if (screen.getClass().getSimpleName().equals("GuidepagesActivity")) {
                ViewPager pager = screen.findViewById(screen.getResources().getIdentifier("viewpager", "id", screen.getPackageName()));
                if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    Host.idle();
                    show(screen);
                    continue;
                }
                View button = pager.findViewById(screen.getResources().getIdentifier("ivOpenFour", "id", screen.getPackageName()));
                System.out.println("tap: " + button.getClass().getSimpleName());
                button.performClick();
            }
            if (Host.nextIntentPending()) {
                screen = Host.follow();
                show(screen);
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("screen: " + Host.describe(screen));
    }
}
