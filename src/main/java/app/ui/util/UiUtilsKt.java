/*
 * Collects stateless static helpers for the UI layer. They cover version-aware reads of bundles,
 * intents and package info, night-mode and dynamic-color setup from preferences, visibility and
 * fade or scale animations, bitmap decoding, icon and SVG rendering, deflate compression,
 * checksums, hex digests and text formatting. The only shared state is the illegal file-name
 * character table. Helpers that catch checked exceptions rethrow them unchecked through
 * sneakyThrow, while the Parcelable bundle readers and decodeScaledBitmap return null on failure
 * instead.
 */
package app.ui.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import callbacks.ClickCallback;
import colors.DynamicColorCallbacks;

import com.edwarly.apps3nd.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import listeners.ClickListenerAdapter;
import pipeline.Source;
import pipeline.Transform;
import pipeline.TransformedSource;

public abstract class UiUtilsKt {
    public static final String[] ILLEGAL_FILE_CHARS = {"|", "\\", "/", "?", "*", "<", "\"", ":", ">"};

    /**
     * First sets the bundle's class loader to the class's own loader so stored Parcelables can be
     * unmarshalled. From API 33 it uses the typed getter, and earlier the untyped one. Any
     * exception, such as a class mismatch, yields null, the same as a missing key.
     */
    public static final ArrayList getParcelableArrayListCompat(Bundle bundle, String key, Class cls) {
        try {
            bundle.setClassLoader(cls.getClassLoader());
            return Build.VERSION.SDK_INT >= 33 ? bundle.getParcelableArrayList(key, cls) : bundle.getParcelableArrayList(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same pattern as the list reader, for a single Parcelable.
     */
    public static final Parcelable getParcelableCompat(Bundle bundle, String key, Class cls) {
        try {
            bundle.setClassLoader(cls.getClassLoader());
            return Build.VERSION.SDK_INT >= 33 ? (Parcelable) bundle.getParcelable(key, cls) : (Parcelable) bundle.getParcelable(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the bottom margin at call time, before any inset has been applied, and hands it to
     * BottomInsetsListener. Layout params without margins give 0.
     */
    public static final void applyBottomInset(FloatingActionButton button) {
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        int bottomMargin = marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0;
        BottomInsetsListener insetsListener = new BottomInsetsListener(bottomMargin);
        ViewCompat.setOnApplyWindowInsetsListener(button, insetsListener);
    }

    /**
     * The context's application context must be an Application because of the cast. Each call
     * registers another callbacks instance when dynamic colors apply.
     */
    public static final void applyNightMode(Context context) {
        int defaultMode;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String themeKey = context.getString(R.string.pref_theme_mode);
        String dynamicColorsKey = context.getString(R.string.pref_dynamic_colors);
        boolean dynamicColors = preferences.getBoolean(dynamicColorsKey, true);
        int sdkInt = Build.VERSION.SDK_INT;
        // Dynamic colors default to on when unset and are only wired from API 31. Registering on
        // the Application delivers lifecycle events for activities created afterwards.
        if (sdkInt >= 31 && dynamicColors) {
            Context applicationContext = context.getApplicationContext();
            Application application = (Application) applicationContext;
            application.registerActivityLifecycleCallbacks(new DynamicColorCallbacks());
        }
        // -1 is MODE_NIGHT_FOLLOW_SYSTEM, used as the default from API 29. Older releases default
        // to 3, MODE_NIGHT_AUTO_BATTERY.
        if (sdkInt >= 29) {
            defaultMode = -1;
        } else {
            defaultMode = 3;
        }
        int savedMode = preferences.getInt(themeKey, defaultMode);
        int mode = savedMode;
        // Below API 29 a saved -1 is mapped to 3, for example on API 28. Other saved values pass
        // through unchanged.
        if (sdkInt < 29) {
            if (savedMode == -1) {
                mode = 3;
            } else {
                mode = savedMode;
            }
        }
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * finish() must precede the loop so deflate keeps emitting until the stream end is written.
     * end() releases the deflater's native memory. The buffer is presized to half the input, and
     * even empty input yields a short non-empty zlib stream.
     */
    public static final byte[] compressDeflate(byte[] input) throws IOException {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(input);
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length / 2);
        deflater.finish();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            output.write(buffer, 0, deflater.deflate(buffer));
        }
        output.close();
        deflater.end();
        byte[] compressed = output.toByteArray();
        return compressed;
    }

    /**
     * The unsigned 32-bit checksum is narrowed to int with its bits kept, so values of 2^31 or
     * more come back negative.
     */
    public static final int crc32(String text) {
        CRC32 crc32 = new CRC32();
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        crc32.update(bytes);
        return (int) crc32.getValue();
    }

    /**
     * Decodes in two passes over one buffered stream. A bounds-only pass reads the size, then
     * reset rewinds for the real decode. If the bounds pass reads past the 128 KiB mark, reset
     * throws and the method returns null.
     */
    public static final Bitmap decodeScaledBitmap(InputStream inputStream) {
        try {
            BufferedInputStream buffered = new BufferedInputStream(inputStream, 131072);
            buffered.mark(131072);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(buffered, null, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int targetWidth;
            int targetHeight;
            // Caps the target at about two million pixels, keeping the aspect ratio.
            if (outWidth * outHeight > 2000000) {
                float width = outWidth;
                float height = outHeight;
                // Example: 4000x3000 gives sqrt(2,000,000 * 4000 / 3000) ≈ 1632.99, so the target
                // is 1632 by (int)(3000 * 1632.99 / 4000) = 1224.
                float scaledWidth = (float) Math.sqrt(2000000 * width / height);
                targetWidth = (int) scaledWidth;
                targetHeight = (int) (height * scaledWidth / width);
            } else {
                targetWidth = outWidth;
                targetHeight = outHeight;
            }
            // The sample size is the larger ratio, floored at 1 and truncated. For 4000/1632 ≈
            // 2.45 it is 2, so the decoder yields about 2000x1500, and createScaledBitmap then
            // reaches the exact target.
            float widthRatio = options.outWidth / (float) targetWidth;
            float heightRatio = options.outHeight / (float) targetHeight;
            if (widthRatio < heightRatio) {
                widthRatio = heightRatio;
            }
            float sampleSize = widthRatio < 1.0f ? 1.0f : widthRatio;
            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) sampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            buffered.reset();
            Bitmap sampled = BitmapFactory.decodeStream(buffered, null, options);
            if (sampled != null) {
                return Bitmap.createScaledBitmap(sampled, targetWidth, targetHeight, true);
            }
        } catch (Throwable ignored) {
        }
        // Any throwable, OutOfMemoryError included, ends here as null.
        return null;
    }

    /**
     * Resets alpha to 0 and makes the view visible before animating, so the fade always starts
     * from transparent. It then runs to 1 over 250 ms.
     */
    public static void fadeIn(View view) {
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().setDuration(250L).alpha(1.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new FadeAnimatorListener(view, 1));
    }

    public static void fadeOut(View view) {
        // Unlike fadeIn, this starts from the current alpha and does not change visibility itself.
        view.animate().setDuration(250L).alpha(0.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new FadeAnimatorListener(view, 0));
    }

    /**
     * Falls back to the app_placeholder drawable when there is no ApplicationInfo or icon. If even
     * that is missing, it returns an empty array.
     */
    public static byte[] getIconPng(ApplicationInfo applicationInfo, PackageManager packageManager, final Context context) {
        try {
            Drawable drawable;
            if (applicationInfo == null || (drawable = applicationInfo.loadIcon(packageManager)) == null) {
                drawable = AppCompatResources.getDrawable(context, R.drawable.app_placeholder);
                if (drawable == null) {
                    return new byte[0];
                }
            }
            Bitmap bitmap;
            // A BitmapDrawable's own bitmap is reused. Any other drawable is drawn onto a new ARGB
            // bitmap at its intrinsic size, or at 1x1 when it reports none, as a ColorDrawable
            // does with -1.
            if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] byteArray;
            // On a compress failure the stream is closed with closeFinally, which keeps the
            // original throwable. That throwable then reaches the outer catch.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                byteArray = output.toByteArray();
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(output, throwable);
                }
            }
            output.close();
            return byteArray;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Below API 28 only the 32-bit versionCode exists. Widening it leaves the upper half that
     * getLongVersionCode would carry at zero.
     */
    public static final long getVersionCodeLong(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= 28) {
            return packageInfo.getLongVersionCode();
        }
        return packageInfo.versionCode;
    }

    public static final void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void scaleTo(View view, float scale) {
        // Both axes animate to the same factor over 350 ms, so the aspect ratio is kept.
        view.animate().setDuration(350L).scaleX(scale).scaleY(scale).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new ScaleAnimatorListener());
    }

    /**
     * Each call installs a new ClickListenerAdapter, replacing any click listener already on the
     * view.
     */
    public static final void setClickHandler(View view, final ClickCallback clickHandler) {
        view.setOnClickListener(new ClickListenerAdapter(3, clickHandler));
    }

    /**
     * Null or empty text hides the view as GONE and clears it, so showing the view later reveals
     * no stale text.
     */
    public static final void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            textView.setText("");
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    public static final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static final String toApkUri(String path) {
        try {
            return "apk://path/" + URLEncoder.encode(path, "UTF-8");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Treats the rendered picture's size as dp and scales it for the display, so a 24x24 SVG at
     * density 3 gives a 72x72 bitmap. Parse errors propagate.
     */
    public static final BitmapDrawable svgToDrawable(String svg, Resources resources) throws SVGParseException {
        Picture picture = SVG.getFromString(svg).renderToPicture();
        int width = (int) TypedValue.applyDimension(1, picture.getWidth(), resources.getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(1, picture.getHeight(), resources.getDisplayMetrics());
        Bitmap bitmap = pictureToBitmap(picture, width, height);
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Stretches the picture to fill the whole bitmap. setBitmap(null) detaches the canvas before
     * the bitmap is returned. A zero or negative size makes createBitmap throw.
     */
    public static final Bitmap pictureToBitmap(Picture picture, int width, int height) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(picture, new Rect(0, 0, width, height));
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Each call builds a new Transform from 2 and wraps the source in a new TransformedSource with
     * 4.
     */
    public static TransformedSource transform(Source source) {
        Transform transform = new Transform(2);
        return new TransformedSource(source, transform, 4);
    }

    /**
     * Null is ignored and an IOException from close is swallowed. Runtime exceptions still
     * propagate.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * From API 23 the color resolves against the context's theme. Older releases use the
     * theme-less getter.
     */
    public static final int getColorCompat(Context context, int colorId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getResources().getColor(colorId, context.getTheme());
        }
        return context.getResources().getColor(colorId);
    }

    /**
     * Returns "Unknown" when the package has no ApplicationInfo or its label does not load.
     */
    public static final String getAppLabel(PackageInfo packageInfo, PackageManager packageManager) {
        CharSequence loadedLabel;
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo != null && (loadedLabel = applicationInfo.loadLabel(packageManager)) != null) {
            String label = loadedLabel.toString();
            if (label != null) {
                return label;
            }
        }
        return "Unknown";
    }

    /**
     * Unlike the bundle readers, this sets no class loader and catches nothing, so unmarshalling
     * errors propagate. A missing key gives null.
     */
    public static final Parcelable getParcelableExtraCompat(Intent intent, String key, Class clazz) {
        Parcelable parcelableExtra;
        if (Build.VERSION.SDK_INT >= 33) {
            parcelableExtra = (Parcelable) intent.getParcelableExtra(key, clazz);
        } else {
            parcelableExtra = intent.getParcelableExtra(key);
        }
        return parcelableExtra;
    }

    /**
     * Writes each digest byte as two upper-case hex digits, high nibble first. The & 15 after >> 4
     * strips sign extension, so byte -1 gives "FF". An unknown algorithm surfaces as an unchecked
     * NoSuchAlgorithmException.
     */
    public static final String hexDigest(String algorithm, String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            byte[] digest = messageDigest.digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append("0123456789ABCDEF".charAt((b >> 4) & 15));
                sb.append("0123456789ABCDEF".charAt(b & 15));
            }
            return sb.toString();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Picks the unit by binary thresholds of 1024, 1 MiB and 1 GiB, with anything larger shown in
     * GiB. For example, 1,572,864 passes 1.5 to the mibibytes string.
     */
    public static String formatFileSize(Resources resources, long size) {
        if (size < 1024L) {
            String string = resources.getString(R.string.bytes, Long.valueOf(size));
            return string;
        }
        if (size < 1048576L) {
            String string = resources.getString(R.string.kibibytes, Float.valueOf(size / 1024.0f));
            return string;
        }
        if (size < 1073741824L) {
            String string = resources.getString(R.string.mibibytes, Float.valueOf(size / 1024.0f / 1024.0f));
            return string;
        }
        String string = resources.getString(R.string.gigibytes, Float.valueOf(size / 1024.0f / 1024.0f / 1024.0f));
        return string;
    }

    /**
     * Bolds from the first '>' up to, but not including, the next newline. For example, "Log\n>
     * error\nrest" bolds "> error". With no '>' or no newline after it, no span is set.
     */
    public static final SpannableStringBuilder boldFirstLine(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = StringsKt.indexOf(text, '>', 0, false);
        int end = StringsKt.indexOf(text, '\n', start, false);
        if (start >= 0 && end > 0) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Only a lower-case first character is changed. Other characters, and empty text, pass through
     * unchanged.
     */
    public static final String capitalizeFirst(String text, Locale locale) {
        String firstChar;
        if (text.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char first = text.charAt(0);
            if (Character.isLowerCase(first)) {
                String firstText = String.valueOf(first);
                String upperCase = firstText.toUpperCase(locale);
                firstChar = upperCase;
                // When upper-casing expands to several characters, such as 'ß' becoming "SS", the
                // extra ones are lower-cased to give "Ss".
                if (upperCase.length() > 1) {
                    // U+0149 keeps its full upper-case expansion
                    if (first != 329) {
                        char firstUpper = upperCase.charAt(0);
                        String rest = upperCase.substring(1);
                        String lowerCase = rest.toLowerCase(Locale.ROOT);
                        firstChar = firstUpper + lowerCase;
                    }
                } else {
                    // Title case is used only when the locale agrees with the root mapping, so 'ǆ'
                    // becomes 'ǅ'. A locale rule such as Turkish 'i' to 'İ' still wins.
                    String rootUpperCase = firstText.toUpperCase(Locale.ROOT);
                    if (upperCase.equals(rootUpperCase)) {
                        firstChar = String.valueOf(Character.toTitleCase(first));
                    }
                }
            } else {
                firstChar = String.valueOf(first);
            }
            sb.append(firstChar);
            String remainder = text.substring(1);
            sb.append(remainder);
            text = sb.toString();
        }
        return text;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end a
        // branch.
        throw (T) thrown;
    }
}
