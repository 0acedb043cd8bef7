/*
 * Holds a fixed set of color values as private static final longs, each assigned exactly once by
 * the static block at the end when the class is first initialized. One group is copied from the
 * same-numbered ColorPalette getters. A second group is built from literals through Compose's
 * ColorKt.Color. A third copies some entries of the first under alias names. Public static getters
 * only read these fields, so all the work happens on first use and each later call returns the
 * same value. The alias assignments read swatch fields, so they must stay after the assignments
 * they read.
 */
package app.palette;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Declared abstract and given only static members, so callers never create an instance and reach
 * everything through the static getters. The first call to any getter, or any other first active
 * use, initializes the class. That runs the whole static block, including each ColorPalette call
 * and each ColorKt.Color conversion, before the first value is returned.
 */
public abstract class ColorDefaults {

	/**
	 * Returns the long copied from ColorPalette.getColorSwatch61() when this class was
	 * initialized. The palette getter is not called again, so this value stays fixed for the life
	 * of the class. The other getters that name a plain swatch number follow the same pattern.
	 */
	public final static long getColorSwatch61() {
		return colorSwatch61;
	}

	public final static long getColorSwatch62() {
		return colorSwatch62;
	}

	public final static long getColorSwatch43() {
		return colorSwatch43;
	}

	public final static long getColorSwatch115() {
		return colorSwatch115;
	}

	public final static long getColorSwatch70() {
		return colorSwatch70;
	}

	public final static long getColorSwatch11() {
		return colorSwatch11;
	}

	public final static long getColorSwatch14() {
		return colorSwatch14;
	}

	public final static long getColorSwatch16() {
		return colorSwatch16;
	}

	public final static long getColorSwatch17() {
		return colorSwatch17;
	}

	public final static long getColorSwatch124() {
		return colorSwatch124;
	}

	public final static long getColorSwatch106() {
		return colorSwatch106;
	}

	/**
	 * Reads swatch 2, which is assigned in the group that follows swatches 127 to 139. Its value
	 * depends only on ColorPalette.getColorSwatch2().
	 */
	public final static long getColorSwatch2() {
		return colorSwatch2;
	}

	public final static long getColorSwatch5() {
		return colorSwatch5;
	}

	public final static long getColorSwatch7() {
		return colorSwatch7;
	}

	public final static long getColorSwatch8() {
		return colorSwatch8;
	}

	public final static long getColorSwatch79() {
		return colorSwatch79;
	}

	public final static long getColorSwatch34() {
		return colorSwatch34;
	}

	/**
	 * Returns colorSwatch138Alias, which the static block sets from colorSwatch138, so this getter
	 * and getColorSwatch138 return the same value. The alias holds a copy, not a link, so pointing
	 * it at another swatch means editing its assignment at the end of the static block, not this
	 * method.
	 */
	public final static long getColorSwatch138Alias() {
		return colorSwatch138Alias;
	}

	/**
	 * Same value as getColorSwatch130 and getColorSwatch130Alias2, because all three fields end up
	 * holding what ColorPalette.getColorSwatch130() returned during initialization.
	 */
	public final static long getColorSwatch130Alias() {
		return colorSwatch130Alias;
	}

	/**
	 * Mirrors getColorSwatch131, since colorSwatch131Alias is assigned straight from
	 * colorSwatch131 in the static block.
	 */
	public final static long getColorSwatch131Alias() {
		return colorSwatch131Alias;
	}

	/**
	 * Mirrors getColorSwatch137 through a single copy of colorSwatch137 made at the end of the
	 * static block.
	 */
	public final static long getColorSwatch137Alias() {
		return colorSwatch137Alias;
	}

	/**
	 * Reaches its value through two copies: colorSwatch130Alias2 takes colorSwatch130Alias, which
	 * took colorSwatch130, which took ColorPalette.getColorSwatch130(). The second alias copies
	 * the first alias rather than the swatch itself, so editing the assignment of
	 * colorSwatch130Alias also changes this result.
	 */
	public final static long getColorSwatch130Alias2() {
		return colorSwatch130Alias2;
	}

	/**
	 * Second-level alias of swatch 138: colorSwatch138Alias2 copies colorSwatch138Alias, which is
	 * itself a copy of colorSwatch138. This getter therefore returns the same long as
	 * getColorSwatch138 and getColorSwatch138Alias.
	 */
	public final static long getColorSwatch138Alias2() {
		return colorSwatch138Alias2;
	}

	/**
	 * Returns the copy of colorSwatch132 taken at the end of the static block, so it equals
	 * getColorSwatch132.
	 */
	public final static long getColorSwatch132Alias() {
		return colorSwatch132Alias;
	}

	/**
	 * Returns the copy of colorSwatch136, so it equals getColorSwatch136.
	 */
	public final static long getColorSwatch136Alias() {
		return colorSwatch136Alias;
	}

	/**
	 * Direct getter for the swatch that two alias fields also copy. Changing the ColorPalette
	 * source of colorSwatch130 also changes getColorSwatch130Alias and getColorSwatch130Alias2,
	 * since both are assigned from it afterwards.
	 */
	public final static long getColorSwatch130() {
		return colorSwatch130;
	}

	/**
	 * Returns swatch 131; getColorSwatch131Alias returns the same long through its own copy.
	 */
	public final static long getColorSwatch131() {
		return colorSwatch131;
	}

	/**
	 * Returns swatch 132; getColorSwatch132Alias returns the same long through its own copy.
	 */
	public final static long getColorSwatch132() {
		return colorSwatch132;
	}

	/**
	 * Returns swatch 129, which is copied in the 127 to 139 group that the static block fills
	 * before swatches 1 to 126.
	 */
	public final static long getColorSwatch129() {
		return colorSwatch129;
	}

	public final static long getColorSwatch134() {
		return colorSwatch134;
	}

	/**
	 * Returns swatch 136, which is also the source of colorSwatch136Alias.
	 */
	public final static long getColorSwatch136() {
		return colorSwatch136;
	}

	/**
	 * Returns swatch 137, which is also the source of colorSwatch137Alias.
	 */
	public final static long getColorSwatch137() {
		return colorSwatch137;
	}

	/**
	 * Source of two alias fields, so getColorSwatch138Alias and getColorSwatch138Alias2 return
	 * this same long.
	 */
	public final static long getColorSwatch138() {
		return colorSwatch138;
	}

	public final static long getColorSwatch139() {
		return colorSwatch139;
	}

	public final static long getColorSwatch83() {
		return colorSwatch83;
	}

	public final static long getColorSwatch86() {
		return colorSwatch86;
	}

	public final static long getColorSwatch88() {
		return colorSwatch88;
	}

	public final static long getColorSwatch89() {
		return colorSwatch89;
	}

	public final static long getColorSwatch97() {
		return colorSwatch97;
	}

	public final static long getColorSwatch25() {
		return colorSwatch25;
	}

	public final static long getColorSwatch52() {
		return colorSwatch52;
	}

	public final static long getColorSwatch56() {
		return colorSwatch56;
	}

	/**
	 * Last of the getters. All fields are private, so a value is visible outside this class only
	 * through one of these methods. Exposing another swatch or preset means adding a getter of the
	 * same shape.
	 */
	public final static long getColorSwatch59() {
		return colorSwatch59;
	}

	/**
	 * Declared without an initializer, so as a static final field it must be assigned exactly once
	 * in the static block. The compiler rejects a second assignment or any path that leaves it
	 * unset. The swatch fields are declared, and assigned, in the order 128, 127, 129 through 139,
	 * then 1 through 126.
	 */
	private static final long colorSwatch128;

	private static final long colorSwatch127;

	private static final long colorSwatch129;

	private static final long colorSwatch130;

	private static final long colorSwatch131;

	private static final long colorSwatch132;

	private static final long colorSwatch133;

	private static final long colorSwatch134;

	private static final long colorSwatch135;

	private static final long colorSwatch136;

	private static final long colorSwatch137;

	private static final long colorSwatch138;

	private static final long colorSwatch139;

	/**
	 * The swatch numbering restarts at 1 here. Each of these fields is paired only with the
	 * ColorPalette getter of the same number, so declaration order has no effect on the values;
	 * only the alias fields depend on ordering.
	 */
	private static final long colorSwatch1;

	private static final long colorSwatch2;

	private static final long colorSwatch3;

	private static final long colorSwatch4;

	private static final long colorSwatch5;

	private static final long colorSwatch6;

	private static final long colorSwatch7;

	private static final long colorSwatch8;

	private static final long colorSwatch9;

	private static final long colorSwatch10;

	private static final long colorSwatch11;

	private static final long colorSwatch12;

	private static final long colorSwatch13;

	private static final long colorSwatch14;

	private static final long colorSwatch15;

	private static final long colorSwatch16;

	private static final long colorSwatch17;

	private static final long colorSwatch18;

	private static final long colorSwatch19;

	private static final long colorSwatch20;

	private static final long colorSwatch21;

	private static final long colorSwatch22;

	private static final long colorSwatch23;

	private static final long colorSwatch24;

	private static final long colorSwatch25;

	private static final long colorSwatch26;

	private static final long colorSwatch27;

	private static final long colorSwatch28;

	private static final long colorSwatch29;

	private static final long colorSwatch30;

	private static final long colorSwatch31;

	private static final long colorSwatch32;

	private static final long colorSwatch33;

	private static final long colorSwatch34;

	private static final long colorSwatch35;

	private static final long colorSwatch36;

	private static final long colorSwatch37;

	private static final long colorSwatch38;

	private static final long colorSwatch39;

	private static final long colorSwatch40;

	private static final long colorSwatch41;

	private static final long colorSwatch42;

	private static final long colorSwatch43;

	private static final long colorSwatch44;

	private static final long colorSwatch45;

	private static final long colorSwatch46;

	private static final long colorSwatch47;

	private static final long colorSwatch48;

	private static final long colorSwatch49;

	private static final long colorSwatch50;

	private static final long colorSwatch51;

	private static final long colorSwatch52;

	private static final long colorSwatch53;

	private static final long colorSwatch54;

	private static final long colorSwatch55;

	private static final long colorSwatch56;

	private static final long colorSwatch57;

	private static final long colorSwatch58;

	private static final long colorSwatch59;

	private static final long colorSwatch60;

	private static final long colorSwatch61;

	private static final long colorSwatch62;

	private static final long colorSwatch63;

	private static final long colorSwatch64;

	private static final long colorSwatch65;

	private static final long colorSwatch66;

	private static final long colorSwatch67;

	private static final long colorSwatch68;

	private static final long colorSwatch69;

	private static final long colorSwatch70;

	private static final long colorSwatch71;

	private static final long colorSwatch72;

	private static final long colorSwatch73;

	private static final long colorSwatch74;

	private static final long colorSwatch75;

	private static final long colorSwatch76;

	private static final long colorSwatch77;

	private static final long colorSwatch78;

	private static final long colorSwatch79;

	private static final long colorSwatch80;

	private static final long colorSwatch81;

	private static final long colorSwatch82;

	private static final long colorSwatch83;

	private static final long colorSwatch84;

	private static final long colorSwatch85;

	private static final long colorSwatch86;

	private static final long colorSwatch87;

	private static final long colorSwatch88;

	private static final long colorSwatch89;

	private static final long colorSwatch90;

	private static final long colorSwatch91;

	private static final long colorSwatch92;

	private static final long colorSwatch93;

	private static final long colorSwatch94;

	private static final long colorSwatch95;

	private static final long colorSwatch96;

	private static final long colorSwatch97;

	private static final long colorSwatch98;

	private static final long colorSwatch99;

	private static final long colorSwatch100;

	private static final long colorSwatch101;

	private static final long colorSwatch102;

	private static final long colorSwatch103;

	private static final long colorSwatch104;

	private static final long colorSwatch105;

	private static final long colorSwatch106;

	private static final long colorSwatch107;

	private static final long colorSwatch108;

	private static final long colorSwatch109;

	private static final long colorSwatch110;

	private static final long colorSwatch111;

	private static final long colorSwatch112;

	private static final long colorSwatch113;

	private static final long colorSwatch114;

	private static final long colorSwatch115;

	private static final long colorSwatch116;

	private static final long colorSwatch117;

	private static final long colorSwatch118;

	private static final long colorSwatch119;

	private static final long colorSwatch120;

	private static final long colorSwatch121;

	private static final long colorSwatch122;

	private static final long colorSwatch123;

	private static final long colorSwatch124;

	private static final long colorSwatch125;

	private static final long colorSwatch126;

	// Фиксированные цвета палитры
	private static final long presetColor1;

	/**
	 * Each preset field takes the result of ColorKt.Color applied to a literal. Compose's Color is
	 * a value class that Java code sees as a plain long. These fields therefore share their type
	 * with the swatch copies, and nothing in the type tells the two groups apart.
	 */
	private static final long presetColor2;

	private static final long presetColor3;

	private static final long presetColor4;

	private static final long presetColor5;

	private static final long presetColor6;

	private static final long presetColor7;

	private static final long presetColor8;

	private static final long presetColor9;

	private static final long presetColor10;

	private static final long presetColor11;

	private static final long presetColor12;

	private static final long presetColor13;

	private static final long presetColor14;

	private static final long presetColor15;

	private static final long presetColor16;

	private static final long presetColor17;

	private static final long presetColor18;

	private static final long presetColor19;

	private static final long presetColor20;

	private static final long presetColor21;

	private static final long presetColor22;

	private static final long presetColor23;

	private static final long presetColor24;

	private static final long presetColor25;

	private static final long presetColor26;

	private static final long presetColor27;

	private static final long presetColor28;

	private static final long presetColor29;

	private static final long presetColor30;

	private static final long presetColor31;

	private static final long presetColor32;

	private static final long presetColor33;

	private static final long presetColor34;

	private static final long presetColor35;

	private static final long presetColor36;

	private static final long presetColor37;

	private static final long presetColor38;

	private static final long presetColor39;

	private static final long presetColor40;

	private static final long presetColor41;

	private static final long presetColor42;

	private static final long presetColor43;

	private static final long presetColor44;

	private static final long presetColor45;

	private static final long presetColor46;

	private static final long presetColor47;

	private static final long presetColor48;

	private static final long presetColor49;

	private static final long presetColor50;

	private static final long presetColor51;

	private static final long presetColor52;

	private static final long presetColor53;

	private static final long presetColor54;

	private static final long presetColor55;

	private static final long presetColor56;

	private static final long presetColor57;

	private static final long presetColor58;

	private static final long presetColor59;

	private static final long presetColor60;

	private static final long presetColor61;

	private static final long presetColor62;

	private static final long presetColor63;

	private static final long presetColor64;

	private static final long presetColor65;

	private static final long presetColor66;

	private static final long presetColor67;

	private static final long presetColor68;

	private static final long presetColor69;

	private static final long presetColor70;

	private static final long presetColor71;

	private static final long presetColor72;

	private static final long presetColor73;

	private static final long presetColor74;

	private static final long presetColor75;

	private static final long presetColor76;

	private static final long presetColor77;

	private static final long presetColor78;

	private static final long presetColor79;

	private static final long presetColor80;

	private static final long presetColor81;

	private static final long presetColor82;

	private static final long presetColor83;

	private static final long presetColor84;

	private static final long presetColor85;

	private static final long presetColor86;

	private static final long presetColor87;

	private static final long presetColor88;

	private static final long presetColor89;

	private static final long presetColor90;

	private static final long presetColor91;

	private static final long presetColor92;

	private static final long presetColor93;

	private static final long presetColor94;

	private static final long presetColor95;

	private static final long presetColor96;

	private static final long presetColor97;

	private static final long presetColor98;

	private static final long presetColor99;

	private static final long presetColor100;

	private static final long presetColor101;

	private static final long presetColor102;

	private static final long presetColor103;

	private static final long presetColor104;

	private static final long presetColor105;

	private static final long presetColor106;

	private static final long presetColor107;

	private static final long presetColor108;

	private static final long presetColor109;

	private static final long presetColor110;

	private static final long presetColor111;

	private static final long presetColor112;

	private static final long presetColor113;

	private static final long presetColor114;

	private static final long presetColor115;

	private static final long presetColor116;

	private static final long presetColor117;

	private static final long presetColor118;

	private static final long presetColor119;

	private static final long presetColor120;

	private static final long presetColor121;

	private static final long presetColor122;

	private static final long presetColor123;

	private static final long presetColor124;

	private static final long presetColor125;

	private static final long presetColor126;

	private static final long presetColor127;

	private static final long presetColor128;

	private static final long presetColor129;

	private static final long presetColor130;

	private static final long presetColor131;

	private static final long presetColor132;

	private static final long presetColor133;

	private static final long presetColor134;

	private static final long presetColor135;

	private static final long presetColor136;

	private static final long presetColor137;

	private static final long presetColor138;

	private static final long presetColor139;

	private static final long presetColor140;

	private static final long presetColor141;

	private static final long presetColor142;

	private static final long presetColor143;

	private static final long presetColor144;

	private static final long presetColor145;

	private static final long presetColor146;

	private static final long presetColor147;

	private static final long presetColor148;

	private static final long presetColor149;

	private static final long presetColor150;

	private static final long presetColor151;

	private static final long presetColor152;

	private static final long presetColor153;

	private static final long presetColor154;

	private static final long presetColor155;

	private static final long presetColor156;

	private static final long presetColor157;

	private static final long presetColor158;

	private static final long presetColor159;

	private static final long presetColor160;

	private static final long presetColor161;

	private static final long presetColor162;

	private static final long presetColor163;

	private static final long presetColor164;

	private static final long presetColor165;

	private static final long presetColor166;

	private static final long presetColor167;

	private static final long presetColor168;

	private static final long presetColor169;

	private static final long presetColor170;

	private static final long presetColor171;

	private static final long presetColor172;

	private static final long presetColor173;

	private static final long presetColor174;

	private static final long presetColor175;

	private static final long presetColor176;

	private static final long presetColor177;

	private static final long presetColor178;

	private static final long presetColor179;

	private static final long presetColor180;

	private static final long presetColor181;

	private static final long presetColor182;

	private static final long presetColor183;

	private static final long presetColor184;

	private static final long presetColor185;

	private static final long presetColor186;

	private static final long presetColor187;

	private static final long presetColor188;

	/**
	 * Alias fields are declared last and assigned last. Each holds a copy of one swatch field,
	 * made after that swatch is set, so an alias and its source always compare equal.
	 */
	private static final long colorSwatch130Alias;

	private static final long colorSwatch138Alias;

	private static final long colorSwatch137Alias;

	private static final long colorSwatch131Alias;

	/**
	 * Copies colorSwatch138Alias rather than colorSwatch138 directly. The value is the same, but
	 * the assignment depends on the first alias being set before it.
	 */
	private static final long colorSwatch138Alias2;

	private static final long colorSwatch130Alias2;

	private static final long colorSwatch136Alias;

	/**
	 * Copy of colorSwatch132; this swatch has no second-level alias.
	 */
	private static final long colorSwatch132Alias;

	static {
		// This is the first reference from this class to ColorPalette, so ColorPalette is
		// initialized here if it has not been already. If that initialization, or any palette
		// getter below, throws an unchecked exception, the JVM wraps it in
		// ExceptionInInitializerError and marks ColorDefaults as failed. Each later attempt to use
		// the class then throws NoClassDefFoundError.
		colorSwatch128 = ColorPalette.getColorSwatch128();
		colorSwatch127 = ColorPalette.getColorSwatch127();
		colorSwatch129 = ColorPalette.getColorSwatch129();
		// Swatches 130, 131, 132, 136, 137 and 138 each feed an alias field at the end of the
		// block, so the value read here reaches more than one getter.
		colorSwatch130 = ColorPalette.getColorSwatch130();
		colorSwatch131 = ColorPalette.getColorSwatch131();
		colorSwatch132 = ColorPalette.getColorSwatch132();
		colorSwatch133 = ColorPalette.getColorSwatch133();
		colorSwatch134 = ColorPalette.getColorSwatch134();
		colorSwatch135 = ColorPalette.getColorSwatch135();
		colorSwatch136 = ColorPalette.getColorSwatch136();
		colorSwatch137 = ColorPalette.getColorSwatch137();
		colorSwatch138 = ColorPalette.getColorSwatch138();
		colorSwatch139 = ColorPalette.getColorSwatch139();
		// Swatches from 1 onward are assigned after the 127 to 139 group only because of where
		// they appear. No assignment in this group reads another field, so moving these lines
		// changes nothing but the order of the ColorPalette calls.
		colorSwatch1 = ColorPalette.getColorSwatch1();
		colorSwatch2 = ColorPalette.getColorSwatch2();
		colorSwatch3 = ColorPalette.getColorSwatch3();
		colorSwatch4 = ColorPalette.getColorSwatch4();
		colorSwatch5 = ColorPalette.getColorSwatch5();
		colorSwatch6 = ColorPalette.getColorSwatch6();
		colorSwatch7 = ColorPalette.getColorSwatch7();
		colorSwatch8 = ColorPalette.getColorSwatch8();
		colorSwatch9 = ColorPalette.getColorSwatch9();
		colorSwatch10 = ColorPalette.getColorSwatch10();
		colorSwatch11 = ColorPalette.getColorSwatch11();
		colorSwatch12 = ColorPalette.getColorSwatch12();
		colorSwatch13 = ColorPalette.getColorSwatch13();
		colorSwatch14 = ColorPalette.getColorSwatch14();
		colorSwatch15 = ColorPalette.getColorSwatch15();
		colorSwatch16 = ColorPalette.getColorSwatch16();
		colorSwatch17 = ColorPalette.getColorSwatch17();
		colorSwatch18 = ColorPalette.getColorSwatch18();
		colorSwatch19 = ColorPalette.getColorSwatch19();
		colorSwatch20 = ColorPalette.getColorSwatch20();
		colorSwatch21 = ColorPalette.getColorSwatch21();
		colorSwatch22 = ColorPalette.getColorSwatch22();
		colorSwatch23 = ColorPalette.getColorSwatch23();
		colorSwatch24 = ColorPalette.getColorSwatch24();
		colorSwatch25 = ColorPalette.getColorSwatch25();
		colorSwatch26 = ColorPalette.getColorSwatch26();
		colorSwatch27 = ColorPalette.getColorSwatch27();
		colorSwatch28 = ColorPalette.getColorSwatch28();
		colorSwatch29 = ColorPalette.getColorSwatch29();
		colorSwatch30 = ColorPalette.getColorSwatch30();
		colorSwatch31 = ColorPalette.getColorSwatch31();
		colorSwatch32 = ColorPalette.getColorSwatch32();
		colorSwatch33 = ColorPalette.getColorSwatch33();
		colorSwatch34 = ColorPalette.getColorSwatch34();
		colorSwatch35 = ColorPalette.getColorSwatch35();
		colorSwatch36 = ColorPalette.getColorSwatch36();
		colorSwatch37 = ColorPalette.getColorSwatch37();
		colorSwatch38 = ColorPalette.getColorSwatch38();
		colorSwatch39 = ColorPalette.getColorSwatch39();
		colorSwatch40 = ColorPalette.getColorSwatch40();
		colorSwatch41 = ColorPalette.getColorSwatch41();
		colorSwatch42 = ColorPalette.getColorSwatch42();
		colorSwatch43 = ColorPalette.getColorSwatch43();
		colorSwatch44 = ColorPalette.getColorSwatch44();
		colorSwatch45 = ColorPalette.getColorSwatch45();
		colorSwatch46 = ColorPalette.getColorSwatch46();
		colorSwatch47 = ColorPalette.getColorSwatch47();
		colorSwatch48 = ColorPalette.getColorSwatch48();
		colorSwatch49 = ColorPalette.getColorSwatch49();
		colorSwatch50 = ColorPalette.getColorSwatch50();
		colorSwatch51 = ColorPalette.getColorSwatch51();
		colorSwatch52 = ColorPalette.getColorSwatch52();
		colorSwatch53 = ColorPalette.getColorSwatch53();
		colorSwatch54 = ColorPalette.getColorSwatch54();
		colorSwatch55 = ColorPalette.getColorSwatch55();
		colorSwatch56 = ColorPalette.getColorSwatch56();
		colorSwatch57 = ColorPalette.getColorSwatch57();
		colorSwatch58 = ColorPalette.getColorSwatch58();
		colorSwatch59 = ColorPalette.getColorSwatch59();
		colorSwatch60 = ColorPalette.getColorSwatch60();
		// Swatch 61 is one of the swatch values given a public getter. The value read here is what
		// getColorSwatch61 returns from then on.
		colorSwatch61 = ColorPalette.getColorSwatch61();
		colorSwatch62 = ColorPalette.getColorSwatch62();
		colorSwatch63 = ColorPalette.getColorSwatch63();
		colorSwatch64 = ColorPalette.getColorSwatch64();
		colorSwatch65 = ColorPalette.getColorSwatch65();
		colorSwatch66 = ColorPalette.getColorSwatch66();
		colorSwatch67 = ColorPalette.getColorSwatch67();
		colorSwatch68 = ColorPalette.getColorSwatch68();
		colorSwatch69 = ColorPalette.getColorSwatch69();
		colorSwatch70 = ColorPalette.getColorSwatch70();
		colorSwatch71 = ColorPalette.getColorSwatch71();
		colorSwatch72 = ColorPalette.getColorSwatch72();
		colorSwatch73 = ColorPalette.getColorSwatch73();
		colorSwatch74 = ColorPalette.getColorSwatch74();
		colorSwatch75 = ColorPalette.getColorSwatch75();
		colorSwatch76 = ColorPalette.getColorSwatch76();
		colorSwatch77 = ColorPalette.getColorSwatch77();
		colorSwatch78 = ColorPalette.getColorSwatch78();
		colorSwatch79 = ColorPalette.getColorSwatch79();
		colorSwatch80 = ColorPalette.getColorSwatch80();
		colorSwatch81 = ColorPalette.getColorSwatch81();
		colorSwatch82 = ColorPalette.getColorSwatch82();
		colorSwatch83 = ColorPalette.getColorSwatch83();
		colorSwatch84 = ColorPalette.getColorSwatch84();
		colorSwatch85 = ColorPalette.getColorSwatch85();
		colorSwatch86 = ColorPalette.getColorSwatch86();
		colorSwatch87 = ColorPalette.getColorSwatch87();
		colorSwatch88 = ColorPalette.getColorSwatch88();
		colorSwatch89 = ColorPalette.getColorSwatch89();
		colorSwatch90 = ColorPalette.getColorSwatch90();
		colorSwatch91 = ColorPalette.getColorSwatch91();
		colorSwatch92 = ColorPalette.getColorSwatch92();
		colorSwatch93 = ColorPalette.getColorSwatch93();
		colorSwatch94 = ColorPalette.getColorSwatch94();
		colorSwatch95 = ColorPalette.getColorSwatch95();
		colorSwatch96 = ColorPalette.getColorSwatch96();
		colorSwatch97 = ColorPalette.getColorSwatch97();
		colorSwatch98 = ColorPalette.getColorSwatch98();
		colorSwatch99 = ColorPalette.getColorSwatch99();
		colorSwatch100 = ColorPalette.getColorSwatch100();
		colorSwatch101 = ColorPalette.getColorSwatch101();
		colorSwatch102 = ColorPalette.getColorSwatch102();
		colorSwatch103 = ColorPalette.getColorSwatch103();
		colorSwatch104 = ColorPalette.getColorSwatch104();
		colorSwatch105 = ColorPalette.getColorSwatch105();
		colorSwatch106 = ColorPalette.getColorSwatch106();
		colorSwatch107 = ColorPalette.getColorSwatch107();
		colorSwatch108 = ColorPalette.getColorSwatch108();
		colorSwatch109 = ColorPalette.getColorSwatch109();
		colorSwatch110 = ColorPalette.getColorSwatch110();
		colorSwatch111 = ColorPalette.getColorSwatch111();
		colorSwatch112 = ColorPalette.getColorSwatch112();
		colorSwatch113 = ColorPalette.getColorSwatch113();
		colorSwatch114 = ColorPalette.getColorSwatch114();
		colorSwatch115 = ColorPalette.getColorSwatch115();
		colorSwatch116 = ColorPalette.getColorSwatch116();
		colorSwatch117 = ColorPalette.getColorSwatch117();
		colorSwatch118 = ColorPalette.getColorSwatch118();
		colorSwatch119 = ColorPalette.getColorSwatch119();
		colorSwatch120 = ColorPalette.getColorSwatch120();
		colorSwatch121 = ColorPalette.getColorSwatch121();
		colorSwatch122 = ColorPalette.getColorSwatch122();
		colorSwatch123 = ColorPalette.getColorSwatch123();
		colorSwatch124 = ColorPalette.getColorSwatch124();
		colorSwatch125 = ColorPalette.getColorSwatch125();
		// Last ColorPalette read. From here on the block calls only ColorKt and copies fields, so
		// every palette value is already fixed before any preset or alias is computed.
		colorSwatch126 = ColorPalette.getColorSwatch126();
		// Each preset is converted once through ColorKt.Color from a long literal. The results are
		// constants, so the conversion cost is paid only at class load.
		presetColor1 = ColorKt.Color(4280677119L);
		// Presets after the first follow the same form. These literals are larger than the int
		// maximum, so the L suffix is required and selects the Color(long) overload; dropping the
		// suffix is a compile error, not a silent change of overload.
		presetColor2 = ColorKt.Color(4293001524L);
		presetColor3 = ColorKt.Color(4294951680L);
		presetColor4 = ColorKt.Color(4285934468L);
		presetColor5 = ColorKt.Color(4278221015L);
		presetColor6 = ColorKt.Color(4289265730L);
		presetColor7 = ColorKt.Color(4293001338L);
		presetColor8 = ColorKt.Color(4278254478L);
		presetColor9 = ColorKt.Color(4294301405L);
		presetColor10 = ColorKt.Color(4293635516L);
		presetColor11 = ColorKt.Color(4293687700L);
		presetColor12 = ColorKt.Color(4294262121L);
		presetColor13 = ColorKt.Color(4294053187L);
		presetColor14 = ColorKt.Color(4290906678L);
		presetColor15 = ColorKt.Color(4286715696L);
		presetColor16 = ColorKt.Color(4284221982L);
		presetColor17 = ColorKt.Color(4280879633L);
		presetColor18 = ColorKt.Color(4294307542L);
		presetColor19 = ColorKt.Color(4293647533L);
		presetColor20 = ColorKt.Color(4294297917L);
		// Uses the same literal as presetColor20 on the line before, so the two presets hold equal
		// values. Each is assigned separately, so editing one literal leaves the other unchanged.
		presetColor21 = ColorKt.Color(4294297917L);
		presetColor22 = ColorKt.Color(4294097933L);
		presetColor23 = ColorKt.Color(4290942474L);
		presetColor24 = ColorKt.Color(4286736663L);
		presetColor25 = ColorKt.Color(4284238090L);
		presetColor26 = ColorKt.Color(4280885770L);
		presetColor27 = ColorKt.Color(4293973749L);
		presetColor28 = ColorKt.Color(4292980203L);
		presetColor29 = ColorKt.Color(4292573676L);
		presetColor30 = ColorKt.Color(4292427253L);
		presetColor31 = ColorKt.Color(4291825138L);
		presetColor32 = ColorKt.Color(4289071810L);
		presetColor33 = ColorKt.Color(4285667202L);
		presetColor34 = ColorKt.Color(4283435612L);
		presetColor35 = ColorKt.Color(4280551977L);
		presetColor36 = ColorKt.Color(4292274421L);
		presetColor37 = ColorKt.Color(4289581291L);
		presetColor38 = ColorKt.Color(4286167788L);
		presetColor39 = ColorKt.Color(4282230261L);
		presetColor40 = ColorKt.Color(4279078642L);
		presetColor41 = ColorKt.Color(4278874818L);
		presetColor42 = ColorKt.Color(4279718786L);
		presetColor43 = ColorKt.Color(4278859868L);
		// Same literal as presetColor43, so presetColor43 and presetColor44 are equal after
		// initialization.
		presetColor44 = ColorKt.Color(4278859868L);
		presetColor45 = ColorKt.Color(4294301410L);
		presetColor46 = ColorKt.Color(4293635526L);
		presetColor47 = ColorKt.Color(4293687719L);
		presetColor48 = ColorKt.Color(4294262151L);
		presetColor49 = ColorKt.Color(4294053225L);
		presetColor50 = ColorKt.Color(4290906708L);
		presetColor51 = ColorKt.Color(4286715714L);
		presetColor52 = ColorKt.Color(4284221995L);
		presetColor53 = ColorKt.Color(4280879638L);
		presetColor54 = ColorKt.Color(4293635534L);
		// Same literal as presetColor54, so the two fields are equal but independent.
		presetColor55 = ColorKt.Color(4293635534L);
		presetColor56 = ColorKt.Color(4293687734L);
		presetColor57 = ColorKt.Color(4294262175L);
		presetColor58 = ColorKt.Color(4294053255L);
		presetColor59 = ColorKt.Color(4290906732L);
		presetColor60 = ColorKt.Color(4286715728L);
		presetColor61 = ColorKt.Color(4284222006L);
		presetColor62 = ColorKt.Color(4280879643L);
		presetColor63 = ColorKt.Color(4292277736L);
		presetColor64 = ColorKt.Color(4289588176L);
		presetColor65 = ColorKt.Color(4286180538L);
		presetColor66 = ColorKt.Color(4282250661L);
		presetColor67 = ColorKt.Color(4279104142L);
		presetColor68 = ColorKt.Color(4278895218L);
		presetColor69 = ColorKt.Color(4279730771L);
		presetColor70 = ColorKt.Color(4278869048L);
		// The presets up to here all use long literals; the next assignment is the single
		// int-based exception.
		presetColor71 = ColorKt.Color(4278855964L);
		// This is the only preset built through ColorKt.Color(int) from an int literal instead of ColorKt.Color(long) from
		// a long. Its literal cannot be compared directly with the others.
		presetColor72 = ColorKt.Color(267990086);
		// Back to long literals after the int literal above, so the Color(long) overload applies
		// again to every preset from here on.
		presetColor73 = ColorKt.Color(4279470477L);
		presetColor74 = ColorKt.Color(4286997742L);
		presetColor75 = ColorKt.Color(4293895225L);
		presetColor76 = ColorKt.Color(4281695725L);
		presetColor77 = ColorKt.Color(4282872898L);
		presetColor78 = ColorKt.Color(4278244351L);
		presetColor79 = ColorKt.Color(4280669026L);
		presetColor80 = ColorKt.Color(4283449972L);
		// Same literal as presetColor80, so these two presets are equal.
		presetColor81 = ColorKt.Color(4283449972L);
		presetColor82 = ColorKt.Color(4278190223L);
		presetColor83 = ColorKt.Color(4282576845L);
		presetColor84 = ColorKt.Color(4289170688L);
		presetColor85 = ColorKt.Color(4278228583L);
		presetColor86 = ColorKt.Color(4290843229L);
		presetColor87 = ColorKt.Color(4293869885L);
		presetColor88 = ColorKt.Color(4279903841L);
		presetColor89 = ColorKt.Color(4282914192L);
		presetColor90 = ColorKt.Color(4294553601L);
		presetColor91 = ColorKt.Color(4292962092L);
		presetColor92 = ColorKt.Color(4293197941L);
		presetColor93 = ColorKt.Color(4286100010L);
		presetColor94 = ColorKt.Color(4280891268L);
		presetColor95 = ColorKt.Color(4278357967L);
		presetColor96 = ColorKt.Color(4287397563L);
		presetColor97 = ColorKt.Color(4278219353L);
		presetColor98 = ColorKt.Color(4293399048L);
		presetColor99 = ColorKt.Color(4293001242L);
		presetColor100 = ColorKt.Color(4279537080L);
		presetColor101 = ColorKt.Color(4281677110L);
		presetColor102 = ColorKt.Color(4278219623L);
		presetColor103 = ColorKt.Color(4278284174L);
		presetColor104 = ColorKt.Color(4289658910L);
		presetColor105 = ColorKt.Color(4278233059L);
		presetColor106 = ColorKt.Color(4278206872L);
		presetColor107 = ColorKt.Color(4293217289L);
		presetColor108 = ColorKt.Color(4294301402L);
		presetColor109 = ColorKt.Color(4293635509L);
		presetColor110 = ColorKt.Color(4293687687L);
		presetColor111 = ColorKt.Color(4294262099L);
		presetColor112 = ColorKt.Color(4294053160L);
		presetColor113 = ColorKt.Color(4290906656L);
		presetColor114 = ColorKt.Color(4286715683L);
		presetColor115 = ColorKt.Color(4284221972L);
		presetColor116 = ColorKt.Color(4280879630L);
		presetColor117 = ColorKt.Color(4294303702L);
		presetColor118 = ColorKt.Color(4293640365L);
		presetColor119 = ColorKt.Color(4293696633L);
		presetColor120 = ColorKt.Color(4294276413L);
		presetColor121 = ColorKt.Color(4294070797L);
		presetColor122 = ColorKt.Color(4290920970L);
		presetColor123 = ColorKt.Color(4286723863L);
		presetColor124 = ColorKt.Color(4284228362L);
		presetColor125 = ColorKt.Color(4280881930L);
		presetColor126 = ColorKt.Color(4292275701L);
		presetColor127 = ColorKt.Color(4289583851L);
		presetColor128 = ColorKt.Color(4286172652L);
		presetColor129 = ColorKt.Color(4282238197L);
		presetColor130 = ColorKt.Color(4279088626L);
		presetColor131 = ColorKt.Color(4278882754L);
		presetColor132 = ColorKt.Color(4279723394L);
		presetColor133 = ColorKt.Color(4278863452L);
		presetColor134 = ColorKt.Color(4278853929L);
		presetColor135 = ColorKt.Color(4292269813L);
		presetColor136 = ColorKt.Color(4289572331L);
		presetColor137 = ColorKt.Color(4286151148L);
		presetColor138 = ColorKt.Color(4282203637L);
		presetColor139 = ColorKt.Color(4279045618L);
		presetColor140 = ColorKt.Color(4278848194L);
		presetColor141 = ColorKt.Color(4279703426L);
		presetColor142 = ColorKt.Color(4278848092L);
		presetColor143 = ColorKt.Color(4278848041L);
		presetColor144 = ColorKt.Color(4292277746L);
		presetColor145 = ColorKt.Color(4289653733L);
		presetColor146 = ColorKt.Color(4286246113L);
		presetColor147 = ColorKt.Color(4282316259L);
		presetColor148 = ColorKt.Color(4279169756L);
		presetColor149 = ColorKt.Color(4278960816L);
		presetColor150 = ColorKt.Color(4279730807L);
		presetColor151 = ColorKt.Color(4278869076L);
		presetColor152 = ColorKt.Color(4278855974L);
		presetColor153 = ColorKt.Color(4294301403L);
		presetColor154 = ColorKt.Color(4293635768L);
		presetColor155 = ColorKt.Color(4293687948L);
		presetColor156 = ColorKt.Color(4294262365L);
		presetColor157 = ColorKt.Color(4294053428L);
		presetColor158 = ColorKt.Color(4290906922L);
		presetColor159 = ColorKt.Color(4286715689L);
		presetColor160 = ColorKt.Color(4284221976L);
		presetColor161 = ColorKt.Color(4280879631L);
		presetColor162 = ColorKt.Color(4292275957L);
		presetColor163 = ColorKt.Color(4289650155L);
		presetColor164 = ColorKt.Color(4286239724L);
		presetColor165 = ColorKt.Color(4282306037L);
		presetColor166 = ColorKt.Color(4279157234L);
		presetColor167 = ColorKt.Color(4278950594L);
		presetColor168 = ColorKt.Color(4279724930L);
		presetColor169 = ColorKt.Color(4278864476L);
		presetColor170 = ColorKt.Color(4278854185L);
		// Same literal as presetColor126, so presetColor171 and presetColor126 hold equal values
		// even though they sit far apart in the list.
		presetColor171 = ColorKt.Color(4292275701L);
		presetColor172 = ColorKt.Color(4289649387L);
		presetColor173 = ColorKt.Color(4286238188L);
		presetColor174 = ColorKt.Color(4282303733L);
		presetColor175 = ColorKt.Color(4279154162L);
		presetColor176 = ColorKt.Color(4278948290L);
		// presetColor177 through presetColor179 repeat the literals of presetColor132 through
		// presetColor134 in the same order, so each of the three pairs is equal.
		presetColor177 = ColorKt.Color(4279723394L);
		presetColor178 = ColorKt.Color(4278863452L);
		presetColor179 = ColorKt.Color(4278853929L);
		presetColor180 = ColorKt.Color(4292273141L);
		presetColor181 = ColorKt.Color(4289579243L);
		presetColor182 = ColorKt.Color(4286163692L);
		presetColor183 = ColorKt.Color(4282223861L);
		presetColor184 = ColorKt.Color(4279070706L);
		presetColor185 = ColorKt.Color(4278868418L);
		presetColor186 = ColorKt.Color(4279715202L);
		presetColor187 = ColorKt.Color(4278857052L);
		// Last preset. The alias assignments follow, and every swatch they read was assigned
		// earlier in this block.
		presetColor188 = ColorKt.Color(4278851369L);
		// Alias assignments read swatch fields by simple name, which Java allows only after those
		// blank finals are definitely assigned. Moving these lines above the swatch assignments is
		// a compile error rather than a silent zero.
		colorSwatch130Alias = colorSwatch130;
		colorSwatch138Alias = colorSwatch138;
		colorSwatch137Alias = colorSwatch137;
		colorSwatch131Alias = colorSwatch131;
		// Reads colorSwatch138Alias, which was set two lines above from colorSwatch138, so the
		// chain resolves to ColorPalette.getColorSwatch138(). Swapping this line with that
		// assignment would read a field that is not yet assigned and fail to compile.
		colorSwatch138Alias2 = colorSwatch138Alias;
		// Same two-step chain for swatch 130: colorSwatch130Alias, set on the first alias line,
		// already holds colorSwatch130's value when it is copied here.
		colorSwatch130Alias2 = colorSwatch130Alias;
		colorSwatch136Alias = colorSwatch136;
		// Final assignment. After the block ends every field is set, and none can change again
		// because all are final.
		colorSwatch132Alias = colorSwatch132;
	}
}
