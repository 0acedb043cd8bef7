/*
 * Builds a fixed set of 139 Compose color values once, keeps them in private static final longs,
 * and exposes each one through its own static getter. The static initializer passes each long
 * literal to ColorKt.Color and stores the returned value in the matching field. The getters then
 * only read those fields, so no getter computes or allocates anything. Data flows one way:
 * literal, Color call, local, field, getter return. No state changes after class initialization,
 * and the first call to any getter is what triggers that initialization.
 */
package app.palette;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and made only of static members, so it cannot be instantiated directly and nothing in
 * it needs an instance. Its state is fixed once the static initializer has finished. Callers reach
 * values only through the getters, because the fields are private; renaming a field is local, but
 * renaming a getter breaks every caller.
 */
public abstract class ColorPalette {
    /**
     * Fields are declared in the string order of their names (1, 10, 100, 101, …), not in numeric
     * order. The initializer assigns them in numeric order, which is harmless because no field's
     * value depends on another. Adding a swatch means adding a field, a local, a Color call with
     * its copy into the field, and a getter, all kept under the same number.
     */
    private static final long colorSwatch1;
    private static final long colorSwatch10;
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
    private static final long colorSwatch11;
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
    private static final long colorSwatch12;
    private static final long colorSwatch120;
    private static final long colorSwatch121;
    private static final long colorSwatch122;
    private static final long colorSwatch123;
    private static final long colorSwatch124;
    private static final long colorSwatch125;
    private static final long colorSwatch126;
    private static final long colorSwatch127;
    private static final long colorSwatch128;
    private static final long colorSwatch129;
    private static final long colorSwatch13;
    private static final long colorSwatch130;
    private static final long colorSwatch131;
    private static final long colorSwatch132;
    private static final long colorSwatch133;
    private static final long colorSwatch134;
    private static final long colorSwatch135;
    private static final long colorSwatch136;
    private static final long colorSwatch137;
    private static final long colorSwatch138;
    /**
     * Swatch 139, the highest number, lands here between 138 and 14 because of the name ordering.
     * The list of declarations therefore does not end on the largest number.
     */
    private static final long colorSwatch139;
    private static final long colorSwatch14;
    private static final long colorSwatch15;
    private static final long colorSwatch16;
    private static final long colorSwatch17;
    private static final long colorSwatch18;
    private static final long colorSwatch19;
    private static final long colorSwatch2;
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
    private static final long colorSwatch3;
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
    private static final long colorSwatch4;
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
    private static final long colorSwatch5;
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
    private static final long colorSwatch6;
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
    private static final long colorSwatch7;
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
    private static final long colorSwatch8;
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
    private static final long colorSwatch9;
    private static final long colorSwatch90;
    private static final long colorSwatch91;
    private static final long colorSwatch92;
    private static final long colorSwatch93;
    private static final long colorSwatch94;
    private static final long colorSwatch95;
    private static final long colorSwatch96;
    private static final long colorSwatch97;
    private static final long colorSwatch98;
    /**
     * The declarations end at 99, not 139, because names sort as strings. A new field placed in
     * numeric order would still compile, since declaration order has no effect on these
     * independent constants.
     */
    private static final long colorSwatch99;

    // Each swatch is built from a 0xAARRGGBB value.
    static {
        // These locals are assigned once each and then copied into the matching field. Each field
        // gets its value only after its ColorKt.Color call returns.
        long colorSwatch1Value;
        long colorSwatch2Value;
        long colorSwatch3Value;
        long colorSwatch4Value;
        long colorSwatch5Value;
        long colorSwatch6Value;
        long colorSwatch7Value;
        long colorSwatch8Value;
        long colorSwatch9Value;
        long colorSwatch10Value;
        long colorSwatch11Value;
        long colorSwatch12Value;
        long colorSwatch13Value;
        long colorSwatch14Value;
        long colorSwatch15Value;
        long colorSwatch16Value;
        long colorSwatch17Value;
        long colorSwatch18Value;
        long colorSwatch19Value;
        long colorSwatch20Value;
        long colorSwatch21Value;
        long colorSwatch22Value;
        long colorSwatch23Value;
        long colorSwatch24Value;
        long colorSwatch25Value;
        long colorSwatch26Value;
        long colorSwatch27Value;
        long colorSwatch28Value;
        long colorSwatch29Value;
        long colorSwatch30Value;
        long colorSwatch31Value;
        long colorSwatch32Value;
        long colorSwatch33Value;
        long colorSwatch34Value;
        long colorSwatch35Value;
        long colorSwatch36Value;
        long colorSwatch37Value;
        long colorSwatch38Value;
        long colorSwatch39Value;
        long colorSwatch40Value;
        long colorSwatch41Value;
        long colorSwatch42Value;
        long colorSwatch43Value;
        long colorSwatch44Value;
        long colorSwatch45Value;
        long colorSwatch46Value;
        long colorSwatch47Value;
        long colorSwatch48Value;
        long colorSwatch49Value;
        long colorSwatch50Value;
        long colorSwatch51Value;
        long colorSwatch52Value;
        long colorSwatch53Value;
        long colorSwatch54Value;
        long colorSwatch55Value;
        long colorSwatch56Value;
        long colorSwatch57Value;
        long colorSwatch58Value;
        long colorSwatch59Value;
        long colorSwatch60Value;
        long colorSwatch61Value;
        long colorSwatch62Value;
        long colorSwatch63Value;
        long colorSwatch64Value;
        long colorSwatch65Value;
        long colorSwatch66Value;
        long colorSwatch67Value;
        long colorSwatch68Value;
        long colorSwatch69Value;
        long colorSwatch70Value;
        long colorSwatch71Value;
        long colorSwatch72Value;
        long colorSwatch73Value;
        long colorSwatch74Value;
        long colorSwatch75Value;
        long colorSwatch76Value;
        long colorSwatch77Value;
        long colorSwatch78Value;
        long colorSwatch79Value;
        long colorSwatch80Value;
        long colorSwatch81Value;
        long colorSwatch82Value;
        long colorSwatch83Value;
        long colorSwatch84Value;
        long colorSwatch85Value;
        long colorSwatch86Value;
        long colorSwatch87Value;
        long colorSwatch88Value;
        long colorSwatch89Value;
        long colorSwatch90Value;
        long colorSwatch91Value;
        long colorSwatch92Value;
        long colorSwatch93Value;
        long colorSwatch94Value;
        long colorSwatch95Value;
        long colorSwatch96Value;
        long colorSwatch97Value;
        long colorSwatch98Value;
        long colorSwatch99Value;
        long colorSwatch100Value;
        long colorSwatch101Value;
        long colorSwatch102Value;
        long colorSwatch103Value;
        long colorSwatch104Value;
        long colorSwatch105Value;
        long colorSwatch106Value;
        long colorSwatch107Value;
        long colorSwatch108Value;
        long colorSwatch109Value;
        long colorSwatch110Value;
        long colorSwatch111Value;
        long colorSwatch112Value;
        long colorSwatch113Value;
        long colorSwatch114Value;
        long colorSwatch115Value;
        long colorSwatch116Value;
        long colorSwatch117Value;
        long colorSwatch118Value;
        long colorSwatch119Value;
        long colorSwatch120Value;
        long colorSwatch121Value;
        long colorSwatch122Value;
        long colorSwatch123Value;
        long colorSwatch124Value;
        long colorSwatch125Value;
        long colorSwatch126Value;
        long colorSwatch127Value;
        long colorSwatch128Value;
        long colorSwatch129Value;
        long colorSwatch130Value;
        long colorSwatch131Value;
        long colorSwatch132Value;
        long colorSwatch133Value;
        long colorSwatch134Value;
        long colorSwatch135Value;
        long colorSwatch136Value;
        long colorSwatch137Value;
        long colorSwatch138Value;
        // Each local is declared without a value, so the definite-assignment rule demands that it
        // be set before it is read. The paired lines below meet this by always assigning a local
        // and then reading it on the very next statement.
        long colorSwatch139Value;
        // Every literal passed in this block lies between 2^31 and 2^32. That is above the int
        // range, so each one compiles only because of its L suffix; dropping the suffix is a
        // compile error. The field receives Compose's returned value, not the literal itself, so a
        // raw number in a getter's result should not be expected to equal the literal written
        // here.
        colorSwatch1Value = ColorKt.Color(4294301398L);
        // The field is written only after Color returns. If any Color call here threw, the block
        // would stop there and the first use of the class would fail with
        // ExceptionInInitializerError. Every later use would then fail with NoClassDefFoundError,
        // because a class whose initialization failed is never retried.
        colorSwatch1 = colorSwatch1Value;
        colorSwatch2Value = ColorKt.Color(4293635501L);
        colorSwatch2 = colorSwatch2Value;
        colorSwatch3Value = ColorKt.Color(4293687673L);
        colorSwatch3 = colorSwatch3Value;
        colorSwatch4Value = ColorKt.Color(4294262077L);
        colorSwatch4 = colorSwatch4Value;
        colorSwatch5Value = ColorKt.Color(4294053133L);
        colorSwatch5 = colorSwatch5Value;
        colorSwatch6Value = ColorKt.Color(4290906634L);
        colorSwatch6 = colorSwatch6Value;
        colorSwatch7Value = ColorKt.Color(4286715671L);
        colorSwatch7 = colorSwatch7Value;
        colorSwatch8Value = ColorKt.Color(4284221962L);
        colorSwatch8 = colorSwatch8Value;
        colorSwatch9Value = ColorKt.Color(4280879626L);
        colorSwatch9 = colorSwatch9Value;
        // Each result depends only on its own literal, so the pairs can be moved around freely as
        // long as every local is assigned before it is copied. No pair reads another swatch's
        // value.
        colorSwatch10Value = ColorKt.Color(4294304726L);
        colorSwatch10 = colorSwatch10Value;
        colorSwatch11Value = ColorKt.Color(4293642157L);
        colorSwatch11 = colorSwatch11Value;
        colorSwatch12Value = ColorKt.Color(4293699961L);
        colorSwatch12 = colorSwatch12Value;
        colorSwatch13Value = ColorKt.Color(4294215997L);
        colorSwatch13 = colorSwatch13Value;
        colorSwatch14Value = ColorKt.Color(4294011917L);
        colorSwatch14 = colorSwatch14Value;
        colorSwatch15Value = ColorKt.Color(4290860554L);
        colorSwatch15 = colorSwatch15Value;
        colorSwatch16Value = ColorKt.Color(4286727191L);
        colorSwatch16 = colorSwatch16Value;
        colorSwatch17Value = ColorKt.Color(4284230666L);
        colorSwatch17 = colorSwatch17Value;
        colorSwatch18Value = ColorKt.Color(4280882954L);
        colorSwatch18 = colorSwatch18Value;
        colorSwatch19Value = ColorKt.Color(4294306774L);
        colorSwatch19 = colorSwatch19Value;
        colorSwatch20Value = ColorKt.Color(4293645997L);
        colorSwatch20 = colorSwatch20Value;
        colorSwatch21Value = ColorKt.Color(4293707129L);
        colorSwatch21 = colorSwatch21Value;
        colorSwatch22Value = ColorKt.Color(4294293565L);
        colorSwatch22 = colorSwatch22Value;
        colorSwatch23Value = ColorKt.Color(4294092301L);
        colorSwatch23 = colorSwatch23Value;
        colorSwatch24Value = ColorKt.Color(4290938122L);
        colorSwatch24 = colorSwatch24Value;
        colorSwatch25Value = ColorKt.Color(4286733847L);
        colorSwatch25 = colorSwatch25Value;
        colorSwatch26Value = ColorKt.Color(4284236042L);
        colorSwatch26 = colorSwatch26Value;
        colorSwatch27Value = ColorKt.Color(4280885002L);
        colorSwatch27 = colorSwatch27Value;
        colorSwatch28Value = ColorKt.Color(4294308054L);
        colorSwatch28 = colorSwatch28Value;
        colorSwatch29Value = ColorKt.Color(4293648557L);
        colorSwatch29 = colorSwatch29Value;
        colorSwatch30Value = ColorKt.Color(4293712249L);
        colorSwatch30 = colorSwatch30Value;
        colorSwatch31Value = ColorKt.Color(4294301245L);
        colorSwatch31 = colorSwatch31Value;
        colorSwatch32Value = ColorKt.Color(4294102029L);
        colorSwatch32 = colorSwatch32Value;
        colorSwatch33Value = ColorKt.Color(4290945802L);
        colorSwatch33 = colorSwatch33Value;
        colorSwatch34Value = ColorKt.Color(4286738455L);
        colorSwatch34 = colorSwatch34Value;
        colorSwatch35Value = ColorKt.Color(4284239370L);
        colorSwatch35 = colorSwatch35Value;
        colorSwatch36Value = ColorKt.Color(4280886282L);
        colorSwatch36 = colorSwatch36Value;
        colorSwatch37Value = ColorKt.Color(4293588438L);
        colorSwatch37 = colorSwatch37Value;
        colorSwatch38Value = ColorKt.Color(4292144045L);
        colorSwatch38 = colorSwatch38Value;
        colorSwatch39Value = ColorKt.Color(4290964601L);
        colorSwatch39 = colorSwatch39Value;
        colorSwatch40Value = ColorKt.Color(4289852733L);
        colorSwatch40 = colorSwatch40Value;
        colorSwatch41Value = ColorKt.Color(4288606733L);
        colorSwatch41 = colorSwatch41Value;
        colorSwatch42Value = ColorKt.Color(4286497290L);
        colorSwatch42 = colorSwatch42Value;
        colorSwatch43Value = ColorKt.Color(4284187159L);
        colorSwatch43 = colorSwatch43Value;
        colorSwatch44Value = ColorKt.Color(4282866698L);
        colorSwatch44 = colorSwatch44Value;
        colorSwatch45Value = ColorKt.Color(4280166666L);
        colorSwatch45 = colorSwatch45Value;
        // The JVM runs this block once per class loader, under its class-initialization lock. Any
        // thread that calls a getter therefore sees the fully assigned fields, with no extra
        // synchronization.
        colorSwatch46Value = ColorKt.Color(4292605398L);
        colorSwatch46 = colorSwatch46Value;
        colorSwatch47Value = ColorKt.Color(4290309037L);
        colorSwatch47 = colorSwatch47Value;
        colorSwatch48Value = ColorKt.Color(4287425657L);
        colorSwatch48 = colorSwatch48Value;
        colorSwatch49Value = ColorKt.Color(4284347709L);
        colorSwatch49 = colorSwatch49Value;
        colorSwatch50Value = ColorKt.Color(4281659917L);
        colorSwatch50 = colorSwatch50Value;
        colorSwatch51Value = ColorKt.Color(4280992266L);
        colorSwatch51 = colorSwatch51Value;
        colorSwatch52Value = ColorKt.Color(4280910359L);
        colorSwatch52 = colorSwatch52Value;
        colorSwatch53Value = ColorKt.Color(4279786506L);
        colorSwatch53 = colorSwatch53Value;
        colorSwatch54Value = ColorKt.Color(4279183626L);
        colorSwatch54 = colorSwatch54Value;
        colorSwatch55Value = ColorKt.Color(4292277733L);
        colorSwatch55 = colorSwatch55Value;
        colorSwatch56Value = ColorKt.Color(4289588171L);
        colorSwatch56 = colorSwatch56Value;
        colorSwatch57Value = ColorKt.Color(4286180528L);
        colorSwatch57 = colorSwatch57Value;
        colorSwatch58Value = ColorKt.Color(4282250645L);
        colorSwatch58 = colorSwatch58Value;
        colorSwatch59Value = ColorKt.Color(4279104122L);
        colorSwatch59 = colorSwatch59Value;
        colorSwatch60Value = ColorKt.Color(4278895202L);
        colorSwatch60 = colorSwatch60Value;
        colorSwatch61Value = ColorKt.Color(4279730762L);
        colorSwatch61 = colorSwatch61Value;
        colorSwatch62Value = ColorKt.Color(4278869041L);
        colorSwatch62 = colorSwatch62Value;
        colorSwatch63Value = ColorKt.Color(4278855961L);
        colorSwatch63 = colorSwatch63Value;
        colorSwatch64Value = ColorKt.Color(4292277744L);
        colorSwatch64 = colorSwatch64Value;
        colorSwatch65Value = ColorKt.Color(4289588193L);
        colorSwatch65 = colorSwatch65Value;
        colorSwatch66Value = ColorKt.Color(4286180569L);
        colorSwatch66 = colorSwatch66Value;
        colorSwatch67Value = ColorKt.Color(4282250710L);
        colorSwatch67 = colorSwatch67Value;
        colorSwatch68Value = ColorKt.Color(4279104204L);
        colorSwatch68 = colorSwatch68Value;
        colorSwatch69Value = ColorKt.Color(4278895267L);
        colorSwatch69 = colorSwatch69Value;
        colorSwatch70Value = ColorKt.Color(4279730800L);
        colorSwatch70 = colorSwatch70Value;
        colorSwatch71Value = ColorKt.Color(4278869070L);
        colorSwatch71 = colorSwatch71Value;
        colorSwatch72Value = ColorKt.Color(4278855972L);
        colorSwatch72 = colorSwatch72Value;
        colorSwatch73Value = ColorKt.Color(4292276981L);
        colorSwatch73 = colorSwatch73Value;
        colorSwatch74Value = ColorKt.Color(4289586667L);
        colorSwatch74 = colorSwatch74Value;
        colorSwatch75Value = ColorKt.Color(4286177516L);
        colorSwatch75 = colorSwatch75Value;
        colorSwatch76Value = ColorKt.Color(4282245877L);
        colorSwatch76 = colorSwatch76Value;
        colorSwatch77Value = ColorKt.Color(4279098354L);
        colorSwatch77 = colorSwatch77Value;
        colorSwatch78Value = ColorKt.Color(4278890434L);
        colorSwatch78 = colorSwatch78Value;
        colorSwatch79Value = ColorKt.Color(4279728002L);
        colorSwatch79 = colorSwatch79Value;
        colorSwatch80Value = ColorKt.Color(4278867036L);
        colorSwatch80 = colorSwatch80Value;
        colorSwatch81Value = ColorKt.Color(4278855209L);
        colorSwatch81 = colorSwatch81Value;
        colorSwatch82Value = ColorKt.Color(4292273397L);
        colorSwatch82 = colorSwatch82Value;
        colorSwatch83Value = ColorKt.Color(4289579499L);
        colorSwatch83 = colorSwatch83Value;
        colorSwatch84Value = ColorKt.Color(4286164204L);
        colorSwatch84 = colorSwatch84Value;
        colorSwatch85Value = ColorKt.Color(4282224629L);
        colorSwatch85 = colorSwatch85Value;
        colorSwatch86Value = ColorKt.Color(4279071730L);
        colorSwatch86 = colorSwatch86Value;
        colorSwatch87Value = ColorKt.Color(4278869186L);
        colorSwatch87 = colorSwatch87Value;
        colorSwatch88Value = ColorKt.Color(4279715714L);
        colorSwatch88 = colorSwatch88Value;
        colorSwatch89Value = ColorKt.Color(4278857308L);
        colorSwatch89 = colorSwatch89Value;
        colorSwatch90Value = ColorKt.Color(4278851625L);
        colorSwatch90 = colorSwatch90Value;
        // Nothing in this block validates the literals; whatever Color returns for a given
        // argument is stored as is. A mistyped number still compiles and only shows up as a wrong
        // value at the call site.
        colorSwatch91Value = ColorKt.Color(4292270069L);
        colorSwatch91 = colorSwatch91Value;
        colorSwatch92Value = ColorKt.Color(4289572843L);
        colorSwatch92 = colorSwatch92Value;
        colorSwatch93Value = ColorKt.Color(4286152172L);
        colorSwatch93 = colorSwatch93Value;
        colorSwatch94Value = ColorKt.Color(4282205173L);
        colorSwatch94 = colorSwatch94Value;
        colorSwatch95Value = ColorKt.Color(4279047410L);
        colorSwatch95 = colorSwatch95Value;
        colorSwatch96Value = ColorKt.Color(4278849730L);
        colorSwatch96 = colorSwatch96Value;
        colorSwatch97Value = ColorKt.Color(4279704194L);
        colorSwatch97 = colorSwatch97Value;
        colorSwatch98Value = ColorKt.Color(4278848860L);
        colorSwatch98 = colorSwatch98Value;
        colorSwatch99Value = ColorKt.Color(4278848297L);
        colorSwatch99 = colorSwatch99Value;
        colorSwatch100Value = ColorKt.Color(4293121781L);
        colorSwatch100 = colorSwatch100Value;
        colorSwatch101Value = ColorKt.Color(4291276267L);
        colorSwatch101 = colorSwatch101Value;
        colorSwatch102Value = ColorKt.Color(4289362412L);
        colorSwatch102 = colorSwatch102Value;
        colorSwatch103Value = ColorKt.Color(4287315445L);
        colorSwatch103 = colorSwatch103Value;
        colorSwatch104Value = ColorKt.Color(4285402610L);
        colorSwatch104 = colorSwatch104Value;
        colorSwatch105Value = ColorKt.Color(4283960002L);
        colorSwatch105 = colorSwatch105Value;
        colorSwatch106Value = ColorKt.Color(4282652546L);
        colorSwatch106 = colorSwatch106Value;
        colorSwatch107Value = ColorKt.Color(4281141852L);
        colorSwatch107 = colorSwatch107Value;
        colorSwatch108Value = ColorKt.Color(4279700009L);
        colorSwatch108 = colorSwatch108Value;
        colorSwatch109Value = ColorKt.Color(4293973749L);
        colorSwatch109 = colorSwatch109Value;
        colorSwatch110Value = ColorKt.Color(4292914667L);
        colorSwatch110 = colorSwatch110Value;
        colorSwatch111Value = ColorKt.Color(4292442604L);
        colorSwatch111 = colorSwatch111Value;
        colorSwatch112Value = ColorKt.Color(4292230645L);
        colorSwatch112 = colorSwatch112Value;
        colorSwatch113Value = ColorKt.Color(4291562994L);
        colorSwatch113 = colorSwatch113Value;
        colorSwatch114Value = ColorKt.Color(4288875202L);
        colorSwatch114 = colorSwatch114Value;
        colorSwatch115Value = ColorKt.Color(4285536130L);
        colorSwatch115 = colorSwatch115Value;
        colorSwatch116Value = ColorKt.Color(4283304540L);
        colorSwatch116 = colorSwatch116Value;
        colorSwatch117Value = ColorKt.Color(4280551977L);
        colorSwatch117 = colorSwatch117Value;
        colorSwatch118Value = ColorKt.Color(4294301421L);
        colorSwatch118 = colorSwatch118Value;
        colorSwatch119Value = ColorKt.Color(4293635547L);
        colorSwatch119 = colorSwatch119Value;
        colorSwatch120Value = ColorKt.Color(4293687758L);
        colorSwatch120 = colorSwatch120Value;
        colorSwatch121Value = ColorKt.Color(4294262213L);
        colorSwatch121 = colorSwatch121Value;
        colorSwatch122Value = ColorKt.Color(4294053303L);
        colorSwatch122 = colorSwatch122Value;
        colorSwatch123Value = ColorKt.Color(4290906770L);
        colorSwatch123 = colorSwatch123Value;
        colorSwatch124Value = ColorKt.Color(4286715751L);
        colorSwatch124 = colorSwatch124Value;
        colorSwatch125Value = ColorKt.Color(4284222023L);
        colorSwatch125 = colorSwatch125Value;
        colorSwatch126Value = ColorKt.Color(4280879649L);
        colorSwatch126 = colorSwatch126Value;
        // This pair follows the same call-then-copy pattern as all the others. Its literal, like
        // every literal here, must stay in the long range given above for the call to mean the
        // same thing.
        colorSwatch127Value = ColorKt.Color(4294967295L);
        colorSwatch127 = colorSwatch127Value;
        colorSwatch128Value = ColorKt.Color(4278190080L);
        colorSwatch128 = colorSwatch128Value;
        colorSwatch129Value = ColorKt.Color(4294308090L);
        colorSwatch129 = colorSwatch129Value;
        colorSwatch130Value = ColorKt.Color(4293453297L);
        colorSwatch130 = colorSwatch130Value;
        colorSwatch131Value = ColorKt.Color(4292070884L);
        colorSwatch131 = colorSwatch131Value;
        colorSwatch132Value = ColorKt.Color(4290952407L);
        colorSwatch132 = colorSwatch132Value;
        colorSwatch133Value = ColorKt.Color(4288320945L);
        colorSwatch133 = colorSwatch133Value;
        colorSwatch134Value = ColorKt.Color(4285689479L);
        colorSwatch134 = colorSwatch134Value;
        colorSwatch135Value = ColorKt.Color(4283518570L);
        colorSwatch135 = colorSwatch135Value;
        colorSwatch136Value = ColorKt.Color(4281742412L);
        colorSwatch136 = colorSwatch136Value;
        colorSwatch137Value = ColorKt.Color(4280886848L);
        colorSwatch137 = colorSwatch137Value;
        colorSwatch138Value = ColorKt.Color(4280163122L);
        colorSwatch138 = colorSwatch138Value;
        colorSwatch139Value = ColorKt.Color(4279570977L);
        // This is the last assignment. Once the block completes, all 139 fields hold their values
        // and the class counts as initialized, so getters can be called.
        colorSwatch139 = colorSwatch139Value;
    }

    /**
     * Calling any of these static getters for the first time triggers class initialization, so the
     * static block has always finished before a value is returned. The result is a primitive copy
     * of the field, and nothing a caller does to it can change the stored value.
     */
    public static final long getColorSwatch1() {
        return colorSwatch1;
    }

    /**
     * Getters follow the same string order of names as the fields. That puts getColorSwatch10
     * right after getColorSwatch1 while getColorSwatch2 appears much later, so search by name
     * rather than by position.
     */
    public static final long getColorSwatch10() {
        return colorSwatch10;
    }

    public static final long getColorSwatch100() {
        return colorSwatch100;
    }

    public static final long getColorSwatch101() {
        return colorSwatch101;
    }

    public static final long getColorSwatch102() {
        return colorSwatch102;
    }

    public static final long getColorSwatch103() {
        return colorSwatch103;
    }

    public static final long getColorSwatch104() {
        return colorSwatch104;
    }

    public static final long getColorSwatch105() {
        return colorSwatch105;
    }

    public static final long getColorSwatch106() {
        return colorSwatch106;
    }

    public static final long getColorSwatch107() {
        return colorSwatch107;
    }

    public static final long getColorSwatch108() {
        return colorSwatch108;
    }

    public static final long getColorSwatch109() {
        return colorSwatch109;
    }

    public static final long getColorSwatch11() {
        return colorSwatch11;
    }

    public static final long getColorSwatch110() {
        return colorSwatch110;
    }

    public static final long getColorSwatch111() {
        return colorSwatch111;
    }

    public static final long getColorSwatch112() {
        return colorSwatch112;
    }

    public static final long getColorSwatch113() {
        return colorSwatch113;
    }

    /**
     * There is no indexed or by-number access. Code that needs to pick a swatch from a runtime
     * number has to map that number to one of these getters itself.
     */
    public static final long getColorSwatch114() {
        return colorSwatch114;
    }

    public static final long getColorSwatch115() {
        return colorSwatch115;
    }

    public static final long getColorSwatch116() {
        return colorSwatch116;
    }

    public static final long getColorSwatch117() {
        return colorSwatch117;
    }

    public static final long getColorSwatch118() {
        return colorSwatch118;
    }

    public static final long getColorSwatch119() {
        return colorSwatch119;
    }

    public static final long getColorSwatch12() {
        return colorSwatch12;
    }

    public static final long getColorSwatch120() {
        return colorSwatch120;
    }

    public static final long getColorSwatch121() {
        return colorSwatch121;
    }

    public static final long getColorSwatch122() {
        return colorSwatch122;
    }

    public static final long getColorSwatch123() {
        return colorSwatch123;
    }

    public static final long getColorSwatch124() {
        return colorSwatch124;
    }

    public static final long getColorSwatch125() {
        return colorSwatch125;
    }

    public static final long getColorSwatch126() {
        return colorSwatch126;
    }

    public static final long getColorSwatch127() {
        return colorSwatch127;
    }

    /**
     * Static methods cannot be overridden, and final also stops a subclass from hiding this method
     * with one of the same signature. The value returned for a given name therefore comes only
     * from this class.
     */
    public static final long getColorSwatch128() {
        return colorSwatch128;
    }

    public static final long getColorSwatch129() {
        return colorSwatch129;
    }

    public static final long getColorSwatch13() {
        return colorSwatch13;
    }

    public static final long getColorSwatch130() {
        return colorSwatch130;
    }

    public static final long getColorSwatch131() {
        return colorSwatch131;
    }

    public static final long getColorSwatch132() {
        return colorSwatch132;
    }

    public static final long getColorSwatch133() {
        return colorSwatch133;
    }

    public static final long getColorSwatch134() {
        return colorSwatch134;
    }

    public static final long getColorSwatch135() {
        return colorSwatch135;
    }

    public static final long getColorSwatch136() {
        return colorSwatch136;
    }

    public static final long getColorSwatch137() {
        return colorSwatch137;
    }

    public static final long getColorSwatch138() {
        return colorSwatch138;
    }

    /**
     * This is the getter for the highest-numbered swatch. It sits between getColorSwatch138 and
     * getColorSwatch14 under the name ordering.
     */
    public static final long getColorSwatch139() {
        return colorSwatch139;
    }

    public static final long getColorSwatch14() {
        return colorSwatch14;
    }

    public static final long getColorSwatch15() {
        return colorSwatch15;
    }

    public static final long getColorSwatch16() {
        return colorSwatch16;
    }

    public static final long getColorSwatch17() {
        return colorSwatch17;
    }

    public static final long getColorSwatch18() {
        return colorSwatch18;
    }

    public static final long getColorSwatch19() {
        return colorSwatch19;
    }

    public static final long getColorSwatch2() {
        return colorSwatch2;
    }

    public static final long getColorSwatch20() {
        return colorSwatch20;
    }

    public static final long getColorSwatch21() {
        return colorSwatch21;
    }

    public static final long getColorSwatch22() {
        return colorSwatch22;
    }

    public static final long getColorSwatch23() {
        return colorSwatch23;
    }

    public static final long getColorSwatch24() {
        return colorSwatch24;
    }

    public static final long getColorSwatch25() {
        return colorSwatch25;
    }

    public static final long getColorSwatch26() {
        return colorSwatch26;
    }

    public static final long getColorSwatch27() {
        return colorSwatch27;
    }

    public static final long getColorSwatch28() {
        return colorSwatch28;
    }

    public static final long getColorSwatch29() {
        return colorSwatch29;
    }

    public static final long getColorSwatch3() {
        return colorSwatch3;
    }

    public static final long getColorSwatch30() {
        return colorSwatch30;
    }

    public static final long getColorSwatch31() {
        return colorSwatch31;
    }

    public static final long getColorSwatch32() {
        return colorSwatch32;
    }

    public static final long getColorSwatch33() {
        return colorSwatch33;
    }

    public static final long getColorSwatch34() {
        return colorSwatch34;
    }

    public static final long getColorSwatch35() {
        return colorSwatch35;
    }

    public static final long getColorSwatch36() {
        return colorSwatch36;
    }

    public static final long getColorSwatch37() {
        return colorSwatch37;
    }

    public static final long getColorSwatch38() {
        return colorSwatch38;
    }

    public static final long getColorSwatch39() {
        return colorSwatch39;
    }

    public static final long getColorSwatch4() {
        return colorSwatch4;
    }

    /**
     * Each getter returns its field with no checks or fallbacks. The field is final and set during
     * class initialization, so the result is the same on every call and from every thread.
     */
    public static final long getColorSwatch40() {
        return colorSwatch40;
    }

    public static final long getColorSwatch41() {
        return colorSwatch41;
    }

    public static final long getColorSwatch42() {
        return colorSwatch42;
    }

    public static final long getColorSwatch43() {
        return colorSwatch43;
    }

    public static final long getColorSwatch44() {
        return colorSwatch44;
    }

    public static final long getColorSwatch45() {
        return colorSwatch45;
    }

    public static final long getColorSwatch46() {
        return colorSwatch46;
    }

    public static final long getColorSwatch47() {
        return colorSwatch47;
    }

    public static final long getColorSwatch48() {
        return colorSwatch48;
    }

    public static final long getColorSwatch49() {
        return colorSwatch49;
    }

    public static final long getColorSwatch5() {
        return colorSwatch5;
    }

    public static final long getColorSwatch50() {
        return colorSwatch50;
    }

    public static final long getColorSwatch51() {
        return colorSwatch51;
    }

    public static final long getColorSwatch52() {
        return colorSwatch52;
    }

    public static final long getColorSwatch53() {
        return colorSwatch53;
    }

    public static final long getColorSwatch54() {
        return colorSwatch54;
    }

    public static final long getColorSwatch55() {
        return colorSwatch55;
    }

    public static final long getColorSwatch56() {
        return colorSwatch56;
    }

    public static final long getColorSwatch57() {
        return colorSwatch57;
    }

    public static final long getColorSwatch58() {
        return colorSwatch58;
    }

    public static final long getColorSwatch59() {
        return colorSwatch59;
    }

    public static final long getColorSwatch6() {
        return colorSwatch6;
    }

    /**
     * Java callers receive Compose's packed Color form as a plain long. It should be handed on to
     * code that expects that form, not treated as the literal written in the static block.
     */
    public static final long getColorSwatch60() {
        return colorSwatch60;
    }

    public static final long getColorSwatch61() {
        return colorSwatch61;
    }

    public static final long getColorSwatch62() {
        return colorSwatch62;
    }

    public static final long getColorSwatch63() {
        return colorSwatch63;
    }

    public static final long getColorSwatch64() {
        return colorSwatch64;
    }

    public static final long getColorSwatch65() {
        return colorSwatch65;
    }

    public static final long getColorSwatch66() {
        return colorSwatch66;
    }

    public static final long getColorSwatch67() {
        return colorSwatch67;
    }

    public static final long getColorSwatch68() {
        return colorSwatch68;
    }

    public static final long getColorSwatch69() {
        return colorSwatch69;
    }

    public static final long getColorSwatch7() {
        return colorSwatch7;
    }

    public static final long getColorSwatch70() {
        return colorSwatch70;
    }

    public static final long getColorSwatch71() {
        return colorSwatch71;
    }

    public static final long getColorSwatch72() {
        return colorSwatch72;
    }

    public static final long getColorSwatch73() {
        return colorSwatch73;
    }

    public static final long getColorSwatch74() {
        return colorSwatch74;
    }

    public static final long getColorSwatch75() {
        return colorSwatch75;
    }

    public static final long getColorSwatch76() {
        return colorSwatch76;
    }

    public static final long getColorSwatch77() {
        return colorSwatch77;
    }

    public static final long getColorSwatch78() {
        return colorSwatch78;
    }

    public static final long getColorSwatch79() {
        return colorSwatch79;
    }

    public static final long getColorSwatch8() {
        return colorSwatch8;
    }

    /**
     * Like every getter here, this one only reads memory once the class is initialized. Calling it
     * in a tight loop or in a drawing pass costs no more than a static field read.
     */
    public static final long getColorSwatch80() {
        return colorSwatch80;
    }

    public static final long getColorSwatch81() {
        return colorSwatch81;
    }

    public static final long getColorSwatch82() {
        return colorSwatch82;
    }

    public static final long getColorSwatch83() {
        return colorSwatch83;
    }

    public static final long getColorSwatch84() {
        return colorSwatch84;
    }

    public static final long getColorSwatch85() {
        return colorSwatch85;
    }

    public static final long getColorSwatch86() {
        return colorSwatch86;
    }

    public static final long getColorSwatch87() {
        return colorSwatch87;
    }

    public static final long getColorSwatch88() {
        return colorSwatch88;
    }

    public static final long getColorSwatch89() {
        return colorSwatch89;
    }

    public static final long getColorSwatch9() {
        return colorSwatch9;
    }

    public static final long getColorSwatch90() {
        return colorSwatch90;
    }

    public static final long getColorSwatch91() {
        return colorSwatch91;
    }

    public static final long getColorSwatch92() {
        return colorSwatch92;
    }

    public static final long getColorSwatch93() {
        return colorSwatch93;
    }

    public static final long getColorSwatch94() {
        return colorSwatch94;
    }

    public static final long getColorSwatch95() {
        return colorSwatch95;
    }

    public static final long getColorSwatch96() {
        return colorSwatch96;
    }

    public static final long getColorSwatch97() {
        return colorSwatch97;
    }

    public static final long getColorSwatch98() {
        return colorSwatch98;
    }

    /**
     * The last getter in string order, not the highest-numbered one. The public set of getters
     * matches the fields one for one, and a new swatch needs a new getter here to be reachable at
     * all, since the fields are private.
     */
    public static final long getColorSwatch99() {
        return colorSwatch99;
    }
}
