/*
 * Lists interpolator resource IDs, each loaded through AnimationUtils.loadInterpolator(context,
 * id).
 */
package com.lanrovo.mediation.criteo;

public final class R$interpolator {
    /**
     * If the loaded resources lack an ID, the load throws Resources.NotFoundException rather than
     * returning null.
     */
    public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0000;
    public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0001;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0002;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c0003;
    public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c0004;
    public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c0005;
    /**
     * Indexes jump from 0x0006 to 0x0010 after this entry, so the next field is not this ID plus
     * one.
     */
    public static int fast_out_slow_in = 0x7f0c0006;
    public static int mtrl_fast_out_linear_in = 0x7f0c0010;
    public static int mtrl_fast_out_slow_in = 0x7f0c0011;
    public static int mtrl_linear = 0x7f0c0012;
    public static int mtrl_linear_out_slow_in = 0x7f0c0013;
}
