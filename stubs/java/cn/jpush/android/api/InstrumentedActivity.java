// Stand-in for the JPush push SDK (cn.jpush.android.api): the activity base class the SDK offers.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
