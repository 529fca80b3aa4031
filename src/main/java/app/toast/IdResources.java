/*
 * Integer ids of views, used with findViewById. CustomToast looks up toast_icon and toast_text in
 * the toast layout it inflates. It fills the first with the icon or hides it, and it sets the
 * message, color, font and size on the second. Most fields are compile-time constants set where
 * they are declared, while toast_icon and toast_text are blank finals assigned in the static block
 * at the end. Values rise strictly as the names go in string order, so each id is distinct.
 */
package app.toast;

/**
 * Final and holding only static fields, read through the class name without an instance.
 */
public final class IdResources {

    /**
     * Java inlines constants like this one into each class that reads them, so a changed value
     * takes effect there only after those classes are recompiled.
     */
    public static final int action_bar = 2131296307;
    public static final int action_bar_activity_content = 2131296308;
    public static final int action_bar_container = 2131296309;
    public static final int action_bar_root = 2131296310;
    public static final int action_bar_spinner = 2131296311;
    public static final int action_bar_subtitle = 2131296312;
    public static final int action_bar_title = 2131296313;
    public static final int action_container = 2131296314;
    public static final int action_context_bar = 2131296315;
    public static final int action_divider = 2131296316;
    public static final int action_image = 2131296317;
    public static final int action_menu_divider = 2131296318;
    public static final int action_menu_presenter = 2131296319;
    public static final int action_mode_bar = 2131296320;
    public static final int action_mode_bar_stub = 2131296321;
    public static final int action_mode_close_button = 2131296322;
    public static final int action_text = 2131296324;
    public static final int actions = 2131296325;
    public static final int activity_chooser_view_content = 2131296326;
    public static final int add = 2131296329;
    public static final int alertTitle = 2131296330;
    public static final int async = 2131296339;
    public static final int blocking = 2131296350;
    public static final int bottom = 2131296353;
    public static final int buttonPanel = 2131296360;
    public static final int checkbox = 2131296371;
    public static final int chronometer = 2131296378;
    public static final int content = 2131296386;
    public static final int contentPanel = 2131296387;
    public static final int custom = 2131296395;
    public static final int customPanel = 2131296396;
    public static final int decor_content_parent = 2131296403;
    public static final int default_activity_button = 2131296404;
    /**
     * Ids are not contiguous, jumping from 2131296404 to 2131296430 here, so no id can be derived
     * from a neighbour by adding an offset.
     */
    public static final int edit_query = 2131296430;
    public static final int end = 2131296431;
    public static final int expand_activities_button = 2131296437;
    public static final int expanded_menu = 2131296438;
    public static final int forever = 2131296455;
    public static final int group_divider = 2131296465;
    public static final int home = 2131296468;
    public static final int icon = 2131296491;
    public static final int icon_group = 2131296492;
    public static final int image = 2131296496;
    public static final int info = 2131296498;
    public static final int italic = 2131296502;
    public static final int left = 2131296514;
    public static final int line1 = 2131296516;
    public static final int line3 = 2131296517;
    /**
     * The order is by string comparison, with capitals before underscores and digits before
     * letters: listMode precedes list_item, and text2 precedes textSpacerNoButtons.
     */
    public static final int listMode = 2131296519;
    public static final int list_item = 2131296520;
    public static final int message = 2131296528;
    public static final int multiply = 2131296582;
    public static final int none = 2131296588;
    public static final int normal = 2131296589;
    public static final int notification_background = 2131296590;
    public static final int notification_main_column = 2131296591;
    public static final int notification_main_column_container = 2131296592;
    public static final int parentPanel = 2131296600;
    public static final int progress_circular = 2131296615;
    public static final int progress_horizontal = 2131296617;
    public static final int radio = 2131296620;
    public static final int right = 2131296627;
    public static final int right_icon = 2131296628;
    public static final int right_side = 2131296629;
    public static final int screen = 2131296637;
    public static final int scrollIndicatorDown = 2131296639;
    public static final int scrollIndicatorUp = 2131296640;
    public static final int scrollView = 2131296641;
    public static final int search_badge = 2131296648;
    public static final int search_bar = 2131296649;
    public static final int search_button = 2131296650;
    public static final int search_close_btn = 2131296653;
    public static final int search_edit_frame = 2131296654;
    public static final int search_go_btn = 2131296656;
    public static final int search_mag_icon = 2131296657;
    public static final int search_plate = 2131296658;
    public static final int search_src_text = 2131296659;
    public static final int search_voice_btn = 2131296660;
    public static final int select_dialog_listview = 2131296662;
    public static final int shortcut = 2131296665;
    public static final int spacer = 2131296677;
    public static final int split_action_bar = 2131296680;
    public static final int src_atop = 2131296684;
    public static final int src_in = 2131296685;
    public static final int src_over = 2131296686;
    public static final int start = 2131296688;
    public static final int submenuarrow = 2131296699;
    public static final int submit_area = 2131296700;
    public static final int tabMode = 2131296704;
    public static final int tag_transition_group = 2131296711;
    public static final int tag_unhandled_key_event_manager = 2131296712;
    public static final int tag_unhandled_key_listeners = 2131296713;
    public static final int text = 2131296718;
    public static final int text2 = 2131296719;
    public static final int textSpacerNoButtons = 2131296721;
    public static final int textSpacerNoTitle = 2131296722;
    public static final int time = 2131296732;
    public static final int title = 2131296733;
    public static final int titleDividerNoCustom = 2131296734;
    public static final int title_template = 2131296736;
    /**
     * Blank final, so not a compile-time constant: it is read at run time, cannot label a switch
     * case, and must be assigned exactly once in the static block.
     */
    public static final int toast_icon;
    /**
     * Sits at 2131296739, between the toast_icon and toast_text values assigned below, which keeps
     * the ascending order.
     */
    public static final int toast_root = 2131296739;
    /**
     * findViewById returns null when the inflated layout lacks a view with this id, and
     * CustomToast then throws NullPointerException at text.setText, so the toast layout must
     * contain it.
     */
    public static final int toast_text;
    public static final int top = 2131296742;
    public static final int topPanel = 2131296744;
    public static final int uniform = 2131296757;
    public static final int up = 2131296759;
    public static final int wrap_content = 2131296767;

    static {
        // Runs once, when the class is first initialized; 2131296738 and 2131296740 fit the
        // ascending order around toast_root at 2131296739, and the toast_icon view either shows
        // the tinted icon as its background or is set to GONE.
        toast_icon = 2131296738;
        toast_text = 2131296740;
    }

}
