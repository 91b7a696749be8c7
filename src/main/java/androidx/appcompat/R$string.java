/*
 * Holds int identifiers for string resources, one constant per string name, covering action bar,
 * menu, search view, share, toolbar and notification text. Each constant is only a key: the class
 * stores no text and no state, and its private constructor means it is only read statically.
 */
package androidx.appcompat;

public final class R$string {


	/**
	 * Values rise by one, from 0x7f100062 to 0x7f100088, in alphabetical name order. Because they
	 * are compile-time constants, javac inlines them into callers, so a changed value reaches a
	 * caller only once that caller is recompiled.
	 */
	public static final int abc_action_bar_home_description=0x7f100062;
	public static final int abc_action_bar_up_description=0x7f100063;
	public static final int abc_action_menu_overflow_description=0x7f100064;
	public static final int abc_action_mode_done=0x7f100065;
	public static final int abc_activity_chooser_view_see_all=0x7f100066;
	public static final int abc_activitychooserview_choose_application=0x7f100067;
	public static final int abc_capital_off=0x7f100068;
	public static final int abc_capital_on=0x7f100069;
	/**
	 * The twelve abc_font_family_* constants give one id per text style name, from body_1 through
	 * title; each is a separate field, so refer to them by name rather than by position.
	 */
	public static final int abc_font_family_body_1_material=0x7f10006a;
	public static final int abc_font_family_body_2_material=0x7f10006b;
	public static final int abc_font_family_button_material=0x7f10006c;
	public static final int abc_font_family_caption_material=0x7f10006d;
	public static final int abc_font_family_display_1_material=0x7f10006e;
	public static final int abc_font_family_display_2_material=0x7f10006f;
	public static final int abc_font_family_display_3_material=0x7f100070;
	public static final int abc_font_family_display_4_material=0x7f100071;
	public static final int abc_font_family_headline_material=0x7f100072;
	public static final int abc_font_family_menu_material=0x7f100073;
	public static final int abc_font_family_subhead_material=0x7f100074;
	public static final int abc_font_family_title_material=0x7f100075;
	/**
	 * The shortcut label ids give one id per modifier or special key, followed by
	 * abc_prepend_shortcut_label at 0x7f10007f.
	 */
	public static final int abc_menu_alt_shortcut_label=0x7f100076;
	public static final int abc_menu_ctrl_shortcut_label=0x7f100077;
	public static final int abc_menu_delete_shortcut_label=0x7f100078;
	public static final int abc_menu_enter_shortcut_label=0x7f100079;
	public static final int abc_menu_function_shortcut_label=0x7f10007a;
	public static final int abc_menu_meta_shortcut_label=0x7f10007b;
	public static final int abc_menu_shift_shortcut_label=0x7f10007c;
	public static final int abc_menu_space_shortcut_label=0x7f10007d;
	public static final int abc_menu_sym_shortcut_label=0x7f10007e;
	public static final int abc_prepend_shortcut_label=0x7f10007f;
	public static final int abc_search_hint=0x7f100080;
	public static final int abc_searchview_description_clear=0x7f100081;
	public static final int abc_searchview_description_query=0x7f100082;
	public static final int abc_searchview_description_search=0x7f100083;
	public static final int abc_searchview_description_submit=0x7f100084;
	public static final int abc_searchview_description_voice=0x7f100085;
	public static final int abc_shareactionprovider_share_with=0x7f100086;
	public static final int abc_shareactionprovider_share_with_application=0x7f100087;
	public static final int abc_toolbar_collapse_description=0x7f100088;
	/**
	 * The run breaks here: this constant is 0x7f1000bb, after 0x7f100088, and the next is
	 * 0x7f1000bf, so these ids cannot be walked as one contiguous block.
	 */
	public static final int search_menu_title=0x7f1000bb;
	public static final int status_bar_notification_info_overflow=0x7f1000bf;

	/**
	 * A private constructor, as in the layout holder, means the class is never instantiated.
	 */
	private R$string(){}
}
