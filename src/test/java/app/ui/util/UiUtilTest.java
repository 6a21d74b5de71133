/*
 * Exercises the UI helper functions under Robolectric with native graphics, so bitmaps, PNG
 * encoding, SVG rendering and pictures produce real pixels. The tests cover a span-aware movement
 * method and a size provider for tags. They also cover text, hashing and compression helpers; view
 * visibility, animation and inset helpers; bitmap decoding and icon export; compat getters; and
 * night mode set from preferences. Night mode is process-wide, so it is reset to follow the system
 * after each test.
 */
package app.ui.util;

import static app.ui.util.UiUtilsKt.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.content.res.Resources;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.text.*;
import android.text.style.*;
import android.util.TypedValue;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.*;
import androidx.preference.PreferenceManager;
import bundlestate.BundleHolder;
import com.edwarly.apps3nd.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.zip.Inflater;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import sizing.TagValue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @After
    public void resetNightMode() { AppCompatDelegate.setDefaultNightMode(-1); }

    /**
     * Converts dp to pixels for the current density, so expectations follow the qualifiers a test
     * runs with; at xhdpi, dp(64) is 128.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, res.getDisplayMetrics());
    }

    private static MotionEvent touch(int action, float x) {
        // A touch event at the given x with a fixed y of 5, zero times and no meta state.
        return MotionEvent.obtain(0, 0, action, x, 5, 0);
    }

    @Test
    public void clickSpanFiresSpanAndPassesOtherTouches() {
        TextView tv = new TextView(app);
        List<View> clicked = new ArrayList<>();
        SpannableString text = new SpannableString("link plain");
        // The span covers the word link, characters 0 to 4.
        text.setSpan(new ClickableSpan() {
            @Override public void onClick(View w) { clicked.add(w); }
        }, 0, 4, 0);
        tv.setLayoutParams(new ViewGroup.LayoutParams(500, 100));
        tv.setText(text, TextView.BufferType.SPANNABLE);
        // Measuring and laying out the view builds the text layout that the movement method uses
        // to map a touch x to a character.
        tv.measure(View.MeasureSpec.EXACTLY | 500, View.MeasureSpec.EXACTLY | 100);
        tv.layout(0, 0, 500, 100);
        Spannable buf = (Spannable) tv.getText();
        ClickSpanMovementMethod m = ClickSpanMovementMethod.instance;
        // A press at x 2 lands in the span, so the event is consumed and the span selected, ending
        // the selection at 4.
        assertTrue(m.onTouchEvent(tv, buf, touch(MotionEvent.ACTION_DOWN, 2)));
        assertEquals(4, Selection.getSelectionEnd(buf));
        // Releasing over the span fires onClick once, with the text view.
        assertTrue(m.onTouchEvent(tv, buf, touch(MotionEvent.ACTION_UP, 2)));
        assertEquals(List.of(tv), clicked);
        // A release at x 490, past the text, is not consumed and clears the selection.
        assertFalse(m.onTouchEvent(tv, buf, touch(MotionEvent.ACTION_UP, 490)));
        assertEquals(-1, Selection.getSelectionStart(buf));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tagSizeProviderSizesAndKeepsTag() {
        // At xhdpi, the size is 128 pixels wide and the maximum height is dp(64), also 128.
        TagSizeProvider p = new TagSizeProvider(res, new BundleHolder(new Bundle()));
        assertEquals(128, p.getSize().width);
        assertEquals(dp(64), p.getMaxSize().height);
        // The tag is read back through its toString.
        p.setTag(new TagValue() {
            @Override public String toString() { return "t1"; }
        });
        assertEquals("t1", p.getTag());
    }

    @Test
    public void textHelpers() throws Exception {
        // Sizes under 1024 show in bytes. 1048575 bytes is 1023.999 KiB, which rounds to 1024.0
        // KiB at one decimal and does not move up to MiB.
        long[] sizes = {1023, 1024, 1048575, 1048576, 1073741824L};
        String[] shown = {"1023 B", "1.0 KiB", "1024.0 KiB", "1.0 MiB", "1.0 GiB"};
        for (int i = 0; i < sizes.length; i++) assertEquals(shown[i], formatFileSize(res, sizes[i]));
        // Pairs of input and expected output under the root locale. They include an empty string
        // and characters whose first-letter form is a title-case letter or expands into two
        // characters.
        String[] caps = {"abc", "Abc", "Abc", "Abc", "", "", "\u01C6x", "\u01C5x", "\u00DFa", "Ssa", "\u0149", "\u02BCN"};
        for (int i = 0; i < caps.length; i += 2) assertEquals(caps[i + 1], capitalizeFirst(caps[i], Locale.ROOT));
        // Turkish locale rules turn a lower-case i into a dotted capital I.
        assertEquals("\u0130z", capitalizeFirst("iz", new Locale("tr")));
        // The MD5 digest is expected as upper-case hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", hexDigest("MD5", "abc"));
        assertEquals(0x352441C2, crc32("abc"));
        assertEquals(0xCBF43926, crc32("123456789"));
        // The deflate output must inflate back to the original 17 bytes.
        byte[] input = "hello hello hello".getBytes(), out = new byte[64];
        Inflater inf = new Inflater();
        inf.setInput(compressDeflate(input));
        assertEquals(input.length, inf.inflate(out));
        assertArrayEquals(input, Arrays.copyOf(out, input.length));
        // The slash is percent-encoded and the space becomes a plus.
        assertEquals("apk://path/a%2Fb+c", toApkUri("a/b c"));
        // In a>bold followed by a newline, the bold span runs from index 1 to 6, covering >bold up
        // to the newline; plain followed by >x on the next line gets no span.
        SpannableStringBuilder bold = boldFirstLine("a>bold\nrest");
        StyleSpan span = bold.getSpans(0, 11, StyleSpan.class)[0];
        assertEquals(1, bold.getSpanStart(span));
        assertEquals(6, bold.getSpanEnd(span));
        assertEquals(0, boldFirstLine("plain\n>x").getSpans(0, 8, StyleSpan.class).length);
        List<Object> got = new ArrayList<>();
        // transform maps each element to its string, so 1 and 2 come out as "1" and "2".
        transform(() -> List.of(1, 2).iterator()).iterator().forEachRemaining(got::add);
        assertEquals(List.of("1", "2"), got);
    }

    @Test
    public void viewHelpers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        TextView tv = new TextView(activity);
        View in = new View(activity), out = new View(activity);
        FloatingActionButton fab = new FloatingActionButton(activity);
        // The button starts 12 px above the bottom, so the 30 px bottom inset applied later adds
        // to that margin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(10, 10);
        lp.bottomMargin = 12;
        root.addView(fab, lp);
        for (View v : new View[] {tv, in, out}) root.addView(v);
        setTextOrHide(tv, "x");
        assertEquals("x", "" + tv.getText());
        assertEquals(View.VISIBLE, tv.getVisibility());
        // A null text clears the view and hides it with GONE.
        setTextOrHide(tv, null);
        assertEquals("", "" + tv.getText());
        assertEquals(View.GONE, tv.getVisibility());
        show(tv);
        assertEquals(View.VISIBLE, tv.getVisibility());
        hide(in);
        assertEquals(View.GONE, in.getVisibility());

        fadeIn(in);
        fadeOut(out);
        scaleTo(tv, 0.5f);
        // Idling one second of main-looper time lets the animations finish: the faded-in view ends
        // visible, the faded-out one gone, and the scale at 0.5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, in.getVisibility());
        assertEquals(View.GONE, out.getVisibility());
        assertEquals(0.5f, tv.getScaleX(), 0f);

        List<View> clicks = new ArrayList<>();
        setClickHandler(tv, clicks::add);
        tv.performClick();
        assertEquals(List.of(tv), clicks);

        // The inset is added to the margin the button already had: 12 plus 30 gives 42.
        applyBottomInset(fab);
        ViewCompat.dispatchApplyWindowInsets(fab, WindowInsetsCompat.toWindowInsetsCompat(
                new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 30)).build()));
        assertEquals(42, lp.bottomMargin);
    }

    /**
     * Encodes a blank bitmap of the given size as PNG and decodes it through the helper under
     * test.
     */
    private static Bitmap decode(int w, int h) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return decodeScaledBitmap(new ByteArrayInputStream(png.toByteArray()));
    }

    private Bitmap iconOf(Drawable d) {
        // A null drawable gives a null ApplicationInfo; otherwise loadIcon returns the drawable.
        ApplicationInfo info = d == null ? null : new ApplicationInfo() {
            @Override public Drawable loadIcon(PackageManager pm) { return d; }
        };
        byte[] png = getIconPng(info, app.getPackageManager(), app);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bitmapHelpers() throws Exception {
        // A 100 by 50 image keeps its size, while 2000 by 1500 shrinks by 0.816 on both sides to
        // 1632 by 1224, keeping its 4:3 shape.
        Bitmap small = decode(100, 50), big = decode(2000, 1500);
        assertEquals(100, small.getWidth());
        assertEquals(50, small.getHeight());
        assertEquals(1632, big.getWidth());
        assertEquals(1224, big.getHeight());
        // Bytes that are not an image decode to null.
        assertNull(decodeScaledBitmap(new ByteArrayInputStream(new byte[] {1, 2, 3})));

        // Without application info, the icon defaults to 48 dp. A drawable with an intrinsic size
        // keeps it (7 high), and a colour drawable without one comes out 1 px wide.
        assertEquals(dp(48), iconOf(null).getWidth());
        GradientDrawable shape = new GradientDrawable();
        shape.setSize(5, 7);
        assertEquals(7, iconOf(shape).getHeight());
        assertEquals(1, iconOf(new ColorDrawable(Color.RED)).getWidth());

        // At xhdpi, the 20 by 10 px SVG is drawn at twice its size, 40 by 20, and its bottom-right
        // pixel is the rect's red.
        Bitmap svg = svgToDrawable("<svg width='20px' height='10px'><rect width='20' height='10' fill='red'/></svg>", res).getBitmap();
        assertEquals(40, svg.getWidth());
        assertEquals(dp(10), svg.getHeight());
        assertEquals(Color.RED, svg.getPixel(39, 19));

        Picture picture = new Picture();
        picture.beginRecording(4, 4).drawColor(Color.BLUE);
        picture.endRecording();
        // A 4 by 4 picture drawn into an 8 by 6 bitmap fills it, so the far corner is blue.
        Bitmap pic = pictureToBitmap(picture, 8, 6);
        assertEquals(8, pic.getWidth());
        assertEquals(Color.BLUE, pic.getPixel(7, 5));
    }

    @Test
    public void gettersAndCloseQuietly() {
        Rect rect = new Rect(1, 2, 3, 4);
        Bundle b = new Bundle();
        b.putParcelable("r", rect);
        b.putParcelableArrayList("l", new ArrayList<>(List.of(rect)));
        assertEquals(rect, getParcelableCompat(b, "r", Rect.class));
        // Asking for the wrong class gives null.
        assertNull(getParcelableCompat(b, "r", Intent.class));
        assertEquals(List.of(rect), getParcelableArrayListCompat(b, "l", Rect.class));
        assertEquals(rect, getParcelableExtraCompat(new Intent().putExtra("r", rect), "r", Rect.class));

        PackageInfo pi = new PackageInfo();
        // The value needs more than 32 bits, so it shows the long version code is read whole.
        pi.setLongVersionCode(0x500000003L);
        assertEquals(0x500000003L, getVersionCodeLong(pi));
        // With no application info, the label is Unknown.
        assertEquals("Unknown", getAppLabel(pi, null));
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.nonLocalizedLabel = "Label";
        assertEquals("Label", getAppLabel(pi, app.getPackageManager()));
        assertEquals(Color.BLACK, getColorCompat(app, android.R.color.black));

        // closeQuietly accepts null, and an IOException thrown by close is swallowed after close
        // has run.
        closeQuietly(null);
        boolean[] closed = {false};
        closeQuietly(() -> {
            closed[0] = true;
            throw new IOException();
        });
        assertTrue(closed[0]);
    }

    private int statusBarColor() {
        // A new activity's status bar colour shows whether dynamic colours were applied to it.
        return Robolectric.buildActivity(Activity.class).setup().get().getWindow().getStatusBarColor();
    }

    @Test
    public void applyNightModeReadsThemeAndDynamicColours() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String key = app.getString(R.string.pref_theme_mode);
        // Dynamic colours start off so that only the theme mapping is checked first.
        prefs.edit().putBoolean(app.getString(R.string.pref_dynamic_colors), false).commit();
        int accent = app.getColor(android.R.color.system_accent1_800);
        int registered = lifecycleCallbacks();
        // Each pair is a stored theme value and the night mode it must set: 1 and 2 map to
        // themselves, 7 also gives 2, and -1 stays -1.
        for (int[] c : new int[][] {{1, 1}, {2, 2}, {7, 2}, {-1, -1}}) {
            prefs.edit().putInt(key, c[0]).commit();
            applyNightMode(app);
            assertEquals(c[1], AppCompatDelegate.getDefaultNightMode());
        }
        // With dynamic colours off, no activity lifecycle callback is registered.
        assertEquals(registered, lifecycleCallbacks());
        // Clearing all preferences leaves dynamic colours at their default. That registers one
        // callback and gives new activities the accent status bar colour, while night mode follows
        // the system.
        prefs.edit().clear().commit();
        applyNightMode(app);
        assertEquals(-1, AppCompatDelegate.getDefaultNightMode());
        assertEquals(registered + 1, lifecycleCallbacks());
        assertEquals(accent, statusBarColor());
    }

    private int lifecycleCallbacks() {
        try {
            // Application keeps its lifecycle callbacks in a private list, so it is read by
            // reflection to count registrations.
            java.lang.reflect.Field field = android.app.Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            field.setAccessible(true);
            return ((java.util.List<?>) field.get(app)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
