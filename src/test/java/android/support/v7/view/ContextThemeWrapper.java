package android.support.v7.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Test-only: Glide probes for appcompat (absent here) inside a try and falls back without it. On
 * Android a missing class only fails that probe, but the JVM's verifier needs this one type just to
 * load Glide's DrawableDecoderCompat, which every placeholder/error drawable goes through. With it,
 * the probe still fails (no AppCompatResources) and Glide takes its support-v4 path as on a phone.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
