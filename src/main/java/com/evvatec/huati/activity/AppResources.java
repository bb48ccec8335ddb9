/*
 * Holds fixed integer identifiers under readable names, sorted into twelve nested classes that
 * each gather one kind of item, so other code can name an item instead of writing its number.
 * Outside Styleable, every constant is a 32-bit value whose top byte is 0x7f, whose second byte is
 * the same for all members of one nested class, and whose low 16 bits tell the members of that
 * class apart. Styleable ties some of these values together: its int arrays list Attr values, and
 * its plain int fields are positions inside those arrays. Nothing here runs or keeps state, so the
 * only contract is the numbers themselves and the matching between Styleable's arrays and
 * positions.
 */
package com.evvatec.huati.activity;

/**
 * Only nested classes live here, with no fields or methods of its own. Every field below is a
 * static final int with a literal initializer, so the Java compiler copies the value into each
 * class that reads it instead of looking it up at run time. A class compiled against an older copy
 * keeps the older number until it is recompiled, so a changed value must ship together with a
 * rebuild of every class that uses it. Inside this class body the nested class named String hides
 * java.lang.String, so code added here must write java.lang.String in full.
 */
public final class AppResources {

	    /**
	     * All 947 constants share the prefix 0x7f02, and their low halves count up by one, from
	     * 0x0000 to 0x03b2, in the order the names are listed, which is sorted name order. An
	     * entry's number therefore equals how many names sort before it. Adding one name in the
	     * middle shifts every later value by one: a name put between arrow_left (0x7f020004) and
	     * background_view_rounded_bottom_blue (0x7f020005) would push the latter to 0x7f020006, so
	     * any copy of the old number kept outside the build would then point at a different entry.
	     */
	    public static final class Drawable2 {
	        /**
	         * Where all four colours of one stem are present and no other name sorts in between,
	         * they take four neighbouring numbers in the order blue, green, pink, yellow, because
	         * that is how those words sort. Here blue is 0x0000, green 0x0001, pink 0x0002 and
	         * yellow 0x0003. This is a result of sorting, not a rule the class keeps, so the stems
	         * below that lack a colour or carry extra names break the pattern. Use the named field
	         * rather than adding an offset to a neighbour.
	         */
	        public static final int app_update_select_blue_bg = 0x7f020000;
	        public static final int app_update_select_green_bg = 0x7f020001;
	        public static final int app_update_select_pink_bg = 0x7f020002;
	        public static final int app_update_select_yellow_bg = 0x7f020003;
	        /**
	         * A name with no colour variants still takes one slot, and that moves every stem after
	         * it. arrow_left holds 0x0004, so the next four-colour stem starts at 0x0005 rather
	         * than 0x0004, and the distance from app_update_select_blue_bg to
	         * background_view_rounded_bottom_blue is 5, not 4.
	         */
	        public static final int arrow_left = 0x7f020004;
	        /**
	         * Five shape words (bottom, container, middle, single, top) times four colours make 20
	         * constants, from 0x0005 to 0x0018. The shape word comes before the colour word in the
	         * name, so the block is ordered shape first and colour second, and its number is
	         * 0x0005 + 4 × shape + colour. Worked: container is shape 1 and pink is colour 2, so
	         * 0x0005 + 4 + 2 = 0x000b, which matches background_view_rounded_container_pink below.
	         * Likewise top_yellow is 0x0005 + 16 + 3 = 0x0018.
	         */
	        public static final int background_view_rounded_bottom_blue = 0x7f020005;
	        public static final int background_view_rounded_bottom_green = 0x7f020006;
	        public static final int background_view_rounded_bottom_pink = 0x7f020007;
	        public static final int background_view_rounded_bottom_yellow = 0x7f020008;
	        public static final int background_view_rounded_container_blue = 0x7f020009;
	        public static final int background_view_rounded_container_green = 0x7f02000a;
	        public static final int background_view_rounded_container_pink = 0x7f02000b;
	        public static final int background_view_rounded_container_yellow = 0x7f02000c;
	        public static final int background_view_rounded_middle_blue = 0x7f02000d;
	        public static final int background_view_rounded_middle_green = 0x7f02000e;
	        public static final int background_view_rounded_middle_pink = 0x7f02000f;
	        public static final int background_view_rounded_middle_yellow = 0x7f020010;
	        public static final int background_view_rounded_single_blue = 0x7f020011;
	        public static final int background_view_rounded_single_green = 0x7f020012;
	        public static final int background_view_rounded_single_pink = 0x7f020013;
	        public static final int background_view_rounded_single_yellow = 0x7f020014;
	        public static final int background_view_rounded_top_blue = 0x7f020015;
	        public static final int background_view_rounded_top_green = 0x7f020016;
	        public static final int background_view_rounded_top_pink = 0x7f020017;
	        public static final int background_view_rounded_top_yellow = 0x7f020018;
	        public static final int baohe = 0x7f020019;
	        public static final int bigstar_blue = 0x7f02001a;
	        public static final int bigstar_green = 0x7f02001b;
	        public static final int bigstar_pink = 0x7f02001c;
	        public static final int bigstar_yellow = 0x7f02001d;
	        public static final int bottom_layout_blue = 0x7f02001e;
	        public static final int bottom_layout_green = 0x7f02001f;
	        public static final int bottom_layout_pink = 0x7f020020;
	        public static final int bottom_layout_yellow = 0x7f020021;
	        /**
	         * The back-button backgrounds take the plain colour quartet 0x0022 to 0x0025. The next
	         * names, btn_blub_green and btn_blue, break the run of two-slot pairs, because their
	         * stems sort on their own.
	         */
	        public static final int btn_back_blue_bg = 0x7f020022;
	        public static final int btn_back_green_bg = 0x7f020023;
	        public static final int btn_back_pink_bg = 0x7f020024;
	        public static final int btn_back_yellow_bg = 0x7f020025;
	        /**
	         * btn_blub_green (0x0026) and btn_bulb_green (0x002c) differ only in letter order but
	         * are separate fields with separate numbers. Java matches field names exactly, so
	         * choosing one spelling over the other selects a different entry, and neither name
	         * stands in for the other.
	         */
	        public static final int btn_blub_green = 0x7f020026;
	        public static final int btn_blub_green_pressed = 0x7f020027;
	        public static final int btn_blue = 0x7f020028;
	        public static final int btn_blue_pressed = 0x7f020029;
	        /**
	         * Each colour has a plain name followed by its _pressed name, so a colour takes two
	         * slots and the stem fills 0x002a to 0x0031. The number is 0x002a + 2 × colour + (1 if
	         * pressed). Worked: yellow is colour 3, so yellow_pressed is 0x002a + 6 + 1 = 0x0031,
	         * as listed. The same two-slot layout appears for btn_feedback (0x007e–0x0085),
	         * btn_search, btn_theme, btn_oneage, btn_thirdage and btn_towage.
	         */
	        public static final int btn_bulb_blue = 0x7f02002a;
	        public static final int btn_bulb_blue_pressed = 0x7f02002b;
	        public static final int btn_bulb_green = 0x7f02002c;
	        public static final int btn_bulb_green_pressed = 0x7f02002d;
	        public static final int btn_bulb_pink = 0x7f02002e;
	        public static final int btn_bulb_pink_pressed = 0x7f02002f;
	        public static final int btn_bulb_yellow = 0x7f020030;
	        public static final int btn_bulb_yellow_pressed = 0x7f020031;
	        public static final int btn_changetheme_blue_bg = 0x7f020032;
	        public static final int btn_changetheme_green_bg = 0x7f020033;
	        public static final int btn_changetheme_pink_bg = 0x7f020034;
	        public static final int btn_changetheme_yellow_bg = 0x7f020035;
	        /**
	         * Most btn_entrance_ topics (english, habit, music, oneage, poetry, song, story,
	         * thirdage, towage) have exactly one _bg name per colour, so each fills four
	         * neighbouring slots. Topics come in name order, not in any display order, so english
	         * (0x0036) comes before habit (0x003a), and so on in steps of four until the light
	         * topic breaks the stride.
	         */
	        public static final int btn_entrance_english_blue_bg = 0x7f020036;
	        public static final int btn_entrance_english_green_bg = 0x7f020037;
	        public static final int btn_entrance_english_pink_bg = 0x7f020038;
	        public static final int btn_entrance_english_yellow_bg = 0x7f020039;
	        public static final int btn_entrance_habit_blue_bg = 0x7f02003a;
	        public static final int btn_entrance_habit_green_bg = 0x7f02003b;
	        public static final int btn_entrance_habit_pink_bg = 0x7f02003c;
	        public static final int btn_entrance_habit_yellow_bg = 0x7f02003d;
	        /**
	         * The light topic has three names per colour (plain, _bg, _select), so its twelve
	         * constants span 0x003e to 0x0049. The number is 0x003e + 3 × colour + variant.
	         * Worked: green is colour 1 and _select is variant 2, so 0x003e + 3 + 2 = 0x0043,
	         * which matches btn_entrance_light_green_select.
	         */
	        public static final int btn_entrance_light_blue = 0x7f02003e;
	        public static final int btn_entrance_light_blue_bg = 0x7f02003f;
	        public static final int btn_entrance_light_blue_select = 0x7f020040;
	        public static final int btn_entrance_light_green = 0x7f020041;
	        public static final int btn_entrance_light_green_bg = 0x7f020042;
	        public static final int btn_entrance_light_green_select = 0x7f020043;
	        public static final int btn_entrance_light_pink = 0x7f020044;
	        public static final int btn_entrance_light_pink_bg = 0x7f020045;
	        public static final int btn_entrance_light_pink_select = 0x7f020046;
	        public static final int btn_entrance_light_yellow = 0x7f020047;
	        public static final int btn_entrance_light_yellow_bg = 0x7f020048;
	        public static final int btn_entrance_light_yellow_select = 0x7f020049;
	        public static final int btn_entrance_music_blue_bg = 0x7f02004a;
	        public static final int btn_entrance_music_green_bg = 0x7f02004b;
	        public static final int btn_entrance_music_pink_bg = 0x7f02004c;
	        public static final int btn_entrance_music_yellow_bg = 0x7f02004d;
	        public static final int btn_entrance_oneage_blue_bg = 0x7f02004e;
	        public static final int btn_entrance_oneage_green_bg = 0x7f02004f;
	        public static final int btn_entrance_oneage_pink_bg = 0x7f020050;
	        public static final int btn_entrance_oneage_yellow_bg = 0x7f020051;
	        public static final int btn_entrance_poetry_blue_bg = 0x7f020052;
	        public static final int btn_entrance_poetry_green_bg = 0x7f020053;
	        public static final int btn_entrance_poetry_pink_bg = 0x7f020054;
	        public static final int btn_entrance_poetry_yellow_bg = 0x7f020055;
	        public static final int btn_entrance_song_blue_bg = 0x7f020056;
	        public static final int btn_entrance_song_green_bg = 0x7f020057;
	        public static final int btn_entrance_song_pink_bg = 0x7f020058;
	        public static final int btn_entrance_song_yellow_bg = 0x7f020059;
	        /**
	         * The sound topic does not follow the light topic's three-per-colour stride. It has a
	         * bare name at 0x005a and a bare _select at 0x0062, and pink has only its _bg
	         * (0x0061). Applying the stride from btn_entrance_sound_blue (0x005b) would give
	         * yellow_select as 0x005b + 9 + 2 = 0x0066, but the listed value is 0x0065, so the
	         * stride cannot be used here.
	         */
	        public static final int btn_entrance_sound = 0x7f02005a;
	        public static final int btn_entrance_sound_blue = 0x7f02005b;
	        public static final int btn_entrance_sound_blue_bg = 0x7f02005c;
	        public static final int btn_entrance_sound_blue_select = 0x7f02005d;
	        public static final int btn_entrance_sound_green = 0x7f02005e;
	        public static final int btn_entrance_sound_green_bg = 0x7f02005f;
	        public static final int btn_entrance_sound_green_select = 0x7f020060;
	        public static final int btn_entrance_sound_pink_bg = 0x7f020061;
	        public static final int btn_entrance_sound_select = 0x7f020062;
	        public static final int btn_entrance_sound_yellow = 0x7f020063;
	        public static final int btn_entrance_sound_yellow_bg = 0x7f020064;
	        public static final int btn_entrance_sound_yellow_select = 0x7f020065;
	        public static final int btn_entrance_story_blue_bg = 0x7f020066;
	        public static final int btn_entrance_story_green_bg = 0x7f020067;
	        public static final int btn_entrance_story_pink_bg = 0x7f020068;
	        public static final int btn_entrance_story_yellow_bg = 0x7f020069;
	        /**
	         * Only yellow has plain and _select names for this topic. Blue, green and pink have
	         * just their _bg forms at 0x006a to 0x006c, and yellow fills 0x006d to 0x006f. A
	         * caller building a non-yellow _select has no field to use.
	         */
	        public static final int btn_entrance_sumage_blue_bg = 0x7f02006a;
	        public static final int btn_entrance_sumage_green_bg = 0x7f02006b;
	        public static final int btn_entrance_sumage_pink_bg = 0x7f02006c;
	        public static final int btn_entrance_sumage_yellow = 0x7f02006d;
	        public static final int btn_entrance_sumage_yellow_bg = 0x7f02006e;
	        public static final int btn_entrance_sumage_yellow_select = 0x7f02006f;
	        public static final int btn_entrance_thirdage_blue_bg = 0x7f020070;
	        public static final int btn_entrance_thirdage_green_bg = 0x7f020071;
	        public static final int btn_entrance_thirdage_pink_bg = 0x7f020072;
	        public static final int btn_entrance_thirdage_yellow_bg = 0x7f020073;
	        public static final int btn_entrance_towage_blue_bg = 0x7f020074;
	        public static final int btn_entrance_towage_green_bg = 0x7f020075;
	        public static final int btn_entrance_towage_pink_bg = 0x7f020076;
	        public static final int btn_entrance_towage_yellow_bg = 0x7f020077;
	        /**
	         * These pair a plain name with a selected name one slot later (0x0078 and 0x0079). The
	         * same pairing recurs for btn_haiyang, btn_lantian, btn_lvguang, btn_menghuan and
	         * btn_tonghua. The second member is spelled _selected in some pairs and _selecte in
	         * others (btn_haiyang_selecte, btn_menghuan_selecte), and callers must use each
	         * field's exact spelling.
	         */
	        public static final int btn_fanxing = 0x7f020078;
	        public static final int btn_fanxing_selected = 0x7f020079;
	        public static final int btn_feed_blue_bg = 0x7f02007a;
	        public static final int btn_feed_green_bg = 0x7f02007b;
	        public static final int btn_feed_pink_bg = 0x7f02007c;
	        public static final int btn_feed_yellow_bg = 0x7f02007d;
	        public static final int btn_feedback_blue = 0x7f02007e;
	        public static final int btn_feedback_blue_pressed = 0x7f02007f;
	        public static final int btn_feedback_green = 0x7f020080;
	        public static final int btn_feedback_green_pressed = 0x7f020081;
	        public static final int btn_feedback_pink = 0x7f020082;
	        public static final int btn_feedback_pink_pressed = 0x7f020083;
	        public static final int btn_feedback_yellow = 0x7f020084;
	        public static final int btn_feedback_yellow_pressed = 0x7f020085;
	        public static final int btn_green = 0x7f020086;
	        public static final int btn_green_pressed = 0x7f020087;
	        /**
	         * This stem has three names: plain 0x0088, _pressed 0x0089 and _selector 0x008a. The
	         * word pressed sorts before selector, which fixes their order.
	         */
	        public static final int btn_guangxiao = 0x7f020088;
	        public static final int btn_guangxiao_pressed = 0x7f020089;
	        public static final int btn_guangxiao_selector = 0x7f02008a;
	        public static final int btn_haiyang = 0x7f02008b;
	        public static final int btn_haiyang_selecte = 0x7f02008c;
	        public static final int btn_lantian = 0x7f02008d;
	        public static final int btn_lantian_selected = 0x7f02008e;
	        /**
	         * The plain direction and play stems are colour quartets: btn_last at 0x008f–0x0092,
	         * btn_next at 0x00da–0x00dd, btn_play at 0x00f1–0x00f4, btn_stop at 0x0117–0x011a. In
	         * each one the colour can be found as value minus the blue value, with blue 0, green
	         * 1, pink 2 and yellow 3.
	         */
	        public static final int btn_last_blue = 0x7f02008f;
	        public static final int btn_last_green = 0x7f020090;
	        public static final int btn_last_pink = 0x7f020091;
	        public static final int btn_last_yellow = 0x7f020092;
	        /**
	         * btn_left_bg (0x0093) and its partner btn_right_bg (0x0105) are far apart because the
	         * two names sort into different parts of the list. Related meaning gives no hint of
	         * nearby numbers anywhere in this class.
	         */
	        public static final int btn_left_bg = 0x7f020093;
	        /**
	         * Colour names and state names share this stem, so the colours are not neighbours.
	         * blue is 0x0094 and green 0x0095. The off and on groups then take 0x0096–0x009c, pink
	         * returns at 0x009d, and yellow comes after the selected quartet at 0x00a3. The gap
	         * between btn_light_blue and btn_light_pink is therefore 9, not 2.
	         */
	        public static final int btn_light_blue = 0x7f020094;
	        public static final int btn_light_green = 0x7f020095;
	        public static final int btn_light_off = 0x7f020096;
	        public static final int btn_light_off_blue = 0x7f020097;
	        public static final int btn_light_off_blue_pressed = 0x7f020098;
	        public static final int btn_light_on = 0x7f020099;
	        public static final int btn_light_on_blue = 0x7f02009a;
	        public static final int btn_light_on_blue_pressed = 0x7f02009b;
	        public static final int btn_light_on_pressed = 0x7f02009c;
	        public static final int btn_light_pink = 0x7f02009d;
	        public static final int btn_light_pink_pressed = 0x7f02009e;
	        /**
	         * Within the btn_light stem, the selected quartet is the only run of four neighbouring
	         * colours (0x009f–0x00a2). It sits between pink_pressed and the plain yellow entry.
	         */
	        public static final int btn_light_selected_blue = 0x7f02009f;
	        public static final int btn_light_selected_green = 0x7f0200a0;
	        public static final int btn_light_selected_pink = 0x7f0200a1;
	        public static final int btn_light_selected_yellow = 0x7f0200a2;
	        public static final int btn_light_yellow = 0x7f0200a3;
	        /**
	         * btn_login has a bare name (0x00a4) and pairs of colour plus colour_bg. The word
	         * pressed sorts between pink and yellow, so the five _pressed names (0x00ab–0x00af)
	         * come before btn_login_yellow (0x00b0) and btn_login_yellow_bg (0x00b1). Yellow
	         * therefore sits seven slots after pink rather than two.
	         */
	        public static final int btn_login = 0x7f0200a4;
	        public static final int btn_login_blue = 0x7f0200a5;
	        public static final int btn_login_blue_bg = 0x7f0200a6;
	        public static final int btn_login_green = 0x7f0200a7;
	        public static final int btn_login_green_bg = 0x7f0200a8;
	        public static final int btn_login_pink = 0x7f0200a9;
	        public static final int btn_login_pink_bg = 0x7f0200aa;
	        public static final int btn_login_pressed = 0x7f0200ab;
	        public static final int btn_login_pressed_blue = 0x7f0200ac;
	        public static final int btn_login_pressed_green = 0x7f0200ad;
	        public static final int btn_login_pressed_pink = 0x7f0200ae;
	        public static final int btn_login_pressed_yellow = 0x7f0200af;
	        public static final int btn_login_yellow = 0x7f0200b0;
	        public static final int btn_login_yellow_bg = 0x7f0200b1;
	        /**
	         * btn_loginout_ (_bg quartet, 0x00b2–0x00b5) and btn_logout_ (pressed pairs,
	         * 0x00b6–0x00bd) are separate stems with separate numbers. The "in" in loginout makes
	         * it sort first.
	         */
	        public static final int btn_loginout_blue_bg = 0x7f0200b2;
	        public static final int btn_loginout_green_bg = 0x7f0200b3;
	        public static final int btn_loginout_pink_bg = 0x7f0200b4;
	        public static final int btn_loginout_yellow_bg = 0x7f0200b5;
	        public static final int btn_logout_blue = 0x7f0200b6;
	        public static final int btn_logout_blue_pressed = 0x7f0200b7;
	        public static final int btn_logout_green = 0x7f0200b8;
	        public static final int btn_logout_green_pressed = 0x7f0200b9;
	        public static final int btn_logout_pink = 0x7f0200ba;
	        public static final int btn_logout_pink_pressed = 0x7f0200bb;
	        public static final int btn_logout_yellow = 0x7f0200bc;
	        public static final int btn_logout_yellow_pressed = 0x7f0200bd;
	        public static final int btn_lvguang = 0x7f0200be;
	        public static final int btn_lvguang_selected = 0x7f0200bf;
	        public static final int btn_menghuan = 0x7f0200c0;
	        public static final int btn_menghuan_selecte = 0x7f0200c1;
	        /**
	         * btn_moon, btn_music and btn_sun share one twelve-slot layout: colour and colour_bg
	         * pairs for blue, green and pink, then four pressed_ names, then yellow and yellow_bg.
	         * The offset inside the stem is therefore the same for all three. yellow_bg sits 11
	         * slots in, so music's is 0x00ce + 11 = 0x00d9 and sun's is 0x0121 + 11 = 0x012c, both
	         * as listed.
	         */
	        public static final int btn_moon_blue = 0x7f0200c2;
	        public static final int btn_moon_blue_bg = 0x7f0200c3;
	        public static final int btn_moon_green = 0x7f0200c4;
	        public static final int btn_moon_green_bg = 0x7f0200c5;
	        public static final int btn_moon_pink = 0x7f0200c6;
	        public static final int btn_moon_pink_bg = 0x7f0200c7;
	        public static final int btn_moon_pressed_blue = 0x7f0200c8;
	        public static final int btn_moon_pressed_green = 0x7f0200c9;
	        public static final int btn_moon_pressed_pink = 0x7f0200ca;
	        public static final int btn_moon_pressed_yellow = 0x7f0200cb;
	        public static final int btn_moon_yellow = 0x7f0200cc;
	        public static final int btn_moon_yellow_bg = 0x7f0200cd;
	        public static final int btn_music_blue = 0x7f0200ce;
	        public static final int btn_music_blue_bg = 0x7f0200cf;
	        public static final int btn_music_green = 0x7f0200d0;
	        public static final int btn_music_green_bg = 0x7f0200d1;
	        public static final int btn_music_pink = 0x7f0200d2;
	        public static final int btn_music_pink_bg = 0x7f0200d3;
	        public static final int btn_music_pressed_blue = 0x7f0200d4;
	        public static final int btn_music_pressed_green = 0x7f0200d5;
	        public static final int btn_music_pressed_pink = 0x7f0200d6;
	        public static final int btn_music_pressed_yellow = 0x7f0200d7;
	        public static final int btn_music_yellow = 0x7f0200d8;
	        public static final int btn_music_yellow_bg = 0x7f0200d9;
	        public static final int btn_next_blue = 0x7f0200da;
	        public static final int btn_next_green = 0x7f0200db;
	        public static final int btn_next_pink = 0x7f0200dc;
	        public static final int btn_next_yellow = 0x7f0200dd;
	        /**
	         * Only two colour words appear in these off/on stems, green and the one spelled
	         * yeloow, each with a _pressed partner. That gives eight names from 0x00de to 0x00e5,
	         * and no blue or pink form exists to choose.
	         */
	        public static final int btn_off_green = 0x7f0200de;
	        public static final int btn_off_green_pressed = 0x7f0200df;
	        public static final int btn_off_yeloow = 0x7f0200e0;
	        public static final int btn_off_yeloow_pressed = 0x7f0200e1;
	        public static final int btn_on_green = 0x7f0200e2;
	        public static final int btn_on_green_pressed = 0x7f0200e3;
	        public static final int btn_on_yeloow = 0x7f0200e4;
	        public static final int btn_on_yeloow_pressed = 0x7f0200e5;
	        public static final int btn_oneage_blue = 0x7f0200e6;
	        public static final int btn_oneage_blue_pressed = 0x7f0200e7;
	        public static final int btn_oneage_green = 0x7f0200e8;
	        public static final int btn_oneage_green_pressed = 0x7f0200e9;
	        public static final int btn_oneage_pink = 0x7f0200ea;
	        public static final int btn_oneage_pink_pressed = 0x7f0200eb;
	        public static final int btn_oneage_yellow = 0x7f0200ec;
	        public static final int btn_oneage_yellow_pressed = 0x7f0200ed;
	        /**
	         * This stem exists only in pink, at 0x00ee. The plain colour buttons btn_pink
	         * (0x00ef), btn_blue (0x0028), btn_green (0x0086) and btn_yellow (0x015b) are far
	         * apart because each sorts among the other btn_ names.
	         */
	        public static final int btn_onoff_pink_bg = 0x7f0200ee;
	        public static final int btn_pink = 0x7f0200ef;
	        public static final int btn_pink_pressed = 0x7f0200f0;
	        public static final int btn_play_blue = 0x7f0200f1;
	        public static final int btn_play_green = 0x7f0200f2;
	        public static final int btn_play_pink = 0x7f0200f3;
	        public static final int btn_play_yellow = 0x7f0200f4;
	        public static final int btn_pulse_blue = 0x7f0200f5;
	        public static final int btn_pulse_green = 0x7f0200f6;
	        public static final int btn_pulse_pink = 0x7f0200f7;
	        public static final int btn_pulse_yellow = 0x7f0200f8;
	        /**
	         * Each colour has three names (plain, _bg, _pressed), so the stem fills 0x00f9 to
	         * 0x0104. The number is 0x00f9 + 3 × colour + variant. Worked: pink is colour 2 and
	         * _pressed is variant 2, so 0x00f9 + 6 + 2 = 0x0101, as listed.
	         */
	        public static final int btn_refresh_blue = 0x7f0200f9;
	        public static final int btn_refresh_blue_bg = 0x7f0200fa;
	        public static final int btn_refresh_blue_pressed = 0x7f0200fb;
	        public static final int btn_refresh_green = 0x7f0200fc;
	        public static final int btn_refresh_green_bg = 0x7f0200fd;
	        public static final int btn_refresh_green_pressed = 0x7f0200fe;
	        public static final int btn_refresh_pink = 0x7f0200ff;
	        public static final int btn_refresh_pink_bg = 0x7f020100;
	        public static final int btn_refresh_pink_pressed = 0x7f020101;
	        public static final int btn_refresh_yellow = 0x7f020102;
	        public static final int btn_refresh_yellow_bg = 0x7f020103;
	        public static final int btn_refresh_yellow_pressed = 0x7f020104;
	        public static final int btn_right_bg = 0x7f020105;
	        public static final int btn_search_blue = 0x7f020106;
	        public static final int btn_search_blue_pressed = 0x7f020107;
	        public static final int btn_search_green = 0x7f020108;
	        public static final int btn_search_green_pressed = 0x7f020109;
	        public static final int btn_search_pink = 0x7f02010a;
	        public static final int btn_search_pink_pressed = 0x7f02010b;
	        public static final int btn_search_yellow = 0x7f02010c;
	        public static final int btn_search_yellow_pressed = 0x7f02010d;
	        /**
	         * Four _bg quartets follow one after another in this part of the list:
	         * btn_selectvolume (0x010e–0x0111), then after btn_shang_bg btn_software
	         * (0x0113–0x0116). Further down come btn_update (0x0148–0x014b) and btn_updatetype
	         * (0x014c–0x014f), whose blue begins right after the other's yellow because "update_"
	         * sorts before "updatetype".
	         */
	        public static final int btn_selectvolume_blue_bg = 0x7f02010e;
	        public static final int btn_selectvolume_green_bg = 0x7f02010f;
	        public static final int btn_selectvolume_pink_bg = 0x7f020110;
	        public static final int btn_selectvolume_yellow_bg = 0x7f020111;
	        public static final int btn_shang_bg = 0x7f020112;
	        public static final int btn_software_blue_bg = 0x7f020113;
	        public static final int btn_software_green_bg = 0x7f020114;
	        public static final int btn_software_pink_bg = 0x7f020115;
	        public static final int btn_software_yellow_bg = 0x7f020116;
	        public static final int btn_stop_blue = 0x7f020117;
	        public static final int btn_stop_green = 0x7f020118;
	        public static final int btn_stop_pink = 0x7f020119;
	        public static final int btn_stop_yellow = 0x7f02011a;
	        /**
	         * This stem has pressed pairs only for blue, green and pink (0x011b–0x0120). The next
	         * name, btn_sun_blue, takes 0x0121 directly. A yellow pair, if one were added, would
	         * sort before btn_sun and shift all of btn_sun and everything after it up by two.
	         */
	        public static final int btn_sumage_blue = 0x7f02011b;
	        public static final int btn_sumage_blue_pressed = 0x7f02011c;
	        public static final int btn_sumage_green = 0x7f02011d;
	        public static final int btn_sumage_green_pressed = 0x7f02011e;
	        public static final int btn_sumage_pink = 0x7f02011f;
	        public static final int btn_sumage_pink_pressed = 0x7f020120;
	        public static final int btn_sun_blue = 0x7f020121;
	        public static final int btn_sun_blue_bg = 0x7f020122;
	        public static final int btn_sun_green = 0x7f020123;
	        public static final int btn_sun_green_bg = 0x7f020124;
	        public static final int btn_sun_pink = 0x7f020125;
	        public static final int btn_sun_pink_bg = 0x7f020126;
	        public static final int btn_sun_pressed_blue = 0x7f020127;
	        public static final int btn_sun_pressed_green = 0x7f020128;
	        public static final int btn_sun_pressed_pink = 0x7f020129;
	        public static final int btn_sun_pressed_yellow = 0x7f02012a;
	        public static final int btn_sun_yellow = 0x7f02012b;
	        public static final int btn_sun_yellow_bg = 0x7f02012c;
	        public static final int btn_theme_blue = 0x7f02012d;
	        public static final int btn_theme_blue_pressed = 0x7f02012e;
	        public static final int btn_theme_green = 0x7f02012f;
	        public static final int btn_theme_green_pressed = 0x7f020130;
	        public static final int btn_theme_pink = 0x7f020131;
	        public static final int btn_theme_pink_pressed = 0x7f020132;
	        public static final int btn_theme_yellow = 0x7f020133;
	        public static final int btn_theme_yellow_pressed = 0x7f020134;
	        public static final int btn_thirdage_blue = 0x7f020135;
	        public static final int btn_thirdage_blue_pressed = 0x7f020136;
	        public static final int btn_thirdage_green = 0x7f020137;
	        public static final int btn_thirdage_green_pressed = 0x7f020138;
	        public static final int btn_thirdage_pink = 0x7f020139;
	        public static final int btn_thirdage_pink_pressed = 0x7f02013a;
	        public static final int btn_thirdage_yellow = 0x7f02013b;
	        public static final int btn_thirdage_yellow_pressed = 0x7f02013c;
	        /**
	         * This is a single name with no colour forms (0x013d). It sits between the
	         * btn_thirdage pairs and the btn_tonghua pair only because of sorting.
	         */
	        public static final int btn_tone_selector = 0x7f02013d;
	        public static final int btn_tonghua = 0x7f02013e;
	        public static final int btn_tonghua_selected = 0x7f02013f;
	        public static final int btn_towage_blue = 0x7f020140;
	        public static final int btn_towage_blue_pressed = 0x7f020141;
	        public static final int btn_towage_green = 0x7f020142;
	        public static final int btn_towage_green_pressed = 0x7f020143;
	        public static final int btn_towage_pink = 0x7f020144;
	        public static final int btn_towage_pink_pressed = 0x7f020145;
	        public static final int btn_towage_yellow = 0x7f020146;
	        public static final int btn_towage_yellow_pressed = 0x7f020147;
	        public static final int btn_update_blue_bg = 0x7f020148;
	        public static final int btn_update_green_bg = 0x7f020149;
	        public static final int btn_update_pink_bg = 0x7f02014a;
	        public static final int btn_update_yellow_bg = 0x7f02014b;
	        public static final int btn_updatetype_blue_bg = 0x7f02014c;
	        public static final int btn_updatetype_green_bg = 0x7f02014d;
	        public static final int btn_updatetype_pink_bg = 0x7f02014e;
	        public static final int btn_updatetype_yellow_bg = 0x7f02014f;
	        /**
	         * btn_wifi mixes a bare name (0x0150), colour pairs, and a bare _pressed (0x0157). The
	         * bare _pressed lands between pink_pressed (0x0156) and yellow (0x0158), so yellow is
	         * not 0x0150 + 1 + 2 × 3 = 0x0157 but one slot later.
	         */
	        public static final int btn_wifi = 0x7f020150;
	        public static final int btn_wifi_blue = 0x7f020151;
	        public static final int btn_wifi_blue_pressed = 0x7f020152;
	        public static final int btn_wifi_green = 0x7f020153;
	        public static final int btn_wifi_green_pressed = 0x7f020154;
	        public static final int btn_wifi_pink = 0x7f020155;
	        public static final int btn_wifi_pink_pressed = 0x7f020156;
	        public static final int btn_wifi_pressed = 0x7f020157;
	        public static final int btn_wifi_yellow = 0x7f020158;
	        public static final int btn_wifi_yellow_pressed = 0x7f020159;
	        public static final int btn_xia_bg = 0x7f02015a;
	        public static final int btn_yellow = 0x7f02015b;
	        public static final int btn_yellow_pressed = 0x7f02015c;
	        /**
	         * bulb (0x015d) is followed by its _bg quartet at 0x015e–0x0161. The animated forms do
	         * not share one stem: blue is bulbgif_blue (0x0162), while green and yellow are
	         * bulbgifmove_ (0x0163, 0x0164), and pink has none.
	         */
	        public static final int bulb = 0x7f02015d;
	        public static final int bulb_blue_bg = 0x7f02015e;
	        public static final int bulb_green_bg = 0x7f02015f;
	        public static final int bulb_pink_bg = 0x7f020160;
	        public static final int bulb_yellow_bg = 0x7f020161;
	        public static final int bulbgif_blue = 0x7f020162;
	        public static final int bulbgifmove_green = 0x7f020163;
	        public static final int bulbgifmove_yellow = 0x7f020164;
	        /**
	         * This name sits in Drawable2, with prefix 0x7f02, not in Color2, with prefix 0x7f05.
	         * Which group a constant belongs to is set by the nested class that declares it,
	         * whatever its name suggests, so reading it through Color2 does not compile.
	         */
	        public static final int button_text_color = 0x7f020165;
	        /**
	         * Two checkbox quartets lie back to back: deep_select at 0x0166–0x0169, then select at
	         * 0x016a–0x016d. The word deep sorts before select, so each colour's select value is
	         * its deep_select value plus four.
	         */
	        public static final int checkbox_deep_select_blue = 0x7f020166;
	        public static final int checkbox_deep_select_green = 0x7f020167;
	        public static final int checkbox_deep_select_pink = 0x7f020168;
	        public static final int checkbox_deep_select_yellow = 0x7f020169;
	        public static final int checkbox_select_blue = 0x7f02016a;
	        public static final int checkbox_select_green = 0x7f02016b;
	        public static final int checkbox_select_pink = 0x7f02016c;
	        public static final int checkbox_select_yellow = 0x7f02016d;
	        /**
	         * The word chevron names different constants in several groups: Drawable2.chevron is
	         * 0x7f02016e, Id2.chevron is 0x7f080086, and Attr.showChevron and
	         * Style2.list_item_chevron differ again. The second byte tells the groups apart, so a
	         * value taken from one nested class cannot be passed where another group's value is
	         * expected.
	         */
	        public static final int chevron = 0x7f02016e;
	        public static final int chevron_default = 0x7f02016f;
	        public static final int chevron_default_down = 0x7f020170;
	        public static final int chevron_white = 0x7f020171;
	        public static final int chevron_white_down = 0x7f020172;
	        public static final int default_ptr_rotate = 0x7f020173;
	        /**
	         * dot is a plain colour quartet at 0x0174–0x0177. The down_ and download_ names that
	         * follow (0x0178–0x017f) end with their own _bg quartet for download_seek.
	         */
	        public static final int dot_blue = 0x7f020174;
	        public static final int dot_green = 0x7f020175;
	        public static final int dot_pink = 0x7f020176;
	        public static final int dot_yellow = 0x7f020177;
	        public static final int down_play_res = 0x7f020178;
	        public static final int down_success = 0x7f020179;
	        public static final int downfile_progressbar = 0x7f02017a;
	        public static final int download_file_shape = 0x7f02017b;
	        public static final int download_seek_blue_bg = 0x7f02017c;
	        public static final int download_seek_green_bg = 0x7f02017d;
	        public static final int download_seek_pink_bg = 0x7f02017e;
	        public static final int download_seek_yellow_bg = 0x7f02017f;
	        /**
	         * entime_btn (0x0180–0x0183) and huan_entime_btn (0x01b7–0x01ba) end in the same words
	         * but are 55 slots apart. The huan_ prefix sorts much later, so the two quartets
	         * cannot be reached from each other by adding a fixed amount.
	         */
	        public static final int entime_btn_blue = 0x7f020180;
	        public static final int entime_btn_green = 0x7f020181;
	        public static final int entime_btn_pink = 0x7f020182;
	        public static final int entime_btn_yellow = 0x7f020183;
	        public static final int feedback_pop_bg = 0x7f020184;
	        public static final int feedback_send_bg = 0x7f020185;
	        public static final int feedback_send_shape = 0x7f020186;
	        public static final int feedback_send_shape_pressed = 0x7f020187;
	        public static final int feedback_title_bg_blue = 0x7f020188;
	        public static final int feedback_title_bg_green = 0x7f020189;
	        public static final int feedback_title_bg_pink = 0x7f02018a;
	        public static final int feedback_title_bg_yellow = 0x7f02018b;
	        /**
	         * Each colour here has five numbered frames and a _bg, six slots per colour.
	         * gif_bulb_connecting (0x0192) sorts between blue and green, however. gif_blue_1
	         * (0x018c) to gif_green_1 (0x0193) is therefore 7, while gif_green_1 to gif_pink_1
	         * (0x0199) is 6. Frame n of a colour is colour_1 + (n − 1), because all five frame
	         * numbers are single digits.
	         */
	        public static final int gif_blue_1 = 0x7f02018c;
	        public static final int gif_blue_2 = 0x7f02018d;
	        public static final int gif_blue_3 = 0x7f02018e;
	        public static final int gif_blue_4 = 0x7f02018f;
	        public static final int gif_blue_5 = 0x7f020190;
	        public static final int gif_blue_bg = 0x7f020191;
	        public static final int gif_bulb_connecting = 0x7f020192;
	        public static final int gif_green_1 = 0x7f020193;
	        public static final int gif_green_2 = 0x7f020194;
	        public static final int gif_green_3 = 0x7f020195;
	        public static final int gif_green_4 = 0x7f020196;
	        public static final int gif_green_5 = 0x7f020197;
	        public static final int gif_green_bg = 0x7f020198;
	        public static final int gif_pink_1 = 0x7f020199;
	        public static final int gif_pink_2 = 0x7f02019a;
	        public static final int gif_pink_3 = 0x7f02019b;
	        public static final int gif_pink_4 = 0x7f02019c;
	        public static final int gif_pink_5 = 0x7f02019d;
	        public static final int gif_pink_bg = 0x7f02019e;
	        public static final int gif_yellow_1 = 0x7f02019f;
	        public static final int gif_yellow_2 = 0x7f0201a0;
	        public static final int gif_yellow_3 = 0x7f0201a1;
	        public static final int gif_yellow_4 = 0x7f0201a2;
	        public static final int gif_yellow_5 = 0x7f0201a3;
	        public static final int gif_yellow_bg = 0x7f0201a4;
	        /**
	         * gradient_bg and gradient_bg_hover (0x01a5, 0x01a6) are followed by three guide_
	         * names at 0x01a7–0x01a9. guide_enveriment sorts before guide_home and guide_wake in
	         * character order.
	         */
	        public static final int gradient_bg = 0x7f0201a5;
	        public static final int gradient_bg_hover = 0x7f0201a6;
	        public static final int guide_enveriment = 0x7f0201a7;
	        public static final int guide_home = 0x7f0201a8;
	        public static final int guide_wake = 0x7f0201a9;
	        /**
	         * The help stem mixes colour pairs with four guide pages. The pages sit between green
	         * and pink and are ordered by their words, four (0x01ae), one (0x01af), three
	         * (0x01b0), two (0x01b1), so page one does not have the lowest number. The pink and
	         * yellow pairs follow at 0x01b2–0x01b5.
	         */
	        public static final int help_blue = 0x7f0201aa;
	        public static final int help_blue_pressed = 0x7f0201ab;
	        public static final int help_green = 0x7f0201ac;
	        public static final int help_green_pressed = 0x7f0201ad;
	        public static final int help_guide_four = 0x7f0201ae;
	        public static final int help_guide_one = 0x7f0201af;
	        public static final int help_guide_three = 0x7f0201b0;
	        public static final int help_guide_two = 0x7f0201b1;
	        public static final int help_pink = 0x7f0201b2;
	        public static final int help_pink_pressed = 0x7f0201b3;
	        public static final int help_yellow = 0x7f0201b4;
	        public static final int help_yellow_pressed = 0x7f0201b5;
	        public static final int hua = 0x7f0201b6;
	        public static final int huan_entime_btn_blue = 0x7f0201b7;
	        public static final int huan_entime_btn_green = 0x7f0201b8;
	        public static final int huan_entime_btn_pink = 0x7f0201b9;
	        public static final int huan_entime_btn_yellow = 0x7f0201ba;
	        public static final int ic_launcher = 0x7f0201bb;
	        /**
	         * ico_back lists blue, green and pink (0x01bc–0x01be), then a bare _pressed (0x01bf),
	         * then the four pressed_ colours (0x01c0–0x01c3), then yellow (0x01c4). Plain yellow
	         * is therefore eight slots after plain blue, not three.
	         */
	        public static final int ico_back_blue = 0x7f0201bc;
	        public static final int ico_back_green = 0x7f0201bd;
	        public static final int ico_back_pink = 0x7f0201be;
	        public static final int ico_back_pressed = 0x7f0201bf;
	        public static final int ico_back_pressed_blue = 0x7f0201c0;
	        public static final int ico_back_pressed_green = 0x7f0201c1;
	        public static final int ico_back_pressed_pink = 0x7f0201c2;
	        public static final int ico_back_pressed_yellow = 0x7f0201c3;
	        public static final int ico_back_yellow = 0x7f0201c4;
	        public static final int ico_baohedu = 0x7f0201c5;
	        /**
	         * ico_bulb uses the colour plus _pressed pair layout over 0x01c6–0x01cd. The two
	         * quartets that follow, ico_code (0x01ce–0x01d1) and ico_lock (0x01d3–0x01d6), are
	         * split by the single name ico_liangdu (0x01d2).
	         */
	        public static final int ico_bulb_blue = 0x7f0201c6;
	        public static final int ico_bulb_blue_pressed = 0x7f0201c7;
	        public static final int ico_bulb_green = 0x7f0201c8;
	        public static final int ico_bulb_green_pressed = 0x7f0201c9;
	        public static final int ico_bulb_pink = 0x7f0201ca;
	        public static final int ico_bulb_pink_pressed = 0x7f0201cb;
	        public static final int ico_bulb_yellow = 0x7f0201cc;
	        public static final int ico_bulb_yellow_pressed = 0x7f0201cd;
	        public static final int ico_code_blue = 0x7f0201ce;
	        public static final int ico_code_green = 0x7f0201cf;
	        public static final int ico_code_pink = 0x7f0201d0;
	        public static final int ico_code_yellow = 0x7f0201d1;
	        public static final int ico_liangdu = 0x7f0201d2;
	        public static final int ico_lock_blue = 0x7f0201d3;
	        public static final int ico_lock_green = 0x7f0201d4;
	        public static final int ico_lock_pink = 0x7f0201d5;
	        public static final int ico_lock_yellow = 0x7f0201d6;
	        /**
	         * Only some colours exist for these icons: ico_moon has only pink (0x01d7), and
	         * ico_next and ico_pre have only blue (0x01d8, 0x01d9). Code that builds a name for
	         * another colour has no field to find.
	         */
	        public static final int ico_moon_pink = 0x7f0201d7;
	        public static final int ico_next_blue = 0x7f0201d8;
	        public static final int ico_pre_blue = 0x7f0201d9;
	        /**
	         * The refresh icons have five names that do not line up by colour. Blue, green
	         * (spelled grenn) and yellow exist only as _pressed forms, and pink has both a plain
	         * name (0x01dc) and a pressed_pink form (0x01dd). Each must be picked by its exact
	         * field.
	         */
	        public static final int ico_refresh_blue_pressed = 0x7f0201da;
	        public static final int ico_refresh_grenn_pressed = 0x7f0201db;
	        public static final int ico_refresh_pink = 0x7f0201dc;
	        public static final int ico_refresh_pressed_pink = 0x7f0201dd;
	        public static final int ico_refresh_yellow_pressed = 0x7f0201de;
	        /**
	         * ico_setting is a full set of colour and _pressed pairs (0x01df–0x01e6). ico_shang
	         * (0x01e7, 0x01e8) and ico_xia (0x01ed, 0x01ee) are two-name stems with a plain and a
	         * _pressed form, and ico_user's quartet sits between them.
	         */
	        public static final int ico_setting_blue = 0x7f0201df;
	        public static final int ico_setting_blue_pressed = 0x7f0201e0;
	        public static final int ico_setting_green = 0x7f0201e1;
	        public static final int ico_setting_green_pressed = 0x7f0201e2;
	        public static final int ico_setting_pink = 0x7f0201e3;
	        public static final int ico_setting_pink_pressed = 0x7f0201e4;
	        public static final int ico_setting_yellow = 0x7f0201e5;
	        public static final int ico_setting_yellow_pressed = 0x7f0201e6;
	        public static final int ico_shang = 0x7f0201e7;
	        public static final int ico_shang_pressed = 0x7f0201e8;
	        public static final int ico_user_blue = 0x7f0201e9;
	        public static final int ico_user_green = 0x7f0201ea;
	        public static final int ico_user_pink = 0x7f0201eb;
	        public static final int ico_user_yellow = 0x7f0201ec;
	        public static final int ico_xia = 0x7f0201ed;
	        public static final int ico_xia_pressed = 0x7f0201ee;
	        public static final int icon_play = 0x7f0201ef;
	        /**
	         * input_wifi_shape is a plain quartet (0x01f0–0x01f3). Its partner quartet
	         * sure_wifi_shape sits much later (0x0340–0x0343), so the two must be looked up on
	         * their own.
	         */
	        public static final int input_wifi_shape_blue = 0x7f0201f0;
	        public static final int input_wifi_shape_green = 0x7f0201f1;
	        public static final int input_wifi_shape_pink = 0x7f0201f2;
	        public static final int input_wifi_shape_yellow = 0x7f0201f3;
	        public static final int kuang = 0x7f0201f4;
	        public static final int ledupdate_back_shape = 0x7f0201f5;
	        public static final int liangdu = 0x7f0201f6;
	        public static final int light = 0x7f0201f7;
	        public static final int light_green = 0x7f0201f8;
	        /**
	         * The off and on quartets lie back to back, lightoff at 0x01f9–0x01fc and lighton at
	         * 0x01fd–0x0200, so each lighton value is the matching lightoff value plus four.
	         * lighton_yellow crosses from 0x01ff to 0x0200. The entry number fills the whole low
	         * 16 bits, so that step leaves the 0x7f02 prefix untouched.
	         */
	        public static final int lightoff_blue = 0x7f0201f9;
	        public static final int lightoff_green = 0x7f0201fa;
	        public static final int lightoff_pink = 0x7f0201fb;
	        public static final int lightoff_yellow = 0x7f0201fc;
	        public static final int lighton_blue = 0x7f0201fd;
	        public static final int lighton_green = 0x7f0201fe;
	        public static final int lighton_pink = 0x7f0201ff;
	        public static final int lighton_yellow = 0x7f020200;
	        /**
	         * Three colours have a bare line name with _close and _open (blue at 0x0201–0x0203).
	         * Pink has no bare name, only _close, _open and a separate line_pinkpng
	         * (0x021b–0x021d). The word stems five, four, night, no, one, three and tow each have
	         * an _open quartet and are ordered by spelling, not by count: five (0x0204) comes
	         * before four (0x0208), and one (0x0217) comes well after both.
	         */
	        public static final int line_blue = 0x7f020201;
	        public static final int line_blue_close = 0x7f020202;
	        public static final int line_blue_open = 0x7f020203;
	        public static final int line_five_blue_open = 0x7f020204;
	        public static final int line_five_green_open = 0x7f020205;
	        public static final int line_five_pink_open = 0x7f020206;
	        public static final int line_five_yellow_open = 0x7f020207;
	        public static final int line_four_blue_open = 0x7f020208;
	        public static final int line_four_green_open = 0x7f020209;
	        public static final int line_four_pink_open = 0x7f02020a;
	        public static final int line_four_yellow_open = 0x7f02020b;
	        public static final int line_green = 0x7f02020c;
	        public static final int line_green_close = 0x7f02020d;
	        public static final int line_green_open = 0x7f02020e;
	        public static final int line_night_blue_open = 0x7f02020f;
	        public static final int line_night_green_open = 0x7f020210;
	        public static final int line_night_pink_open = 0x7f020211;
	        public static final int line_night_yellow_open = 0x7f020212;
	        public static final int line_no_blue_open = 0x7f020213;
	        public static final int line_no_green_open = 0x7f020214;
	        public static final int line_no_pink_open = 0x7f020215;
	        public static final int line_no_yellow_open = 0x7f020216;
	        public static final int line_one_blue_open = 0x7f020217;
	        public static final int line_one_green_open = 0x7f020218;
	        public static final int line_one_pink_open = 0x7f020219;
	        public static final int line_one_yellow_open = 0x7f02021a;
	        public static final int line_pink_close = 0x7f02021b;
	        public static final int line_pink_open = 0x7f02021c;
	        public static final int line_pinkpng = 0x7f02021d;
	        public static final int line_three_blue_open = 0x7f02021e;
	        public static final int line_three_green_open = 0x7f02021f;
	        public static final int line_three_pink_open = 0x7f020220;
	        public static final int line_three_yellow_open = 0x7f020221;
	        public static final int line_tow_blue_open = 0x7f020222;
	        public static final int line_tow_green_open = 0x7f020223;
	        public static final int line_tow_pink_open = 0x7f020224;
	        public static final int line_tow_yellow_open = 0x7f020225;
	        public static final int line_yellow = 0x7f020226;
	        public static final int line_yellow_close = 0x7f020227;
	        public static final int line_yellow_open = 0x7f020228;
	        /**
	         * The load_ names mix colours with results: load_bluegggif 0x022a, load_failed 0x022b,
	         * then green and pink, load_succeed 0x022e, and load_yellowgggif 0x022f. The colour
	         * forms are not four neighbours, because failed and succeed sort between them.
	         */
	        public static final int list_selector = 0x7f020229;
	        public static final int load_bluegggif = 0x7f02022a;
	        public static final int load_failed = 0x7f02022b;
	        public static final int load_greengggif = 0x7f02022c;
	        public static final int load_pinkgggif = 0x7f02022d;
	        public static final int load_succeed = 0x7f02022e;
	        public static final int load_yellowgggif = 0x7f02022f;
	        public static final int loading = 0x7f020230;
	        /**
	         * location_back_shape1 (0x0231) comes before the colour quartet (0x0232–0x0235)
	         * because the character '1' sorts before '_'. Any other digit suffix added to this
	         * stem would land in the same place and push the quartet up.
	         */
	        public static final int location_back_shape1 = 0x7f020231;
	        public static final int location_back_shape_blue = 0x7f020232;
	        public static final int location_back_shape_green = 0x7f020233;
	        public static final int location_back_shape_pink = 0x7f020234;
	        public static final int location_back_shape_yellow = 0x7f020235;
	        public static final int m_about_left = 0x7f020236;
	        public static final int m_about_logo = 0x7f020237;
	        public static final int m_about_right = 0x7f020238;
	        public static final int m_about_top = 0x7f020239;
	        public static final int m_down_top = 0x7f02023a;
	        /**
	         * Each m_entrance_ topic takes eight slots of colour and _pressed pairs: english from
	         * 0x023f, habit from 0x0247, music from 0x024f, poetry from 0x0257. The single name
	         * m_entrance_search (0x025f) then moves song to 0x0260 instead of 0x025f, so a topic's
	         * start cannot be computed as 0x023f + 8 × topic past poetry.
	         */
	        public static final int m_entrance_down_blue = 0x7f02023b;
	        public static final int m_entrance_down_green = 0x7f02023c;
	        public static final int m_entrance_down_pink = 0x7f02023d;
	        public static final int m_entrance_down_yellow = 0x7f02023e;
	        public static final int m_entrance_english_blue = 0x7f02023f;
	        public static final int m_entrance_english_blue_pressed = 0x7f020240;
	        public static final int m_entrance_english_green = 0x7f020241;
	        public static final int m_entrance_english_green_pressed = 0x7f020242;
	        public static final int m_entrance_english_pink = 0x7f020243;
	        public static final int m_entrance_english_pink_pressed = 0x7f020244;
	        public static final int m_entrance_english_yellow = 0x7f020245;
	        public static final int m_entrance_english_yellow_pressed = 0x7f020246;
	        public static final int m_entrance_habit_blue = 0x7f020247;
	        public static final int m_entrance_habit_blue_pressed = 0x7f020248;
	        public static final int m_entrance_habit_green = 0x7f020249;
	        public static final int m_entrance_habit_green_pressed = 0x7f02024a;
	        public static final int m_entrance_habit_pink = 0x7f02024b;
	        public static final int m_entrance_habit_pink_pressed = 0x7f02024c;
	        public static final int m_entrance_habit_yellow = 0x7f02024d;
	        public static final int m_entrance_habit_yellow_pressed = 0x7f02024e;
	        public static final int m_entrance_music_blue = 0x7f02024f;
	        public static final int m_entrance_music_blue_pressed = 0x7f020250;
	        public static final int m_entrance_music_green = 0x7f020251;
	        public static final int m_entrance_music_green_pressed = 0x7f020252;
	        public static final int m_entrance_music_pink = 0x7f020253;
	        public static final int m_entrance_music_pink_pressed = 0x7f020254;
	        public static final int m_entrance_music_yellow = 0x7f020255;
	        public static final int m_entrance_music_yellow_pressed = 0x7f020256;
	        public static final int m_entrance_poetry_blue = 0x7f020257;
	        public static final int m_entrance_poetry_blue_pressed = 0x7f020258;
	        public static final int m_entrance_poetry_green = 0x7f020259;
	        public static final int m_entrance_poetry_green_pressed = 0x7f02025a;
	        public static final int m_entrance_poetry_pink = 0x7f02025b;
	        public static final int m_entrance_poetry_pink_pressed = 0x7f02025c;
	        public static final int m_entrance_poetry_yellow = 0x7f02025d;
	        public static final int m_entrance_poetry_yellow_pressed = 0x7f02025e;
	        public static final int m_entrance_search = 0x7f02025f;
	        public static final int m_entrance_song_blue = 0x7f020260;
	        public static final int m_entrance_song_blue_pressed = 0x7f020261;
	        public static final int m_entrance_song_green = 0x7f020262;
	        public static final int m_entrance_song_green_pressed = 0x7f020263;
	        public static final int m_entrance_song_pink = 0x7f020264;
	        public static final int m_entrance_song_pink_pressed = 0x7f020265;
	        public static final int m_entrance_song_yellow = 0x7f020266;
	        public static final int m_entrance_song_yellow_pressed = 0x7f020267;
	        public static final int m_entrance_story_blue = 0x7f020268;
	        public static final int m_entrance_story_blue_pressed = 0x7f020269;
	        public static final int m_entrance_story_green = 0x7f02026a;
	        public static final int m_entrance_story_green_pressed = 0x7f02026b;
	        public static final int m_entrance_story_pink = 0x7f02026c;
	        public static final int m_entrance_story_pink_pressed = 0x7f02026d;
	        public static final int m_entrance_story_yellow = 0x7f02026e;
	        public static final int m_entrance_story_yellow_pressed = 0x7f02026f;
	        public static final int m_entrance_top_blue = 0x7f020270;
	        public static final int m_entrance_top_green = 0x7f020271;
	        public static final int m_entrance_top_pink = 0x7f020272;
	        public static final int m_entrance_top_yellow = 0x7f020273;
	        /**
	         * m_load_center and m_load_textbackground are colour quartets (0x0274–0x0277 and
	         * 0x027a–0x027d). They are split by the colourless m_load_left and m_load_right at
	         * 0x0278 and 0x0279.
	         */
	        public static final int m_load_center_blue = 0x7f020274;
	        public static final int m_load_center_green = 0x7f020275;
	        public static final int m_load_center_pink = 0x7f020276;
	        public static final int m_load_center_yellow = 0x7f020277;
	        public static final int m_load_left = 0x7f020278;
	        public static final int m_load_right = 0x7f020279;
	        public static final int m_load_textbackground_blue = 0x7f02027a;
	        public static final int m_load_textbackground_green = 0x7f02027b;
	        public static final int m_load_textbackground_pink = 0x7f02027c;
	        public static final int m_load_textbackground_yellow = 0x7f02027d;
	        public static final int m_msg_top = 0x7f02027e;
	        public static final int m_mydown_pause = 0x7f02027f;
	        public static final int m_mydown_play = 0x7f020280;
	        /**
	         * The m_setting_ stems mall (0x0281), myguayu (0x0285) and mymsg (0x0289) are
	         * back-to-back quartets four apart. The colourless m_setting_right (0x028d) then
	         * shifts upload's quartet to start at 0x028e.
	         */
	        public static final int m_setting_mall_blue = 0x7f020281;
	        public static final int m_setting_mall_green = 0x7f020282;
	        public static final int m_setting_mall_pink = 0x7f020283;
	        public static final int m_setting_mall_yellow = 0x7f020284;
	        public static final int m_setting_myguayu_blue = 0x7f020285;
	        public static final int m_setting_myguayu_green = 0x7f020286;
	        public static final int m_setting_myguayu_pink = 0x7f020287;
	        public static final int m_setting_myguayu_yellow = 0x7f020288;
	        public static final int m_setting_mymsg_blue = 0x7f020289;
	        public static final int m_setting_mymsg_green = 0x7f02028a;
	        public static final int m_setting_mymsg_pink = 0x7f02028b;
	        public static final int m_setting_mymsg_yellow = 0x7f02028c;
	        public static final int m_setting_right = 0x7f02028d;
	        public static final int m_setting_upload_blue = 0x7f02028e;
	        public static final int m_setting_upload_green = 0x7f02028f;
	        public static final int m_setting_upload_pink = 0x7f020290;
	        public static final int m_setting_upload_yellow = 0x7f020291;
	        /**
	         * m_software has a bare name (0x0292) and only two colours, blue (0x0293) and yellow
	         * (0x0294). Green and pink have no entry under this stem.
	         */
	        public static final int m_software = 0x7f020292;
	        public static final int m_software_blue = 0x7f020293;
	        public static final int m_software_yellow = 0x7f020294;
	        public static final int my_settinglabel_blue = 0x7f020295;
	        public static final int my_settinglabel_green = 0x7f020296;
	        public static final int my_settinglabel_pink = 0x7f020297;
	        public static final int my_settinglabel_yellow = 0x7f020298;
	        public static final int mydownload_bottom = 0x7f020299;
	        /**
	         * Six topic words times four colours make 24 constants, from 0x029a to 0x02b1, ordered
	         * topic first. With topic t (english 0, habit 1, music 2, poetry 3, song 4, story 5)
	         * and colour c, the number is 0x029a + 4t + c. Worked: poetry_pink is 0x029a + 12 + 2
	         * = 0x02a8, and story_yellow is 0x029a + 20 + 3 = 0x02b1, both as listed.
	         */
	        public static final int n_show_english_blue = 0x7f02029a;
	        public static final int n_show_english_green = 0x7f02029b;
	        public static final int n_show_english_pink = 0x7f02029c;
	        public static final int n_show_english_yellow = 0x7f02029d;
	        public static final int n_show_habit_blue = 0x7f02029e;
	        public static final int n_show_habit_green = 0x7f02029f;
	        public static final int n_show_habit_pink = 0x7f0202a0;
	        public static final int n_show_habit_yellow = 0x7f0202a1;
	        public static final int n_show_music_blue = 0x7f0202a2;
	        public static final int n_show_music_green = 0x7f0202a3;
	        public static final int n_show_music_pink = 0x7f0202a4;
	        public static final int n_show_music_yellow = 0x7f0202a5;
	        public static final int n_show_poetry_blue = 0x7f0202a6;
	        public static final int n_show_poetry_green = 0x7f0202a7;
	        public static final int n_show_poetry_pink = 0x7f0202a8;
	        public static final int n_show_poetry_yellow = 0x7f0202a9;
	        public static final int n_show_song_blue = 0x7f0202aa;
	        public static final int n_show_song_green = 0x7f0202ab;
	        public static final int n_show_song_pink = 0x7f0202ac;
	        public static final int n_show_song_yellow = 0x7f0202ad;
	        public static final int n_show_story_blue = 0x7f0202ae;
	        public static final int n_show_story_green = 0x7f0202af;
	        public static final int n_show_story_pink = 0x7f0202b0;
	        public static final int n_show_story_yellow = 0x7f0202b1;
	        public static final int nightlight_close = 0x7f0202b2;
	        public static final int nightlight_open = 0x7f0202b3;
	        public static final int paluse_bg = 0x7f0202b4;
	        public static final int pic_bar_baohedu = 0x7f0202b5;
	        public static final int pic_bar_liangdu = 0x7f0202b6;
	        /**
	         * Some pic_ stems pair a bare name with colour forms. pic_loading has a bare name
	         * (0x02c1) and then its quartet (0x02c2–0x02c5), so pic_loading_blue is one slot after
	         * pic_loading rather than at its value.
	         */
	        public static final int pic_day_blue = 0x7f0202b7;
	        public static final int pic_day_green = 0x7f0202b8;
	        public static final int pic_day_pink = 0x7f0202b9;
	        public static final int pic_day_yellow = 0x7f0202ba;
	        public static final int pic_dot = 0x7f0202bb;
	        public static final int pic_framelong = 0x7f0202bc;
	        public static final int pic_frameshort = 0x7f0202bd;
	        public static final int pic_left = 0x7f0202be;
	        public static final int pic_left_pressed = 0x7f0202bf;
	        public static final int pic_littleline = 0x7f0202c0;
	        public static final int pic_loading = 0x7f0202c1;
	        public static final int pic_loading_blue = 0x7f0202c2;
	        public static final int pic_loading_green = 0x7f0202c3;
	        public static final int pic_loading_pink = 0x7f0202c4;
	        public static final int pic_loading_yellow = 0x7f0202c5;
	        public static final int pic_logo_blue = 0x7f0202c6;
	        public static final int pic_logo_green = 0x7f0202c7;
	        public static final int pic_logo_pink = 0x7f0202c8;
	        public static final int pic_logo_yellow = 0x7f0202c9;
	        public static final int pic_none = 0x7f0202ca;
	        public static final int pic_repeat_blue = 0x7f0202cb;
	        public static final int pic_repeat_green = 0x7f0202cc;
	        public static final int pic_repeat_pink = 0x7f0202cd;
	        public static final int pic_repeat_yellow = 0x7f0202ce;
	        public static final int pic_right = 0x7f0202cf;
	        public static final int pic_right_pressed = 0x7f0202d0;
	        public static final int pic_slected_blue = 0x7f0202d1;
	        public static final int pic_slected_green = 0x7f0202d2;
	        public static final int pic_slected_pink = 0x7f0202d3;
	        public static final int pic_slected_yellow = 0x7f0202d4;
	        public static final int pic_theme_blue = 0x7f0202d5;
	        public static final int pic_theme_green = 0x7f0202d6;
	        public static final int pic_theme_pink = 0x7f0202d7;
	        public static final int pic_theme_yellow = 0x7f0202d8;
	        public static final int pic_top_blue = 0x7f0202d9;
	        public static final int pic_top_green = 0x7f0202da;
	        public static final int pic_top_pink = 0x7f0202db;
	        public static final int pic_top_yellow = 0x7f0202dc;
	        /**
	         * The off quartet comes before the on quartet because "off" sorts before "on" ('f'
	         * before 'n'). Each on value is the matching off value plus four:
	         * pic_underdot_off_pink 0x02df becomes pic_underdot_on_pink 0x02e3.
	         */
	        public static final int pic_underdot_off_blue = 0x7f0202dd;
	        public static final int pic_underdot_off_green = 0x7f0202de;
	        public static final int pic_underdot_off_pink = 0x7f0202df;
	        public static final int pic_underdot_off_yellow = 0x7f0202e0;
	        public static final int pic_underdot_on_blue = 0x7f0202e1;
	        public static final int pic_underdot_on_green = 0x7f0202e2;
	        public static final int pic_underdot_on_pink = 0x7f0202e3;
	        public static final int pic_underdot_on_yellow = 0x7f0202e4;
	        /**
	         * The pic_zifu forms are scattered by spelling: green 0x02e5, pink 0x02e6, the slected
	         * quartet 0x02e7–0x02ea, yellow 0x02eb. The blue plain form is named
	         * pic_zifu_zifu_blue and sorts last, at 0x02ec. A loop that builds pic_zifu_ plus a
	         * colour word finds no blue field.
	         */
	        public static final int pic_zifu_green = 0x7f0202e5;
	        public static final int pic_zifu_pink = 0x7f0202e6;
	        public static final int pic_zifu_slected_blue = 0x7f0202e7;
	        public static final int pic_zifu_slected_green = 0x7f0202e8;
	        public static final int pic_zifu_slected_pink = 0x7f0202e9;
	        public static final int pic_zifu_slected_yellow = 0x7f0202ea;
	        public static final int pic_zifu_yellow = 0x7f0202eb;
	        public static final int pic_zifu_zifu_blue = 0x7f0202ec;
	        /**
	         * The eight frames are numbered with single digits, so name order equals number order
	         * and frame n is 0x02ec + n. Worked: progress_1 is 0x02ed and progress_8 is 0x02f4. A
	         * tenth frame named progress_10 would sort between progress_1 and progress_2 and shift
	         * frames 2 to 8 up by one.
	         */
	        public static final int progress_1 = 0x7f0202ed;
	        public static final int progress_2 = 0x7f0202ee;
	        public static final int progress_3 = 0x7f0202ef;
	        public static final int progress_4 = 0x7f0202f0;
	        public static final int progress_5 = 0x7f0202f1;
	        public static final int progress_6 = 0x7f0202f2;
	        public static final int progress_7 = 0x7f0202f3;
	        public static final int progress_8 = 0x7f0202f4;
	        public static final int pull_down = 0x7f0202f5;
	        public static final int pull_icon_big = 0x7f0202f6;
	        public static final int pullup_icon_big = 0x7f0202f7;
	        public static final int refresh_failed = 0x7f0202f8;
	        public static final int refresh_succeed = 0x7f0202f9;
	        public static final int refreshing = 0x7f0202fa;
	        public static final int search_shape = 0x7f0202fb;
	        public static final int search_shape_blue = 0x7f0202fc;
	        public static final int search_shape_green = 0x7f0202fd;
	        public static final int search_shape_pink = 0x7f0202fe;
	        public static final int search_shape_yellow = 0x7f0202ff;
	        /**
	         * seek_bar_bg and seek_bar_bg_baohe (0x0300, 0x0301) come before the seek_bar_ colour
	         * quartet (0x0302–0x0305), and seek_ then has its own quartet (0x0306–0x0309).
	         * seek_bar and seek_ are different stems, whose blue members are four apart.
	         */
	        public static final int seek_bar_bg = 0x7f020300;
	        public static final int seek_bar_bg_baohe = 0x7f020301;
	        public static final int seek_bar_blue_bg = 0x7f020302;
	        public static final int seek_bar_green_bg = 0x7f020303;
	        public static final int seek_bar_pink_bg = 0x7f020304;
	        public static final int seek_bar_yellow_bg = 0x7f020305;
	        public static final int seek_blue_bg = 0x7f020306;
	        public static final int seek_green_bg = 0x7f020307;
	        public static final int seek_pink_bg = 0x7f020308;
	        public static final int seek_yellow_bg = 0x7f020309;
	        /**
	         * The seekbar names mix colour pairs with two colourless names. blue_color and
	         * blue_progress_color take 0x030a and 0x030b, seekbar_color and seekbar_color_baohe
	         * take 0x030c and 0x030d, then green, pink and yellow pairs follow. Color2 holds other
	         * seekbar_ constants (0x7f050051–0x7f050058) under the prefix 0x7f05, which are
	         * different values.
	         */
	        public static final int seekbar_blue_color = 0x7f02030a;
	        public static final int seekbar_blue_progress_color = 0x7f02030b;
	        public static final int seekbar_color = 0x7f02030c;
	        public static final int seekbar_color_baohe = 0x7f02030d;
	        public static final int seekbar_green_color = 0x7f02030e;
	        public static final int seekbar_green_progress_color = 0x7f02030f;
	        public static final int seekbar_pink_color = 0x7f020310;
	        public static final int seekbar_pink_progress_color = 0x7f020311;
	        public static final int seekbar_yellow_color = 0x7f020312;
	        public static final int seekbar_yellow_progress_color = 0x7f020313;
	        /**
	         * set_music lists blue, green and pink (0x0314–0x0316), then the selected quartet
	         * (0x0317–0x031a), then yellow (0x031b). The word selected sorts between pink and
	         * yellow, which is why plain yellow is five slots from pink.
	         */
	        public static final int set_music_blue = 0x7f020314;
	        public static final int set_music_green = 0x7f020315;
	        public static final int set_music_pink = 0x7f020316;
	        public static final int set_music_selected_blue = 0x7f020317;
	        public static final int set_music_selected_green = 0x7f020318;
	        public static final int set_music_selected_pink = 0x7f020319;
	        public static final int set_music_selected_yellow = 0x7f02031a;
	        public static final int set_music_yellow = 0x7f02031b;
	        public static final int setting_icon_blue_bg = 0x7f02031c;
	        public static final int setting_icon_green_bg = 0x7f02031d;
	        public static final int setting_icon_pink_bg = 0x7f02031e;
	        public static final int setting_icon_yellow_bg = 0x7f02031f;
	        public static final int share = 0x7f020320;
	        /**
	         * show_title_ has seven topics (english, habit, light, music, poetry, song, story) at
	         * 0x0321–0x0327, one slot each and no colours. The n_show_ stem above has no light
	         * topic, so the two lists cannot be matched by position.
	         */
	        public static final int show_title_english = 0x7f020321;
	        public static final int show_title_habit = 0x7f020322;
	        public static final int show_title_light = 0x7f020323;
	        public static final int show_title_music = 0x7f020324;
	        public static final int show_title_poetry = 0x7f020325;
	        public static final int show_title_song = 0x7f020326;
	        public static final int show_title_story = 0x7f020327;
	        public static final int show_zifu_blue = 0x7f020328;
	        public static final int show_zifu_green = 0x7f020329;
	        public static final int show_zifu_pink = 0x7f02032a;
	        public static final int show_zifu_yellow = 0x7f02032b;
	        public static final int sleep_back_shape_blue = 0x7f02032c;
	        public static final int sleep_back_shape_green = 0x7f02032d;
	        public static final int sleep_back_shape_pink = 0x7f02032e;
	        public static final int sleep_back_shape_yellow = 0x7f02032f;
	        /**
	         * sleep_code and sleep_music have the same eight-name layout (three plain colours, a
	         * selected quartet, then plain yellow), so each sleep_music value is the matching
	         * sleep_code value plus 8. Worked: sleep_code_selected_pink 0x0335 + 8 = 0x033d =
	         * sleep_music_selected_pink.
	         */
	        public static final int sleep_code_blue = 0x7f020330;
	        public static final int sleep_code_green = 0x7f020331;
	        public static final int sleep_code_pink = 0x7f020332;
	        public static final int sleep_code_selected_blue = 0x7f020333;
	        public static final int sleep_code_selected_green = 0x7f020334;
	        public static final int sleep_code_selected_pink = 0x7f020335;
	        public static final int sleep_code_selected_yellow = 0x7f020336;
	        public static final int sleep_code_yellow = 0x7f020337;
	        public static final int sleep_music_blue = 0x7f020338;
	        public static final int sleep_music_green = 0x7f020339;
	        public static final int sleep_music_pink = 0x7f02033a;
	        public static final int sleep_music_selected_blue = 0x7f02033b;
	        public static final int sleep_music_selected_green = 0x7f02033c;
	        public static final int sleep_music_selected_pink = 0x7f02033d;
	        public static final int sleep_music_selected_yellow = 0x7f02033e;
	        public static final int sleep_music_yellow = 0x7f02033f;
	        public static final int sure_wifi_shape_blue = 0x7f020340;
	        public static final int sure_wifi_shape_green = 0x7f020341;
	        public static final int sure_wifi_shape_pink = 0x7f020342;
	        public static final int sure_wifi_shape_yellow = 0x7f020343;
	        public static final int title_function_bg = 0x7f020344;
	        public static final int toast_shape = 0x7f020345;
	        public static final int tone_img = 0x7f020346;
	        public static final int tone_img_pressed = 0x7f020347;
	        /**
	         * The 78 umeng_socialize_ names, from 0x0348 to 0x0395, are numbered in the same
	         * single run as every other name here and share the 0x7f02 prefix. Adding or removing
	         * one shifts them like any other entry.
	         */
	        public static final int umeng_socialize_action_back = 0x7f020348;
	        public static final int umeng_socialize_action_back_normal = 0x7f020349;
	        public static final int umeng_socialize_action_back_selected = 0x7f02034a;
	        public static final int umeng_socialize_at_button = 0x7f02034b;
	        public static final int umeng_socialize_at_normal = 0x7f02034c;
	        public static final int umeng_socialize_at_selected = 0x7f02034d;
	        public static final int umeng_socialize_bind_bg = 0x7f02034e;
	        public static final int umeng_socialize_button_blue = 0x7f02034f;
	        public static final int umeng_socialize_button_grey = 0x7f020350;
	        public static final int umeng_socialize_button_grey_blue = 0x7f020351;
	        public static final int umeng_socialize_button_login = 0x7f020352;
	        public static final int umeng_socialize_button_login_normal = 0x7f020353;
	        public static final int umeng_socialize_button_login_pressed = 0x7f020354;
	        public static final int umeng_socialize_button_red = 0x7f020355;
	        public static final int umeng_socialize_button_red_blue = 0x7f020356;
	        public static final int umeng_socialize_button_white = 0x7f020357;
	        public static final int umeng_socialize_button_white_blue = 0x7f020358;
	        public static final int umeng_socialize_default_avatar = 0x7f020359;
	        /**
	         * For each umeng_socialize_ _off/_on pair, the _on form is the _off form plus one,
	         * because "off" sorts before "on". Examples are douban 0x035a/0x035b, qq 0x036c/0x036d
	         * and sina 0x037f/0x0380.
	         */
	        public static final int umeng_socialize_douban_off = 0x7f02035a;
	        public static final int umeng_socialize_douban_on = 0x7f02035b;
	        public static final int umeng_socialize_facebook = 0x7f02035c;
	        public static final int umeng_socialize_fetch_image = 0x7f02035d;
	        public static final int umeng_socialize_follow_check = 0x7f02035e;
	        public static final int umeng_socialize_follow_off = 0x7f02035f;
	        public static final int umeng_socialize_follow_on = 0x7f020360;
	        public static final int umeng_socialize_google = 0x7f020361;
	        public static final int umeng_socialize_light_bar_bg = 0x7f020362;
	        public static final int umeng_socialize_light_bar_bg_pad = 0x7f020363;
	        public static final int umeng_socialize_location_ic = 0x7f020364;
	        public static final int umeng_socialize_location_off = 0x7f020365;
	        public static final int umeng_socialize_location_on = 0x7f020366;
	        public static final int umeng_socialize_nav_bar_bg = 0x7f020367;
	        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020368;
	        public static final int umeng_socialize_oauth_check = 0x7f020369;
	        public static final int umeng_socialize_oauth_check_off = 0x7f02036a;
	        public static final int umeng_socialize_oauth_check_on = 0x7f02036b;
	        public static final int umeng_socialize_qq_off = 0x7f02036c;
	        public static final int umeng_socialize_qq_on = 0x7f02036d;
	        public static final int umeng_socialize_qzone_off = 0x7f02036e;
	        public static final int umeng_socialize_qzone_on = 0x7f02036f;
	        public static final int umeng_socialize_refersh = 0x7f020370;
	        public static final int umeng_socialize_renren_off = 0x7f020371;
	        public static final int umeng_socialize_renren_on = 0x7f020372;
	        public static final int umeng_socialize_search_icon = 0x7f020373;
	        public static final int umeng_socialize_shape_solid_black = 0x7f020374;
	        public static final int umeng_socialize_shape_solid_grey = 0x7f020375;
	        public static final int umeng_socialize_share_music = 0x7f020376;
	        public static final int umeng_socialize_share_pic = 0x7f020377;
	        public static final int umeng_socialize_share_to_button = 0x7f020378;
	        public static final int umeng_socialize_share_transparent_corner = 0x7f020379;
	        public static final int umeng_socialize_share_video = 0x7f02037a;
	        public static final int umeng_socialize_shareboard_item_background = 0x7f02037b;
	        public static final int umeng_socialize_sidebar_normal = 0x7f02037c;
	        public static final int umeng_socialize_sidebar_selected = 0x7f02037d;
	        public static final int umeng_socialize_sidebar_selector = 0x7f02037e;
	        public static final int umeng_socialize_sina_off = 0x7f02037f;
	        public static final int umeng_socialize_sina_on = 0x7f020380;
	        public static final int umeng_socialize_title_back_bt = 0x7f020381;
	        public static final int umeng_socialize_title_back_bt_normal = 0x7f020382;
	        public static final int umeng_socialize_title_back_bt_selected = 0x7f020383;
	        public static final int umeng_socialize_title_right_bt = 0x7f020384;
	        public static final int umeng_socialize_title_right_bt_normal = 0x7f020385;
	        public static final int umeng_socialize_title_right_bt_selected = 0x7f020386;
	        public static final int umeng_socialize_title_tab_button_left = 0x7f020387;
	        public static final int umeng_socialize_title_tab_button_right = 0x7f020388;
	        public static final int umeng_socialize_title_tab_left_normal = 0x7f020389;
	        public static final int umeng_socialize_title_tab_left_pressed = 0x7f02038a;
	        public static final int umeng_socialize_title_tab_right_normal = 0x7f02038b;
	        public static final int umeng_socialize_title_tab_right_pressed = 0x7f02038c;
	        public static final int umeng_socialize_twitter = 0x7f02038d;
	        public static final int umeng_socialize_tx_off = 0x7f02038e;
	        public static final int umeng_socialize_tx_on = 0x7f02038f;
	        public static final int umeng_socialize_wechat = 0x7f020390;
	        public static final int umeng_socialize_wechat_gray = 0x7f020391;
	        public static final int umeng_socialize_window_shadow_pad = 0x7f020392;
	        public static final int umeng_socialize_wxcircle = 0x7f020393;
	        public static final int umeng_socialize_wxcircle_gray = 0x7f020394;
	        public static final int umeng_socialize_x_button = 0x7f020395;
	        /**
	         * The under_ stem has three colours spelled underdot (blue 0x0396, pink 0x0397, yellow
	         * 0x0398) and a green spelled unerdot (0x0399). The green still sorts last here, but
	         * it must be named by its own spelling.
	         */
	        public static final int under_underdot_blue = 0x7f020396;
	        public static final int under_underdot_pink = 0x7f020397;
	        public static final int under_underdot_yellow = 0x7f020398;
	        public static final int under_unerdot_green = 0x7f020399;
	        public static final int update_lightname_shape = 0x7f02039a;
	        public static final int updatelightname_btn_bg = 0x7f02039b;
	        public static final int v0 = 0x7f02039c;
	        public static final int v100 = 0x7f02039d;
	        public static final int wheel_val = 0x7f02039e;
	        /**
	         * wifi_spinner_bt has a bare name (0x039f) and blue, green and yellow forms
	         * (0x03a0–0x03a2). No pink form exists, so yellow sits where pink would in a full
	         * quartet.
	         */
	        public static final int wifi_spinner_bt = 0x7f02039f;
	        public static final int wifi_spinner_bt_blue = 0x7f0203a0;
	        public static final int wifi_spinner_bt_green = 0x7f0203a1;
	        public static final int wifi_spinner_bt_yellow = 0x7f0203a2;
	        public static final int x = 0x7f0203a3;
	        /**
	         * The yuan stem mixes colours with selection words: blue 0x03a4, green 0x03a5,
	         * noselect 0x03a6, pink 0x03a7, select 0x03a8, yellow 0x03a9. The colours are not four
	         * neighbours. yuanquan (0x03aa) follows because the shorter yuan_ names sort first.
	         */
	        public static final int yuan_blue = 0x7f0203a4;
	        public static final int yuan_green = 0x7f0203a5;
	        public static final int yuan_noselect = 0x7f0203a6;
	        public static final int yuan_pink = 0x7f0203a7;
	        public static final int yuan_select = 0x7f0203a8;
	        public static final int yuan_yellow = 0x7f0203a9;
	        public static final int yuanquan = 0x7f0203aa;
	        public static final int yulan_blue = 0x7f0203ab;
	        public static final int yulan_green = 0x7f0203ac;
	        public static final int yulan_pink = 0x7f0203ad;
	        public static final int yulan_yellow = 0x7f0203ae;
	        /**
	         * This quartet holds the highest numbers in the class, 0x03af to 0x03b2. A new name is
	         * added at the end, without shifting anything, only if it sorts after zi_yellow.
	         */
	        public static final int zi_blue = 0x7f0203af;
	        public static final int zi_green = 0x7f0203b0;
	        public static final int zi_pink = 0x7f0203b1;
	        public static final int zi_yellow = 0x7f0203b2;
	    }

	    /**
	     * The 126 constants share the prefix 0x7f03, and their low halves run from 0x0000 to
	     * 0x007d by one in the listed, sorted name order. The insertion rule is the same as in
	     * Drawable2: a name added in the middle moves every later value up by one.
	     */
	    public static final class Layout2 {
	        public static final int changetheme_gridview_item = 0x7f030000;
	        public static final int customprogressdialog = 0x7f030001;
	        public static final int dot_layout = 0x7f030002;
	        public static final int down_load_file_popupwindow = 0x7f030003;
	        public static final int download_notification_layout = 0x7f030004;
	        public static final int email_register_item = 0x7f030005;
	        public static final int env_title_layout = 0x7f030006;
	        public static final int enver_music_list_popupwindow_layout = 0x7f030007;
	        public static final int environment_info_layout = 0x7f030008;
	        public static final int environment_viewpager_item = 0x7f030009;
	        public static final int feedback_popupwidow_layout = 0x7f03000a;
	        public static final int find_pass_byemail_item = 0x7f03000b;
	        public static final int find_pass_byphone_item = 0x7f03000c;
	        public static final int find_pass_frist_layout = 0x7f03000d;
	        public static final int guide_layout = 0x7f03000e;
	        public static final int help_guide_item_layout = 0x7f03000f;
	        public static final int homepage_layout = 0x7f030010;
	        public static final int how_link_layout = 0x7f030011;
	        public static final int input_wifi_layout = 0x7f030012;
	        public static final int led_update_item = 0x7f030013;
	        public static final int led_update_layout = 0x7f030014;
	        public static final int led_update_popupwindow_layout = 0x7f030015;
	        public static final int light_code_layout = 0x7f030016;
	        public static final int light_gridview_item = 0x7f030017;
	        public static final int light_play_item = 0x7f030018;
	        public static final int light_play_popupwindow_layout = 0x7f030019;
	        public static final int lighttext = 0x7f03001a;
	        public static final int link_state_layout = 0x7f03001b;
	        public static final int linking_layout = 0x7f03001c;
	        public static final int list_container = 0x7f03001d;
	        /**
	         * Four shape words (bottom, middle, single, top) times four colours make 16 constants
	         * from 0x001e to 0x002d, so the number is 0x001e + 4 × shape + colour. Worked:
	         * top_pink is 0x001e + 12 + 2 = 0x002c. Style2 has fields with these same names but
	         * different numbers and a different colour order, so the two sets cannot be swapped.
	         */
	        public static final int list_item_bottom_blue = 0x7f03001e;
	        public static final int list_item_bottom_green = 0x7f03001f;
	        public static final int list_item_bottom_pink = 0x7f030020;
	        public static final int list_item_bottom_yellow = 0x7f030021;
	        public static final int list_item_middle_blue = 0x7f030022;
	        public static final int list_item_middle_green = 0x7f030023;
	        public static final int list_item_middle_pink = 0x7f030024;
	        public static final int list_item_middle_yellow = 0x7f030025;
	        public static final int list_item_single_blue = 0x7f030026;
	        public static final int list_item_single_green = 0x7f030027;
	        public static final int list_item_single_pink = 0x7f030028;
	        public static final int list_item_single_yellow = 0x7f030029;
	        public static final int list_item_top_blue = 0x7f03002a;
	        public static final int list_item_top_green = 0x7f03002b;
	        public static final int list_item_top_pink = 0x7f03002c;
	        public static final int list_item_top_yellow = 0x7f03002d;
	        public static final int load_layout = 0x7f03002e;
	        public static final int load_more = 0x7f03002f;
	        public static final int login_layout = 0x7f030030;
	        public static final int m_about = 0x7f030031;
	        public static final int m_downentrance_layout = 0x7f030032;
	        public static final int m_msg_layout = 0x7f030033;
	        public static final int m_setting_layout = 0x7f030034;
	        public static final int m_settingexe_layout = 0x7f030035;
	        public static final int main_top_right_dialog = 0x7f030036;
	        public static final int mode_list_item = 0x7f030037;
	        public static final int mode_list_popupwindow_layout = 0x7f030038;
	        public static final int mode_setting_layout = 0x7f030039;
	        public static final int music_list_popupwindow_layout = 0x7f03003a;
	        public static final int music_setting_layout = 0x7f03003b;
	        public static final int mydownload_layout = 0x7f03003c;
	        public static final int mydownload_list_items = 0x7f03003d;
	        public static final int n_about = 0x7f03003e;
	        public static final int n_down_light = 0x7f03003f;
	        public static final int n_down_sound = 0x7f030040;
	        public static final int n_feedback = 0x7f030041;
	        public static final int n_msg_layout = 0x7f030042;
	        public static final int n_show_down_light = 0x7f030043;
	        public static final int n_software = 0x7f030044;
	        public static final int notification = 0x7f030045;
	        public static final int offoron_light_layout = 0x7f030046;
	        public static final int onooff_viewpager_item = 0x7f030047;
	        public static final int phone_register_item = 0x7f030048;
	        public static final int pie_layout_item = 0x7f030049;
	        public static final int pull_to_refresh_header_horizontal = 0x7f03004a;
	        public static final int pull_to_refresh_header_vertical = 0x7f03004b;
	        public static final int refresh_head = 0x7f03004c;
	        public static final int register_layout = 0x7f03004d;
	        /**
	         * A name takes a slot the same way whatever it reads like. sdf holds 0x004e simply
	         * because it sorts between register_layout and select_cycle_popupwindow_layout, and
	         * removing it would shift every later layout value down by one.
	         */
	        public static final int sdf = 0x7f03004e;
	        public static final int select_cycle_popupwindow_layout = 0x7f03004f;
	        public static final int selecttime_item = 0x7f030050;
	        public static final int set_pass_layout = 0x7f030051;
	        public static final int setting_gridview_item = 0x7f030052;
	        public static final int setting_gridview_item_text_top = 0x7f030053;
	        public static final int setting_layout = 0x7f030054;
	        public static final int sleep_layout = 0x7f030055;
	        public static final int sleep_light_code_layout = 0x7f030056;
	        public static final int software_update_layout = 0x7f030057;
	        public static final int sound = 0x7f030058;
	        public static final int special = 0x7f030059;
	        public static final int sys_msg = 0x7f03005a;
	        public static final int test = 0x7f03005b;
	        public static final int theme_select_layout = 0x7f03005c;
	        public static final int three_select_layout = 0x7f03005d;
	        public static final int title_layout = 0x7f03005e;
	        public static final int toast_layout = 0x7f03005f;
	        public static final int tone_popupwindow_layout = 0x7f030060;
	        /**
	         * The 20 umeng_ layout names (0x0061–0x0074) sit inside the same numbering run as the
	         * other layouts. umeng_bak_ sorts before umeng_socialize_, and both sort before
	         * update_app_layout (0x0075).
	         */
	        public static final int umeng_bak_at_list = 0x7f030061;
	        public static final int umeng_bak_at_list_item = 0x7f030062;
	        public static final int umeng_bak_platform_item_simple = 0x7f030063;
	        public static final int umeng_bak_platform_selector_dialog = 0x7f030064;
	        public static final int umeng_socialize_at_item = 0x7f030065;
	        public static final int umeng_socialize_at_overlay = 0x7f030066;
	        public static final int umeng_socialize_at_view = 0x7f030067;
	        public static final int umeng_socialize_base_alert_dialog = 0x7f030068;
	        public static final int umeng_socialize_base_alert_dialog_button = 0x7f030069;
	        public static final int umeng_socialize_bind_select_dialog = 0x7f03006a;
	        public static final int umeng_socialize_composer_header = 0x7f03006b;
	        public static final int umeng_socialize_failed_load_page = 0x7f03006c;
	        public static final int umeng_socialize_full_alert_dialog = 0x7f03006d;
	        public static final int umeng_socialize_full_alert_dialog_item = 0x7f03006e;
	        public static final int umeng_socialize_full_curtain = 0x7f03006f;
	        public static final int umeng_socialize_oauth_dialog = 0x7f030070;
	        public static final int umeng_socialize_post_share = 0x7f030071;
	        public static final int umeng_socialize_shareboard_item = 0x7f030072;
	        public static final int umeng_socialize_simple_spinner_item = 0x7f030073;
	        public static final int umeng_socialize_titile_bar = 0x7f030074;
	        public static final int update_app_layout = 0x7f030075;
	        public static final int update_light_name_layout = 0x7f030076;
	        public static final int update_light_nametwo_layout = 0x7f030077;
	        public static final int use_help_layout = 0x7f030078;
	        public static final int volume_popupwindow_layout = 0x7f030079;
	        public static final int wakeup_layout = 0x7f03007a;
	        public static final int wakeup_viewpager_item = 0x7f03007b;
	        public static final int wifi_list = 0x7f03007c;
	        public static final int wifi_list_item = 0x7f03007d;
	    }

	    /**
	     * This group has a single member, 0x7f0b0000. Its second byte, 0x0b, is the highest group
	     * byte in the file, and its entry index is 0, the first slot of that group.
	     */
	    public static final class Raw2 {
	        public static final int load = 0x7f0b0000;
	    }

	    /**
	     * A single member, 0x7f060000. The word blood also appears in Color2 (blood_darker
	     * 0x7f050063 up to blood_light 0x7f050066), but this field belongs to its own group with
	     * second byte 0x06.
	     */
	    public static final class Bool {
	        public static final int blood = 0x7f060000;
	    }

	    /**
	     * The 163 constants share the prefix 0x7f09. Unlike Drawable2, their numbers do not follow
	     * the listed order: app_name is 0x0000 and action_settings 0x0001, while QRcode, listed
	     * first, is 0x005f. The list is sorted with QRcode at the top because the upper-case 'Q'
	     * sorts before every lower-case letter. So no value here can be worked out from where its
	     * name sits.
	     */
	    public static final class String {
	        public static final int QRcode = 0x7f09005f;
	        public static final int action_settings = 0x7f090001;
	        public static final int addmore = 0x7f090042;
	        public static final int apply = 0x7f090031;
	        public static final int app_name = 0x7f090000;
	        public static final int app_size = 0x7f09005d;
	        public static final int app_version = 0x7f09005c;
	        /**
	         * app_version, app_version_ and app_version__ are three separate fields, because
	         * trailing underscores are part of a Java name. Their numbers fall as underscores are
	         * added: 0x005c, 0x005b and 0x005a. Choosing the wrong one silently returns a
	         * different entry.
	         */
	        public static final int app_version_ = 0x7f09005b;
	        public static final int app_version__ = 0x7f09005a;
	        public static final int aralm = 0x7f090034;
	        public static final int back = 0x7f090003;
	        public static final int changetheme = 0x7f090024;
	        public static final int code = 0x7f09000b;
	        /**
	         * These are numbered one, two, three (0x0037, 0x0038, 0x0039) even though the sorted
	         * list shows one, three, two. sleepcode_two and sleepcode_three carry on the count at
	         * 0x003a and 0x003b, and no sleepcode_one field exists.
	         */
	        public static final int code_one = 0x7f090037;
	        public static final int code_three = 0x7f090039;
	        public static final int code_two = 0x7f090038;
	        public static final int company_copyright = 0x7f090064;
	        public static final int company_email = 0x7f090062;
	        public static final int company_name = 0x7f090060;
	        public static final int company_phone = 0x7f090063;
	        public static final int company_website = 0x7f090061;
	        public static final int email_regist = 0x7f090007;
	        public static final int english = 0x7f09004c;
	        public static final int envir_lighttext = 0x7f090030;
	        public static final int fail_hint = 0x7f090041;
	        public static final int feedback = 0x7f09002a;
	        public static final int feedback_hint = 0x7f09002b;
	        public static final int find_pass_byemail = 0x7f09000e;
	        public static final int find_pass_byphone = 0x7f09000d;
	        public static final int find_pass_inputemail = 0x7f090010;
	        public static final int find_pass_inputphone = 0x7f09000f;
	        public static final int forgetpass = 0x7f090005;
	        public static final int freeaccess = 0x7f09000c;
	        public static final int goregister = 0x7f090004;
	        public static final int habit = 0x7f09004e;
	        /**
	         * The first few numbers of this group go to app_name (0x0000), action_settings
	         * (0x0001), hello_world (0x0002), back (0x0003), goregister (0x0004), forgetpass
	         * (0x0005), phone_regist (0x0006) and email_regist (0x0007). These fields are spread
	         * across the list because the list is sorted by name, not by number.
	         */
	        public static final int hello_world = 0x7f090002;
	        public static final int hx = 0x7f09003f;
	        public static final int input_email = 0x7f090009;
	        public static final int input_phone = 0x7f090008;
	        public static final int know = 0x7f090032;
	        public static final int light_off = 0x7f090043;
	        public static final int lightcode = 0x7f090035;
	        public static final int lightname = 0x7f090015;
	        public static final int lighttext = 0x7f09002e;
	        public static final int link_hint = 0x7f09001b;
	        public static final int linking = 0x7f09001a;
	        public static final int load_fail = 0x7f090059;
	        public static final int load_succeed = 0x7f090058;
	        public static final int loading = 0x7f090057;
	        public static final int mode_select = 0x7f09003d;
	        public static final int moontext = 0x7f090022;
	        public static final int music = 0x7f09004a;
	        public static final int musicset = 0x7f090036;
	        public static final int music_select = 0x7f09003c;
	        public static final int myGuanyu = 0x7f090049;
	        public static final int myMall = 0x7f090045;
	        public static final int myMessage = 0x7f090046;
	        public static final int myMessage_ = 0x7f090047;
	        public static final int mySetting = 0x7f090048;
	        public static final int myUpload = 0x7f090044;
	        public static final int next_step = 0x7f090019;
	        public static final int pass = 0x7f09000a;
	        public static final int phone_regist = 0x7f090006;
	        public static final int play = 0x7f090023;
	        public static final int poetry = 0x7f09004f;
	        /**
	         * pull_to_refresh (0x0050) starts a run of state labels: release_to_refresh 0x0051,
	         * refreshing 0x0052, refresh_succeed 0x0053, refresh_fail 0x0054, pullup_to_load
	         * 0x0055, release_to_load 0x0056, then loading, load_succeed and load_fail at
	         * 0x0057–0x0059. The run reads in number order, not in the listed order.
	         */
	        public static final int pull_to_refresh = 0x7f090050;
	        /**
	         * The seven pull_to_refresh_ labels hold 0x0065 to 0x006b. Within each set, release
	         * comes one number before refreshing (from_bottom: pull 0x0065, release 0x0066,
	         * refreshing 0x0067), which is the reverse of how the list shows them.
	         */
	        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f090065;
	        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f090067;
	        public static final int pull_to_refresh_from_bottom_release_label = 0x7f090066;
	        public static final int pull_to_refresh_pull_label = 0x7f090068;
	        public static final int pull_to_refresh_refreshing_label = 0x7f09006a;
	        public static final int pull_to_refresh_release_label = 0x7f090069;
	        public static final int pull_to_refresh_tap_label = 0x7f09006b;
	        public static final int pullup_to_load = 0x7f090055;
	        public static final int refresh_fail = 0x7f090054;
	        public static final int refresh_succeed = 0x7f090053;
	        public static final int refreshing = 0x7f090052;
	        public static final int release_to_load = 0x7f090056;
	        public static final int release_to_refresh = 0x7f090051;
	        public static final int returntext = 0x7f090033;
	        public static final int send = 0x7f09002c;
	        public static final int set_pass = 0x7f090011;
	        public static final int sleepcode_three = 0x7f09003b;
	        public static final int sleepcode_two = 0x7f09003a;
	        public static final int sm = 0x7f090040;
	        public static final int song = 0x7f09004b;
	        public static final int sound = 0x7f09002f;
	        public static final int start_use = 0x7f09001c;
	        public static final int stepone = 0x7f09001d;
	        public static final int steponecontent = 0x7f09001e;
	        public static final int steptwo = 0x7f09001f;
	        public static final int steptwocontent = 0x7f090020;
	        public static final int stop = 0x7f09003e;
	        public static final int story = 0x7f09004d;
	        public static final int suntext = 0x7f090021;
	        public static final int sure_pass = 0x7f090012;
	        public static final int sw_version = 0x7f09005e;
	        public static final int tonetext = 0x7f09002d;
	        /**
	         * The umeng_ strings fill 0x006c to 0x00a2, the top of this group's range.
	         * umeng_socialize_share at 0x00a2 is the highest String value, and
	         * umeng_socialize_network_break_alert at 0x006c is the lowest of them.
	         */
	        public static final int umeng_example_home_btn_plus = 0x7f09009c;
	        public static final int umeng_socialize_back = 0x7f09006f;
	        public static final int umeng_socialize_cancel_btn_str = 0x7f09009f;
	        public static final int umeng_socialize_comment = 0x7f09006d;
	        public static final int umeng_socialize_comment_detail = 0x7f09006e;
	        public static final int umeng_socialize_content_hint = 0x7f09009e;
	        public static final int umeng_socialize_friends = 0x7f090071;
	        public static final int umeng_socialize_img_des = 0x7f0900a1;
	        public static final int umeng_socialize_login = 0x7f09007c;
	        public static final int umeng_socialize_login_qq = 0x7f09007b;
	        public static final int umeng_socialize_msg_hor = 0x7f090077;
	        public static final int umeng_socialize_msg_min = 0x7f090076;
	        public static final int umeng_socialize_msg_sec = 0x7f090075;
	        public static final int umeng_socialize_near_At = 0x7f090070;
	        public static final int umeng_socialize_network_break_alert = 0x7f09006c;
	        public static final int umeng_socialize_send = 0x7f090072;
	        public static final int umeng_socialize_send_btn_str = 0x7f0900a0;
	        public static final int umeng_socialize_share = 0x7f0900a2;
	        public static final int umeng_socialize_share_content = 0x7f09007a;
	        public static final int umeng_socialize_text_add_custom_platform = 0x7f09009b;
	        public static final int umeng_socialize_text_authorize = 0x7f09007e;
	        public static final int umeng_socialize_text_choose_account = 0x7f09007d;
	        public static final int umeng_socialize_text_comment_hint = 0x7f090082;
	        public static final int umeng_socialize_text_douban_key = 0x7f090098;
	        public static final int umeng_socialize_text_friend_list = 0x7f090083;
	        public static final int umeng_socialize_text_loading_message = 0x7f090092;
	        public static final int umeng_socialize_text_login_fail = 0x7f090081;
	        public static final int umeng_socialize_text_qq_key = 0x7f090095;
	        public static final int umeng_socialize_text_qq_zone_key = 0x7f090096;
	        public static final int umeng_socialize_text_renren_key = 0x7f090097;
	        public static final int umeng_socialize_text_sina_key = 0x7f090094;
	        public static final int umeng_socialize_text_tencent_key = 0x7f090093;
	        public static final int umeng_socialize_text_tencent_no_connection = 0x7f090085;
	        public static final int umeng_socialize_text_tencent_no_install = 0x7f090088;
	        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f090086;
	        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f090087;
	        public static final int umeng_socialize_text_ucenter = 0x7f090080;
	        public static final int umeng_socialize_text_unauthorize = 0x7f09007f;
	        public static final int umeng_socialize_text_visitor = 0x7f090084;
	        public static final int umeng_socialize_text_waitting = 0x7f090089;
	        public static final int umeng_socialize_text_waitting_message = 0x7f090091;
	        public static final int umeng_socialize_text_waitting_qq = 0x7f09008e;
	        public static final int umeng_socialize_text_waitting_qzone = 0x7f09008f;
	        public static final int umeng_socialize_text_waitting_redirect = 0x7f090090;
	        public static final int umeng_socialize_text_waitting_share = 0x7f09009d;
	        public static final int umeng_socialize_text_waitting_weixin = 0x7f09008a;
	        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f09008b;
	        public static final int umeng_socialize_text_waitting_yixin = 0x7f09008c;
	        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f09008d;
	        public static final int umeng_socialize_text_weixin_circle_key = 0x7f09009a;
	        public static final int umeng_socialize_text_weixin_key = 0x7f090099;
	        public static final int umeng_socialize_tip_blacklist = 0x7f090073;
	        public static final int umeng_socialize_tip_loginfailed = 0x7f090074;
	        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f090078;
	        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f090079;
	        /**
	         * The three update types are numbered one, two, three (0x0027, 0x0028, 0x0029), while
	         * the list shows one, three, two. updateled_type (0x0026) sits between update_type
	         * (0x0025) and the numbered forms in number order.
	         */
	        public static final int update_type = 0x7f090025;
	        public static final int update_typeone = 0x7f090027;
	        public static final int update_typethree = 0x7f090029;
	        public static final int update_typetwo = 0x7f090028;
	        public static final int updateled_type = 0x7f090026;
	        /**
	         * The wifi_ strings are numbered ssid 0x0013, pass 0x0014, explain 0x0016, sure
	         * 0x0017, link 0x0018. lightname (0x0015) takes the slot between pass and explain, so
	         * the wifi_ values do not form an unbroken run.
	         */
	        public static final int wifi_explain = 0x7f090016;
	        public static final int wifi_link = 0x7f090018;
	        public static final int wifi_pass = 0x7f090014;
	        public static final int wifi_ssid = 0x7f090013;
	        public static final int wifi_sure = 0x7f090017;
	    }

	    /**
	     * The 34 constants share the prefix 0x7f01, and their low halves cover 0x0000 to 0x0021,
	     * each used once. Numbers are grouped by the Styleable array that lists them: the fl_
	     * names take 0x00–0x08, gif 0x09–0x0a, the list-view names 0x0b–0x0e, and the ptr names
	     * 0x0f–0x21. Each Styleable array is therefore a run of nearby values.
	     */
	    public static final class Attr {
	        public static final int alignCenter = 0x7f01000b;
	        /**
	         * The fl_ names hold 0x0000 to 0x0008, nine values in all. Only fl_theme (0x0000) and
	         * fl_size (0x0007) appear in the fl_FlatSeekBar array, so the other seven have no
	         * Styleable position defined in this file.
	         */
	        public static final int fl_borderWidth = 0x7f010006;
	        public static final int fl_cornerRadius = 0x7f010005;
	        public static final int fl_dotMargin = 0x7f010008;
	        public static final int fl_fontExtension = 0x7f010003;
	        public static final int fl_fontFamily = 0x7f010001;
	        public static final int fl_fontWeight = 0x7f010002;
	        public static final int fl_size = 0x7f010007;
	        public static final int fl_textAppearance = 0x7f010004;
	        public static final int fl_theme = 0x7f010000;
	        /**
	         * gifPath (0x0009) and gifResource (0x000a) are the two members of the GifView array,
	         * in that order. That is why GifView_gifPath is 0 and GifView_gifResource is 1.
	         */
	        public static final int gifPath = 0x7f010009;
	        public static final int gifResource = 0x7f01000a;
	        /**
	         * The 19 ptr attributes hold 0x000f to 0x0021. Because the PullToRefresh array lists
	         * them in number order from 0x000f, an attribute's position there is its low half
	         * minus 0x000f. Worked: ptrMode is 0x0013, and 0x13 − 0x0f = 4, which equals
	         * PullToRefresh_ptrMode.
	         */
	        public static final int ptrAdapterViewBackground = 0x7f01001f;
	        public static final int ptrAnimationStyle = 0x7f01001b;
	        public static final int ptrDrawable = 0x7f010015;
	        public static final int ptrDrawableBottom = 0x7f010021;
	        public static final int ptrDrawableEnd = 0x7f010017;
	        public static final int ptrDrawableStart = 0x7f010016;
	        public static final int ptrDrawableTop = 0x7f010020;
	        public static final int ptrHeaderBackground = 0x7f010010;
	        public static final int ptrHeaderSubTextColor = 0x7f010012;
	        public static final int ptrHeaderTextAppearance = 0x7f010019;
	        public static final int ptrHeaderTextColor = 0x7f010011;
	        public static final int ptrListViewExtrasEnabled = 0x7f01001d;
	        public static final int ptrMode = 0x7f010013;
	        public static final int ptrOverScroll = 0x7f010018;
	        public static final int ptrRefreshableViewBackground = 0x7f01000f;
	        public static final int ptrRotateDrawableWhilePulling = 0x7f01001e;
	        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01001c;
	        public static final int ptrShowIndicator = 0x7f010014;
	        public static final int ptrSubHeaderTextAppearance = 0x7f01001a;
	        /**
	         * showChevron (0x000d), singleItem (0x000e) and textBold (0x000c), together with
	         * alignCenter (0x000b), make up the UIListView array. Its positions follow number
	         * order: alignCenter 0, textBold 1, showChevron 2, singleItem 3.
	         */
	        public static final int showChevron = 0x7f01000d;
	        public static final int singleItem = 0x7f01000e;
	        public static final int textBold = 0x7f01000c;
	    }

	    /**
	     * The 44 constants share the prefix 0x7f0a, and their low halves cover 0x0000 to 0x002b,
	     * each used once. The numbers are not in listed order: AppBaseTheme is 0x0000 and AppTheme
	     * 0x0001, while AnimTop2, listed first, is 0x0004.
	     */
	    public static final class Style2 {
	        public static final int AnimTop2 = 0x7f0a0004;
	        public static final int AppBaseTheme = 0x7f0a0000;
	        public static final int AppTheme = 0x7f0a0001;
	        public static final int CustomDialog = 0x7f0a0002;
	        public static final int CustomProgressDialog = 0x7f0a0003;
	        public static final int MyDialogStyleTop = 0x7f0a0005;
	        /**
	         * The two Theme_UM styles are numbered Dialog first (0x0027) and Default second
	         * (0x0028), the reverse of their listed order.
	         */
	        public static final int Theme_UMDefault = 0x7f0a0028;
	        public static final int Theme_UMDialog = 0x7f0a0027;
	        public static final int UITableView = 0x7f0a0006;
	        /**
	         * The three content_page_ styles are numbered large_text 0x001c, small_text 0x001d,
	         * large_count_text 0x001e. That order differs from the alphabetical one shown.
	         */
	        public static final int content_page_large_count_text = 0x7f0a001e;
	        public static final int content_page_large_text = 0x7f0a001c;
	        public static final int content_page_small_text = 0x7f0a001d;
	        /**
	         * The colours do not keep one order across these style stems. list_container runs
	         * blue, pink, yellow, green (0x07–0x0a). list_item_top runs green, blue, pink, yellow
	         * (0x0b–0x0e), middle blue, pink, green, yellow, bottom blue, yellow, green, pink, and
	         * single blue, pink, green, yellow. A colour's style must be read from its own field,
	         * never from a fixed offset.
	         */
	        public static final int list_container_blue = 0x7f0a0007;
	        public static final int list_container_green = 0x7f0a000a;
	        public static final int list_container_pink = 0x7f0a0008;
	        public static final int list_container_yellow = 0x7f0a0009;
	        public static final int list_item_bottom_blue = 0x7f0a0013;
	        public static final int list_item_bottom_green = 0x7f0a0015;
	        public static final int list_item_bottom_pink = 0x7f0a0016;
	        public static final int list_item_bottom_yellow = 0x7f0a0014;
	        public static final int list_item_chevron = 0x7f0a001b;
	        public static final int list_item_middle_blue = 0x7f0a000f;
	        public static final int list_item_middle_green = 0x7f0a0011;
	        public static final int list_item_middle_pink = 0x7f0a0010;
	        public static final int list_item_middle_yellow = 0x7f0a0012;
	        public static final int list_item_single_blue = 0x7f0a0017;
	        public static final int list_item_single_green = 0x7f0a0019;
	        public static final int list_item_single_pink = 0x7f0a0018;
	        public static final int list_item_single_yellow = 0x7f0a001a;
	        public static final int list_item_top_blue = 0x7f0a000c;
	        public static final int list_item_top_green = 0x7f0a000b;
	        public static final int list_item_top_pink = 0x7f0a000d;
	        public static final int list_item_top_yellow = 0x7f0a000e;
	        /**
	         * umeng_socialize_divider here is 0x7f0a0029, while Color2 has a field of the same
	         * name at 0x7f05007e. The same name in two nested classes gives two different values,
	         * and the class qualifier decides which one is read.
	         */
	        public static final int umeng_socialize_action_bar_item_im = 0x7f0a0020;
	        public static final int umeng_socialize_action_bar_item_tv = 0x7f0a0021;
	        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0a001f;
	        public static final int umeng_socialize_dialog_anim_fade = 0x7f0a0025;
	        public static final int umeng_socialize_dialog_animations = 0x7f0a0024;
	        public static final int umeng_socialize_divider = 0x7f0a0029;
	        public static final int umeng_socialize_edit_padding = 0x7f0a002b;
	        public static final int umeng_socialize_list_item = 0x7f0a002a;
	        public static final int umeng_socialize_popup_dialog = 0x7f0a0023;
	        public static final int umeng_socialize_popup_dialog_anim = 0x7f0a0022;
	        public static final int umeng_socialize_shareboard_animation = 0x7f0a0026;
	    }

	    /**
	     * The 136 constants share the prefix 0x7f05, listed by name but numbered in another order.
	     * The lowest numbers go to one (0x0000), two (0x0001), translucent (0x0002), white
	     * (0x0003), black (0x0004), red (0x0005) and gray (0x0006).
	     */
	    public static final class Color2 {
	        public static final int backbg = 0x7f050008;
	        /**
	         * The base_ colours run blue, yellow, green, pink in both of their sets.
	         * base_start_color_pressed_ takes 0x67 to 0x6a and base_end_color_default_ takes 0x6b
	         * to 0x6e. The plain base_start and base_end default and pressed values follow at 0x73
	         * to 0x76, after the rounded_container_border quartet.
	         */
	        public static final int base_end_color_default = 0x7f050074;
	        public static final int base_end_color_default_blue = 0x7f05006b;
	        public static final int base_end_color_default_green = 0x7f05006d;
	        public static final int base_end_color_default_pink = 0x7f05006e;
	        public static final int base_end_color_default_yellow = 0x7f05006c;
	        public static final int base_end_color_pressed = 0x7f050076;
	        public static final int base_start_color_default = 0x7f050073;
	        public static final int base_start_color_pressed = 0x7f050075;
	        public static final int base_start_color_pressed_blue = 0x7f050067;
	        public static final int base_start_color_pressed_green = 0x7f050069;
	        public static final int base_start_color_pressed_pink = 0x7f05006a;
	        public static final int base_start_color_pressed_yellow = 0x7f050068;
	        public static final int black = 0x7f050004;
	        /**
	         * The blood shades are numbered darker 0x0063, dark 0x0064, primary 0x0065, light
	         * 0x0066. This runs from darkest to lightest, not in their alphabetical listing.
	         */
	        public static final int blood_dark = 0x7f050064;
	        public static final int blood_darker = 0x7f050063;
	        public static final int blood_light = 0x7f050066;
	        public static final int blood_primary = 0x7f050065;
	        /**
	         * Each plain colour is followed by its more form one number later: blue 0x000b and
	         * bluemore 0x000c, green 0x000d and greenmore 0x000e, pink 0x000f and pinkmore 0x0010,
	         * yellow 0x0011 and yellowmore 0x0012.
	         */
	        public static final int blue = 0x7f05000b;
	        public static final int bluemore = 0x7f05000c;
	        /**
	         * cir_ runs pink, yellow, green, blue (0x59–0x5c), and sleepcir_ repeats that order at
	         * 0x5d–0x60, so each sleepcir_ value is the cir_ value plus 4. Worked: cir_blue 0x005c
	         * + 4 = 0x0060, which equals sleepcir_blue.
	         */
	        public static final int cir_blue = 0x7f05005c;
	        public static final int cir_green = 0x7f05005b;
	        public static final int cir_pink = 0x7f050059;
	        public static final int cir_yellow = 0x7f05005a;
	        public static final int feed_hintcolor = 0x7f050009;
	        public static final int feed_textcolor = 0x7f05000a;
	        public static final int gray = 0x7f050006;
	        public static final int gray_blue = 0x7f050062;
	        public static final int green = 0x7f05000d;
	        public static final int greenmore = 0x7f05000e;
	        /**
	         * Many themed colour quartets here run pink, yellow, blue, green: hintwifi
	         * (0x27–0x2a), registerline, surewifi, title text, update_tvcolor, play_textcolor,
	         * sleeptopbg and the sleepcode and sleep text colours. loginhint does not: it runs
	         * blue, green, yellow, pink (0x13–0x16). Check each family before assuming an order.
	         */
	        public static final int hintwifi_blue = 0x7f050029;
	        public static final int hintwifi_green = 0x7f05002a;
	        public static final int hintwifi_pink = 0x7f050027;
	        public static final int hintwifi_yellow = 0x7f050028;
	        public static final int homepage_textcolor = 0x7f050030;
	        public static final int huan_nosleepcode_tvcolor_blue = 0x7f050047;
	        public static final int huan_nosleepcode_tvcolor_green = 0x7f050048;
	        public static final int huan_nosleepcode_tvcolor_pink = 0x7f050045;
	        public static final int huan_nosleepcode_tvcolor_yellow = 0x7f050046;
	        public static final int huan_selesleeptopbgblue = 0x7f050043;
	        public static final int huan_selesleeptopbggreen = 0x7f050044;
	        public static final int huan_selesleeptopbgpink = 0x7f050041;
	        public static final int huan_selesleeptopbgyellow = 0x7f050042;
	        public static final int loginhintblue = 0x7f050013;
	        public static final int loginhintgreen = 0x7f050014;
	        public static final int loginhintpink = 0x7f050016;
	        public static final int loginhintyellow = 0x7f050015;
	        public static final int my_down_title_bg = 0x7f050079;
	        public static final int one = 0x7f050000;
	        public static final int pink = 0x7f05000f;
	        public static final int pinkmore = 0x7f050010;
	        public static final int play_textcolor_blue = 0x7f050033;
	        public static final int play_textcolor_green = 0x7f050034;
	        public static final int play_textcolor_pink = 0x7f050031;
	        public static final int play_textcolor_yellow = 0x7f050032;
	        public static final int red = 0x7f050005;
	        public static final int registerline_blue = 0x7f050019;
	        public static final int registerline_green = 0x7f05001a;
	        public static final int registerline_pink = 0x7f050017;
	        public static final int registerline_yellow = 0x7f050018;
	        public static final int rounded_container_border_blue = 0x7f05006f;
	        public static final int rounded_container_border_green = 0x7f050071;
	        public static final int rounded_container_border_pink = 0x7f050072;
	        public static final int rounded_container_border_yellow = 0x7f050070;
	        public static final int samll_text_gray = 0x7f050007;
	        /**
	         * The seekbar colours come as pairs in pink, yellow, blue, green order, each followed
	         * by its _progress form: pink 0x51 and 0x52, yellow 0x53 and 0x54, blue 0x55 and 0x56,
	         * green 0x57 and 0x58. A colour's _progress value is its base value plus one.
	         */
	        public static final int seekbar_blue = 0x7f050055;
	        public static final int seekbar_blue_progress = 0x7f050056;
	        public static final int seekbar_green = 0x7f050057;
	        public static final int seekbar_green_progress = 0x7f050058;
	        public static final int seekbar_pink = 0x7f050051;
	        public static final int seekbar_pink_progress = 0x7f050052;
	        public static final int seekbar_yellow = 0x7f050053;
	        public static final int seekbar_yellow_progress = 0x7f050054;
	        public static final int sleep_nosleepcode_tvcolor_blue = 0x7f05004f;
	        public static final int sleep_nosleepcode_tvcolor_green = 0x7f050050;
	        public static final int sleep_nosleepcode_tvcolor_pink = 0x7f05004d;
	        public static final int sleep_nosleepcode_tvcolor_yellow = 0x7f05004e;
	        public static final int sleep_selesleeptopbgblue = 0x7f05004b;
	        public static final int sleep_selesleeptopbggreen = 0x7f05004c;
	        public static final int sleep_selesleeptopbgpink = 0x7f050049;
	        public static final int sleep_selesleeptopbgyellow = 0x7f05004a;
	        public static final int sleepcir_blue = 0x7f050060;
	        public static final int sleepcir_green = 0x7f05005f;
	        public static final int sleepcir_pink = 0x7f05005d;
	        public static final int sleepcir_yellow = 0x7f05005e;
	        public static final int sleepcode_tvcolor_blue = 0x7f05003f;
	        public static final int sleepcode_tvcolor_green = 0x7f050040;
	        public static final int sleepcode_tvcolor_pink = 0x7f05003d;
	        public static final int sleepcode_tvcolor_yellow = 0x7f05003e;
	        public static final int sleeptopbgblue = 0x7f05003b;
	        public static final int sleeptopbggreen = 0x7f05003c;
	        public static final int sleeptopbgpink = 0x7f050039;
	        public static final int sleeptopbgyellow = 0x7f05003a;
	        public static final int surewifi_blue = 0x7f05001d;
	        public static final int surewifi_blue_text = 0x7f050021;
	        public static final int surewifi_green = 0x7f05001e;
	        public static final int surewifi_green_text = 0x7f050022;
	        public static final int surewifi_pink = 0x7f05001b;
	        public static final int surewifi_pink_text = 0x7f05001f;
	        public static final int surewifi_yellow = 0x7f05001c;
	        public static final int surewifi_yellow_text = 0x7f050020;
	        /**
	         * text_color_default (0x0077) and text_color_pressed (0x0078) sit next to each other,
	         * but text_color_selector is 0x0087, the highest Color2 value. It comes after the
	         * whole umeng_ run (0x007a–0x0086).
	         */
	        public static final int text_color_default = 0x7f050077;
	        public static final int text_color_pressed = 0x7f050078;
	        public static final int text_color_selector = 0x7f050087;
	        public static final int title_blue_text = 0x7f050025;
	        public static final int title_green_text = 0x7f050026;
	        public static final int title_pink_text = 0x7f050023;
	        public static final int title_yellow_text = 0x7f050024;
	        public static final int translucent = 0x7f050002;
	        public static final int two = 0x7f050001;
	        public static final int umeng_socialize_color_group = 0x7f05007b;
	        public static final int umeng_socialize_comments_bg = 0x7f05007a;
	        public static final int umeng_socialize_divider = 0x7f05007e;
	        public static final int umeng_socialize_edit_bg = 0x7f050085;
	        public static final int umeng_socialize_grid_divider_line = 0x7f050086;
	        public static final int umeng_socialize_list_item_bgcolor = 0x7f05007d;
	        public static final int umeng_socialize_list_item_textcolor = 0x7f05007c;
	        public static final int umeng_socialize_text_friends_list = 0x7f050081;
	        public static final int umeng_socialize_text_share_content = 0x7f050082;
	        public static final int umeng_socialize_text_time = 0x7f05007f;
	        public static final int umeng_socialize_text_title = 0x7f050080;
	        public static final int umeng_socialize_text_ucenter = 0x7f050084;
	        public static final int umeng_socialize_ucenter_bg = 0x7f050083;
	        public static final int update_light_btn = 0x7f050061;
	        public static final int update_tvcolor_blue = 0x7f05002d;
	        public static final int update_tvcolor_green = 0x7f05002e;
	        public static final int update_tvcolor_pink = 0x7f05002b;
	        public static final int update_tvcolor_yellow = 0x7f05002c;
	        /**
	         * The wheel colours are numbered one 0x0035, two 0x0036, three 0x0037, four 0x0038,
	         * while the list shows four, one, three, two. Count order, not list order, gives their
	         * numbers.
	         */
	        public static final int wheelfour = 0x7f050038;
	        public static final int wheelone = 0x7f050035;
	        public static final int wheelthree = 0x7f050037;
	        public static final int wheeltwo = 0x7f050036;
	        public static final int white = 0x7f050003;
	        public static final int wifi_explain_color = 0x7f05002f;
	        public static final int yellow = 0x7f050011;
	        public static final int yellowmore = 0x7f050012;
	    }

	    /**
	     * The 15 constants share the prefix 0x7f04, and here the numbers do follow the listed
	     * order, one apart, from 0x0000 to 0x000e. Adding a name in the middle would shift every
	     * later value up by one.
	     */
	    public static final class Anim {
	        public static final int progress_round = 0x7f040000;
	        /**
	         * Each push_ name is followed by its partner: left_in 0x0001 and left_out 0x0002,
	         * right_in 0x0003 and right_out 0x0004, top_in2 0x0005 and top_out2 0x0006. In each
	         * pair the out form is the in form plus one.
	         */
	        public static final int push_left_in = 0x7f040001;
	        public static final int push_left_out = 0x7f040002;
	        public static final int push_right_in = 0x7f040003;
	        public static final int push_right_out = 0x7f040004;
	        public static final int push_top_in2 = 0x7f040005;
	        public static final int push_top_out2 = 0x7f040006;
	        public static final int reverse_anim = 0x7f040007;
	        public static final int rotating = 0x7f040008;
	        public static final int umeng_socialize_fade_in = 0x7f040009;
	        public static final int umeng_socialize_fade_out = 0x7f04000a;
	        public static final int umeng_socialize_shareboard_animation_in = 0x7f04000b;
	        public static final int umeng_socialize_shareboard_animation_out = 0x7f04000c;
	        public static final int umeng_socialize_slide_in_from_bottom = 0x7f04000d;
	        public static final int umeng_socialize_slide_out_from_bottom = 0x7f04000e;
	    }

	    /**
	     * The 46 constants share the prefix 0x7f07, and their low halves cover 0x0000 to 0x002d,
	     * each used once, in an order unlike the listing. activity_horizontal_margin (0x0000) and
	     * activity_vertical_margin (0x0001) hold the first two numbers.
	     */
	    public static final class Dimen {
	        public static final int activity_horizontal_margin = 0x7f070000;
	        public static final int activity_vertical_margin = 0x7f070001;
	        public static final int alphabet_size = 0x7f07002b;
	        public static final int bad_bottom_margin = 0x7f070006;
	        public static final int code_ico_space = 0x7f070015;
	        public static final int found_bottom_margin = 0x7f07000a;
	        public static final int found_right_margin = 0x7f07000b;
	        public static final int good_bottom_margin = 0x7f070005;
	        public static final int good_left_margin = 0x7f070007;
	        public static final int header_footer_left_right_padding = 0x7f070028;
	        public static final int header_footer_top_bottom_padding = 0x7f070029;
	        public static final int home_ico_space = 0x7f070016;
	        public static final int homepage_space = 0x7f070003;
	        public static final int indicator_corner_radius = 0x7f070026;
	        public static final int indicator_internal_padding = 0x7f070027;
	        public static final int indicator_right_padding = 0x7f070025;
	        public static final int modeMarginSize = 0x7f070022;
	        public static final int parent_margin = 0x7f070004;
	        public static final int person_bottom_margin = 0x7f070008;
	        public static final int person_left_margin = 0x7f070009;
	        public static final int picture_item_spacing = 0x7f07000f;
	        public static final int picture_vertical_margin = 0x7f070002;
	        public static final int settingHeightSize = 0x7f070023;
	        public static final int settingfontSize = 0x7f070024;
	        public static final int sleepandwake = 0x7f070017;
	        /**
	         * The text sizes are numbered from the largest word down: xlarge 0x0010, large 0x0011,
	         * meduim 0x0012, small 0x0013, tiny 0x0014. verysmall is not part of that run and sits
	         * at 0x002a.
	         */
	        public static final int text_size_large = 0x7f070011;
	        public static final int text_size_meduim = 0x7f070012;
	        public static final int text_size_small = 0x7f070013;
	        public static final int text_size_tiny = 0x7f070014;
	        public static final int text_size_verysmall = 0x7f07002a;
	        public static final int text_size_xlarge = 0x7f070010;
	        public static final int thumnail_default_height = 0x7f070021;
	        public static final int thumnail_default_width = 0x7f070020;
	        public static final int umeng_socialize_pad_window_height = 0x7f07002c;
	        public static final int umeng_socialize_pad_window_width = 0x7f07002d;
	        public static final int varpop_hegiht = 0x7f07000c;
	        public static final int varpop_width = 0x7f07000d;
	        public static final int video_item_spacing = 0x7f07000e;
	        /**
	         * The wheel dimensions are numbered height 0x0018, size_one to size_four 0x0019 to
	         * 0x001c, wheelmar_left 0x001d, then music_one 0x001e and music_two 0x001f. The size_
	         * forms follow count order even though the list shows four, one, three, two.
	         */
	        public static final int wheel_height = 0x7f070018;
	        public static final int wheel_music_one = 0x7f07001e;
	        public static final int wheel_music_two = 0x7f07001f;
	        public static final int wheel_size_four = 0x7f07001c;
	        public static final int wheel_size_one = 0x7f070019;
	        public static final int wheel_size_three = 0x7f07001b;
	        public static final int wheel_size_two = 0x7f07001a;
	        public static final int wheelmar_left = 0x7f07001d;
	    }

	    /**
	     * The 374 constants share the prefix 0x7f08, listed by name and numbered otherwise.
	     * gridview is 0x0000, webview 0x0001 and scrollview 0x0002, while SecondaryProgress,
	     * listed first because of its upper-case 'S', is 0x0174.
	     */
	    public static final class Id2 {
	        public static final int SecondaryProgress = 0x7f080174;
	        public static final int aboutContent = 0x7f080097;
	        /**
	         * action_settings here is 0x7f080175, the highest Id2 value, while String has a field
	         * of the same name at 0x7f090001. The two must not be swapped, since the second byte
	         * puts them in different groups.
	         */
	        public static final int action_settings = 0x7f080175;
	        public static final int addHeightRe = 0x7f0800cc;
	        public static final int addmore = 0x7f08007a;
	        public static final int ageLabelRelative = 0x7f0800d0;
	        public static final int agegridview = 0x7f0800d1;
	        public static final int alarmtext = 0x7f08016e;
	        public static final int allayout = 0x7f080033;
	        public static final int appSize = 0x7f0800dc;
	        public static final int apply = 0x7f080032;
	        public static final int arrow_select = 0x7f0800c5;
	        public static final int avable = 0x7f0800e5;
	        public static final int back = 0x7f08002f;
	        public static final int backimg = 0x7f0800fb;
	        public static final int backlayout = 0x7f080046;
	        public static final int bhbar = 0x7f080122;
	        /**
	         * A run of short names holds the low numbers: dark 0x0003, light 0x0004, none 0x0005,
	         * both 0x0006, disabled 0x0007, manualOnly 0x0008, the four pull directions 0x0009 to
	         * 0x000c, flip 0x000d and rotate 0x000e.
	         */
	        public static final int both = 0x7f080006;
	        public static final int bottom = 0x7f080090;
	        public static final int bottomCenter = 0x7f0800bf;
	        public static final int bottomCenterPlay = 0x7f0800c0;
	        public static final int bottomLayout = 0x7f0800bd;
	        public static final int bottomlayout = 0x7f0800fe;
	        public static final int boxlayout = 0x7f08001d;
	        public static final int btnlayout = 0x7f080058;
	        public static final int bulbimg = 0x7f080076;
	        /**
	         * These four containers are numbered blue 0x007d, yellow 0x007e, pink 0x007f, green
	         * 0x0080. That is yet another colour order, so the green container is not the blue
	         * value plus one.
	         */
	        public static final int buttonsContainer_blue = 0x7f08007d;
	        public static final int buttonsContainer_green = 0x7f080080;
	        public static final int buttonsContainer_pink = 0x7f08007f;
	        public static final int buttonsContainer_yellow = 0x7f08007e;
	        public static final int cancel = 0x7f08016b;
	        public static final int centerImg = 0x7f080118;
	        public static final int centerText = 0x7f080096;
	        public static final int centerTopText = 0x7f080095;
	        public static final int checkbox = 0x7f0800f3;
	        public static final int chevron = 0x7f080086;
	        public static final int circle = 0x7f080121;
	        public static final int code_edit = 0x7f080024;
	        public static final int codeimg = 0x7f080023;
	        public static final int codeonelayout = 0x7f080068;
	        public static final int codeonetext = 0x7f080069;
	        public static final int codeset = 0x7f0800fd;
	        public static final int codetext = 0x7f080026;
	        public static final int codethreetext = 0x7f08006b;
	        public static final int codetwotext = 0x7f08006a;
	        public static final int companyName = 0x7f0800c9;
	        public static final int content = 0x7f0800e0;
	        public static final int dark = 0x7f080003;
	        public static final int default_img = 0x7f08004f;
	        public static final int defaultlayout = 0x7f08004e;
	        public static final int disabled = 0x7f080007;
	        public static final int disappear = 0x7f08011e;
	        public static final int disimg = 0x7f080043;
	        public static final int dotimg = 0x7f080015;
	        public static final int dotlayout = 0x7f0800b4;
	        public static final int downloadLayout = 0x7f0800b9;
	        public static final int email = 0x7f0800cb;
	        public static final int english = 0x7f08010a;
	        public static final int englishLayout = 0x7f080109;
	        public static final int englishListView = 0x7f08010b;
	        public static final int entime = 0x7f0800fc;
	        public static final int failhint = 0x7f080079;
	        public static final int feedBackLayout = 0x7f080041;
	        public static final int feedcontent = 0x7f080044;
	        public static final int feedtitlelayout = 0x7f080042;
	        public static final int fileName = 0x7f08001b;
	        public static final int fl_inner = 0x7f0800e7;
	        public static final int flieImg = 0x7f0800c4;
	        public static final int flip = 0x7f08000d;
	        public static final int foot = 0x7f0800c8;
	        public static final int forgetpass = 0x7f080093;
	        public static final int freelayout = 0x7f080025;
	        public static final int goregister = 0x7f080092;
	        public static final int gridview = 0x7f080000;
	        public static final int groupView = 0x7f0800d5;
	        public static final int guide_img = 0x7f080048;
	        public static final int habit = 0x7f080110;
	        public static final int habitLayout = 0x7f08010f;
	        public static final int habitListView = 0x7f080111;
	        public static final int head = 0x7f080094;
	        public static final int head_view = 0x7f0800ec;
	        public static final int header = 0x7f080143;
	        public static final int homeScroll = 0x7f080049;
	        public static final int hour = 0x7f0800f9;
	        public static final int hx = 0x7f080170;
	        public static final int icon = 0x7f0800df;
	        public static final int id_tv_loadingmsg = 0x7f080014;
	        public static final int image = 0x7f080082;
	        public static final int imageView = 0x7f08001a;
	        public static final int img = 0x7f08006c;
	        public static final int info = 0x7f0800de;
	        public static final int inputscrollview = 0x7f08005b;
	        public static final int itemContainer = 0x7f080081;
	        public static final int itemCount = 0x7f080085;
	        public static final int itemimg = 0x7f080010;
	        public static final int itemlayout = 0x7f0800c3;
	        public static final int itemtext = 0x7f080011;
	        public static final int know = 0x7f080047;
	        public static final int layout = 0x7f080016;
	        public static final int leftBottom = 0x7f0800be;
	        public static final int leftImg = 0x7f0800da;
	        public static final int leftLight = 0x7f0800d3;
	        public static final int leftTitle = 0x7f0800bb;
	        public static final int leftimg = 0x7f080029;
	        public static final int leftlayout = 0x7f080028;
	        public static final int lefttext = 0x7f08002a;
	        public static final int light = 0x7f080004;
	        public static final int lightcode = 0x7f0800ff;
	        public static final int lightedit = 0x7f080169;
	        public static final int lightgridview = 0x7f0800e2;
	        public static final int lightimg = 0x7f08003e;
	        public static final int lightlistgridview = 0x7f080067;
	        public static final int lightname = 0x7f0800e3;
	        public static final int lighttext = 0x7f08003f;
	        public static final int limg = 0x7f080036;
	        public static final int linkhandle_text = 0x7f080078;
	        public static final int linkingtext = 0x7f08007b;
	        public static final int linkstate_text = 0x7f080077;
	        public static final int list = 0x7f080172;
	        public static final int listTop = 0x7f08009a;
	        public static final int listView = 0x7f080135;
	        public static final int loadimg = 0x7f080088;
	        public static final int loadingImageView = 0x7f080013;
	        public static final int loading_icon = 0x7f08008b;
	        public static final int loadlayout = 0x7f080087;
	        public static final int loadmore_view = 0x7f080089;
	        public static final int loadstate_iv = 0x7f08008d;
	        public static final int loadstate_tv = 0x7f08008c;
	        public static final int loginbtn = 0x7f080022;
	        public static final int logo_img = 0x7f080050;
	        public static final int logo_title = 0x7f08004b;
	        public static final int logoimg = 0x7f08008f;
	        public static final int maMall = 0x7f0800a0;
	        public static final int main_dialog_layout = 0x7f0800ad;
	        public static final int mallLabel = 0x7f0800a1;
	        public static final int mallStatic = 0x7f0800a2;
	        public static final int manualOnly = 0x7f080008;
	        public static final int min = 0x7f0800fa;
	        public static final int modeListView = 0x7f0800d8;
	        public static final int modePager = 0x7f0800b3;
	        public static final int modelistlayout = 0x7f0800b2;
	        public static final int modename = 0x7f0800b5;
	        public static final int modeselect = 0x7f0800b6;
	        public static final int moonLayout = 0x7f080071;
	        public static final int moonListView = 0x7f080073;
	        public static final int moonimg = 0x7f080055;
	        public static final int moonlayout = 0x7f080054;
	        public static final int msgList = 0x7f08009c;
	        public static final int music = 0x7f080104;
	        public static final int musicLayout = 0x7f080103;
	        public static final int musicListView = 0x7f080105;
	        public static final int musicimg = 0x7f080057;
	        public static final int musiclayout = 0x7f080056;
	        public static final int musiclistlayout = 0x7f080030;
	        public static final int musicname = 0x7f0800b7;
	        public static final int musicselect = 0x7f0800b8;
	        public static final int musicset = 0x7f080100;
	        public static final int musicwheel = 0x7f080031;
	        public static final int myAbout = 0x7f0800a9;
	        public static final int myGuayu = 0x7f0800aa;
	        public static final int myGuayuStatic = 0x7f0800ab;
	        public static final int myMessage = 0x7f0800a3;
	        public static final int myMsg = 0x7f0800a4;
	        public static final int myMsgrightStatic = 0x7f0800a5;
	        public static final int mySetting = 0x7f0800a6;
	        public static final int mySettingLabel = 0x7f0800a7;
	        public static final int mySettingStatic = 0x7f0800a8;
	        public static final int myUpload = 0x7f08009d;
	        public static final int name = 0x7f08006d;
	        public static final int nameedit = 0x7f080061;
	        public static final int nextimg = 0x7f08003a;
	        public static final int nextstep = 0x7f08005a;
	        public static final int nightlight = 0x7f080052;
	        public static final int no = 0x7f080168;
	        public static final int none = 0x7f080005;
	        /**
	         * one (0x011b), tow (0x011c) and three (0x011d) are numbered in count order, followed
	         * by disappear (0x011e). Color2 also has a field named one at 0x7f050000, a different
	         * value in a different group.
	         */
	        public static final int one = 0x7f08011b;
	        public static final int onebtn = 0x7f080064;
	        public static final int pass_edit = 0x7f080021;
	        public static final int passimg = 0x7f080020;
	        public static final int pielayout = 0x7f08016c;
	        public static final int pieview = 0x7f0800e4;
	        public static final int play = 0x7f080074;
	        public static final int playLight = 0x7f0800b1;
	        public static final int playListView = 0x7f080075;
	        public static final int playicon = 0x7f080039;
	        public static final int playlayout = 0x7f080040;
	        public static final int playout = 0x7f08016f;
	        public static final int poetry = 0x7f080113;
	        public static final int poetryLayout = 0x7f080112;
	        public static final int poetryListView = 0x7f080114;
	        public static final int preimg = 0x7f080038;
	        public static final int progress = 0x7f080017;
	        public static final int progress_bar_parent = 0x7f08014d;
	        public static final int progress_tv = 0x7f080018;
	        public static final int pullDownFromTop = 0x7f080009;
	        public static final int pullFromEnd = 0x7f08000a;
	        public static final int pullFromStart = 0x7f08000b;
	        public static final int pullUpFromBottom = 0x7f08000c;
	        public static final int pull_icon = 0x7f0800ed;
	        public static final int pull_to_refresh_image = 0x7f0800e8;
	        public static final int pull_to_refresh_progress = 0x7f0800e9;
	        public static final int pull_to_refresh_sub_text = 0x7f0800eb;
	        public static final int pull_to_refresh_text = 0x7f0800ea;
	        public static final int pullup_icon = 0x7f08008a;
	        public static final int qRcode = 0x7f0800c7;
	        public static final int rate = 0x7f08001c;
	        public static final int refresh_view = 0x7f08009b;
	        public static final int refreshing_icon = 0x7f0800ee;
	        public static final int registlayout = 0x7f080091;
	        public static final int rela = 0x7f080063;
	        public static final int relative_dialog_layout = 0x7f0800ac;
	        public static final int returntext = 0x7f080123;
	        public static final int rightBottom = 0x7f0800c1;
	        public static final int rightImg = 0x7f080115;
	        public static final int rightProgress = 0x7f080116;
	        public static final int rightSound = 0x7f0800d4;
	        public static final int rightTitle = 0x7f0800bc;
	        public static final int rightext = 0x7f08002d;
	        public static final int rightimg = 0x7f08002e;
	        public static final int rightlayout = 0x7f08002c;
	        public static final int rimg = 0x7f080037;
	        public static final int rotate = 0x7f08000e;
	        public static final int save = 0x7f08016a;
	        public static final int scrollview = 0x7f080002;
	        public static final int searchImg = 0x7f0800cf;
	        public static final int searchInfo = 0x7f0800ce;
	        public static final int searchLayout = 0x7f0800cd;
	        public static final int search_text = 0x7f080134;
	        public static final int section = 0x7f080132;
	        public static final int seekbarlight = 0x7f080051;
	        public static final int selectbox = 0x7f080060;
	        public static final int selectimg = 0x7f080012;
	        public static final int seletbtn = 0x7f0800f8;
	        public static final int selettime = 0x7f0800f1;
	        public static final int sendbtn = 0x7f080045;
	        public static final int setbtn = 0x7f0800f6;
	        public static final int setgridview = 0x7f080098;
	        public static final int shifoutv = 0x7f08011a;
	        public static final int site = 0x7f0800ca;
	        public static final int slayout = 0x7f080171;
	        public static final int sleep = 0x7f080072;
	        public static final int sleepLight = 0x7f0800b0;
	        public static final int slideBar = 0x7f080136;
	        public static final int slilayout = 0x7f0800f7;
	        public static final int song = 0x7f080107;
	        public static final int songLayout = 0x7f080106;
	        public static final int songListView = 0x7f080108;
	        public static final int sound = 0x7f080102;
	        public static final int state_iv = 0x7f0800f0;
	        public static final int state_tv = 0x7f0800ef;
	        public static final int stepone = 0x7f080059;
	        public static final int story = 0x7f08010d;
	        public static final int storyLayout = 0x7f08010c;
	        public static final int storyListView = 0x7f08010e;
	        public static final int subtitle = 0x7f080084;
	        public static final int sumLayout = 0x7f08006e;
	        public static final int sumLight = 0x7f0800ae;
	        public static final int sun = 0x7f08006f;
	        public static final int sunListView = 0x7f080070;
	        public static final int sunimg = 0x7f080053;
	        public static final int sunlayout = 0x7f08000f;
	        public static final int surebtn = 0x7f08016d;
	        public static final int surepass_edit = 0x7f0800f5;
	        public static final int surepassimg = 0x7f0800f4;
	        public static final int surewifi = 0x7f080062;
	        public static final int test = 0x7f080119;
	        public static final int text = 0x7f080120;
	        public static final int textContainer = 0x7f080083;
	        public static final int themetitle = 0x7f080066;
	        public static final int three = 0x7f08011d;
	        public static final int time = 0x7f0800e1;
	        public static final int title = 0x7f080019;
	        public static final int titleText = 0x7f0800d7;
	        public static final int title_layout = 0x7f080027;
	        public static final int titlebar = 0x7f0800ba;
	        public static final int titleimg = 0x7f080099;
	        public static final int titlelayout = 0x7f08011f;
	        public static final int titletext = 0x7f08002b;
	        public static final int toneimg = 0x7f08003c;
	        public static final int tonetext = 0x7f08003d;
	        public static final int top = 0x7f08008e;
	        public static final int topContent = 0x7f0800d9;
	        public static final int topimg = 0x7f080065;
	        public static final int toplayout = 0x7f08004a;
	        public static final int tow = 0x7f08011c;
	        public static final int tvCity = 0x7f0800c6;
	        public static final int twobtn = 0x7f080101;
	        public static final int type = 0x7f080117;
	        public static final int typegridview = 0x7f0800d2;
	        public static final int umeng_socialize_alert_body = 0x7f080139;
	        public static final int umeng_socialize_alert_button = 0x7f08013b;
	        public static final int umeng_socialize_alert_footer = 0x7f08013a;
	        public static final int umeng_socialize_avatar_imv = 0x7f080129;
	        public static final int umeng_socialize_bind_cancel = 0x7f080142;
	        public static final int umeng_socialize_bind_douban = 0x7f080140;
	        public static final int umeng_socialize_bind_no_tip = 0x7f080141;
	        public static final int umeng_socialize_bind_qzone = 0x7f08013c;
	        public static final int umeng_socialize_bind_renren = 0x7f08013f;
	        public static final int umeng_socialize_bind_sina = 0x7f08013e;
	        public static final int umeng_socialize_bind_tel = 0x7f08013d;
	        public static final int umeng_socialize_first_area = 0x7f080146;
	        public static final int umeng_socialize_first_area_title = 0x7f080145;
	        public static final int umeng_socialize_follow = 0x7f08014b;
	        public static final int umeng_socialize_follow_check = 0x7f08014c;
	        public static final int umeng_socialize_follow_layout = 0x7f080151;
	        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f080149;
	        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f08012b;
	        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f08012d;
	        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f08012c;
	        public static final int umeng_socialize_line_serach = 0x7f080133;
	        public static final int umeng_socialize_list_fds = 0x7f080126;
	        public static final int umeng_socialize_list_fds_root = 0x7f080128;
	        public static final int umeng_socialize_list_progress = 0x7f080127;
	        public static final int umeng_socialize_list_recently_fds_root = 0x7f080125;
	        public static final int umeng_socialize_location_ic = 0x7f080153;
	        public static final int umeng_socialize_location_progressbar = 0x7f080154;
	        public static final int umeng_socialize_platforms_lv = 0x7f080130;
	        public static final int umeng_socialize_platforms_lv_second = 0x7f080131;
	        public static final int umeng_socialize_post_fetch_image = 0x7f08015b;
	        public static final int umeng_socialize_progress = 0x7f080137;
	        public static final int umeng_socialize_second_area = 0x7f080148;
	        public static final int umeng_socialize_second_area_title = 0x7f080147;
	        public static final int umeng_socialize_share_at = 0x7f080155;
	        public static final int umeng_socialize_share_bottom_area = 0x7f080150;
	        public static final int umeng_socialize_share_edittext = 0x7f080159;
	        public static final int umeng_socialize_share_info = 0x7f08012f;
	        public static final int umeng_socialize_share_location = 0x7f080152;
	        public static final int umeng_socialize_share_previewImg = 0x7f080156;
	        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f080158;
	        public static final int umeng_socialize_share_previewImg_remove = 0x7f080157;
	        public static final int umeng_socialize_share_root = 0x7f08014e;
	        public static final int umeng_socialize_share_titlebar = 0x7f08014f;
	        public static final int umeng_socialize_share_word_num = 0x7f08015a;
	        public static final int umeng_socialize_shareboard_image = 0x7f08015c;
	        public static final int umeng_socialize_shareboard_pltform_name = 0x7f08015d;
	        public static final int umeng_socialize_spinner_img = 0x7f08015e;
	        public static final int umeng_socialize_spinner_txt = 0x7f08015f;
	        public static final int umeng_socialize_switcher = 0x7f080124;
	        public static final int umeng_socialize_text_view = 0x7f08012a;
	        public static final int umeng_socialize_tipinfo = 0x7f080138;
	        public static final int umeng_socialize_title = 0x7f08012e;
	        public static final int umeng_socialize_title_bar_leftBt = 0x7f080160;
	        public static final int umeng_socialize_title_bar_middleTv = 0x7f080161;
	        public static final int umeng_socialize_title_bar_middle_tab = 0x7f080162;
	        public static final int umeng_socialize_title_bar_rightBt = 0x7f080165;
	        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f080166;
	        public static final int umeng_socialize_title_middle_left = 0x7f080163;
	        public static final int umeng_socialize_title_middle_right = 0x7f080164;
	        public static final int umeng_socialize_titlebar = 0x7f08014a;
	        public static final int umeng_xp_ScrollView = 0x7f080144;
	        public static final int unavable = 0x7f0800e6;
	        public static final int update = 0x7f0800dd;
	        public static final int upload = 0x7f08009e;
	        public static final int uprightStatic = 0x7f08009f;
	        public static final int username_edit = 0x7f08001f;
	        public static final int usernameimg = 0x7f08001e;
	        public static final int version = 0x7f0800db;
	        public static final int viewflipper = 0x7f0800c2;
	        public static final int viewpager = 0x7f080035;
	        public static final int viewpagerlayout = 0x7f080034;
	        public static final int viewpagerlight = 0x7f08004d;
	        public static final int viewsContainer = 0x7f08007c;
	        public static final int volumebar = 0x7f08003b;
	        public static final int wakeupLight = 0x7f0800af;
	        public static final int webView = 0x7f0800d6;
	        /**
	         * webView (0x7f0800d6) and webview (0x7f080001) differ only in letter case. Java field
	         * names are case-sensitive, so these are two separate constants with unrelated
	         * numbers.
	         */
	        public static final int webview = 0x7f080001;
	        public static final int weekday = 0x7f0800f2;
	        public static final int wifi_bt = 0x7f08005e;
	        public static final int wifi_sinper = 0x7f08005c;
	        public static final int wifi_ssid = 0x7f08005d;
	        public static final int wifiedit = 0x7f08005f;
	        public static final int wifiline = 0x7f080173;
	        /**
	         * yes (0x0167), no (0x0168), lightedit (0x0169), save (0x016a) and cancel (0x016b)
	         * form one run of neighbouring numbers near the top of this group's range.
	         */
	        public static final int yes = 0x7f080167;
	        public static final int zjlayout = 0x7f08004c;
	    }

	    /**
	     * This class holds two kinds of field. The int[] arrays list Attr values in ascending
	     * order, and the plain ints give a position inside one of those arrays. Each position must
	     * equal the array slot of the attribute it names: if an attribute is added to an array,
	     * every later position constant for that array has to be raised by one, or lookups will
	     * read the wrong slot.
	     */
	    public static final class Styleable {
	        /**
	         * GifView_gifPath is 0, and GifView[0] is 0x7f010009, which equals Attr.gifPath.
	         * GifView_gifResource is 1, and GifView[1] is 0x7f01000a, which equals
	         * Attr.gifResource.
	         */
	        public static final int GifView_gifPath = 0;
	        public static final int GifView_gifResource = 1;
	        /**
	         * These 19 positions are listed by name, not by value, but together they cover 0 to
	         * 18, each used once. Worked: PullToRefresh_ptrAdapterViewBackground is 16, and
	         * PullToRefresh[16] is 0x7f01001f, which equals Attr.ptrAdapterViewBackground.
	         */
	        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	        public static final int PullToRefresh_ptrAnimationStyle = 12;
	        public static final int PullToRefresh_ptrDrawable = 6;
	        public static final int PullToRefresh_ptrDrawableBottom = 18;
	        public static final int PullToRefresh_ptrDrawableEnd = 8;
	        public static final int PullToRefresh_ptrDrawableStart = 7;
	        public static final int PullToRefresh_ptrDrawableTop = 17;
	        public static final int PullToRefresh_ptrHeaderBackground = 1;
	        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	        public static final int PullToRefresh_ptrHeaderTextColor = 2;
	        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	        public static final int PullToRefresh_ptrMode = 4;
	        public static final int PullToRefresh_ptrOverScroll = 9;
	        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	        public static final int PullToRefresh_ptrShowIndicator = 5;
	        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	        /**
	         * alignCenter 0, textBold 1, showChevron 2 and singleItem 3 index UIListView, whose
	         * elements 0x7f01000b to 0x7f01000e are those same four Attr fields in that order.
	         */
	        public static final int UIListView_alignCenter = 0;
	        public static final int UIListView_showChevron = 2;
	        public static final int UIListView_singleItem = 3;
	        public static final int UIListView_textBold = 1;
	        /**
	         * Here a position does not equal the Attr low half. fl_size is 0x7f010007 in Attr but
	         * sits at position 1 in fl_FlatSeekBar, because the array skips Attr values 0x0001 to
	         * 0x0006. fl_theme is 0x7f010000 and sits at position 0.
	         */
	        public static final int fl_FlatSeekBar_fl_size = 1;
	        public static final int fl_FlatSeekBar_fl_theme = 0;
	        /**
	         * The two elements are Attr.gifPath and Attr.gifResource, in ascending order, matching
	         * the two GifView_ positions above.
	         */
	        public static final int[] GifView = {0x7f010009, 0x7f01000a};
	        /**
	         * The 19 elements run from 0x7f01000f to 0x7f010021, rising by one, so the element at
	         * position p is 0x7f01000f + p. Worked: p = 4 gives 0x7f010013, which is Attr.ptrMode,
	         * and that is why PullToRefresh_ptrMode is 4.
	         */
	        public static final int[] PullToRefresh = {0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
	                0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
	                0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021};
	        /**
	         * The four elements are 0x7f01000b to 0x7f01000e, that is alignCenter, textBold,
	         * showChevron and singleItem. Their positions are the UIListView_ constants.
	         */
	        public static final int[] UIListView = {0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e};
	        /**
	         * The two elements are Attr.fl_theme (0x7f010000) and Attr.fl_size (0x7f010007), in
	         * ascending order, matching fl_FlatSeekBar_fl_theme = 0 and fl_FlatSeekBar_fl_size =
	         * 1.
	         */
	        public static final int[] fl_FlatSeekBar = {0x7f010000, 0x7f010007};
	    }

}
