/*
 * Holds nine int arrays with the same contents and, for each array, sixty int index constants that
 * name positions in it. Each array lists sixty ids in ascending order, from 0x7f04005a to
 * 0x7f040095, each one more than the last. Each index constant picks the slot that holds the id at
 * that offset from the first. Index constants fall into four blocks of fifteen, one for each state
 * word in the names (enabled, focused, normal, pressed). Within a block, the fifteen suffixes keep
 * one shared order, so a suffix has a fixed offset from its block's start. Code that reads these
 * values pairs an array with the index constants that use its name as their prefix.
 */
package priv.songxusheng.EasyView;

/**
 * One index rule holds in all nine groups: index = 15 × state position + suffix offset. The state
 * positions are enabled 0, focused 1, normal 2 and pressed 3. The suffix offsets are: bare name 0,
 * angle 1, br_radios 2, color 3, end_color 4, lb_radios 5, lt_radios 6, radios 7, shape 8,
 * start_color 9, stroke_color 10, stroke_dash_gap 11, stroke_dash_width 12, stroke_width 13,
 * tr_radios 14. The id at any index is 0x7f04005a + index.
 */
public final class R$styleable {
  /**
   * Sixty ids in a fixed order, where position i holds 0x7f04005a + i. The length, 60, is one more
   * than the largest DrawableHelper_ index constant, which is 59. Reordering, inserting or
   * removing an entry shifts every later position. The matching index constants below would then
   * point at the wrong ids unless they change in step.
   */
  public static final int[] DrawableHelper = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * First of four fifteen-slot blocks: names with enabled take indices 0 to 14. The bare name sits
   * at the block start and the fourteen suffixed names follow in the same order every block uses.
   * Example: bg_enabled_color has offset 3, so its index is 0 + 3 = 3, and DrawableHelper[3] is
   * 0x7f04005d.
   */
  public static final int DrawableHelper_bg_enabled = 0;
  public static final int DrawableHelper_bg_enabled_angle = 1;
  public static final int DrawableHelper_bg_enabled_br_radios = 2;
  public static final int DrawableHelper_bg_enabled_color = 3;
  public static final int DrawableHelper_bg_enabled_end_color = 4;
  public static final int DrawableHelper_bg_enabled_lb_radios = 5;
  public static final int DrawableHelper_bg_enabled_lt_radios = 6;
  public static final int DrawableHelper_bg_enabled_radios = 7;
  public static final int DrawableHelper_bg_enabled_shape = 8;
  public static final int DrawableHelper_bg_enabled_start_color = 9;
  public static final int DrawableHelper_bg_enabled_stroke_color = 10;
  public static final int DrawableHelper_bg_enabled_stroke_dash_gap = 11;
  public static final int DrawableHelper_bg_enabled_stroke_dash_width = 12;
  public static final int DrawableHelper_bg_enabled_stroke_width = 13;
  public static final int DrawableHelper_bg_enabled_tr_radios = 14;
  /**
   * Focused block, indices 15 to 29. Each constant here is its enabled counterpart plus 15.
   * Example: bg_focused_color is 3 + 15 = 18, and DrawableHelper[18] is 0x7f04005a + 18 =
   * 0x7f04006c.
   */
  public static final int DrawableHelper_bg_focused = 15;
  public static final int DrawableHelper_bg_focused_angle = 16;
  public static final int DrawableHelper_bg_focused_br_radios = 17;
  public static final int DrawableHelper_bg_focused_color = 18;
  public static final int DrawableHelper_bg_focused_end_color = 19;
  public static final int DrawableHelper_bg_focused_lb_radios = 20;
  public static final int DrawableHelper_bg_focused_lt_radios = 21;
  public static final int DrawableHelper_bg_focused_radios = 22;
  public static final int DrawableHelper_bg_focused_shape = 23;
  public static final int DrawableHelper_bg_focused_start_color = 24;
  public static final int DrawableHelper_bg_focused_stroke_color = 25;
  public static final int DrawableHelper_bg_focused_stroke_dash_gap = 26;
  public static final int DrawableHelper_bg_focused_stroke_dash_width = 27;
  public static final int DrawableHelper_bg_focused_stroke_width = 28;
  public static final int DrawableHelper_bg_focused_tr_radios = 29;
  /**
   * Normal block, indices 30 to 44, which is the enabled counterpart plus 30. Example:
   * bg_normal_shape is offset 8 + 30 = 38, and DrawableHelper[38] is 0x7f040080.
   */
  public static final int DrawableHelper_bg_normal = 30;
  public static final int DrawableHelper_bg_normal_angle = 31;
  public static final int DrawableHelper_bg_normal_br_radios = 32;
  public static final int DrawableHelper_bg_normal_color = 33;
  public static final int DrawableHelper_bg_normal_end_color = 34;
  public static final int DrawableHelper_bg_normal_lb_radios = 35;
  public static final int DrawableHelper_bg_normal_lt_radios = 36;
  public static final int DrawableHelper_bg_normal_radios = 37;
  public static final int DrawableHelper_bg_normal_shape = 38;
  public static final int DrawableHelper_bg_normal_start_color = 39;
  public static final int DrawableHelper_bg_normal_stroke_color = 40;
  public static final int DrawableHelper_bg_normal_stroke_dash_gap = 41;
  public static final int DrawableHelper_bg_normal_stroke_dash_width = 42;
  public static final int DrawableHelper_bg_normal_stroke_width = 43;
  public static final int DrawableHelper_bg_normal_tr_radios = 44;
  /**
   * Pressed block, indices 45 to 59. It closes the group, so bg_pressed_tr_radios, with offset 14
   * + 45 = 59, is the last valid index and reads 0x7f040095, the final array entry. An index of 60
   * or more on direct array access throws ArrayIndexOutOfBoundsException.
   */
  public static final int DrawableHelper_bg_pressed = 45;
  public static final int DrawableHelper_bg_pressed_angle = 46;
  public static final int DrawableHelper_bg_pressed_br_radios = 47;
  public static final int DrawableHelper_bg_pressed_color = 48;
  public static final int DrawableHelper_bg_pressed_end_color = 49;
  public static final int DrawableHelper_bg_pressed_lb_radios = 50;
  public static final int DrawableHelper_bg_pressed_lt_radios = 51;
  public static final int DrawableHelper_bg_pressed_radios = 52;
  public static final int DrawableHelper_bg_pressed_shape = 53;
  public static final int DrawableHelper_bg_pressed_start_color = 54;
  public static final int DrawableHelper_bg_pressed_stroke_color = 55;
  public static final int DrawableHelper_bg_pressed_stroke_dash_gap = 56;
  public static final int DrawableHelper_bg_pressed_stroke_dash_width = 57;
  public static final int DrawableHelper_bg_pressed_stroke_width = 58;
  public static final int DrawableHelper_bg_pressed_tr_radios = 59;
  /**
   * Holds the same sixty ids in the same order as DrawableHelper. An index from either group
   * therefore reads the same id from either array: index 48 gives 0x7f04008a in both. That
   * equality holds only while the two arrays stay identical. If one is edited alone, each constant
   * has to follow its own array.
   */
  public static final int[] EasyConstrantLayout = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * Enabled block, indices 0 to 14, numbered exactly as the DrawableHelper enabled block. Example:
   * EasyConstrantLayout_bg_enabled_angle is offset 1, so it reads EasyConstrantLayout[1] =
   * 0x7f04005b.
   */
  public static final int EasyConstrantLayout_bg_enabled = 0;
  public static final int EasyConstrantLayout_bg_enabled_angle = 1;
  public static final int EasyConstrantLayout_bg_enabled_br_radios = 2;
  public static final int EasyConstrantLayout_bg_enabled_color = 3;
  public static final int EasyConstrantLayout_bg_enabled_end_color = 4;
  public static final int EasyConstrantLayout_bg_enabled_lb_radios = 5;
  public static final int EasyConstrantLayout_bg_enabled_lt_radios = 6;
  public static final int EasyConstrantLayout_bg_enabled_radios = 7;
  public static final int EasyConstrantLayout_bg_enabled_shape = 8;
  public static final int EasyConstrantLayout_bg_enabled_start_color = 9;
  public static final int EasyConstrantLayout_bg_enabled_stroke_color = 10;
  public static final int EasyConstrantLayout_bg_enabled_stroke_dash_gap = 11;
  public static final int EasyConstrantLayout_bg_enabled_stroke_dash_width = 12;
  public static final int EasyConstrantLayout_bg_enabled_stroke_width = 13;
  public static final int EasyConstrantLayout_bg_enabled_tr_radios = 14;
  /**
   * Focused block, indices 15 to 29. Example: bg_focused_br_radios is 15 + 2 = 17, and
   * EasyConstrantLayout[17] is 0x7f04006b. The suffix offset matches the enabled block, where
   * bg_enabled_br_radios is 2.
   */
  public static final int EasyConstrantLayout_bg_focused = 15;
  public static final int EasyConstrantLayout_bg_focused_angle = 16;
  public static final int EasyConstrantLayout_bg_focused_br_radios = 17;
  public static final int EasyConstrantLayout_bg_focused_color = 18;
  public static final int EasyConstrantLayout_bg_focused_end_color = 19;
  public static final int EasyConstrantLayout_bg_focused_lb_radios = 20;
  public static final int EasyConstrantLayout_bg_focused_lt_radios = 21;
  public static final int EasyConstrantLayout_bg_focused_radios = 22;
  public static final int EasyConstrantLayout_bg_focused_shape = 23;
  public static final int EasyConstrantLayout_bg_focused_start_color = 24;
  public static final int EasyConstrantLayout_bg_focused_stroke_color = 25;
  public static final int EasyConstrantLayout_bg_focused_stroke_dash_gap = 26;
  public static final int EasyConstrantLayout_bg_focused_stroke_dash_width = 27;
  public static final int EasyConstrantLayout_bg_focused_stroke_width = 28;
  public static final int EasyConstrantLayout_bg_focused_tr_radios = 29;
  /**
   * Normal block, indices 30 to 44. Example: bg_normal_end_color is 30 + 4 = 34, reading
   * 0x7f04005a + 34 = 0x7f04007c.
   */
  public static final int EasyConstrantLayout_bg_normal = 30;
  public static final int EasyConstrantLayout_bg_normal_angle = 31;
  public static final int EasyConstrantLayout_bg_normal_br_radios = 32;
  public static final int EasyConstrantLayout_bg_normal_color = 33;
  public static final int EasyConstrantLayout_bg_normal_end_color = 34;
  public static final int EasyConstrantLayout_bg_normal_lb_radios = 35;
  public static final int EasyConstrantLayout_bg_normal_lt_radios = 36;
  public static final int EasyConstrantLayout_bg_normal_radios = 37;
  public static final int EasyConstrantLayout_bg_normal_shape = 38;
  public static final int EasyConstrantLayout_bg_normal_start_color = 39;
  public static final int EasyConstrantLayout_bg_normal_stroke_color = 40;
  public static final int EasyConstrantLayout_bg_normal_stroke_dash_gap = 41;
  public static final int EasyConstrantLayout_bg_normal_stroke_dash_width = 42;
  public static final int EasyConstrantLayout_bg_normal_stroke_width = 43;
  public static final int EasyConstrantLayout_bg_normal_tr_radios = 44;
  /**
   * Pressed block, indices 45 to 59. Example: bg_pressed_lb_radios is 45 + 5 = 50, and
   * EasyConstrantLayout[50] is 0x7f04008c.
   */
  public static final int EasyConstrantLayout_bg_pressed = 45;
  public static final int EasyConstrantLayout_bg_pressed_angle = 46;
  public static final int EasyConstrantLayout_bg_pressed_br_radios = 47;
  public static final int EasyConstrantLayout_bg_pressed_color = 48;
  public static final int EasyConstrantLayout_bg_pressed_end_color = 49;
  public static final int EasyConstrantLayout_bg_pressed_lb_radios = 50;
  public static final int EasyConstrantLayout_bg_pressed_lt_radios = 51;
  public static final int EasyConstrantLayout_bg_pressed_radios = 52;
  public static final int EasyConstrantLayout_bg_pressed_shape = 53;
  public static final int EasyConstrantLayout_bg_pressed_start_color = 54;
  public static final int EasyConstrantLayout_bg_pressed_stroke_color = 55;
  public static final int EasyConstrantLayout_bg_pressed_stroke_dash_gap = 56;
  public static final int EasyConstrantLayout_bg_pressed_stroke_dash_width = 57;
  public static final int EasyConstrantLayout_bg_pressed_stroke_width = 58;
  public static final int EasyConstrantLayout_bg_pressed_tr_radios = 59;
  /**
   * Another copy of the same sixty ascending ids. Valid indices run from 0 to 59, and every
   * EasyEditText_ constant below falls in that range. A constant that pointed past 59 would throw
   * ArrayIndexOutOfBoundsException when used on this array directly.
   */
  public static final int[] EasyEditText = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * Enabled block, 0 to 14. Example: bg_enabled_lt_radios is offset 6, so EasyEditText[6] is
   * 0x7f040060. Its focused, normal and pressed counterparts are 21, 36 and 51.
   */
  public static final int EasyEditText_bg_enabled = 0;
  public static final int EasyEditText_bg_enabled_angle = 1;
  public static final int EasyEditText_bg_enabled_br_radios = 2;
  public static final int EasyEditText_bg_enabled_color = 3;
  public static final int EasyEditText_bg_enabled_end_color = 4;
  public static final int EasyEditText_bg_enabled_lb_radios = 5;
  public static final int EasyEditText_bg_enabled_lt_radios = 6;
  public static final int EasyEditText_bg_enabled_radios = 7;
  public static final int EasyEditText_bg_enabled_shape = 8;
  public static final int EasyEditText_bg_enabled_start_color = 9;
  public static final int EasyEditText_bg_enabled_stroke_color = 10;
  public static final int EasyEditText_bg_enabled_stroke_dash_gap = 11;
  public static final int EasyEditText_bg_enabled_stroke_dash_width = 12;
  public static final int EasyEditText_bg_enabled_stroke_width = 13;
  public static final int EasyEditText_bg_enabled_tr_radios = 14;
  /**
   * Focused block, 15 to 29. Example: bg_focused_radios is 15 + 7 = 22, reading 0x7f040070. Note
   * that radios (offset 7) and its four prefixed variants such as lt_radios (6) and tr_radios (14)
   * are separate slots.
   */
  public static final int EasyEditText_bg_focused = 15;
  public static final int EasyEditText_bg_focused_angle = 16;
  public static final int EasyEditText_bg_focused_br_radios = 17;
  public static final int EasyEditText_bg_focused_color = 18;
  public static final int EasyEditText_bg_focused_end_color = 19;
  public static final int EasyEditText_bg_focused_lb_radios = 20;
  public static final int EasyEditText_bg_focused_lt_radios = 21;
  public static final int EasyEditText_bg_focused_radios = 22;
  public static final int EasyEditText_bg_focused_shape = 23;
  public static final int EasyEditText_bg_focused_start_color = 24;
  public static final int EasyEditText_bg_focused_stroke_color = 25;
  public static final int EasyEditText_bg_focused_stroke_dash_gap = 26;
  public static final int EasyEditText_bg_focused_stroke_dash_width = 27;
  public static final int EasyEditText_bg_focused_stroke_width = 28;
  public static final int EasyEditText_bg_focused_tr_radios = 29;
  /**
   * Normal block, 30 to 44. Example: bg_normal_shape is 30 + 8 = 38, and EasyEditText[38] is
   * 0x7f040080. This is the same number as DrawableHelper_bg_normal_shape.
   */
  public static final int EasyEditText_bg_normal = 30;
  public static final int EasyEditText_bg_normal_angle = 31;
  public static final int EasyEditText_bg_normal_br_radios = 32;
  public static final int EasyEditText_bg_normal_color = 33;
  public static final int EasyEditText_bg_normal_end_color = 34;
  public static final int EasyEditText_bg_normal_lb_radios = 35;
  public static final int EasyEditText_bg_normal_lt_radios = 36;
  public static final int EasyEditText_bg_normal_radios = 37;
  public static final int EasyEditText_bg_normal_shape = 38;
  public static final int EasyEditText_bg_normal_start_color = 39;
  public static final int EasyEditText_bg_normal_stroke_color = 40;
  public static final int EasyEditText_bg_normal_stroke_dash_gap = 41;
  public static final int EasyEditText_bg_normal_stroke_dash_width = 42;
  public static final int EasyEditText_bg_normal_stroke_width = 43;
  public static final int EasyEditText_bg_normal_tr_radios = 44;
  /**
   * Pressed block, 45 to 59. Example: bg_pressed_start_color is 45 + 9 = 54, and EasyEditText[54]
   * is 0x7f040090. The paired bg_pressed_end_color sits five slots earlier, at 49.
   */
  public static final int EasyEditText_bg_pressed = 45;
  public static final int EasyEditText_bg_pressed_angle = 46;
  public static final int EasyEditText_bg_pressed_br_radios = 47;
  public static final int EasyEditText_bg_pressed_color = 48;
  public static final int EasyEditText_bg_pressed_end_color = 49;
  public static final int EasyEditText_bg_pressed_lb_radios = 50;
  public static final int EasyEditText_bg_pressed_lt_radios = 51;
  public static final int EasyEditText_bg_pressed_radios = 52;
  public static final int EasyEditText_bg_pressed_shape = 53;
  public static final int EasyEditText_bg_pressed_start_color = 54;
  public static final int EasyEditText_bg_pressed_stroke_color = 55;
  public static final int EasyEditText_bg_pressed_stroke_dash_gap = 56;
  public static final int EasyEditText_bg_pressed_stroke_dash_width = 57;
  public static final int EasyEditText_bg_pressed_stroke_width = 58;
  public static final int EasyEditText_bg_pressed_tr_radios = 59;
  /**
   * Same sixty ids. Because they are strictly ascending, a binary search over this array is valid
   * and returns the index for an id. For example, searching for 0x7f040081 yields 39, which is
   * EasyFrameLayout_bg_normal_start_color.
   */
  public static final int[] EasyFrameLayout = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * Enabled block, 0 to 14. Example: bg_enabled_stroke_color is offset 10, reading
   * EasyFrameLayout[10] = 0x7f040064. The four stroke suffixes occupy offsets 10 to 13 in every
   * block.
   */
  public static final int EasyFrameLayout_bg_enabled = 0;
  public static final int EasyFrameLayout_bg_enabled_angle = 1;
  public static final int EasyFrameLayout_bg_enabled_br_radios = 2;
  public static final int EasyFrameLayout_bg_enabled_color = 3;
  public static final int EasyFrameLayout_bg_enabled_end_color = 4;
  public static final int EasyFrameLayout_bg_enabled_lb_radios = 5;
  public static final int EasyFrameLayout_bg_enabled_lt_radios = 6;
  public static final int EasyFrameLayout_bg_enabled_radios = 7;
  public static final int EasyFrameLayout_bg_enabled_shape = 8;
  public static final int EasyFrameLayout_bg_enabled_start_color = 9;
  public static final int EasyFrameLayout_bg_enabled_stroke_color = 10;
  public static final int EasyFrameLayout_bg_enabled_stroke_dash_gap = 11;
  public static final int EasyFrameLayout_bg_enabled_stroke_dash_width = 12;
  public static final int EasyFrameLayout_bg_enabled_stroke_width = 13;
  public static final int EasyFrameLayout_bg_enabled_tr_radios = 14;
  /**
   * Focused block, 15 to 29. Example: bg_focused_stroke_dash_gap is 15 + 11 = 26, reading
   * 0x7f040074. The dash width follows directly at 27.
   */
  public static final int EasyFrameLayout_bg_focused = 15;
  public static final int EasyFrameLayout_bg_focused_angle = 16;
  public static final int EasyFrameLayout_bg_focused_br_radios = 17;
  public static final int EasyFrameLayout_bg_focused_color = 18;
  public static final int EasyFrameLayout_bg_focused_end_color = 19;
  public static final int EasyFrameLayout_bg_focused_lb_radios = 20;
  public static final int EasyFrameLayout_bg_focused_lt_radios = 21;
  public static final int EasyFrameLayout_bg_focused_radios = 22;
  public static final int EasyFrameLayout_bg_focused_shape = 23;
  public static final int EasyFrameLayout_bg_focused_start_color = 24;
  public static final int EasyFrameLayout_bg_focused_stroke_color = 25;
  public static final int EasyFrameLayout_bg_focused_stroke_dash_gap = 26;
  public static final int EasyFrameLayout_bg_focused_stroke_dash_width = 27;
  public static final int EasyFrameLayout_bg_focused_stroke_width = 28;
  public static final int EasyFrameLayout_bg_focused_tr_radios = 29;
  /**
   * Normal block, 30 to 44. Example: bg_normal_stroke_dash_width is 30 + 12 = 42, and
   * EasyFrameLayout[42] is 0x7f040084.
   */
  public static final int EasyFrameLayout_bg_normal = 30;
  public static final int EasyFrameLayout_bg_normal_angle = 31;
  public static final int EasyFrameLayout_bg_normal_br_radios = 32;
  public static final int EasyFrameLayout_bg_normal_color = 33;
  public static final int EasyFrameLayout_bg_normal_end_color = 34;
  public static final int EasyFrameLayout_bg_normal_lb_radios = 35;
  public static final int EasyFrameLayout_bg_normal_lt_radios = 36;
  public static final int EasyFrameLayout_bg_normal_radios = 37;
  public static final int EasyFrameLayout_bg_normal_shape = 38;
  public static final int EasyFrameLayout_bg_normal_start_color = 39;
  public static final int EasyFrameLayout_bg_normal_stroke_color = 40;
  public static final int EasyFrameLayout_bg_normal_stroke_dash_gap = 41;
  public static final int EasyFrameLayout_bg_normal_stroke_dash_width = 42;
  public static final int EasyFrameLayout_bg_normal_stroke_width = 43;
  public static final int EasyFrameLayout_bg_normal_tr_radios = 44;
  /**
   * Pressed block, 45 to 59. Example: bg_pressed_stroke_width is 45 + 13 = 58, reading 0x7f040094,
   * one slot before the final entry.
   */
  public static final int EasyFrameLayout_bg_pressed = 45;
  public static final int EasyFrameLayout_bg_pressed_angle = 46;
  public static final int EasyFrameLayout_bg_pressed_br_radios = 47;
  public static final int EasyFrameLayout_bg_pressed_color = 48;
  public static final int EasyFrameLayout_bg_pressed_end_color = 49;
  public static final int EasyFrameLayout_bg_pressed_lb_radios = 50;
  public static final int EasyFrameLayout_bg_pressed_lt_radios = 51;
  public static final int EasyFrameLayout_bg_pressed_radios = 52;
  public static final int EasyFrameLayout_bg_pressed_shape = 53;
  public static final int EasyFrameLayout_bg_pressed_start_color = 54;
  public static final int EasyFrameLayout_bg_pressed_stroke_color = 55;
  public static final int EasyFrameLayout_bg_pressed_stroke_dash_gap = 56;
  public static final int EasyFrameLayout_bg_pressed_stroke_dash_width = 57;
  public static final int EasyFrameLayout_bg_pressed_stroke_width = 58;
  public static final int EasyFrameLayout_bg_pressed_tr_radios = 59;
  /**
   * Same sixty ascending ids. The last entry minus the first is 0x7f040095 − 0x7f04005a = 0x3b =
   * 59, which confirms there is no gap and no duplicate between them.
   */
  public static final int[] EasyImageView = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * Enabled block, 0 to 14. Example: bg_enabled_tr_radios is offset 14, the last in the block,
   * reading EasyImageView[14] = 0x7f040068. The next index, 15, already belongs to the focused
   * block.
   */
  public static final int EasyImageView_bg_enabled = 0;
  public static final int EasyImageView_bg_enabled_angle = 1;
  public static final int EasyImageView_bg_enabled_br_radios = 2;
  public static final int EasyImageView_bg_enabled_color = 3;
  public static final int EasyImageView_bg_enabled_end_color = 4;
  public static final int EasyImageView_bg_enabled_lb_radios = 5;
  public static final int EasyImageView_bg_enabled_lt_radios = 6;
  public static final int EasyImageView_bg_enabled_radios = 7;
  public static final int EasyImageView_bg_enabled_shape = 8;
  public static final int EasyImageView_bg_enabled_start_color = 9;
  public static final int EasyImageView_bg_enabled_stroke_color = 10;
  public static final int EasyImageView_bg_enabled_stroke_dash_gap = 11;
  public static final int EasyImageView_bg_enabled_stroke_dash_width = 12;
  public static final int EasyImageView_bg_enabled_stroke_width = 13;
  public static final int EasyImageView_bg_enabled_tr_radios = 14;
  /**
   * Focused block, 15 to 29. Example: the bare bg_focused is the block start, 15, and
   * EasyImageView[15] is 0x7f040069. Each block's bare name is always a multiple of 15.
   */
  public static final int EasyImageView_bg_focused = 15;
  public static final int EasyImageView_bg_focused_angle = 16;
  public static final int EasyImageView_bg_focused_br_radios = 17;
  public static final int EasyImageView_bg_focused_color = 18;
  public static final int EasyImageView_bg_focused_end_color = 19;
  public static final int EasyImageView_bg_focused_lb_radios = 20;
  public static final int EasyImageView_bg_focused_lt_radios = 21;
  public static final int EasyImageView_bg_focused_radios = 22;
  public static final int EasyImageView_bg_focused_shape = 23;
  public static final int EasyImageView_bg_focused_start_color = 24;
  public static final int EasyImageView_bg_focused_stroke_color = 25;
  public static final int EasyImageView_bg_focused_stroke_dash_gap = 26;
  public static final int EasyImageView_bg_focused_stroke_dash_width = 27;
  public static final int EasyImageView_bg_focused_stroke_width = 28;
  public static final int EasyImageView_bg_focused_tr_radios = 29;
  /**
   * Normal block, 30 to 44. Example: bg_normal_angle is 30 + 1 = 31, reading 0x7f040079.
   */
  public static final int EasyImageView_bg_normal = 30;
  public static final int EasyImageView_bg_normal_angle = 31;
  public static final int EasyImageView_bg_normal_br_radios = 32;
  public static final int EasyImageView_bg_normal_color = 33;
  public static final int EasyImageView_bg_normal_end_color = 34;
  public static final int EasyImageView_bg_normal_lb_radios = 35;
  public static final int EasyImageView_bg_normal_lt_radios = 36;
  public static final int EasyImageView_bg_normal_radios = 37;
  public static final int EasyImageView_bg_normal_shape = 38;
  public static final int EasyImageView_bg_normal_start_color = 39;
  public static final int EasyImageView_bg_normal_stroke_color = 40;
  public static final int EasyImageView_bg_normal_stroke_dash_gap = 41;
  public static final int EasyImageView_bg_normal_stroke_dash_width = 42;
  public static final int EasyImageView_bg_normal_stroke_width = 43;
  public static final int EasyImageView_bg_normal_tr_radios = 44;
  /**
   * Pressed block, 45 to 59. Example: bg_pressed_br_radios is 45 + 2 = 47, and EasyImageView[47]
   * is 0x7f040089.
   */
  public static final int EasyImageView_bg_pressed = 45;
  public static final int EasyImageView_bg_pressed_angle = 46;
  public static final int EasyImageView_bg_pressed_br_radios = 47;
  public static final int EasyImageView_bg_pressed_color = 48;
  public static final int EasyImageView_bg_pressed_end_color = 49;
  public static final int EasyImageView_bg_pressed_lb_radios = 50;
  public static final int EasyImageView_bg_pressed_lt_radios = 51;
  public static final int EasyImageView_bg_pressed_radios = 52;
  public static final int EasyImageView_bg_pressed_shape = 53;
  public static final int EasyImageView_bg_pressed_start_color = 54;
  public static final int EasyImageView_bg_pressed_stroke_color = 55;
  public static final int EasyImageView_bg_pressed_stroke_dash_gap = 56;
  public static final int EasyImageView_bg_pressed_stroke_dash_width = 57;
  public static final int EasyImageView_bg_pressed_stroke_width = 58;
  public static final int EasyImageView_bg_pressed_tr_radios = 59;
  /**
   * Same sixty ids in the same order as the other eight arrays. Each constant prefixed
   * EasyLinearLayout_ indexes into this array, and every one equals the constant with the same
   * suffix in the other groups.
   */
  public static final int[] EasyLinearLayout = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * Enabled block, 0 to 14. Example: bg_enabled_end_color is offset 4, reading EasyLinearLayout[4]
   * = 0x7f04005e. The start_color counterpart is at 9.
   */
  public static final int EasyLinearLayout_bg_enabled = 0;
  public static final int EasyLinearLayout_bg_enabled_angle = 1;
  public static final int EasyLinearLayout_bg_enabled_br_radios = 2;
  public static final int EasyLinearLayout_bg_enabled_color = 3;
  public static final int EasyLinearLayout_bg_enabled_end_color = 4;
  public static final int EasyLinearLayout_bg_enabled_lb_radios = 5;
  public static final int EasyLinearLayout_bg_enabled_lt_radios = 6;
  public static final int EasyLinearLayout_bg_enabled_radios = 7;
  public static final int EasyLinearLayout_bg_enabled_shape = 8;
  public static final int EasyLinearLayout_bg_enabled_start_color = 9;
  public static final int EasyLinearLayout_bg_enabled_stroke_color = 10;
  public static final int EasyLinearLayout_bg_enabled_stroke_dash_gap = 11;
  public static final int EasyLinearLayout_bg_enabled_stroke_dash_width = 12;
  public static final int EasyLinearLayout_bg_enabled_stroke_width = 13;
  public static final int EasyLinearLayout_bg_enabled_tr_radios = 14;
  /**
   * Focused block, 15 to 29. Example: bg_focused_lb_radios is 15 + 5 = 20, reading 0x7f04006e.
   */
  public static final int EasyLinearLayout_bg_focused = 15;
  public static final int EasyLinearLayout_bg_focused_angle = 16;
  public static final int EasyLinearLayout_bg_focused_br_radios = 17;
  public static final int EasyLinearLayout_bg_focused_color = 18;
  public static final int EasyLinearLayout_bg_focused_end_color = 19;
  public static final int EasyLinearLayout_bg_focused_lb_radios = 20;
  public static final int EasyLinearLayout_bg_focused_lt_radios = 21;
  public static final int EasyLinearLayout_bg_focused_radios = 22;
  public static final int EasyLinearLayout_bg_focused_shape = 23;
  public static final int EasyLinearLayout_bg_focused_start_color = 24;
  public static final int EasyLinearLayout_bg_focused_stroke_color = 25;
  public static final int EasyLinearLayout_bg_focused_stroke_dash_gap = 26;
  public static final int EasyLinearLayout_bg_focused_stroke_dash_width = 27;
  public static final int EasyLinearLayout_bg_focused_stroke_width = 28;
  public static final int EasyLinearLayout_bg_focused_tr_radios = 29;
  /**
   * Normal block, 30 to 44. Example: bg_normal_lt_radios is 30 + 6 = 36, and EasyLinearLayout[36]
   * is 0x7f04007e.
   */
  public static final int EasyLinearLayout_bg_normal = 30;
  public static final int EasyLinearLayout_bg_normal_angle = 31;
  public static final int EasyLinearLayout_bg_normal_br_radios = 32;
  public static final int EasyLinearLayout_bg_normal_color = 33;
  public static final int EasyLinearLayout_bg_normal_end_color = 34;
  public static final int EasyLinearLayout_bg_normal_lb_radios = 35;
  public static final int EasyLinearLayout_bg_normal_lt_radios = 36;
  public static final int EasyLinearLayout_bg_normal_radios = 37;
  public static final int EasyLinearLayout_bg_normal_shape = 38;
  public static final int EasyLinearLayout_bg_normal_start_color = 39;
  public static final int EasyLinearLayout_bg_normal_stroke_color = 40;
  public static final int EasyLinearLayout_bg_normal_stroke_dash_gap = 41;
  public static final int EasyLinearLayout_bg_normal_stroke_dash_width = 42;
  public static final int EasyLinearLayout_bg_normal_stroke_width = 43;
  public static final int EasyLinearLayout_bg_normal_tr_radios = 44;
  /**
   * Pressed block, 45 to 59. Example: bg_pressed_radios is 45 + 7 = 52, reading 0x7f04008e.
   */
  public static final int EasyLinearLayout_bg_pressed = 45;
  public static final int EasyLinearLayout_bg_pressed_angle = 46;
  public static final int EasyLinearLayout_bg_pressed_br_radios = 47;
  public static final int EasyLinearLayout_bg_pressed_color = 48;
  public static final int EasyLinearLayout_bg_pressed_end_color = 49;
  public static final int EasyLinearLayout_bg_pressed_lb_radios = 50;
  public static final int EasyLinearLayout_bg_pressed_lt_radios = 51;
  public static final int EasyLinearLayout_bg_pressed_radios = 52;
  public static final int EasyLinearLayout_bg_pressed_shape = 53;
  public static final int EasyLinearLayout_bg_pressed_start_color = 54;
  public static final int EasyLinearLayout_bg_pressed_stroke_color = 55;
  public static final int EasyLinearLayout_bg_pressed_stroke_dash_gap = 56;
  public static final int EasyLinearLayout_bg_pressed_stroke_dash_width = 57;
  public static final int EasyLinearLayout_bg_pressed_stroke_width = 58;
  public static final int EasyLinearLayout_bg_pressed_tr_radios = 59;
  /**
   * Same sixty ids. The constants below carry this array's name as their prefix, so a renamed
   * array needs its sixty constants renamed too for the pairing by prefix to hold.
   */
  public static final int[] EasyRalativeLayout = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * Enabled block, 0 to 14. Example: bg_enabled_shape is offset 8, reading EasyRalativeLayout[8] =
   * 0x7f040062.
   */
  public static final int EasyRalativeLayout_bg_enabled = 0;
  public static final int EasyRalativeLayout_bg_enabled_angle = 1;
  public static final int EasyRalativeLayout_bg_enabled_br_radios = 2;
  public static final int EasyRalativeLayout_bg_enabled_color = 3;
  public static final int EasyRalativeLayout_bg_enabled_end_color = 4;
  public static final int EasyRalativeLayout_bg_enabled_lb_radios = 5;
  public static final int EasyRalativeLayout_bg_enabled_lt_radios = 6;
  public static final int EasyRalativeLayout_bg_enabled_radios = 7;
  public static final int EasyRalativeLayout_bg_enabled_shape = 8;
  public static final int EasyRalativeLayout_bg_enabled_start_color = 9;
  public static final int EasyRalativeLayout_bg_enabled_stroke_color = 10;
  public static final int EasyRalativeLayout_bg_enabled_stroke_dash_gap = 11;
  public static final int EasyRalativeLayout_bg_enabled_stroke_dash_width = 12;
  public static final int EasyRalativeLayout_bg_enabled_stroke_width = 13;
  public static final int EasyRalativeLayout_bg_enabled_tr_radios = 14;
  /**
   * Focused block, 15 to 29. Example: bg_focused_start_color is 15 + 9 = 24, reading 0x7f040072.
   */
  public static final int EasyRalativeLayout_bg_focused = 15;
  public static final int EasyRalativeLayout_bg_focused_angle = 16;
  public static final int EasyRalativeLayout_bg_focused_br_radios = 17;
  public static final int EasyRalativeLayout_bg_focused_color = 18;
  public static final int EasyRalativeLayout_bg_focused_end_color = 19;
  public static final int EasyRalativeLayout_bg_focused_lb_radios = 20;
  public static final int EasyRalativeLayout_bg_focused_lt_radios = 21;
  public static final int EasyRalativeLayout_bg_focused_radios = 22;
  public static final int EasyRalativeLayout_bg_focused_shape = 23;
  public static final int EasyRalativeLayout_bg_focused_start_color = 24;
  public static final int EasyRalativeLayout_bg_focused_stroke_color = 25;
  public static final int EasyRalativeLayout_bg_focused_stroke_dash_gap = 26;
  public static final int EasyRalativeLayout_bg_focused_stroke_dash_width = 27;
  public static final int EasyRalativeLayout_bg_focused_stroke_width = 28;
  public static final int EasyRalativeLayout_bg_focused_tr_radios = 29;
  /**
   * Normal block, 30 to 44. Example: bg_normal_stroke_color is 30 + 10 = 40, and
   * EasyRalativeLayout[40] is 0x7f040082.
   */
  public static final int EasyRalativeLayout_bg_normal = 30;
  public static final int EasyRalativeLayout_bg_normal_angle = 31;
  public static final int EasyRalativeLayout_bg_normal_br_radios = 32;
  public static final int EasyRalativeLayout_bg_normal_color = 33;
  public static final int EasyRalativeLayout_bg_normal_end_color = 34;
  public static final int EasyRalativeLayout_bg_normal_lb_radios = 35;
  public static final int EasyRalativeLayout_bg_normal_lt_radios = 36;
  public static final int EasyRalativeLayout_bg_normal_radios = 37;
  public static final int EasyRalativeLayout_bg_normal_shape = 38;
  public static final int EasyRalativeLayout_bg_normal_start_color = 39;
  public static final int EasyRalativeLayout_bg_normal_stroke_color = 40;
  public static final int EasyRalativeLayout_bg_normal_stroke_dash_gap = 41;
  public static final int EasyRalativeLayout_bg_normal_stroke_dash_width = 42;
  public static final int EasyRalativeLayout_bg_normal_stroke_width = 43;
  public static final int EasyRalativeLayout_bg_normal_tr_radios = 44;
  /**
   * Pressed block, 45 to 59. Example: bg_pressed_stroke_dash_gap is 45 + 11 = 56, reading
   * 0x7f040092.
   */
  public static final int EasyRalativeLayout_bg_pressed = 45;
  public static final int EasyRalativeLayout_bg_pressed_angle = 46;
  public static final int EasyRalativeLayout_bg_pressed_br_radios = 47;
  public static final int EasyRalativeLayout_bg_pressed_color = 48;
  public static final int EasyRalativeLayout_bg_pressed_end_color = 49;
  public static final int EasyRalativeLayout_bg_pressed_lb_radios = 50;
  public static final int EasyRalativeLayout_bg_pressed_lt_radios = 51;
  public static final int EasyRalativeLayout_bg_pressed_radios = 52;
  public static final int EasyRalativeLayout_bg_pressed_shape = 53;
  public static final int EasyRalativeLayout_bg_pressed_start_color = 54;
  public static final int EasyRalativeLayout_bg_pressed_stroke_color = 55;
  public static final int EasyRalativeLayout_bg_pressed_stroke_dash_gap = 56;
  public static final int EasyRalativeLayout_bg_pressed_stroke_dash_width = 57;
  public static final int EasyRalativeLayout_bg_pressed_stroke_width = 58;
  public static final int EasyRalativeLayout_bg_pressed_tr_radios = 59;
  /**
   * Same sixty ascending ids, with positions 0 to 59 named by the EasyTextView_ constants below.
   * Each position is named by exactly one constant in this group, with none skipped or repeated.
   */
  public static final int[] EasyTextView = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * Enabled block, 0 to 14. Example: bg_enabled_stroke_dash_width is offset 12, reading
   * EasyTextView[12] = 0x7f040066.
   */
  public static final int EasyTextView_bg_enabled = 0;
  public static final int EasyTextView_bg_enabled_angle = 1;
  public static final int EasyTextView_bg_enabled_br_radios = 2;
  public static final int EasyTextView_bg_enabled_color = 3;
  public static final int EasyTextView_bg_enabled_end_color = 4;
  public static final int EasyTextView_bg_enabled_lb_radios = 5;
  public static final int EasyTextView_bg_enabled_lt_radios = 6;
  public static final int EasyTextView_bg_enabled_radios = 7;
  public static final int EasyTextView_bg_enabled_shape = 8;
  public static final int EasyTextView_bg_enabled_start_color = 9;
  public static final int EasyTextView_bg_enabled_stroke_color = 10;
  public static final int EasyTextView_bg_enabled_stroke_dash_gap = 11;
  public static final int EasyTextView_bg_enabled_stroke_dash_width = 12;
  public static final int EasyTextView_bg_enabled_stroke_width = 13;
  public static final int EasyTextView_bg_enabled_tr_radios = 14;
  /**
   * Focused block, 15 to 29. Example: bg_focused_stroke_width is 15 + 13 = 28, reading 0x7f040076.
   */
  public static final int EasyTextView_bg_focused = 15;
  public static final int EasyTextView_bg_focused_angle = 16;
  public static final int EasyTextView_bg_focused_br_radios = 17;
  public static final int EasyTextView_bg_focused_color = 18;
  public static final int EasyTextView_bg_focused_end_color = 19;
  public static final int EasyTextView_bg_focused_lb_radios = 20;
  public static final int EasyTextView_bg_focused_lt_radios = 21;
  public static final int EasyTextView_bg_focused_radios = 22;
  public static final int EasyTextView_bg_focused_shape = 23;
  public static final int EasyTextView_bg_focused_start_color = 24;
  public static final int EasyTextView_bg_focused_stroke_color = 25;
  public static final int EasyTextView_bg_focused_stroke_dash_gap = 26;
  public static final int EasyTextView_bg_focused_stroke_dash_width = 27;
  public static final int EasyTextView_bg_focused_stroke_width = 28;
  public static final int EasyTextView_bg_focused_tr_radios = 29;
  /**
   * Normal block, 30 to 44. Example: bg_normal_tr_radios is 30 + 14 = 44, the block's last slot,
   * and EasyTextView[44] is 0x7f040086.
   */
  public static final int EasyTextView_bg_normal = 30;
  public static final int EasyTextView_bg_normal_angle = 31;
  public static final int EasyTextView_bg_normal_br_radios = 32;
  public static final int EasyTextView_bg_normal_color = 33;
  public static final int EasyTextView_bg_normal_end_color = 34;
  public static final int EasyTextView_bg_normal_lb_radios = 35;
  public static final int EasyTextView_bg_normal_lt_radios = 36;
  public static final int EasyTextView_bg_normal_radios = 37;
  public static final int EasyTextView_bg_normal_shape = 38;
  public static final int EasyTextView_bg_normal_start_color = 39;
  public static final int EasyTextView_bg_normal_stroke_color = 40;
  public static final int EasyTextView_bg_normal_stroke_dash_gap = 41;
  public static final int EasyTextView_bg_normal_stroke_dash_width = 42;
  public static final int EasyTextView_bg_normal_stroke_width = 43;
  public static final int EasyTextView_bg_normal_tr_radios = 44;
  /**
   * Pressed block, 45 to 59. Example: the bare bg_pressed is 45, reading 0x7f040087. It directly
   * follows the normal block's final slot, 44.
   */
  public static final int EasyTextView_bg_pressed = 45;
  public static final int EasyTextView_bg_pressed_angle = 46;
  public static final int EasyTextView_bg_pressed_br_radios = 47;
  public static final int EasyTextView_bg_pressed_color = 48;
  public static final int EasyTextView_bg_pressed_end_color = 49;
  public static final int EasyTextView_bg_pressed_lb_radios = 50;
  public static final int EasyTextView_bg_pressed_lt_radios = 51;
  public static final int EasyTextView_bg_pressed_radios = 52;
  public static final int EasyTextView_bg_pressed_shape = 53;
  public static final int EasyTextView_bg_pressed_start_color = 54;
  public static final int EasyTextView_bg_pressed_stroke_color = 55;
  public static final int EasyTextView_bg_pressed_stroke_dash_gap = 56;
  public static final int EasyTextView_bg_pressed_stroke_dash_width = 57;
  public static final int EasyTextView_bg_pressed_stroke_width = 58;
  public static final int EasyTextView_bg_pressed_tr_radios = 59;
  /**
   * Last of the nine identical arrays: sixty ids from 0x7f04005a to 0x7f040095, indexed by the
   * EasyView_ constants below.
   */
  public static final int[] EasyView = {
    0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
    0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061,
    0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065,
    0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069,
    0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d,
    0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
    0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
    0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
    0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04007d,
    0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081,
    0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089,
    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d,
    0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
    0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095
  };
  /**
   * Enabled block, 0 to 14. Example: bg_enabled_start_color is offset 9, reading EasyView[9] =
   * 0x7f040063.
   */
  public static final int EasyView_bg_enabled = 0;
  public static final int EasyView_bg_enabled_angle = 1;
  public static final int EasyView_bg_enabled_br_radios = 2;
  public static final int EasyView_bg_enabled_color = 3;
  public static final int EasyView_bg_enabled_end_color = 4;
  public static final int EasyView_bg_enabled_lb_radios = 5;
  public static final int EasyView_bg_enabled_lt_radios = 6;
  public static final int EasyView_bg_enabled_radios = 7;
  public static final int EasyView_bg_enabled_shape = 8;
  public static final int EasyView_bg_enabled_start_color = 9;
  public static final int EasyView_bg_enabled_stroke_color = 10;
  public static final int EasyView_bg_enabled_stroke_dash_gap = 11;
  public static final int EasyView_bg_enabled_stroke_dash_width = 12;
  public static final int EasyView_bg_enabled_stroke_width = 13;
  public static final int EasyView_bg_enabled_tr_radios = 14;
  /**
   * Focused block, 15 to 29. Example: bg_focused_angle is 15 + 1 = 16, reading 0x7f04006a.
   */
  public static final int EasyView_bg_focused = 15;
  public static final int EasyView_bg_focused_angle = 16;
  public static final int EasyView_bg_focused_br_radios = 17;
  public static final int EasyView_bg_focused_color = 18;
  public static final int EasyView_bg_focused_end_color = 19;
  public static final int EasyView_bg_focused_lb_radios = 20;
  public static final int EasyView_bg_focused_lt_radios = 21;
  public static final int EasyView_bg_focused_radios = 22;
  public static final int EasyView_bg_focused_shape = 23;
  public static final int EasyView_bg_focused_start_color = 24;
  public static final int EasyView_bg_focused_stroke_color = 25;
  public static final int EasyView_bg_focused_stroke_dash_gap = 26;
  public static final int EasyView_bg_focused_stroke_dash_width = 27;
  public static final int EasyView_bg_focused_stroke_width = 28;
  public static final int EasyView_bg_focused_tr_radios = 29;
  /**
   * Normal block, 30 to 44. Example: the bare bg_normal is 30, and EasyView[30] is 0x7f040078.
   */
  public static final int EasyView_bg_normal = 30;
  public static final int EasyView_bg_normal_angle = 31;
  public static final int EasyView_bg_normal_br_radios = 32;
  public static final int EasyView_bg_normal_color = 33;
  public static final int EasyView_bg_normal_end_color = 34;
  public static final int EasyView_bg_normal_lb_radios = 35;
  public static final int EasyView_bg_normal_lt_radios = 36;
  public static final int EasyView_bg_normal_radios = 37;
  public static final int EasyView_bg_normal_shape = 38;
  public static final int EasyView_bg_normal_start_color = 39;
  public static final int EasyView_bg_normal_stroke_color = 40;
  public static final int EasyView_bg_normal_stroke_dash_gap = 41;
  public static final int EasyView_bg_normal_stroke_dash_width = 42;
  public static final int EasyView_bg_normal_stroke_width = 43;
  public static final int EasyView_bg_normal_tr_radios = 44;
  /**
   * Pressed block, 45 to 59, ending the group at bg_pressed_tr_radios = 59 (0x7f040095). Example:
   * bg_pressed_color is 45 + 3 = 48, reading EasyView[48] = 0x7f04008a.
   */
  public static final int EasyView_bg_pressed = 45;
  public static final int EasyView_bg_pressed_angle = 46;
  public static final int EasyView_bg_pressed_br_radios = 47;
  public static final int EasyView_bg_pressed_color = 48;
  public static final int EasyView_bg_pressed_end_color = 49;
  public static final int EasyView_bg_pressed_lb_radios = 50;
  public static final int EasyView_bg_pressed_lt_radios = 51;
  public static final int EasyView_bg_pressed_radios = 52;
  public static final int EasyView_bg_pressed_shape = 53;
  public static final int EasyView_bg_pressed_start_color = 54;
  public static final int EasyView_bg_pressed_stroke_color = 55;
  public static final int EasyView_bg_pressed_stroke_dash_gap = 56;
  public static final int EasyView_bg_pressed_stroke_dash_width = 57;
  public static final int EasyView_bg_pressed_stroke_width = 58;
  public static final int EasyView_bg_pressed_tr_radios = 59;
}
