/*
 * Integer ids of color resources, handed to ToastUtils.getColor, which resolves each one through
 * ContextCompat.getColor against a context. CustomToast reads errorColor and successColor this way
 * to tint the toast frame, and defaultTextColor for the text and icon. Most fields are
 * compile-time constants set where they are declared, while three are blank finals filled in by
 * the static block at the end. Values rise strictly as the names go in string order, so no two
 * fields share an id.
 */
package app.toast;

/**
 * Final and holding only static fields, so callers read the ids through the class name without any
 * instance.
 */
public final class ColorResources {

    /**
     * A static final int with a constant initializer is a constant variable, so Java inlines its
     * value into each class that reads it; after changing a value, recompile those readers as
     * well.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    /**
     * Values are not contiguous, since 2131099652 here is followed by 2131099655, so no id should
     * be computed from another by adding an offset.
     */
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099679;
    public static final int background_floating_material_light = 2131099680;
    public static final int background_material_dark = 2131099681;
    public static final int background_material_light = 2131099682;
    public static final int bright_foreground_disabled_material_dark = 2131099689;
    public static final int bright_foreground_disabled_material_light = 2131099690;
    public static final int bright_foreground_inverse_material_dark = 2131099691;
    public static final int bright_foreground_inverse_material_light = 2131099692;
    public static final int bright_foreground_material_dark = 2131099693;
    public static final int bright_foreground_material_light = 2131099694;
    public static final int button_material_dark = 2131099699;
    public static final int button_material_light = 2131099700;
    /**
     * Blank final, so it is not a compile-time constant: its value is read at run time when
     * accessed, it cannot be a switch case label, and the static block must assign it exactly
     * once.
     */
    public static final int defaultTextColor;
    public static final int dim_foreground_disabled_material_dark = 2131099749;
    public static final int dim_foreground_disabled_material_light = 2131099750;
    public static final int dim_foreground_material_dark = 2131099751;
    public static final int dim_foreground_material_light = 2131099752;
    /**
     * makeError resolves this id to tint the frame of error toasts, with defaultTextColor as the
     * text and icon color.
     */
    public static final int errorColor;
    public static final int error_color_material_dark = 2131099757;
    public static final int error_color_material_light = 2131099758;
    public static final int foreground_material_dark = 2131099761;
    public static final int foreground_material_light = 2131099762;
    public static final int highlighted_text_material_dark = 2131099765;
    public static final int highlighted_text_material_light = 2131099766;
    /**
     * ContextCompat.getColor throws Resources.NotFoundException for an id that names no color in
     * the context's resources, so every id here must match a color the app defines.
     */
    public static final int infoColor = 2131099767;
    public static final int material_blue_grey_800 = 2131099769;
    public static final int material_blue_grey_900 = 2131099771;
    public static final int material_blue_grey_950 = 2131099773;
    public static final int material_deep_teal_200 = 2131099775;
    public static final int material_deep_teal_500 = 2131099777;
    public static final int material_grey_100 = 2131099778;
    public static final int material_grey_300 = 2131099779;
    public static final int material_grey_50 = 2131099780;
    public static final int material_grey_600 = 2131099781;
    public static final int material_grey_800 = 2131099782;
    public static final int material_grey_850 = 2131099783;
    public static final int material_grey_900 = 2131099784;
    public static final int normalColor = 2131099868;
    public static final int notification_action_color_filter = 2131099869;
    public static final int notification_icon_bg_color = 2131099870;
    public static final int primary_dark_material_dark = 2131099874;
    public static final int primary_dark_material_light = 2131099875;
    public static final int primary_material_dark = 2131099876;
    public static final int primary_material_light = 2131099877;
    public static final int primary_text_default_material_dark = 2131099878;
    public static final int primary_text_default_material_light = 2131099879;
    public static final int primary_text_disabled_material_dark = 2131099880;
    public static final int primary_text_disabled_material_light = 2131099881;
    public static final int ripple_material_dark = 2131099885;
    public static final int ripple_material_light = 2131099886;
    public static final int secondary_text_default_material_dark = 2131099890;
    public static final int secondary_text_default_material_light = 2131099891;
    public static final int secondary_text_disabled_material_dark = 2131099892;
    public static final int secondary_text_disabled_material_light = 2131099893;
    /**
     * makeSuccess resolves this id to tint the success toast frame, the kind CaptionAdapter shows
     * after copying a caption to the clipboard.
     */
    public static final int successColor;
    public static final int switch_thumb_disabled_material_dark = 2131099897;
    public static final int switch_thumb_disabled_material_light = 2131099898;
    public static final int switch_thumb_material_dark = 2131099899;
    public static final int switch_thumb_material_light = 2131099900;
    public static final int switch_thumb_normal_material_dark = 2131099901;
    public static final int switch_thumb_normal_material_light = 2131099902;
    public static final int tooltip_background_dark = 2131099908;
    public static final int tooltip_background_light = 2131099909;
    public static final int warningColor = 2131099911;

    static {
        // These assignments run once, when the class is first initialized, before any read of the
        // three fields completes; each value keeps the ascending order, so 2131099710 sits between
        // button_material_light at 2131099700 and dim_foreground_disabled_material_dark at
        // 2131099749.
        defaultTextColor = 2131099710;
        errorColor = 2131099756;
        successColor = 2131099894;
    }

}
