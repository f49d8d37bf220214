package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: a plain
 * android.app.Activity, with the action bar of the platform theme.
 */
public class AppCompatActivity extends Activity {
}
