/*
 * Holds static int arrays of attribute IDs and, for many of them, int constants that give
 * positions inside one specific array. Indexing an array with its matching constant turns a
 * position into an ID; for example, STYLEABLE_APP_BAR_LAYOUT[ATTR_APP_BAR_LAYOUT_3] yields
 * 2130968996. The class has no methods and only offers static data. An index constant belongs to
 * the array whose name it repeats, because the same ID often sits at different positions in
 * different arrays. Adding, removing or reordering an ID shifts every later position, and that
 * array's index constants must move with it.
 */
package app.resources;

/**
 * Constantes de styleables: arrays de IDs de atributos y el índice de cada
 * atributo dentro de su array.
 */
public final class ResourceIds {
    /**
     * Holds 29 IDs at positions 0 to 28, and no index constants are declared for it. By position,
     * 2130968996 is at 12 and 2130969745 is last at 28. Any edit before a given entry moves that
     * entry's position.
     */
    public static final int[] STYLEABLE_ACTION_BAR = {2130968642, 2130968649, 2130968650, 2130968893, 2130968894,
            2130968895, 2130968896, 2130968897, 2130968898, 2130968937, 2130968955, 2130968956, 2130968996,
            2130969115, 2130969123, 2130969129, 2130969130, 2130969134, 2130969151, 2130969173, 2130969301,
            2130969421, 2130969493, 2130969500, 2130969501, 2130969607, 2130969611, 2130969731, 2130969745};
    /**
     * Both arrays hold one entry each, so 0 is the only valid position; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_ACTION_BAR_LAYOUT = {16842931};
    public static final int[] STYLEABLE_ACTION_MENU_ITEM_VIEW = {16843071};
    /**
     * This array has length 0, so any index, including 0, throws ArrayIndexOutOfBoundsException. A
     * loop over it runs zero times.
     */
    public static final int[] STYLEABLE_ACTION_MENU_VIEW = new int[0];
    /**
     * Positions 0 and 1 hold the same two IDs as STYLEABLE_ACTION_BAR, but the match stops there.
     * 2130969115 is at 3 here and at 13 there, and 2130969745 is at 5 here and at 28 there. So a
     * position from one of the two arrays picks a different ID in the other.
     */
    public static final int[] STYLEABLE_ACTION_MODE = {2130968642, 2130968649, 2130968790, 2130969115, 2130969611,
            2130969745};
    public static final int[] STYLEABLE_ACTIVITY_CHOOSER_VIEW = {2130969023, 2130969157};
    /**
     * Holds eight IDs, valid positions 0 to 7, with no named positions.
     */
    public static final int[] STYLEABLE_ALERT_DIALOG = {16842994, 2130968714, 2130968717, 2130969289, 2130969290,
            2130969417, 2130969556, 2130969564};
    /**
     * Holds the same six IDs in the same order as STYLEABLE_STATE_LIST_DRAWABLE further down. Each
     * initializer builds its own array object, so an edit to one literal leaves the other
     * unchanged; if the two must stay alike, both need the same edit.
     */
    public static final int[] STYLEABLE_ANIMATED_STATE_LIST_DRAWABLE_COMPAT = {16843036, 16843156, 16843157,
            16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here, at position 0 in the next array, and is the only entry of
     * STYLEABLE_STATE_LIST_DRAWABLE_ITEM. So a position read for one of these arrays does not
     * carry over to the others.
     */
    public static final int[] STYLEABLE_ANIMATED_STATE_LIST_DRAWABLE_ITEM = {16842960, 16843161};
    public static final int[] STYLEABLE_ANIMATED_STATE_LIST_DRAWABLE_TRANSITION = {16843161, 16843849, 16843850,
            16843851};

    /**
     * Holds nine IDs, and the constants that follow name positions 0 to 8, so every slot has a
     * name. The highest constant, 8, equals length minus one; appending an ID needs a new constant
     * 9 to be reachable by name.
     */
    public static final int[] STYLEABLE_APP_BAR_LAYOUT = {16842964, 16843919, 16844096, 2130968996, 2130969024,
            2130969278, 2130969279, 2130969280, 2130969597};
    /**
     * These are static final ints with constant initializers, so javac inlines their values into
     * any class that reads them. After changing a value here, callers must be recompiled as well.
     * The int[] fields are not such constants, so they are read from this class when the code
     * runs.
     */
    public static final int ATTR_APP_BAR_LAYOUT_0 = 0;
    public static final int ATTR_APP_BAR_LAYOUT_1 = 1;
    public static final int ATTR_APP_BAR_LAYOUT_2 = 2;
    public static final int ATTR_APP_BAR_LAYOUT_3 = 3;
    public static final int ATTR_APP_BAR_LAYOUT_4 = 4;
    public static final int ATTR_APP_BAR_LAYOUT_5 = 5;
    public static final int ATTR_APP_BAR_LAYOUT_6 = 6;
    public static final int ATTR_APP_BAR_LAYOUT_7 = 7;
    public static final int ATTR_APP_BAR_LAYOUT_8 = 8;

    /**
     * Holds four IDs with no named positions and is a different array from
     * STYLEABLE_APP_BAR_LAYOUT. Using ATTR_APP_BAR_LAYOUT_4 through _8 on it would throw, because
     * its last valid position is 3.
     */
    public static final int[] STYLEABLE_APP_BAR_LAYOUT_STATES = {2130969588, 2130969589, 2130969593, 2130969594};

    /**
     * ATTR_APP_BAR_LAYOUT_LAYOUT_1 and ATTR_APP_BAR_LAYOUT_1 both equal 1, yet they pick different
     * IDs. The first gives 2130969276 from this array, and the second gives 16843919 from
     * STYLEABLE_APP_BAR_LAYOUT. Only the array named in the constant gives the intended ID.
     */
    public static final int[] STYLEABLE_APP_BAR_LAYOUT_LAYOUT = {2130969275, 2130969276, 2130969277};
    public static final int ATTR_APP_BAR_LAYOUT_LAYOUT_0 = 0;
    public static final int ATTR_APP_BAR_LAYOUT_LAYOUT_1 = 1;
    public static final int ATTR_APP_BAR_LAYOUT_LAYOUT_2 = 2;

    /**
     * A length-0 array like STYLEABLE_ACTION_MENU_VIEW: it has no valid positions and no
     * constants.
     */
    public static final int[] STYLEABLE_APP_COMPAT_EMOJI_HELPER = new int[0];
    /**
     * Both arrays hold four IDs at positions 0 to 3, and no constants are declared for them.
     */
    public static final int[] STYLEABLE_APP_COMPAT_IMAGE_VIEW = {16843033, 2130969577, 2130969728, 2130969729};
    public static final int[] STYLEABLE_APP_COMPAT_SEEK_BAR = {16843074, 2130969722, 2130969723, 2130969724};
    public static final int[] STYLEABLE_APP_COMPAT_TEXT_HELPER = {16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667};
    /**
     * Holds 22 IDs at positions 0 to 21, with no named positions. 16842804 opens this array and
     * also STYLEABLE_APP_COMPAT_TEXT_HELPER, CHIP, MATERIAL_TEXT_VIEW, SEARCH_BAR, SEARCH_VIEW,
     * THEME_ENFORCEMENT and TOOLTIP. So ATTR_CHIP_0, ATTR_MATERIAL_TEXT_VIEW_0 and
     * ATTR_THEME_ENFORCEMENT_0 each pick it from their own array.
     */
    public static final int[] STYLEABLE_APP_COMPAT_TEXT_VIEW = {16842804, 2130968636, 2130968637, 2130968638,
            2130968639, 2130968640, 2130968969, 2130968971, 2130968973, 2130968975, 2130968979, 2130968980,
            2130968982, 2130968984, 2130969000, 2130969056, 2130969092, 2130969102, 2130969199, 2130969282,
            2130969654, 2130969703};
    /**
     * The longest flat list here, with no named positions. The numbers skip some values, such as
     * 2130968589 between 2130968588 and 2130968590, but positions do not skip. A position counts
     * entries, not values, so 2130968590 is simply the entry right after 2130968588.
     */
    public static final int[] STYLEABLE_APP_COMPAT_THEME = {16842839, 16842926, 2130968576, 2130968577, 2130968578,
            2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
            2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595,
            2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968614, 2130968615,
            2130968616, 2130968617, 2130968634, 2130968685, 2130968706, 2130968707, 2130968708, 2130968709,
            2130968710, 2130968719, 2130968720, 2130968743, 2130968754, 2130968803, 2130968804, 2130968805,
            2130968807, 2130968808, 2130968809, 2130968812, 2130968839, 2130968841, 2130968863, 2130968908,
            2130968952, 2130968953, 2130968954, 2130968958, 2130968963, 2130968989, 2130968990, 2130968993,
            2130968994, 2130968995, 2130969129, 2130969145, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969447, 2130969448, 2130969449, 2130969492, 2130969494, 2130969505, 2130969507,
            2130969508, 2130969509, 2130969530, 2130969531, 2130969532, 2130969533, 2130969574, 2130969575,
            2130969619, 2130969677, 2130969679, 2130969680, 2130969681, 2130969683, 2130969684, 2130969685,
            2130969686, 2130969692, 2130969693, 2130969748, 2130969749, 2130969751, 2130969752, 2130969796,
            2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831,
            2130969832, 2130969833};

    /**
     * Holds 22 IDs, and the constants below name every position from 0 to 21 with no gaps.
     */
    public static final int[] STYLEABLE_BADGE = {2130968643, 2130968653, 2130968654, 2130968655, 2130968656,
            2130968657, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665,
            2130968666, 2130968667, 2130969131, 2130969132, 2130969358, 2130969427, 2130969429, 2130969794,
            2130969795};
    /**
     * For example, ATTR_BADGE_15 = 15 picks STYLEABLE_BADGE[15], which is 2130969131. Positions 0
     * to 14 cover 2130968643 through 2130968667, where the numbers skip 2130968658 and the
     * positions do not.
     */
    public static final int ATTR_BADGE_0 = 0;
    public static final int ATTR_BADGE_1 = 1;
    public static final int ATTR_BADGE_2 = 2;
    public static final int ATTR_BADGE_3 = 3;
    public static final int ATTR_BADGE_4 = 4;
    public static final int ATTR_BADGE_5 = 5;
    public static final int ATTR_BADGE_6 = 6;
    public static final int ATTR_BADGE_7 = 7;
    public static final int ATTR_BADGE_8 = 8;
    public static final int ATTR_BADGE_9 = 9;
    public static final int ATTR_BADGE_10 = 10;
    public static final int ATTR_BADGE_11 = 11;
    public static final int ATTR_BADGE_12 = 12;
    public static final int ATTR_BADGE_13 = 13;
    public static final int ATTR_BADGE_14 = 14;
    public static final int ATTR_BADGE_15 = 15;
    public static final int ATTR_BADGE_16 = 16;
    public static final int ATTR_BADGE_17 = 17;
    public static final int ATTR_BADGE_18 = 18;
    public static final int ATTR_BADGE_19 = 19;
    public static final int ATTR_BADGE_20 = 20;
    public static final int ATTR_BADGE_21 = 21;

    /**
     * Holds nine IDs at positions 0 to 8. Constants are declared for 1 to 8 only, so position 0,
     * which holds 16843065, has no name here.
     */
    public static final int[] STYLEABLE_BASE_PROGRESS_INDICATOR = {16843065, 2130969120, 2130969152, 2130969369,
            2130969549, 2130969551, 2130969760, 2130969763, 2130969768};
    /**
     * For example, ATTR_BASE_PROGRESS_INDICATOR_6 picks 2130969760, and _8 picks the last entry,
     * 2130969768. STYLEABLE_CIRCULAR_PROGRESS_INDICATOR and STYLEABLE_LINEAR_PROGRESS_INDICATOR
     * are separate arrays with their own positions.
     */
    public static final int ATTR_BASE_PROGRESS_INDICATOR_1 = 1;
    public static final int ATTR_BASE_PROGRESS_INDICATOR_2 = 2;
    public static final int ATTR_BASE_PROGRESS_INDICATOR_3 = 3;
    public static final int ATTR_BASE_PROGRESS_INDICATOR_4 = 4;
    public static final int ATTR_BASE_PROGRESS_INDICATOR_5 = 5;
    public static final int ATTR_BASE_PROGRESS_INDICATOR_6 = 6;
    public static final int ATTR_BASE_PROGRESS_INDICATOR_7 = 7;
    public static final int ATTR_BASE_PROGRESS_INDICATOR_8 = 8;

    /**
     * Holds 17 IDs with no named positions. 2130968996 is at position 2 here, at 3 in
     * STYLEABLE_APP_BAR_LAYOUT and at 12 in STYLEABLE_ACTION_BAR, which shows why position
     * constants cannot be shared between arrays.
     */
    public static final int[] STYLEABLE_BOTTOM_APP_BAR = {2130968613, 2130968651, 2130968996, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969124, 2130969366,
            2130969420, 2130969440, 2130969442, 2130969443, 2130969515};

    /**
     * Holds three IDs, named 0 to 2. 16843072 is at position 0 here but at position 1 in
     * STYLEABLE_CARD_VIEW.
     */
    public static final int[] STYLEABLE_BOTTOM_NAVIGATION_VIEW = {16843072, 2130968885, 2130969167};
    public static final int ATTR_BOTTOM_NAVIGATION_VIEW_0 = 0;
    public static final int ATTR_BOTTOM_NAVIGATION_VIEW_1 = 1;
    public static final int ATTR_BOTTOM_NAVIGATION_VIEW_2 = 2;

    /**
     * Holds 24 IDs at positions 0 to 23. The constants cover 0 to 21 and 23; none is declared for
     * 22, which holds 2130969544. Positions 14 to 20 hold the same seven IDs as STYLEABLE_INSETS
     * at 0 to 6, shifted by 14. So STYLEABLE_INSETS[0] and this array at
     * ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_14 both give 2130969307.
     */
    public static final int[] STYLEABLE_BOTTOM_SHEET_BEHAVIOR_LAYOUT = {16843039, 16843040, 16843840, 2130968651,
            2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682,
            2130968683, 2130969109, 2130969307, 2130969308, 2130969309, 2130969440, 2130969442, 2130969443,
            2130969446, 2130969536, 2130969544, 2130969548};
    /**
     * Positions 0 to 4 match STYLEABLE_SIDE_SHEET_BEHAVIOR_LAYOUT entry for entry. So
     * ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_2 and ATTR_SIDE_SHEET_BEHAVIOR_LAYOUT_2 each pick 16843840
     * from their own array. From position 5 on the two arrays differ: 2130968675 here against
     * 2130968910 there.
     */
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_0 = 0;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_1 = 1;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_2 = 2;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_3 = 3;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_4 = 4;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_5 = 5;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_6 = 6;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_7 = 7;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_8 = 8;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_9 = 9;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_10 = 10;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_11 = 11;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_12 = 12;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_13 = 13;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_14 = 14;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_15 = 15;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_16 = 16;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_17 = 17;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_18 = 18;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_19 = 19;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_20 = 20;
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_21 = 21;
    /**
     * The numbering jumps from 21 to 23 because position 22 has no name. Position 23 is the last
     * entry and gives 2130969548.
     */
    public static final int ATTR_BOTTOM_SHEET_BEHAVIOR_LAYOUT_23 = 23;

    /**
     * Both are short arrays with one and two entries, and neither has named positions.
     */
    public static final int[] STYLEABLE_BUTTON_BAR_LAYOUT = {2130968619};
    public static final int[] STYLEABLE_CAPABILITY = {2130969504, 2130969547};

    /**
     * Holds 13 IDs, and only position 3 is named: ATTR_CARD_VIEW_3 picks 2130968731. Positions 8
     * and 9 hold 2130968899 and 2130968900, which open STYLEABLE_SHAPEABLE_IMAGE_VIEW at 0 and 1.
     */
    public static final int[] STYLEABLE_CARD_VIEW = {16843071, 16843072, 2130968730, 2130968731, 2130968732,
            2130968734, 2130968735, 2130968736, 2130968899, 2130968900, 2130968902, 2130968903, 2130968905};
    public static final int ATTR_CARD_VIEW_3 = 3;

    /**
     * Holds four IDs with no named positions.
     */
    public static final int[] STYLEABLE_CHECKED_TEXT_VIEW = {16843016, 2130968740, 2130968741, 2130968742};

    /**
     * Holds 42 IDs at positions 0 to 41. The constants skip position 2, which holds 16842904, and
     * position 38, which holds 2130969544. All other positions up to 41 have a name.
     */
    public static final int[] STYLEABLE_CHIP = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968746, 2130968747, 2130968751, 2130968752, 2130968755, 2130968756, 2130968757,
            2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968770,
            2130968771, 2130968772, 2130968774, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787,
            2130968788, 2130968789, 2130969012, 2130969121, 2130969135, 2130969139, 2130969517, 2130969536,
            2130969544, 2130969553, 2130969694, 2130969704};
    /**
     * For example, ATTR_CHIP_33 picks 2130969121. The same ID is at position 4 of
     * STYLEABLE_EXTENDED_FLOATING_ACTION_BUTTON and at position 8 of
     * STYLEABLE_FLOATING_ACTION_BUTTON.
     */
    public static final int ATTR_CHIP_0 = 0;
    public static final int ATTR_CHIP_1 = 1;
    /**
     * The numbering steps from 1 to 3 because position 2 has no name here. ATTR_CHIP_3 picks
     * 16842923.
     */
    public static final int ATTR_CHIP_3 = 3;
    public static final int ATTR_CHIP_4 = 4;
    public static final int ATTR_CHIP_5 = 5;
    public static final int ATTR_CHIP_6 = 6;
    public static final int ATTR_CHIP_7 = 7;
    public static final int ATTR_CHIP_8 = 8;
    public static final int ATTR_CHIP_9 = 9;
    public static final int ATTR_CHIP_10 = 10;
    public static final int ATTR_CHIP_11 = 11;
    public static final int ATTR_CHIP_12 = 12;
    public static final int ATTR_CHIP_13 = 13;
    public static final int ATTR_CHIP_14 = 14;
    public static final int ATTR_CHIP_15 = 15;
    public static final int ATTR_CHIP_16 = 16;
    public static final int ATTR_CHIP_17 = 17;
    public static final int ATTR_CHIP_18 = 18;
    public static final int ATTR_CHIP_19 = 19;
    public static final int ATTR_CHIP_20 = 20;
    public static final int ATTR_CHIP_21 = 21;
    public static final int ATTR_CHIP_22 = 22;
    public static final int ATTR_CHIP_23 = 23;
    public static final int ATTR_CHIP_24 = 24;
    public static final int ATTR_CHIP_25 = 25;
    public static final int ATTR_CHIP_26 = 26;
    public static final int ATTR_CHIP_27 = 27;
    public static final int ATTR_CHIP_28 = 28;
    public static final int ATTR_CHIP_29 = 29;
    public static final int ATTR_CHIP_30 = 30;
    public static final int ATTR_CHIP_31 = 31;
    public static final int ATTR_CHIP_32 = 32;
    public static final int ATTR_CHIP_33 = 33;
    public static final int ATTR_CHIP_34 = 34;
    public static final int ATTR_CHIP_35 = 35;
    public static final int ATTR_CHIP_36 = 36;
    public static final int ATTR_CHIP_37 = 37;
    /**
     * The numbering steps from 37 to 39 because position 38 has no name. ATTR_CHIP_39 picks
     * 2130969553, and ATTR_CHIP_41, the last one, picks 2130969704.
     */
    public static final int ATTR_CHIP_39 = 39;
    public static final int ATTR_CHIP_40 = 40;
    public static final int ATTR_CHIP_41 = 41;

    /**
     * A separate array of seven IDs. ATTR_CHIP_* constants do not apply to it, and any of them
     * from 7 upward would throw here.
     */
    public static final int[] STYLEABLE_CHIP_GROUP = {2130968745, 2130968766, 2130968767, 2130968768, 2130969534,
            2130969565, 2130969566};

    /**
     * Holds three IDs, named 0 to 2, and is unrelated to the positions of
     * STYLEABLE_BASE_PROGRESS_INDICATOR.
     */
    public static final int[] STYLEABLE_CIRCULAR_PROGRESS_INDICATOR = {2130969153, 2130969155, 2130969156};
    public static final int ATTR_CIRCULAR_PROGRESS_INDICATOR_0 = 0;
    public static final int ATTR_CIRCULAR_PROGRESS_INDICATOR_1 = 1;
    public static final int ATTR_CIRCULAR_PROGRESS_INDICATOR_2 = 2;

    /**
     * Holds two IDs, both named.
     */
    public static final int[] STYLEABLE_CLOCK_FACE_VIEW = {2130968779, 2130968782};
    public static final int ATTR_CLOCK_FACE_VIEW_0 = 0;
    public static final int ATTR_CLOCK_FACE_VIEW_1 = 1;

    /**
     * 2130969338 is at position 1 here and is also the only entry of STYLEABLE_RADIAL_VIEW_GROUP.
     * There, ATTR_RADIAL_VIEW_GROUP_0 picks it.
     */
    public static final int[] STYLEABLE_CLOCK_HAND_VIEW = {2130968780, 2130969338, 2130969535};
    public static final int ATTR_CLOCK_HAND_VIEW_0 = 0;
    public static final int ATTR_CLOCK_HAND_VIEW_1 = 1;
    public static final int ATTR_CLOCK_HAND_VIEW_2 = 2;

    /**
     * Holds 24 IDs with no named positions; the companion array on the next line has two.
     */
    public static final int[] STYLEABLE_COLLAPSING_TOOLBAR_LAYOUT = {2130968794, 2130968795, 2130968796, 2130968906,
            2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033,
            2130969041, 2130969104, 2130969361, 2130969524, 2130969526, 2130969598, 2130969731, 2130969733,
            2130969734, 2130969741, 2130969744, 2130969747};
    public static final int[] STYLEABLE_COLLAPSING_TOOLBAR_LAYOUT_LAYOUT = {2130969212, 2130969213};
    /**
     * Holds five IDs. 16843173 at position 0 also opens STYLEABLE_GRADIENT_COLOR_ITEM.
     */
    public static final int[] STYLEABLE_COLOR_STATE_LIST_ITEM = {16843173, 16843551, 16844359, 2130968620,
            2130969195};
    /**
     * Positions 0 and 1 match STYLEABLE_MATERIAL_CHECK_BOX. 2130968721 is at 2 here, at 5 in the
     * check box array and at 0 in STYLEABLE_MATERIAL_RADIO_BUTTON.
     */
    public static final int[] STYLEABLE_COMPOUND_BUTTON = {16843015, 2130968711, 2130968721, 2130968722};
    /**
     * A long list with no named positions. Its first 13 entries match STYLEABLE_CONSTRAINT_SET,
     * and after that the two arrays drift apart. For example, 16843551 is at position 13 here but
     * at position 15 in the set array. This array ends with 2130969797, which the set array does
     * not hold.
     */
    public static final int[] STYLEABLE_CONSTRAINT = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968626, 2130968669, 2130968670, 2130968671, 2130968739, 2130968889, 2130968967,
            2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969086, 2130969087, 2130969088,
            2130969089, 2130969090, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969257, 2130969258, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969411, 2130969412, 2130969455, 2130969486,
            2130969772, 2130969774, 2130969797};
    /**
     * Another long list with no named positions. Its entries only partly follow
     * STYLEABLE_CONSTRAINT, so positions from that array do not carry over to this one.
     */
    public static final int[] STYLEABLE_CONSTRAINT_LAYOUT_LAYOUT = {16842948, 16842965, 16842966, 16842967,
            16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840,
            2130968669, 2130968670, 2130968671, 2130968739, 2130968886, 2130968889, 2130969072, 2130969073,
            2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969084, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
            2130969206, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
            2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969271};
    /**
     * Holds two IDs, with no named positions.
     */
    public static final int[] STYLEABLE_CONSTRAINT_LAYOUT_PLACEHOLDER = {2130968891, 2130969490};
    /**
     * Compared with STYLEABLE_CONSTRAINT, this array adds 16843189 and 16843190 after 16843072,
     * and 2130968951 after 2130968889. Each later shared ID therefore sits two, then three, places
     * further on. For example, 2130968967 is at 33 there and at 36 here.
     */
    public static final int[] STYLEABLE_CONSTRAINT_SET = {16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190,
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843701, 16843702, 16843770, 16843840, 2130968626, 2130968669, 2130968670, 2130968671, 2130968739,
            2130968889, 2130968951, 2130968967, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969217, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
            2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969411,
            2130969412, 2130969455, 2130969486, 2130969772, 2130969774};
    /**
     * The two-entry array has no named positions. The seven-entry layout array opens with
     * 16842931, which also opens STYLEABLE_ACTION_BAR_LAYOUT, LINEAR_LAYOUT_COMPAT_LAYOUT and
     * NAVIGATION_VIEW.
     */
    public static final int[] STYLEABLE_COORDINATOR_LAYOUT = {2130969194, 2130969596};
    public static final int[] STYLEABLE_COORDINATOR_LAYOUT_LAYOUT = {16842931, 2130969209, 2130969210, 2130969211,
            2130969259, 2130969269, 2130969270};
    /**
     * Holds nine IDs, with no named positions.
     */
    public static final int[] STYLEABLE_CUSTOM_ATTRIBUTE = {2130968633, 2130968931, 2130968932, 2130968933,
            2130968934, 2130968935, 2130968936, 2130968938, 2130968939};
    /**
     * Holds eight IDs. STYLEABLE_DRAWER_LAYOUT below holds only 2130968996, so 0 is its only valid
     * position.
     */
    public static final int[] STYLEABLE_DRAWER_ARROW_TOGGLE = {2130968631, 2130968632, 2130968668, 2130968802,
            2130968976, 2130969108, 2130969573, 2130969707};
    public static final int[] STYLEABLE_DRAWER_LAYOUT = {2130968996};
    /**
     * Holds seven IDs with no named positions. Its behavior-layout companion below has named
     * positions.
     */
    public static final int[] STYLEABLE_EXTENDED_FLOATING_ACTION_BUTTON = {2130968793, 2130968996, 2130969034,
            2130969035, 2130969121, 2130969553, 2130969557};

    /**
     * Position 0 holds 2130968672, which is also the only entry of
     * STYLEABLE_FLOATING_ACTION_BUTTON_BEHAVIOR_LAYOUT. So both _0 constants pick the same ID,
     * each from its own array.
     */
    public static final int[] STYLEABLE_EXTENDED_FLOATING_ACTION_BUTTON_BEHAVIOR_LAYOUT = {2130968672, 2130968673};
    public static final int ATTR_EXTENDED_FLOATING_ACTION_BUTTON_BEHAVIOR_LAYOUT_0 = 0;
    public static final int ATTR_EXTENDED_FLOATING_ACTION_BUTTON_BEHAVIOR_LAYOUT_1 = 1;

    /**
     * Holds 17 IDs at positions 0 to 16. Constants cover 0 to 12, 15 and 16. Positions 13 and 14
     * hold 2130969536 and 2130969544, the two IDs that make up STYLEABLE_MATERIAL_SHAPE, where
     * ATTR_MATERIAL_SHAPE_0 and _1 name them.
     */
    public static final int[] STYLEABLE_FLOATING_ACTION_BUTTON = {16842766, 2130968651, 2130968652, 2130968684,
            2130968996, 2130969012, 2130969049, 2130969050, 2130969121, 2130969133, 2130969360, 2130969499,
            2130969517, 2130969536, 2130969544, 2130969553, 2130969788};
    /**
     * For example, ATTR_FLOATING_ACTION_BUTTON_4 picks 2130968996, and _0 picks 16842766.
     */
    public static final int ATTR_FLOATING_ACTION_BUTTON_0 = 0;
    public static final int ATTR_FLOATING_ACTION_BUTTON_1 = 1;
    public static final int ATTR_FLOATING_ACTION_BUTTON_2 = 2;
    public static final int ATTR_FLOATING_ACTION_BUTTON_3 = 3;
    public static final int ATTR_FLOATING_ACTION_BUTTON_4 = 4;
    public static final int ATTR_FLOATING_ACTION_BUTTON_5 = 5;
    public static final int ATTR_FLOATING_ACTION_BUTTON_6 = 6;
    public static final int ATTR_FLOATING_ACTION_BUTTON_7 = 7;
    public static final int ATTR_FLOATING_ACTION_BUTTON_8 = 8;
    public static final int ATTR_FLOATING_ACTION_BUTTON_9 = 9;
    public static final int ATTR_FLOATING_ACTION_BUTTON_10 = 10;
    public static final int ATTR_FLOATING_ACTION_BUTTON_11 = 11;
    public static final int ATTR_FLOATING_ACTION_BUTTON_12 = 12;
    /**
     * The numbering jumps from 12 to 15 because 13 and 14 have no name here. Position 15 gives
     * 2130969553, and 16, the last, gives 2130969788.
     */
    public static final int ATTR_FLOATING_ACTION_BUTTON_15 = 15;
    public static final int ATTR_FLOATING_ACTION_BUTTON_16 = 16;

    public static final int[] STYLEABLE_FLOATING_ACTION_BUTTON_BEHAVIOR_LAYOUT = {2130968672};
    public static final int ATTR_FLOATING_ACTION_BUTTON_BEHAVIOR_LAYOUT_0 = 0;

    /**
     * Holds two and seven IDs, with no named positions.
     */
    public static final int[] STYLEABLE_FLOW_LAYOUT = {2130969184, 2130969283};
    public static final int[] STYLEABLE_FONT_FAMILY = {2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969099};
    /**
     * Holds ten IDs, with no named positions.
     */
    public static final int[] STYLEABLE_FONT_FAMILY_FONT = {16844082, 16844083, 16844095, 16844143, 16844144,
            2130969091, 2130969100, 2130969102, 2130969103, 2130969779};

    /**
     * Holds three IDs, all named.
     */
    public static final int[] STYLEABLE_FOREGROUND_LINEAR_LAYOUT = {16843017, 16843264, 2130969106};
    public static final int ATTR_FOREGROUND_LINEAR_LAYOUT_0 = 0;
    public static final int ATTR_FOREGROUND_LINEAR_LAYOUT_1 = 1;
    public static final int ATTR_FOREGROUND_LINEAR_LAYOUT_2 = 2;

    /**
     * 16842961 is at position 2 in the fragment array and at position 1 in the container-view
     * array.
     */
    public static final int[] STYLEABLE_FRAGMENT = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_FRAGMENT_CONTAINER_VIEW = {16842755, 16842961};
    /**
     * Holds twelve IDs. The item array on the line after next shares 16843173 at position 0 with
     * STYLEABLE_COLOR_STATE_LIST_ITEM.
     */
    public static final int[] STYLEABLE_GRADIENT_COLOR = {16843165, 16843166, 16843169, 16843170, 16843171,
            16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_GRADIENT_COLOR_ITEM = {16843173, 16844052};
    /**
     * Holds nine IDs, with no named positions.
     */
    public static final int[] STYLEABLE_IMAGE_FILTER_VIEW = {2130968622, 2130968705, 2130968907, 2130968928,
            2130969438, 2130969518, 2130969519, 2130969522, 2130969799};
    /**
     * Holds seven IDs with no named positions; see STYLEABLE_BOTTOM_SHEET_BEHAVIOR_LAYOUT for the
     * same IDs at 14 to 20.
     */
    public static final int[] STYLEABLE_INSETS = {2130969307, 2130969308, 2130969309, 2130969440, 2130969442,
            2130969443, 2130969446};
    /**
     * Positions 0 to 9 run 16843551 through 16843560 without a break. STYLEABLE_KEY_CYCLE leaves
     * out 16843552 and 16843553, so 16843554 is at 3 here and at 1 there.
     */
    public static final int[] STYLEABLE_KEY_ATTRIBUTE = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968930, 2130969107, 2130969411,
            2130969413, 2130969772, 2130969774};
    /**
     * The first 16 entries match STYLEABLE_KEY_TIME_CYCLE. At position 16 this array has
     * 2130969801 while that one has 2130969800, so 2130969801 is at 16 here and at 17 there.
     */
    public static final int[] STYLEABLE_KEY_CYCLE = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968930, 2130969107, 2130969411, 2130969413, 2130969772,
            2130969774, 2130969801, 2130969802, 2130969803, 2130969804};
    /**
     * Holds twelve IDs, with no named positions.
     */
    public static final int[] STYLEABLE_KEY_POSITION = {2130968930, 2130968967, 2130969107, 2130969192, 2130969413,
            2130969455, 2130969457, 2130969458, 2130969459, 2130969460, 2130969567, 2130969772};
    public static final int[] STYLEABLE_KEY_TIME_CYCLE = {16843551, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968930, 2130969107, 2130969411, 2130969413,
            2130969772, 2130969774, 2130969800, 2130969801, 2130969802, 2130969803};
    /**
     * Holds ten IDs, with no named positions.
     */
    public static final int[] STYLEABLE_KEY_TRIGGER = {2130969107, 2130969413, 2130969414, 2130969415, 2130969430,
            2130969432, 2130969433, 2130969776, 2130969777, 2130969778};
    /**
     * A long list with no named positions. It shares many IDs with the constraint arrays, but at
     * other positions.
     */
    public static final int[] STYLEABLE_LAYOUT = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968669, 2130968670, 2130968671, 2130968739, 2130968889, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
            2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969359, 2130969363, 2130969368, 2130969372};
    /**
     * Holds nine IDs. 16842948 is at position 1 here and at 0 in STYLEABLE_RECYCLER_VIEW and
     * STYLEABLE_VIEW_PAGER2.
     */
    public static final int[] STYLEABLE_LINEAR_LAYOUT_COMPAT = {16842927, 16842948, 16843046, 16843047, 16843048,
            2130968956, 2130968961, 2130969364, 2130969552};
    public static final int[] STYLEABLE_LINEAR_LAYOUT_COMPAT_LAYOUT = {16842931, 16842996, 16842997, 16843137};
    /**
     * Both arrays hold two IDs, with no named positions.
     */
    public static final int[] STYLEABLE_LINEAR_PROGRESS_INDICATOR = {2130969150, 2130969154};
    public static final int[] STYLEABLE_LIST_POPUP_WINDOW = {16843436, 16843437};
    /**
     * Holds four and six IDs, with no named positions.
     */
    public static final int[] STYLEABLE_MATERIAL_ALERT_DIALOG = {2130968644, 2130968645, 2130968646, 2130968647};
    public static final int[] STYLEABLE_MATERIAL_ALERT_DIALOG_THEME = {2130969310, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969315};

    /**
     * Holds six IDs, all named from 0 to 5. For example, ATTR_MATERIAL_AUTO_COMPLETE_TEXT_VIEW_2
     * picks 2130969560.
     */
    public static final int[] STYLEABLE_MATERIAL_AUTO_COMPLETE_TEXT_VIEW = {16843296, 16843916, 2130969560,
            2130969561, 2130969562, 2130969563};
    public static final int ATTR_MATERIAL_AUTO_COMPLETE_TEXT_VIEW_0 = 0;
    public static final int ATTR_MATERIAL_AUTO_COMPLETE_TEXT_VIEW_1 = 1;
    public static final int ATTR_MATERIAL_AUTO_COMPLETE_TEXT_VIEW_2 = 2;
    public static final int ATTR_MATERIAL_AUTO_COMPLETE_TEXT_VIEW_3 = 3;
    public static final int ATTR_MATERIAL_AUTO_COMPLETE_TEXT_VIEW_4 = 4;
    public static final int ATTR_MATERIAL_AUTO_COMPLETE_TEXT_VIEW_5 = 5;

    /**
     * Holds 22 IDs at positions 0 to 21. Constants cover 0 to 16 and 19 to 21. Positions 17 and 18
     * hold 2130969536 and 2130969544 and have no name here.
     */
    public static final int[] STYLEABLE_MATERIAL_BUTTON = {16842964, 16843191, 16843192, 16843193, 16843194,
            16843237, 2130968651, 2130968652, 2130968916, 2130968996, 2130969134, 2130969136, 2130969137,
            2130969138, 2130969140, 2130969141, 2130969517, 2130969536, 2130969544, 2130969599, 2130969600,
            2130969746};
    /**
     * For example, ATTR_MATERIAL_BUTTON_9 picks 2130968996. Positions 0, 6 and 7 hold the three
     * IDs of STYLEABLE_VIEW_BACKGROUND_HELPER, which sits there at 0, 1 and 2.
     */
    public static final int ATTR_MATERIAL_BUTTON_0 = 0;
    public static final int ATTR_MATERIAL_BUTTON_1 = 1;
    public static final int ATTR_MATERIAL_BUTTON_2 = 2;
    public static final int ATTR_MATERIAL_BUTTON_3 = 3;
    public static final int ATTR_MATERIAL_BUTTON_4 = 4;
    public static final int ATTR_MATERIAL_BUTTON_5 = 5;
    public static final int ATTR_MATERIAL_BUTTON_6 = 6;
    public static final int ATTR_MATERIAL_BUTTON_7 = 7;
    public static final int ATTR_MATERIAL_BUTTON_8 = 8;
    public static final int ATTR_MATERIAL_BUTTON_9 = 9;
    public static final int ATTR_MATERIAL_BUTTON_10 = 10;
    public static final int ATTR_MATERIAL_BUTTON_11 = 11;
    public static final int ATTR_MATERIAL_BUTTON_12 = 12;
    public static final int ATTR_MATERIAL_BUTTON_13 = 13;
    public static final int ATTR_MATERIAL_BUTTON_14 = 14;
    public static final int ATTR_MATERIAL_BUTTON_15 = 15;
    public static final int ATTR_MATERIAL_BUTTON_16 = 16;
    /**
     * The numbering jumps from 16 to 19. Position 19 gives 2130969599, and 21, the last, gives
     * 2130969746.
     */
    public static final int ATTR_MATERIAL_BUTTON_19 = 19;
    public static final int ATTR_MATERIAL_BUTTON_20 = 20;
    public static final int ATTR_MATERIAL_BUTTON_21 = 21;

    /**
     * Holds four IDs, named 0 to 3. 16842766 at position 0 also opens
     * STYLEABLE_FLOATING_ACTION_BUTTON, MENU_GROUP, SLIDER and TEXT_INPUT_LAYOUT, while it is at 1
     * in STYLEABLE_MENU_ITEM.
     */
    public static final int[] STYLEABLE_MATERIAL_BUTTON_TOGGLE_GROUP = {16842766, 2130968744, 2130969534,
            2130969566};
    public static final int ATTR_MATERIAL_BUTTON_TOGGLE_GROUP_0 = 0;
    public static final int ATTR_MATERIAL_BUTTON_TOGGLE_GROUP_1 = 1;
    public static final int ATTR_MATERIAL_BUTTON_TOGGLE_GROUP_2 = 2;
    public static final int ATTR_MATERIAL_BUTTON_TOGGLE_GROUP_3 = 3;

    /**
     * Holds ten IDs at positions 0 to 9. Constants cover 1 to 4 and 6 to 9. Position 0, which
     * holds 16843277, and position 5, which holds 2130969426, have no name.
     */
    public static final int[] STYLEABLE_MATERIAL_CALENDAR = {16843277, 2130968940, 2130968941, 2130968942,
            2130968943, 2130969426, 2130969506, 2130969834, 2130969835, 2130969836};
    /**
     * For example, ATTR_MATERIAL_CALENDAR_6 picks 2130969506, and _9 picks 2130969836.
     */
    public static final int ATTR_MATERIAL_CALENDAR_1 = 1;
    public static final int ATTR_MATERIAL_CALENDAR_2 = 2;
    public static final int ATTR_MATERIAL_CALENDAR_3 = 3;
    public static final int ATTR_MATERIAL_CALENDAR_4 = 4;
    public static final int ATTR_MATERIAL_CALENDAR_6 = 6;
    public static final int ATTR_MATERIAL_CALENDAR_7 = 7;
    public static final int ATTR_MATERIAL_CALENDAR_8 = 8;
    public static final int ATTR_MATERIAL_CALENDAR_9 = 9;

    /**
     * Holds ten IDs, all named. Positions 0 to 3 hold the IDs that STYLEABLE_MATERIAL_BUTTON keeps
     * at 1 to 4. So ATTR_MATERIAL_CALENDAR_ITEM_0 and ATTR_MATERIAL_BUTTON_1 each give 16843191,
     * each from its own array.
     */
    public static final int[] STYLEABLE_MATERIAL_CALENDAR_ITEM = {16843191, 16843192, 16843193, 16843194,
            2130969165, 2130969177, 2130969178, 2130969185, 2130969186, 2130969190};
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_0 = 0;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_1 = 1;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_2 = 2;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_3 = 3;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_4 = 4;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_5 = 5;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_6 = 6;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_7 = 7;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_8 = 8;
    public static final int ATTR_MATERIAL_CALENDAR_ITEM_9 = 9;

    /**
     * Holds 13 IDs at positions 0 to 12. Constants cover 0 to 7, 11 and 12. Positions 8 to 10 hold
     * 2130969536, 2130969544 and 2130969590 and have no name.
     */
    public static final int[] STYLEABLE_MATERIAL_CARD_VIEW = {16843237, 2130968733, 2130968746, 2130968748,
            2130968749, 2130968750, 2130968751, 2130969517, 2130969536, 2130969544, 2130969590, 2130969599,
            2130969600};
    public static final int ATTR_MATERIAL_CARD_VIEW_0 = 0;
    public static final int ATTR_MATERIAL_CARD_VIEW_1 = 1;
    public static final int ATTR_MATERIAL_CARD_VIEW_2 = 2;
    public static final int ATTR_MATERIAL_CARD_VIEW_3 = 3;
    public static final int ATTR_MATERIAL_CARD_VIEW_4 = 4;
    public static final int ATTR_MATERIAL_CARD_VIEW_5 = 5;
    public static final int ATTR_MATERIAL_CARD_VIEW_6 = 6;
    public static final int ATTR_MATERIAL_CARD_VIEW_7 = 7;
    /**
     * ATTR_MATERIAL_CARD_VIEW_11 picks 2130969599, and _12, the last, picks 2130969600.
     */
    public static final int ATTR_MATERIAL_CARD_VIEW_11 = 11;
    public static final int ATTR_MATERIAL_CARD_VIEW_12 = 12;

    /**
     * Holds eleven IDs at positions 0 to 10. Constants skip position 5, which holds 2130968721.
     */
    public static final int[] STYLEABLE_MATERIAL_CHECK_BOX = {16843015, 2130968711, 2130968713, 2130968715,
            2130968716, 2130968721, 2130968738, 2130968753, 2130969013, 2130969020, 2130969791};
    public static final int ATTR_MATERIAL_CHECK_BOX_0 = 0;
    public static final int ATTR_MATERIAL_CHECK_BOX_1 = 1;
    public static final int ATTR_MATERIAL_CHECK_BOX_2 = 2;
    public static final int ATTR_MATERIAL_CHECK_BOX_3 = 3;
    public static final int ATTR_MATERIAL_CHECK_BOX_4 = 4;
    /**
     * ATTR_MATERIAL_CHECK_BOX_6 picks 2130968738. Position 10 holds 2130969791, which is at 1 in
     * STYLEABLE_MATERIAL_RADIO_BUTTON and is the only entry of STYLEABLE_SWITCH_MATERIAL.
     */
    public static final int ATTR_MATERIAL_CHECK_BOX_6 = 6;
    public static final int ATTR_MATERIAL_CHECK_BOX_7 = 7;
    public static final int ATTR_MATERIAL_CHECK_BOX_8 = 8;
    public static final int ATTR_MATERIAL_CHECK_BOX_9 = 9;
    public static final int ATTR_MATERIAL_CHECK_BOX_10 = 10;

    /**
     * Holds two IDs, with no named positions.
     */
    public static final int[] STYLEABLE_MATERIAL_CHECK_BOX_STATES = {2130969591, 2130969592};

    /**
     * Holds five IDs. Constants name 0 to 3, so the last entry at 4, which holds 2130969200, has
     * no name.
     */
    public static final int[] STYLEABLE_MATERIAL_DIVIDER = {2130968957, 2130968959, 2130968960, 2130968962,
            2130969200};
    public static final int ATTR_MATERIAL_DIVIDER_0 = 0;
    public static final int ATTR_MATERIAL_DIVIDER_1 = 1;
    public static final int ATTR_MATERIAL_DIVIDER_2 = 2;
    public static final int ATTR_MATERIAL_DIVIDER_3 = 3;

    /**
     * Holds two IDs, both named. 2130968721 at 0 is the entry that STYLEABLE_MATERIAL_CHECK_BOX
     * keeps unnamed at 5.
     */
    public static final int[] STYLEABLE_MATERIAL_RADIO_BUTTON = {2130968721, 2130969791};
    public static final int ATTR_MATERIAL_RADIO_BUTTON_0 = 0;
    public static final int ATTR_MATERIAL_RADIO_BUTTON_1 = 1;

    /**
     * Holds two IDs that appear in many larger arrays, often at positions without a constant of
     * their own there.
     */
    public static final int[] STYLEABLE_MATERIAL_SHAPE = {2130969536, 2130969544};
    public static final int ATTR_MATERIAL_SHAPE_0 = 0;
    public static final int ATTR_MATERIAL_SHAPE_1 = 1;

    /**
     * Holds six IDs, all named from 0 to 5.
     */
    public static final int[] STYLEABLE_MATERIAL_SWITCH = {2130969710, 2130969711, 2130969712, 2130969764,
            2130969765, 2130969766};
    public static final int ATTR_MATERIAL_SWITCH_0 = 0;
    public static final int ATTR_MATERIAL_SWITCH_1 = 1;
    public static final int ATTR_MATERIAL_SWITCH_2 = 2;
    public static final int ATTR_MATERIAL_SWITCH_3 = 3;
    public static final int ATTR_MATERIAL_SWITCH_4 = 4;
    public static final int ATTR_MATERIAL_SWITCH_5 = 5;

    /**
     * Positions 1 and 2 hold the same IDs as STYLEABLE_MATERIAL_TEXT_VIEW, but position 0 differs:
     * 16843958 here against 16842804 there.
     */
    public static final int[] STYLEABLE_MATERIAL_TEXT_APPEARANCE = {16843958, 16844159, 2130969282};
    public static final int ATTR_MATERIAL_TEXT_APPEARANCE_0 = 0;
    public static final int ATTR_MATERIAL_TEXT_APPEARANCE_1 = 1;
    public static final int ATTR_MATERIAL_TEXT_APPEARANCE_2 = 2;

    public static final int[] STYLEABLE_MATERIAL_TEXT_VIEW = {16842804, 16844159, 2130969282};
    public static final int ATTR_MATERIAL_TEXT_VIEW_0 = 0;
    public static final int ATTR_MATERIAL_TEXT_VIEW_1 = 1;
    public static final int ATTR_MATERIAL_TEXT_VIEW_2 = 2;

    /**
     * Holds two IDs, with no named positions.
     */
    public static final int[] STYLEABLE_MATERIAL_TIME_PICKER = {2130968781, 2130969193};

    /**
     * Holds five IDs, all named from 0 to 4.
     */
    public static final int[] STYLEABLE_MATERIAL_TOOLBAR = {2130969302, 2130969304, 2130969420, 2130969608,
            2130969732};
    public static final int ATTR_MATERIAL_TOOLBAR_0 = 0;
    public static final int ATTR_MATERIAL_TOOLBAR_1 = 1;
    public static final int ATTR_MATERIAL_TOOLBAR_2 = 2;
    public static final int ATTR_MATERIAL_TOOLBAR_3 = 3;
    public static final int ATTR_MATERIAL_TOOLBAR_4 = 4;

    /**
     * The menu arrays have six, 23 and nine entries, and none of them have named positions.
     */
    public static final int[] STYLEABLE_MENU_GROUP = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_MENU_ITEM = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609,
            2130968611, 2130968621, 2130968892, 2130969140, 2130969141, 2130969428, 2130969550, 2130969754};
    public static final int[] STYLEABLE_MENU_VIEW = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969498, 2130969601};
    /**
     * The mock-view and motion arrays below have no named positions.
     */
    public static final int[] STYLEABLE_MOCK_VIEW = {2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378};
    public static final int[] STYLEABLE_MOTION = {2130968626, 2130968967, 2130969410, 2130969412, 2130969455,
            2130969772};
    public static final int[] STYLEABLE_MOTION_HELPER = {2130969431, 2130969434};
    public static final int[] STYLEABLE_MOTION_LAYOUT = {2130968629, 2130968929, 2130969206, 2130969379, 2130969411,
            2130969554};
    public static final int[] STYLEABLE_MOTION_SCENE = {2130968944, 2130969207};
    public static final int[] STYLEABLE_MOTION_TELLTALES = {2130969651, 2130969652, 2130969653};

    /**
     * Holds five IDs, all named. Position 4 holds 2130969536, which has a constant here unlike in
     * several larger arrays.
     */
    public static final int[] STYLEABLE_NAVIGATION_BAR_ACTIVE_INDICATOR = {16843093, 16843097, 16843173, 2130969306,
            2130969536};
    public static final int ATTR_NAVIGATION_BAR_ACTIVE_INDICATOR_0 = 0;
    public static final int ATTR_NAVIGATION_BAR_ACTIVE_INDICATOR_1 = 1;
    public static final int ATTR_NAVIGATION_BAR_ACTIVE_INDICATOR_2 = 2;
    public static final int ATTR_NAVIGATION_BAR_ACTIVE_INDICATOR_3 = 3;
    public static final int ATTR_NAVIGATION_BAR_ACTIVE_INDICATOR_4 = 4;

    /**
     * Holds 14 IDs, all named. 2130969190 is at 11 here, at 25 in STYLEABLE_NAVIGATION_VIEW and at
     * 9 in STYLEABLE_MATERIAL_CALENDAR_ITEM.
     */
    public static final int[] STYLEABLE_NAVIGATION_BAR_VIEW = {2130968651, 2130968996, 2130969163, 2130969164,
            2130969169, 2130969170, 2130969174, 2130969175, 2130969176, 2130969188, 2130969189, 2130969190,
            2130969198, 2130969365};
    public static final int ATTR_NAVIGATION_BAR_VIEW_0 = 0;
    public static final int ATTR_NAVIGATION_BAR_VIEW_1 = 1;
    public static final int ATTR_NAVIGATION_BAR_VIEW_2 = 2;
    public static final int ATTR_NAVIGATION_BAR_VIEW_3 = 3;
    public static final int ATTR_NAVIGATION_BAR_VIEW_4 = 4;
    public static final int ATTR_NAVIGATION_BAR_VIEW_5 = 5;
    public static final int ATTR_NAVIGATION_BAR_VIEW_6 = 6;
    public static final int ATTR_NAVIGATION_BAR_VIEW_7 = 7;
    public static final int ATTR_NAVIGATION_BAR_VIEW_8 = 8;
    public static final int ATTR_NAVIGATION_BAR_VIEW_9 = 9;
    public static final int ATTR_NAVIGATION_BAR_VIEW_10 = 10;
    public static final int ATTR_NAVIGATION_BAR_VIEW_11 = 11;
    public static final int ATTR_NAVIGATION_BAR_VIEW_12 = 12;
    public static final int ATTR_NAVIGATION_BAR_VIEW_13 = 13;

    /**
     * Holds five IDs, with no named positions.
     */
    public static final int[] STYLEABLE_NAVIGATION_RAIL_VIEW = {2130969114, 2130969172, 2130969367, 2130969440,
            2130969446};

    /**
     * Holds 35 IDs at positions 0 to 34. Constants cover 0 to 27 and 30 to 34. Positions 28 and 29
     * hold 2130969536 and 2130969544 and have no name.
     */
    public static final int[] STYLEABLE_NAVIGATION_VIEW = {16842931, 16842964, 16842973, 16843039, 2130968687,
            2130968959, 2130968960, 2130968987, 2130968996, 2130969114, 2130969164, 2130969166, 2130969168,
            2130969169, 2130969170, 2130969171, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180,
            2130969181, 2130969182, 2130969183, 2130969187, 2130969190, 2130969191, 2130969365, 2130969536,
            2130969544, 2130969602, 2130969603, 2130969604, 2130969605, 2130969755};
    /**
     * For example, ATTR_NAVIGATION_VIEW_8 picks 2130968996, and _0 picks 16842931.
     */
    public static final int ATTR_NAVIGATION_VIEW_0 = 0;
    public static final int ATTR_NAVIGATION_VIEW_1 = 1;
    public static final int ATTR_NAVIGATION_VIEW_2 = 2;
    public static final int ATTR_NAVIGATION_VIEW_3 = 3;
    public static final int ATTR_NAVIGATION_VIEW_4 = 4;
    public static final int ATTR_NAVIGATION_VIEW_5 = 5;
    public static final int ATTR_NAVIGATION_VIEW_6 = 6;
    public static final int ATTR_NAVIGATION_VIEW_7 = 7;
    public static final int ATTR_NAVIGATION_VIEW_8 = 8;
    public static final int ATTR_NAVIGATION_VIEW_9 = 9;
    public static final int ATTR_NAVIGATION_VIEW_10 = 10;
    public static final int ATTR_NAVIGATION_VIEW_11 = 11;
    public static final int ATTR_NAVIGATION_VIEW_12 = 12;
    public static final int ATTR_NAVIGATION_VIEW_13 = 13;
    public static final int ATTR_NAVIGATION_VIEW_14 = 14;
    public static final int ATTR_NAVIGATION_VIEW_15 = 15;
    public static final int ATTR_NAVIGATION_VIEW_16 = 16;
    public static final int ATTR_NAVIGATION_VIEW_17 = 17;
    public static final int ATTR_NAVIGATION_VIEW_18 = 18;
    public static final int ATTR_NAVIGATION_VIEW_19 = 19;
    public static final int ATTR_NAVIGATION_VIEW_20 = 20;
    public static final int ATTR_NAVIGATION_VIEW_21 = 21;
    public static final int ATTR_NAVIGATION_VIEW_22 = 22;
    public static final int ATTR_NAVIGATION_VIEW_23 = 23;
    public static final int ATTR_NAVIGATION_VIEW_24 = 24;
    public static final int ATTR_NAVIGATION_VIEW_25 = 25;
    public static final int ATTR_NAVIGATION_VIEW_26 = 26;
    public static final int ATTR_NAVIGATION_VIEW_27 = 27;
    /**
     * The numbering jumps from 27 to 30. Position 30 gives 2130969602, and 34, the last, gives
     * 2130969755.
     */
    public static final int ATTR_NAVIGATION_VIEW_30 = 30;
    public static final int ATTR_NAVIGATION_VIEW_31 = 31;
    public static final int ATTR_NAVIGATION_VIEW_32 = 32;
    public static final int ATTR_NAVIGATION_VIEW_33 = 33;
    public static final int ATTR_NAVIGATION_VIEW_34 = 34;

    /**
     * The arrays from here to the radial group have no named positions.
     */
    public static final int[] STYLEABLE_ON_CLICK = {2130968778, 2130969650};
    public static final int[] STYLEABLE_ON_SWIPE = {2130968964, 2130968965, 2130968966, 2130969281, 2130969355,
            2130969362, 2130969416, 2130969424, 2130969435, 2130969756, 2130969757, 2130969758};
    public static final int[] STYLEABLE_POPUP_WINDOW = {16843126, 16843465, 2130969437};
    public static final int[] STYLEABLE_POPUP_WINDOW_BACKGROUND_STATE = {2130969587};
    public static final int[] STYLEABLE_PROPERTY_SET = {16842972, 16843551, 2130969248, 2130969411, 2130969797};

    /**
     * Holds a single ID, so ATTR_RADIAL_VIEW_GROUP_0 is its only valid position.
     */
    public static final int[] STYLEABLE_RADIAL_VIEW_GROUP = {2130969338};
    public static final int ATTR_RADIAL_VIEW_GROUP_0 = 0;

    /**
     * These three arrays have no named positions; the recycler-view array holds twelve IDs.
     */
    public static final int[] STYLEABLE_RANGE_SLIDER = {2130969370, 2130969793};
    public static final int[] STYLEABLE_RECYCLE_LIST_VIEW = {2130969439, 2130969445};
    public static final int[] STYLEABLE_RECYCLER_VIEW = {16842948, 16842987, 16842993, 2130969051, 2130969052,
            2130969053, 2130969054, 2130969055, 2130969208, 2130969516, 2130969572, 2130969578};

    /**
     * Holds a single ID, named 0; the same shape applies to the scrolling-behavior array below.
     */
    public static final int[] STYLEABLE_SCRIM_INSETS_FRAME_LAYOUT = {2130969158};
    public static final int ATTR_SCRIM_INSETS_FRAME_LAYOUT_0 = 0;

    public static final int[] STYLEABLE_SCROLLING_VIEW_BEHAVIOR_LAYOUT = {2130968679};
    public static final int ATTR_SCROLLING_VIEW_BEHAVIOR_LAYOUT_0 = 0;

    /**
     * The search-bar and search-view arrays have no named positions.
     */
    public static final int[] STYLEABLE_SEARCH_BAR = {16842804, 16843087, 16843088, 2130968945, 2130968947,
            2130968996, 2130969105, 2130969122, 2130969420, 2130969599, 2130969600, 2130969730};
    public static final int[] STYLEABLE_SEARCH_VIEW = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
            16843364, 2130968624, 2130968625, 2130968635, 2130968783, 2130968884, 2130968946, 2130969110,
            2130969114, 2130969122, 2130969142, 2130969205, 2130969502, 2130969503, 2130969527, 2130969528,
            2130969529, 2130969606, 2130969615, 2130969790, 2130969798};

    /**
     * Holds ten IDs, all named. The numbers skip 2130968916 between positions 4 and 5, but
     * positions do not, so ATTR_SHAPE_APPEARANCE_5 picks 2130968917.
     */
    public static final int[] STYLEABLE_SHAPE_APPEARANCE = {2130968911, 2130968912, 2130968913, 2130968914,
            2130968915, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921};
    public static final int ATTR_SHAPE_APPEARANCE_0 = 0;
    public static final int ATTR_SHAPE_APPEARANCE_1 = 1;
    public static final int ATTR_SHAPE_APPEARANCE_2 = 2;
    public static final int ATTR_SHAPE_APPEARANCE_3 = 3;
    public static final int ATTR_SHAPE_APPEARANCE_4 = 4;
    public static final int ATTR_SHAPE_APPEARANCE_5 = 5;
    public static final int ATTR_SHAPE_APPEARANCE_6 = 6;
    public static final int ATTR_SHAPE_APPEARANCE_7 = 7;
    public static final int ATTR_SHAPE_APPEARANCE_8 = 8;
    public static final int ATTR_SHAPE_APPEARANCE_9 = 9;

    /**
     * Holds eleven IDs with no named positions. Positions 0 and 1 match the IDs at 8 and 9 of
     * STYLEABLE_CARD_VIEW.
     */
    public static final int[] STYLEABLE_SHAPEABLE_IMAGE_VIEW = {2130968899, 2130968900, 2130968901, 2130968902,
            2130968903, 2130968904, 2130968905, 2130969536, 2130969544, 2130969599, 2130969600};

    /**
     * Holds eight IDs, and only positions 2 to 6 are named. Positions 0, 1 and 7 hold 16843039,
     * 16843040 and 2130969544.
     */
    public static final int[] STYLEABLE_SIDE_SHEET_BEHAVIOR_LAYOUT = {16843039, 16843040, 16843840, 2130968651,
            2130968674, 2130968910, 2130969536, 2130969544};
    /**
     * ATTR_SIDE_SHEET_BEHAVIOR_LAYOUT_5 picks 2130968910, the first entry that differs from
     * STYLEABLE_BOTTOM_SHEET_BEHAVIOR_LAYOUT, and _6 picks 2130969536.
     */
    public static final int ATTR_SIDE_SHEET_BEHAVIOR_LAYOUT_2 = 2;
    public static final int ATTR_SIDE_SHEET_BEHAVIOR_LAYOUT_3 = 3;
    public static final int ATTR_SIDE_SHEET_BEHAVIOR_LAYOUT_4 = 4;
    public static final int ATTR_SIDE_SHEET_BEHAVIOR_LAYOUT_5 = 5;
    public static final int ATTR_SIDE_SHEET_BEHAVIOR_LAYOUT_6 = 6;

    /**
     * Holds 25 IDs with no named positions; STYLEABLE_SNACKBAR below holds three.
     */
    public static final int[] STYLEABLE_SLIDER = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969111,
            2130969112, 2130969196, 2130969197, 2130969371, 2130969708, 2130969709, 2130969713, 2130969714,
            2130969715, 2130969719, 2130969720, 2130969721, 2130969725, 2130969726, 2130969727, 2130969760,
            2130969761, 2130969762, 2130969767};
    public static final int[] STYLEABLE_SNACKBAR = {2130969569, 2130969570, 2130969571};

    /**
     * Holds ten IDs, all named from 0 to 9, including 2130969536 at 8 and 2130969544 at 9.
     */
    public static final int[] STYLEABLE_SNACKBAR_LAYOUT = {16843039, 2130968610, 2130968627, 2130968648, 2130968651,
            2130968652, 2130968996, 2130969356, 2130969536, 2130969544};
    public static final int ATTR_SNACKBAR_LAYOUT_0 = 0;
    public static final int ATTR_SNACKBAR_LAYOUT_1 = 1;
    public static final int ATTR_SNACKBAR_LAYOUT_2 = 2;
    public static final int ATTR_SNACKBAR_LAYOUT_3 = 3;
    public static final int ATTR_SNACKBAR_LAYOUT_4 = 4;
    public static final int ATTR_SNACKBAR_LAYOUT_5 = 5;
    public static final int ATTR_SNACKBAR_LAYOUT_6 = 6;
    public static final int ATTR_SNACKBAR_LAYOUT_7 = 7;
    public static final int ATTR_SNACKBAR_LAYOUT_8 = 8;
    public static final int ATTR_SNACKBAR_LAYOUT_9 = 9;

    /**
     * The arrays from here to the switch arrays have no named positions. 2130968890 at position 1
     * of STYLEABLE_STATE opens STYLEABLE_VARIANT at 0.
     */
    public static final int[] STYLEABLE_SPINNER = {16842930, 16843126, 16843131, 16843362, 2130969493};
    public static final int[] STYLEABLE_STATE = {16842960, 2130968890};
    public static final int[] STYLEABLE_STATE_LIST_DRAWABLE = {16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};
    public static final int[] STYLEABLE_STATE_LIST_DRAWABLE_ITEM = {16843161};
    public static final int[] STYLEABLE_STATE_SET = {2130968948};
    /**
     * Holds 14 IDs with no named positions. STYLEABLE_SWITCH_MATERIAL holds one entry.
     */
    public static final int[] STYLEABLE_SWITCH_COMPAT = {16843044, 16843045, 16843074, 2130969555, 2130969576,
            2130969617, 2130969618, 2130969620, 2130969716, 2130969717, 2130969718, 2130969759, 2130969769,
            2130969770};
    public static final int[] STYLEABLE_SWITCH_MATERIAL = {2130969791};

    /**
     * Holds three IDs, all named from 0 to 2.
     */
    public static final int[] STYLEABLE_TAB_ITEM = {16842754, 16842994, 16843087};
    public static final int ATTR_TAB_ITEM_0 = 0;
    public static final int ATTR_TAB_ITEM_1 = 1;
    public static final int ATTR_TAB_ITEM_2 = 2;

    /**
     * Holds 27 IDs, all named from 0 to 26. The numbers skip 2130969643 and 2130969646, but
     * positions do not. So ATTR_TAB_LAYOUT_22 picks 2130969644, and _26 picks 2130969649.
     */
    public static final int[] STYLEABLE_TAB_LAYOUT = {2130969621, 2130969622, 2130969623, 2130969624, 2130969625,
            2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633,
            2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641,
            2130969642, 2130969644, 2130969645, 2130969647, 2130969648, 2130969649};
    public static final int ATTR_TAB_LAYOUT_0 = 0;
    public static final int ATTR_TAB_LAYOUT_1 = 1;
    public static final int ATTR_TAB_LAYOUT_2 = 2;
    public static final int ATTR_TAB_LAYOUT_3 = 3;
    public static final int ATTR_TAB_LAYOUT_4 = 4;
    public static final int ATTR_TAB_LAYOUT_5 = 5;
    public static final int ATTR_TAB_LAYOUT_6 = 6;
    public static final int ATTR_TAB_LAYOUT_7 = 7;
    public static final int ATTR_TAB_LAYOUT_8 = 8;
    public static final int ATTR_TAB_LAYOUT_9 = 9;
    public static final int ATTR_TAB_LAYOUT_10 = 10;
    public static final int ATTR_TAB_LAYOUT_11 = 11;
    public static final int ATTR_TAB_LAYOUT_12 = 12;
    public static final int ATTR_TAB_LAYOUT_13 = 13;
    public static final int ATTR_TAB_LAYOUT_14 = 14;
    public static final int ATTR_TAB_LAYOUT_15 = 15;
    public static final int ATTR_TAB_LAYOUT_16 = 16;
    public static final int ATTR_TAB_LAYOUT_17 = 17;
    public static final int ATTR_TAB_LAYOUT_18 = 18;
    public static final int ATTR_TAB_LAYOUT_19 = 19;
    public static final int ATTR_TAB_LAYOUT_20 = 20;
    public static final int ATTR_TAB_LAYOUT_21 = 21;
    public static final int ATTR_TAB_LAYOUT_22 = 22;
    public static final int ATTR_TAB_LAYOUT_23 = 23;
    public static final int ATTR_TAB_LAYOUT_24 = 24;
    public static final int ATTR_TAB_LAYOUT_25 = 25;
    public static final int ATTR_TAB_LAYOUT_26 = 26;

    /**
     * Holds 16 IDs at positions 0 to 15. Constants cover 0 to 10, 12 and 14. Position 11
     * (16844165), position 13 (2130969102) and position 15 (2130969703) have no name.
     */
    public static final int[] STYLEABLE_TEXT_APPEARANCE = {16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969092, 2130969102,
            2130969654, 2130969703};
    public static final int ATTR_TEXT_APPEARANCE_0 = 0;
    public static final int ATTR_TEXT_APPEARANCE_1 = 1;
    public static final int ATTR_TEXT_APPEARANCE_2 = 2;
    public static final int ATTR_TEXT_APPEARANCE_3 = 3;
    public static final int ATTR_TEXT_APPEARANCE_4 = 4;
    public static final int ATTR_TEXT_APPEARANCE_5 = 5;
    public static final int ATTR_TEXT_APPEARANCE_6 = 6;
    public static final int ATTR_TEXT_APPEARANCE_7 = 7;
    public static final int ATTR_TEXT_APPEARANCE_8 = 8;
    public static final int ATTR_TEXT_APPEARANCE_9 = 9;
    public static final int ATTR_TEXT_APPEARANCE_10 = 10;
    /**
     * ATTR_TEXT_APPEARANCE_12 picks 2130969092, and _14 picks 2130969654.
     */
    public static final int ATTR_TEXT_APPEARANCE_12 = 12;
    public static final int ATTR_TEXT_APPEARANCE_14 = 14;

    /**
     * Holds a single ID, named 0.
     */
    public static final int[] STYLEABLE_TEXT_INPUT_EDIT_TEXT = {2130969698};
    public static final int ATTR_TEXT_INPUT_EDIT_TEXT_0 = 0;

    /**
     * Holds 72 IDs at positions 0 to 71. Constants cover 0 to 59 and 62 to 71. Positions 60 and 61
     * hold 2130969536 and 2130969544 and have no name.
     */
    public static final int[] STYLEABLE_TEXT_INPUT_LAYOUT = {16842766, 16842906, 16843039, 16843071, 16843088,
            16843095, 16843098, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698,
            2130968699, 2130968700, 2130968701, 2130968702, 2130968922, 2130968923, 2130968924, 2130968925,
            2130968926, 2130968927, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007,
            2130969008, 2130969009, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019,
            2130969021, 2130969022, 2130969025, 2130969116, 2130969117, 2130969118, 2130969119, 2130969125,
            2130969126, 2130969127, 2130969128, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454,
            2130969487, 2130969488, 2130969489, 2130969495, 2130969496, 2130969497, 2130969536, 2130969544,
            2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969612,
            2130969613, 2130969614};
    /**
     * For example, ATTR_TEXT_INPUT_LAYOUT_7 picks 2130968692, the first entry after the seven that
     * open the array.
     */
    public static final int ATTR_TEXT_INPUT_LAYOUT_0 = 0;
    public static final int ATTR_TEXT_INPUT_LAYOUT_1 = 1;
    public static final int ATTR_TEXT_INPUT_LAYOUT_2 = 2;
    public static final int ATTR_TEXT_INPUT_LAYOUT_3 = 3;
    public static final int ATTR_TEXT_INPUT_LAYOUT_4 = 4;
    public static final int ATTR_TEXT_INPUT_LAYOUT_5 = 5;
    public static final int ATTR_TEXT_INPUT_LAYOUT_6 = 6;
    public static final int ATTR_TEXT_INPUT_LAYOUT_7 = 7;
    public static final int ATTR_TEXT_INPUT_LAYOUT_8 = 8;
    public static final int ATTR_TEXT_INPUT_LAYOUT_9 = 9;
    public static final int ATTR_TEXT_INPUT_LAYOUT_10 = 10;
    public static final int ATTR_TEXT_INPUT_LAYOUT_11 = 11;
    public static final int ATTR_TEXT_INPUT_LAYOUT_12 = 12;
    public static final int ATTR_TEXT_INPUT_LAYOUT_13 = 13;
    public static final int ATTR_TEXT_INPUT_LAYOUT_14 = 14;
    public static final int ATTR_TEXT_INPUT_LAYOUT_15 = 15;
    public static final int ATTR_TEXT_INPUT_LAYOUT_16 = 16;
    public static final int ATTR_TEXT_INPUT_LAYOUT_17 = 17;
    public static final int ATTR_TEXT_INPUT_LAYOUT_18 = 18;
    public static final int ATTR_TEXT_INPUT_LAYOUT_19 = 19;
    public static final int ATTR_TEXT_INPUT_LAYOUT_20 = 20;
    public static final int ATTR_TEXT_INPUT_LAYOUT_21 = 21;
    public static final int ATTR_TEXT_INPUT_LAYOUT_22 = 22;
    public static final int ATTR_TEXT_INPUT_LAYOUT_23 = 23;
    public static final int ATTR_TEXT_INPUT_LAYOUT_24 = 24;
    public static final int ATTR_TEXT_INPUT_LAYOUT_25 = 25;
    public static final int ATTR_TEXT_INPUT_LAYOUT_26 = 26;
    public static final int ATTR_TEXT_INPUT_LAYOUT_27 = 27;
    public static final int ATTR_TEXT_INPUT_LAYOUT_28 = 28;
    public static final int ATTR_TEXT_INPUT_LAYOUT_29 = 29;
    public static final int ATTR_TEXT_INPUT_LAYOUT_30 = 30;
    public static final int ATTR_TEXT_INPUT_LAYOUT_31 = 31;
    public static final int ATTR_TEXT_INPUT_LAYOUT_32 = 32;
    public static final int ATTR_TEXT_INPUT_LAYOUT_33 = 33;
    public static final int ATTR_TEXT_INPUT_LAYOUT_34 = 34;
    public static final int ATTR_TEXT_INPUT_LAYOUT_35 = 35;
    public static final int ATTR_TEXT_INPUT_LAYOUT_36 = 36;
    public static final int ATTR_TEXT_INPUT_LAYOUT_37 = 37;
    public static final int ATTR_TEXT_INPUT_LAYOUT_38 = 38;
    public static final int ATTR_TEXT_INPUT_LAYOUT_39 = 39;
    public static final int ATTR_TEXT_INPUT_LAYOUT_40 = 40;
    public static final int ATTR_TEXT_INPUT_LAYOUT_41 = 41;
    public static final int ATTR_TEXT_INPUT_LAYOUT_42 = 42;
    public static final int ATTR_TEXT_INPUT_LAYOUT_43 = 43;
    public static final int ATTR_TEXT_INPUT_LAYOUT_44 = 44;
    public static final int ATTR_TEXT_INPUT_LAYOUT_45 = 45;
    public static final int ATTR_TEXT_INPUT_LAYOUT_46 = 46;
    public static final int ATTR_TEXT_INPUT_LAYOUT_47 = 47;
    public static final int ATTR_TEXT_INPUT_LAYOUT_48 = 48;
    public static final int ATTR_TEXT_INPUT_LAYOUT_49 = 49;
    public static final int ATTR_TEXT_INPUT_LAYOUT_50 = 50;
    public static final int ATTR_TEXT_INPUT_LAYOUT_51 = 51;
    public static final int ATTR_TEXT_INPUT_LAYOUT_52 = 52;
    public static final int ATTR_TEXT_INPUT_LAYOUT_53 = 53;
    public static final int ATTR_TEXT_INPUT_LAYOUT_54 = 54;
    public static final int ATTR_TEXT_INPUT_LAYOUT_55 = 55;
    public static final int ATTR_TEXT_INPUT_LAYOUT_56 = 56;
    public static final int ATTR_TEXT_INPUT_LAYOUT_57 = 57;
    public static final int ATTR_TEXT_INPUT_LAYOUT_58 = 58;
    public static final int ATTR_TEXT_INPUT_LAYOUT_59 = 59;
    /**
     * The numbering jumps from 59 to 62. Position 62 gives 2130969580, and 71, the last, gives
     * 2130969614.
     */
    public static final int ATTR_TEXT_INPUT_LAYOUT_62 = 62;
    public static final int ATTR_TEXT_INPUT_LAYOUT_63 = 63;
    public static final int ATTR_TEXT_INPUT_LAYOUT_64 = 64;
    public static final int ATTR_TEXT_INPUT_LAYOUT_65 = 65;
    public static final int ATTR_TEXT_INPUT_LAYOUT_66 = 66;
    public static final int ATTR_TEXT_INPUT_LAYOUT_67 = 67;
    public static final int ATTR_TEXT_INPUT_LAYOUT_68 = 68;
    public static final int ATTR_TEXT_INPUT_LAYOUT_69 = 69;
    public static final int ATTR_TEXT_INPUT_LAYOUT_70 = 70;
    public static final int ATTR_TEXT_INPUT_LAYOUT_71 = 71;

    /**
     * Holds three IDs, all named. Position 0 holds 16842804, the same ID that opens several
     * text-related arrays.
     */
    public static final int[] STYLEABLE_THEME_ENFORCEMENT = {16842804, 2130969010, 2130969011};
    public static final int ATTR_THEME_ENFORCEMENT_0 = 0;
    public static final int ATTR_THEME_ENFORCEMENT_1 = 1;
    public static final int ATTR_THEME_ENFORCEMENT_2 = 2;

    /**
     * Holds 30 IDs with no named positions. 2130968893 to 2130968898 sit at positions 5 to 10 here
     * and at 3 to 8 in STYLEABLE_ACTION_BAR.
     */
    public static final int[] STYLEABLE_TOOLBAR = {16842927, 16843072, 2130968712, 2130968791, 2130968792,
            2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130969301, 2130969303,
            2130969357, 2130969365, 2130969418, 2130969419, 2130969493, 2130969607, 2130969609, 2130969610,
            2130969731, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969742,
            2130969743};
    /**
     * Holds eight IDs, with no named positions.
     */
    public static final int[] STYLEABLE_TOOLTIP = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130968651};
    /**
     * The transform and transition arrays each hold eleven IDs, with no named positions.
     */
    public static final int[] STYLEABLE_TRANSFORM = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] STYLEABLE_TRANSITION = {16842960, 2130968641, 2130968887, 2130968888, 2130968991,
            2130969207, 2130969408, 2130969455, 2130969579, 2130969771, 2130969773};
    /**
     * 2130968890 is at position 0 here and at position 1 in STYLEABLE_STATE.
     */
    public static final int[] STYLEABLE_VARIANT = {2130968890, 2130969511, 2130969512, 2130969513, 2130969514};
    /**
     * The view array holds five IDs. The background-helper array holds the three IDs that
     * STYLEABLE_MATERIAL_BUTTON keeps at 0, 6 and 7.
     */
    public static final int[] STYLEABLE_VIEW = {16842752, 16842970, 2130969441, 2130969444, 2130969706};
    public static final int[] STYLEABLE_VIEW_BACKGROUND_HELPER = {16842964, 2130968651, 2130968652};
    /**
     * Holds a single ID, so 0 is its only valid position; the stub array below holds three, with
     * no named positions.
     */
    public static final int[] STYLEABLE_VIEW_PAGER2 = {16842948};
    public static final int[] STYLEABLE_VIEW_STUB_COMPAT = {16842960, 16842994, 16842995};
}
