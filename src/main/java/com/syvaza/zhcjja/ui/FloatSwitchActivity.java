package com.syvaza.zhcjja.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Holds the floating-window service intent; MainActivity stops that service on exit.
 */
public class FloatSwitchActivity extends Activity {
    public static Intent floatService;
}
