package com.syvaza.zhcjja.ui.security;

import com.syvaza.zhcjja.ui.quality.RectificationActivity;

/**
 * 安全整改: the rectification screen for the safety inspection record handed over as "security"
 * ("type" 2).
 */
public class SecurityRectificationActivity extends RectificationActivity {
}
