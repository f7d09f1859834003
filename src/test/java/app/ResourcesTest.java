package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.ui.GlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The linked resources answer to the numeric ids the code names, and assets load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void numericIdsAndAssetsResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("failed_purchase", context.getResources().getResourceEntryName(2131951781));
        assertEquals("banner_container", context.getResources().getResourceEntryName(2131361893));
        String url = context.getString(2131951930);
        String page = GlUtils.readAsset(context, url.substring(url.indexOf("asset/") + 6));
        assertTrue(page.endsWith("</html>\n"));
    }
}
