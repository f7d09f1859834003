/*
 * Drives the home screen's renderer on the test thread, with GLES20 replaced by a shadow that
 * records uniform look-ups, uniform values and draw calls, and checks what each FilterItem
 * produces. setUp fakes two cameras, builds the activity and runs onSurfaceCreated and then
 * onSurfaceChanged, so every drawn() call renders against a 400x200 surface. Each draw appends to
 * the shadow's static lists, which only setUp clears; the tests read them through the filter's
 * program id or by position. The tests cover the filter class chosen for each item, the shader
 * asset and its uniforms, the draw sequence and the uniform values taken from size and time.
 */
package filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Looper;

import app.presenter.HomePresenter;
import app.ui.GlUtils;
import com.pridatia.best.activity.HomeActivity;
import core.GlFilter;
import filters.FilterItem;
import kinds.KindFilter;
import kinds.ShaderFileFilter;
import modes.ModeFilter;
import numbered.NumberedFilter;
import numbered.SimpleFilter;
import options.OptionFilter;
import standalone.StandaloneFilter;
import styles.StyleFilter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowGLES20;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ColourFiltersTest.RecordingGles.class)
public class ColourFiltersTest {
    // The class createFilter's case names for each ordinal.
    private static final String CLASSES = "BNNNNFNNNNNNMMPPOOKPPPKNOKKPKPTSSSSSSSSSSSSSSSSSSSSSNNNINNNNNNNNNNNNNN"
            + "NNMMMMMMPPPPPOPOOPPOGOKKKKKKKKKKKKK";
    /**
     * Map.of takes at most ten key-value pairs and this uses all ten, so another kind needs
     * Map.ofEntries.
     */
    private static final Map<Character, Class<?>> KINDS = Map.of('B', BasicFilter.class,
            'N', NumberedFilter.class, 'F', ShaderFileFilter.class, 'M', ModeFilter.class,
            'P', ShaderPresetFilter.class, 'O', OptionFilter.class, 'K', KindFilter.class,
            'T', TexelOffsetFilter.class, 'S', StyleFilter.class, 'I', SimpleFilter.class);

    // GLES20 that records uniform look-ups (with their programs) and values and the calls of a draw.
    @Implements(GLES20.class)
    public static class RecordingGles extends ShadowGLES20 {
        /**
         * Static, so the lists outlive each test and collect every look-up from every program
         * until setUp clears them.
         */
        static final List<String> names = new ArrayList<>();
        static final List<Integer> programs = new ArrayList<>();
        static final Map<String, float[]> values = new HashMap<>();
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static int glGetUniformLocation(int program, String name) {
            names.add(name);
            programs.add(program);
            // The returned location is the look-up's 1-based position in names, so repeated names
            // get distinct locations. For example, the first look-up returns 1, and glUniform1f(1,
            // x) then files x under names.get(0).
            return names.size();
        }

        @Implementation
        protected static void glUniform1f(int location, float x) {
            // Keyed by uniform name alone, so a later write from any program overwrites the
            // earlier value; tests see the last value set.
            values.put(names.get(location - 1), new float[]{x});
        }

        @Implementation
        protected static void glUniform2f(int location, float x, float y) {
            values.put(names.get(location - 1), new float[]{x, y});
        }

        @Implementation
        protected static void glUniform1i(int location, int x) {
            // Texture-unit uniforms go into calls rather than values, so the unit binding can be
            // checked in draw order.
            calls.add("unit " + names.get(location - 1) + "=" + x);
        }

        @Implementation
        protected static void glUseProgram(int program) {
            calls.add("use " + program);
        }

        @Implementation
        protected static void glActiveTexture(int unit) {
            calls.add("active " + unit);
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            calls.add("bind " + texture);
        }

        @Implementation
        protected static void glViewport(int x, int y, int width, int height) {
            calls.add("viewport " + width + "x" + height);
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            calls.add("draw " + mode + " " + count);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> screen;
    private HomePresenter presenter;

    // The home screen's renderer, on a device with a back and a front camera, and a 400x200 surface;
    // its callbacks are driven here as the GL thread would.
    @Before
    public void setUp() {
        RecordingGles.names.clear();
        RecordingGles.programs.clear();
        RecordingGles.values.clear();
        RecordingGles.calls.clear();
        // With facing set to id, camera 0 is CAMERA_FACING_BACK (0) and camera 1 is
        // CAMERA_FACING_FRONT (1).
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        presenter = screen.get().renderContext.presenter;
        // The GL10 and EGLConfig arguments are null; surface creation runs before the size change,
        // as on the GL thread.
        presenter.onSurfaceCreated(null, null);
        presenter.onSurfaceChanged(null, 400, 200);
    }

    @After
    public void tearDown() {
        // Takes the activity through the rest of its lifecycle so the next test starts from a new
        // one.
        screen.pause().stop().destroy();
    }

    /**
     * Applies the item, renders one frame and returns the presenter's current filter; the cast
     * fails if that filter is not a GlFilter.
     */
    private GlFilter drawn(FilterItem item) {
        presenter.applyFilter(item);
        presenter.onDrawFrame(null);
        return (GlFilter) presenter.filter;
    }

    @Test
    public void everyItemGetsItsFilterAndAShaderDeclaringExactlyTheUniformsItSets() {
        // Shows that asset reading works at all, so a null fragment shader below points to a
        // missing file.
        assertNotNull(GlUtils.readAsset(app, "filter/vsh/base/simple.glsl"));
        // Matches only a type followed by one name, so a declaration with a precision qualifier or
        // an array suffix is not counted.
        Pattern uniform = Pattern.compile("uniform \\w+ (\\w+);");
        for (FilterItem item : FilterItem.values()) {
            GlFilter filter = drawn(item);
            Class<?> kind = KINDS.getOrDefault(CLASSES.charAt(item.ordinal()), StandaloneFilter.class);
            assertEquals(item.name(), kind, filter.getClass());
            // ORIGINAL uses simple.glsl, and other items use their lower-cased name; for example,
            // FACE_BEAUTY must be filter/fsh/<folder>/face_beauty.glsl or mx_face_beauty.glsl.
            String file = item == FilterItem.ORIGINAL ? "simple" : item.name().toLowerCase(Locale.ROOT);
            assertTrue(filter.fragmentPath, filter.fragmentPath.matches("filter/fsh/\\w+/(mx_)?" + file + "\\.glsl"));
            String shader = GlUtils.readAsset(app, filter.fragmentPath);
            assertNotNull(filter.fragmentPath, shader);
            Set<String> declared = new TreeSet<>();
            for (Matcher m = uniform.matcher(shader); m.find(); ) {
                declared.add(m.group(1));
            }
            Set<String> looked = new TreeSet<>();
            // Look-ups from earlier items stay in the lists, so only those made with this filter's
            // program are kept.
            for (int i = 0; i < RecordingGles.names.size(); i++) {
                if (RecordingGles.programs.get(i) == filter.frameBuffer.program) {
                    looked.add(RecordingGles.names.get(i));
                }
            }
            // Both sides are sorted sets, so order is ignored, but a declared uniform that is
            // never looked up fails, and so does a looked-up uniform that is not declared.
            assertEquals(item.name(), declared, looked);
        }
    }

    @Test
    public void drawUsesTheProgramSetsUniformsFromSizeAndFieldsBindsTheInputAndDrawsTheQuad() {
        // lastIndexOf finds the most recent use of this program, so the check covers the latest
        // frame's calls.
        String use = "use " + drawn(FilterItem.FACE_BEAUTY).frameBuffer.program;
        List<String> calls = RecordingGles.calls;
        assertEquals(Arrays.asList(use, "active " + GLES20.GL_TEXTURE0,
                "bind " + presenter.target[1], "unit inputImageTexture=0", "viewport 400x200",
                "draw " + GLES20.GL_TRIANGLE_STRIP + " 4", "bind 0"), calls.subList(calls.lastIndexOf(use), calls.size()));
        // Step sizes are one pixel of the 400x200 surface: 1/400 = 0.0025 and 1/200 = 0.005. The
        // delta is 0 because the same float division gives the same value.
        assertArrayEquals(new float[]{1 / 400f}, RecordingGles.values.get("stepSizeX"), 0f);
        assertArrayEquals(new float[]{1 / 200f}, RecordingGles.values.get("stepSizeY"), 0f);

        // createFilter sets the beautify offsets to two pixels.
        drawn(FilterItem.BEAUTIFY_A);
        // Two pixels: 2/400 = 0.005 and 2/200 = 0.01.
        assertArrayEquals(new float[]{2 / 400f}, RecordingGles.values.get("texelWidthOffset"), 0f);
        assertArrayEquals(new float[]{2 / 200f}, RecordingGles.values.get("texelHeightOffset"), 0f);
    }

    @Test
    public void animatedFiltersGetSizeAndSecondsSinceCreationAdjustmentsTheirKindsLevel() {
        drawn(FilterItem.WAVE);
        // Idling the main looper advances Robolectric's clock by 1.5 s, which the next frame reads
        // as the time since creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        presenter.onDrawFrame(null);
        // iResolution carries the full surface size in pixels, not a step size.
        assertArrayEquals(new float[]{400f, 200f}, RecordingGles.values.get("iResolution"), 0f);
        assertArrayEquals(new float[]{1.5f}, RecordingGles.values.get("iGlobalTime"), 1e-6f);

        // Hue is built with an option argument of 0, which does not change the kind's level.
        drawn(FilterItem.HUE);
        assertArrayEquals(new float[]{30f}, RecordingGles.values.get("level"), 0f);
    }
}
