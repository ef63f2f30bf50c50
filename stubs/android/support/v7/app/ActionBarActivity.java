// Stand-in: appcompat is served by no registry here. A plain Activity, so every screen runs on the
// framework's Activity and its action bar.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
