// Stand-in for AndroidX AppCompat's AppCompatActivity (served only as an .aar): a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Needs no AppCompat theme, unlike the library's class.
 */
public class AppCompatActivity extends Activity {}
