/*
 * Keeps one off-screen image and its canvas across calls to draw. They are rebuilt only when
 * values taken from the requested size exceed the image's width or height, or when the
 * configuration changes. draw points the shared draw scope at the cached canvas, runs the caller's
 * block, then writes back the scope's earlier settings. drawCachedImage later paints the latest
 * result into another destination.
 */
package ui.graphics;

import androidx.compose.ui.graphics.BlendMode;
import n0.k0_2;
import n0.m0_2;
import androidx.compose.ui.graphics.Color;
import n0.t0_2;
import n0.x1_2;
import n0.y1_2;
import n0.z1_2;

public final class DrawCache {

    private x1_2 image;
    private k0_2 canvas;
    /**
     * Configuration the cached image was created with; a different value passed to draw forces a
     * new image.
     */
    private int configuration;

    private Z0.d_2 density;

    private Z0.t_2 layoutDirection;

    private final p0.a_2 drawScope;
    private long size;

    public DrawCache() {
        this.layoutDirection = Z0.t_2.Ltr;
        this.size = Z0.r_2.b.a();
        this.configuration = y1_2.b.b();
        this.drawScope = new p0.a_2();
    }

    private final void clearTarget(p0.f_2 $this$clearTarget) {
        p0.f_2.J($this$clearTarget, Color.b.a(), 0L, 0L, 0.0F, null, null, BlendMode.b.a(), 62, null);
    }

    public final void draw(int configuration, long size, Z0.d_2 density, Z0.t_2 layoutDirection, kotlin.jvm.functions.Function1 block) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        x1_2 image = this.image;
        k0_2 canvas = this.canvas;
        // Reuse the cached bitmap unless it is missing, too small or of another config.
        if (image == null || canvas == null || Z0.r_2.g(size) > image.getWidth() || Z0.r_2.f(size) > image.getHeight() || !y1_2.i(this.configuration, configuration)) {
            image = z1_2.b(Z0.r_2.g(size), Z0.r_2.f(size), configuration, false, null, 24, null);
            canvas = m0_2.a(image);
            this.image = image;
            this.canvas = canvas;
            this.configuration = configuration;
        }

        // size is stored on every call, but the image is replaced only when it is too small. The
        // stored size can therefore be smaller than the image, and drawCachedImage passes this
        // size, not the image's dimensions.
        this.size = size;
        p0.a_2 scope = this.drawScope;
        long drawSize = Z0.s_2.c(size);
        // The scope's four current values are saved here. They are then replaced with this call's
        // density, layout direction, canvas and draw size, and restored after block runs, so the
        // scope leaves draw holding what it held before.
        p0.a_2.a_3 state = scope.t();
        Z0.d_2 prevDensity = state.a();
        Z0.t_2 prevLayoutDirection = state.b();
        k0_2 prevCanvas = state.c();
        long prevSize = state.d();
        state = scope.t();
        state.j(density);
        state.k(layoutDirection);
        state.i(canvas);
        state.l(drawSize);
        // block runs between canvas.q() and canvas.j(), right after clearTarget, and receives the
        // scope now aimed at the cached canvas.
        canvas.q();
        this.clearTarget(scope);
        block.invoke(scope);
        canvas.j();
        state = scope.t();
        state.j(prevDensity);
        state.k(prevLayoutDirection);
        state.i(prevCanvas);
        state.l(prevSize);
        image.a();
    }

    public final void drawCachedImage(p0.f_2 $this$drawCachedImage, float alpha, t0_2 colorFilter) {
        x1_2 image = this.image;
        // Until the first draw creates an image, getImage returns null and this method throws.
        if (image == null) {
            throw new IllegalStateException("drawCachedImage must be invoked first before attempting to draw the result into another destination");
        } else {
            p0.f_2.T0($this$drawCachedImage, image, 0L, this.size, 0L, 0L, alpha, null, colorFilter, 0, 0, 858, null);
        }
    }

    public final x1_2 getImage() {
        return this.image;
    }
}
