package com.pridatia.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import base.ToolbarWrapperBar;

import com.pridatia.best.activity.PermissionActivity;
import com.pridatia.best.activity.PrivacyPolicy;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Splash, permission screen and privacy page (issue 7). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShellTest {
    private static final String[] PERMS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS"};

    @Test
    public void permissionScreenAsksAndReturnsOkOnGrant() {
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(a.getDelegate().actionBar instanceof ToolbarWrapperBar);
        assertEquals(a.getString(2131951925) + " " + a.getString(2131951709) + " " + a.getString(2131951926),
                a.descriptionText.getText().toString());
        a.actionButton.performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(200, req.requestCode);
        assertEquals(Arrays.asList(PERMS), Arrays.asList(req.requestedPermissions));
        a.onRequestPermissionsResult(200, PERMS, new int[]{0, 0, -1});
        assertTrue(a.isFinishing());
        assertEquals(-1, shadowOf(a).getResultCode());
    }

    @Test
    public void permissionDenialAsksAgainAndGrantedOpensClose() {
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        a.onRequestPermissionsResult(200, PERMS, new int[]{0, -1, 0});
        assertFalse(a.isFinishing());
        assertEquals(200, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(7, PERMS, new int[]{0, 0, 0});
        assertFalse(a.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(granted.isFinishing());
        assertEquals(-1, shadowOf(granted).getResultCode());
    }

    @Test
    public void privacyPageLoadsItsPageKeepsLinksAndBackCloses() {
        PrivacyPolicy p = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertEquals(p.getColor(R.color.privacy_bar), p.getWindow().getStatusBarColor());
        WebView web = p.webView;
        assertEquals(p.getString(2131951930), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/terms"));
        assertEquals("https://example.org/terms", shadowOf(web).getLastLoadedUrl());
        p.findViewById(2131362191).performClick();
        assertTrue(p.isFinishing());
        assertEquals(p.getColor(2131099717), p.getWindow().getStatusBarColor());
    }
}
