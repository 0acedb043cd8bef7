/*
 * Exposes 96 icons through one package-private singleton, each built by a RadioIconsKt function
 * and held in a DeferredValue wrapper. When the class initializes, INSTANCE is created first, then
 * each static field gets a wrapper from DeferredFactory.create and a private static createEntryNN
 * method reference. A caller asks INSTANCE for getLazyEntryNN, which reads the shared static
 * wrapper through getValue; the wrapper holds the factory that calls RadioIconsKt. All state is
 * static, so every caller shares the same wrappers. Field NN, factory NN and getter NN are tied
 * together only by the number in their names.
 */
package ui.drawables;

import graphics.Icon;

import core.DeferredValue;
import core.DeferredFactory;

/**
 * LazyRegistry
 *
 * Registry of 96 lazily created drawable icons.
 * Each entry is a lazy delegate, so an icon is only created on first access.
 */
/* package-private */ final class LazyRegistry {

    /**
     * As the first static initializer, this runs before any lazyEntry field is assigned, so the
     * constructor would see all 96 fields still null and must not read them. Moving a field above
     * this line, or adding logic to the constructor, changes that order.
     */
    public static final LazyRegistry INSTANCE = new LazyRegistry();

    /**
     * Private, so INSTANCE stays the only object. The getters are instance methods over static
     * fields, so callers go through INSTANCE even though it carries no state of its own.
     */
    private LazyRegistry() {}

    /**
     * Each initializer hands DeferredFactory.create a method reference rather than an Icon,
     * leaving the RadioIconsKt call to the wrapper. The reference must be to a static method
     * because a static initializer has no instance to bind. Initializing the class runs create
     * once per field, in declaration order.
     */
    private static final DeferredValue<Icon> lazyEntry01 = DeferredFactory.create(LazyRegistry::createEntry01);
    private static final DeferredValue<Icon> lazyEntry02 = DeferredFactory.create(LazyRegistry::createEntry02);
    private static final DeferredValue<Icon> lazyEntry03 = DeferredFactory.create(LazyRegistry::createEntry03);
    private static final DeferredValue<Icon> lazyEntry04 = DeferredFactory.create(LazyRegistry::createEntry04);
    private static final DeferredValue<Icon> lazyEntry05 = DeferredFactory.create(LazyRegistry::createEntry05);
    private static final DeferredValue<Icon> lazyEntry06 = DeferredFactory.create(LazyRegistry::createEntry06);
    private static final DeferredValue<Icon> lazyEntry07 = DeferredFactory.create(LazyRegistry::createEntry07);
    private static final DeferredValue<Icon> lazyEntry08 = DeferredFactory.create(LazyRegistry::createEntry08);
    private static final DeferredValue<Icon> lazyEntry09 = DeferredFactory.create(LazyRegistry::createEntry09);
    private static final DeferredValue<Icon> lazyEntry10 = DeferredFactory.create(LazyRegistry::createEntry10);
    private static final DeferredValue<Icon> lazyEntry11 = DeferredFactory.create(LazyRegistry::createEntry11);
    private static final DeferredValue<Icon> lazyEntry12 = DeferredFactory.create(LazyRegistry::createEntry12);
    private static final DeferredValue<Icon> lazyEntry13 = DeferredFactory.create(LazyRegistry::createEntry13);
    private static final DeferredValue<Icon> lazyEntry14 = DeferredFactory.create(LazyRegistry::createEntry14);
    private static final DeferredValue<Icon> lazyEntry15 = DeferredFactory.create(LazyRegistry::createEntry15);
    private static final DeferredValue<Icon> lazyEntry16 = DeferredFactory.create(LazyRegistry::createEntry16);
    private static final DeferredValue<Icon> lazyEntry17 = DeferredFactory.create(LazyRegistry::createEntry17);
    private static final DeferredValue<Icon> lazyEntry18 = DeferredFactory.create(LazyRegistry::createEntry18);
    private static final DeferredValue<Icon> lazyEntry19 = DeferredFactory.create(LazyRegistry::createEntry19);
    private static final DeferredValue<Icon> lazyEntry20 = DeferredFactory.create(LazyRegistry::createEntry20);
    private static final DeferredValue<Icon> lazyEntry21 = DeferredFactory.create(LazyRegistry::createEntry21);
    private static final DeferredValue<Icon> lazyEntry22 = DeferredFactory.create(LazyRegistry::createEntry22);
    /**
     * The number in each field name must match the factory it wraps and the getter that reads it,
     * because nothing else links the three. For example, lazyEntry23 wraps createEntry23 and is
     * read only by getLazyEntry23.
     */
    private static final DeferredValue<Icon> lazyEntry23 = DeferredFactory.create(LazyRegistry::createEntry23);
    private static final DeferredValue<Icon> lazyEntry24 = DeferredFactory.create(LazyRegistry::createEntry24);
    private static final DeferredValue<Icon> lazyEntry25 = DeferredFactory.create(LazyRegistry::createEntry25);
    private static final DeferredValue<Icon> lazyEntry26 = DeferredFactory.create(LazyRegistry::createEntry26);
    private static final DeferredValue<Icon> lazyEntry27 = DeferredFactory.create(LazyRegistry::createEntry27);
    private static final DeferredValue<Icon> lazyEntry28 = DeferredFactory.create(LazyRegistry::createEntry28);
    private static final DeferredValue<Icon> lazyEntry29 = DeferredFactory.create(LazyRegistry::createEntry29);
    private static final DeferredValue<Icon> lazyEntry30 = DeferredFactory.create(LazyRegistry::createEntry30);
    private static final DeferredValue<Icon> lazyEntry31 = DeferredFactory.create(LazyRegistry::createEntry31);
    private static final DeferredValue<Icon> lazyEntry32 = DeferredFactory.create(LazyRegistry::createEntry32);
    private static final DeferredValue<Icon> lazyEntry33 = DeferredFactory.create(LazyRegistry::createEntry33);
    private static final DeferredValue<Icon> lazyEntry34 = DeferredFactory.create(LazyRegistry::createEntry34);
    private static final DeferredValue<Icon> lazyEntry35 = DeferredFactory.create(LazyRegistry::createEntry35);
    private static final DeferredValue<Icon> lazyEntry36 = DeferredFactory.create(LazyRegistry::createEntry36);
    private static final DeferredValue<Icon> lazyEntry37 = DeferredFactory.create(LazyRegistry::createEntry37);
    private static final DeferredValue<Icon> lazyEntry38 = DeferredFactory.create(LazyRegistry::createEntry38);
    private static final DeferredValue<Icon> lazyEntry39 = DeferredFactory.create(LazyRegistry::createEntry39);
    private static final DeferredValue<Icon> lazyEntry40 = DeferredFactory.create(LazyRegistry::createEntry40);
    private static final DeferredValue<Icon> lazyEntry41 = DeferredFactory.create(LazyRegistry::createEntry41);
    private static final DeferredValue<Icon> lazyEntry42 = DeferredFactory.create(LazyRegistry::createEntry42);
    private static final DeferredValue<Icon> lazyEntry43 = DeferredFactory.create(LazyRegistry::createEntry43);
    private static final DeferredValue<Icon> lazyEntry44 = DeferredFactory.create(LazyRegistry::createEntry44);
    private static final DeferredValue<Icon> lazyEntry45 = DeferredFactory.create(LazyRegistry::createEntry45);
    // Has no getter.
    private static final DeferredValue<Icon> lazyEntry46 = DeferredFactory.create(LazyRegistry::createEntry46);
    /**
     * Field order sets the order in which DeferredFactory.create runs during class initialization,
     * with 01 first and 96 last. No field reads another, so reordering them changes only that
     * sequence.
     */
    private static final DeferredValue<Icon> lazyEntry47 = DeferredFactory.create(LazyRegistry::createEntry47);
    private static final DeferredValue<Icon> lazyEntry48 = DeferredFactory.create(LazyRegistry::createEntry48);
    private static final DeferredValue<Icon> lazyEntry49 = DeferredFactory.create(LazyRegistry::createEntry49);
    private static final DeferredValue<Icon> lazyEntry50 = DeferredFactory.create(LazyRegistry::createEntry50);
    private static final DeferredValue<Icon> lazyEntry51 = DeferredFactory.create(LazyRegistry::createEntry51);
    private static final DeferredValue<Icon> lazyEntry52 = DeferredFactory.create(LazyRegistry::createEntry52);
    private static final DeferredValue<Icon> lazyEntry53 = DeferredFactory.create(LazyRegistry::createEntry53);
    private static final DeferredValue<Icon> lazyEntry54 = DeferredFactory.create(LazyRegistry::createEntry54);
    private static final DeferredValue<Icon> lazyEntry55 = DeferredFactory.create(LazyRegistry::createEntry55);
    private static final DeferredValue<Icon> lazyEntry56 = DeferredFactory.create(LazyRegistry::createEntry56);
    private static final DeferredValue<Icon> lazyEntry57 = DeferredFactory.create(LazyRegistry::createEntry57);
    private static final DeferredValue<Icon> lazyEntry58 = DeferredFactory.create(LazyRegistry::createEntry58);
    private static final DeferredValue<Icon> lazyEntry59 = DeferredFactory.create(LazyRegistry::createEntry59);
    private static final DeferredValue<Icon> lazyEntry60 = DeferredFactory.create(LazyRegistry::createEntry60);
    private static final DeferredValue<Icon> lazyEntry61 = DeferredFactory.create(LazyRegistry::createEntry61);
    private static final DeferredValue<Icon> lazyEntry62 = DeferredFactory.create(LazyRegistry::createEntry62);
    private static final DeferredValue<Icon> lazyEntry63 = DeferredFactory.create(LazyRegistry::createEntry63);
    private static final DeferredValue<Icon> lazyEntry64 = DeferredFactory.create(LazyRegistry::createEntry64);
    private static final DeferredValue<Icon> lazyEntry65 = DeferredFactory.create(LazyRegistry::createEntry65);
    private static final DeferredValue<Icon> lazyEntry66 = DeferredFactory.create(LazyRegistry::createEntry66);
    private static final DeferredValue<Icon> lazyEntry67 = DeferredFactory.create(LazyRegistry::createEntry67);
    private static final DeferredValue<Icon> lazyEntry68 = DeferredFactory.create(LazyRegistry::createEntry68);
    private static final DeferredValue<Icon> lazyEntry69 = DeferredFactory.create(LazyRegistry::createEntry69);
    private static final DeferredValue<Icon> lazyEntry70 = DeferredFactory.create(LazyRegistry::createEntry70);
    private static final DeferredValue<Icon> lazyEntry71 = DeferredFactory.create(LazyRegistry::createEntry71);
    private static final DeferredValue<Icon> lazyEntry72 = DeferredFactory.create(LazyRegistry::createEntry72);
    private static final DeferredValue<Icon> lazyEntry73 = DeferredFactory.create(LazyRegistry::createEntry73);
    private static final DeferredValue<Icon> lazyEntry74 = DeferredFactory.create(LazyRegistry::createEntry74);
    private static final DeferredValue<Icon> lazyEntry75 = DeferredFactory.create(LazyRegistry::createEntry75);
    private static final DeferredValue<Icon> lazyEntry76 = DeferredFactory.create(LazyRegistry::createEntry76);
    private static final DeferredValue<Icon> lazyEntry77 = DeferredFactory.create(LazyRegistry::createEntry77);
    private static final DeferredValue<Icon> lazyEntry78 = DeferredFactory.create(LazyRegistry::createEntry78);
    private static final DeferredValue<Icon> lazyEntry79 = DeferredFactory.create(LazyRegistry::createEntry79);
    private static final DeferredValue<Icon> lazyEntry80 = DeferredFactory.create(LazyRegistry::createEntry80);
    private static final DeferredValue<Icon> lazyEntry81 = DeferredFactory.create(LazyRegistry::createEntry81);
    private static final DeferredValue<Icon> lazyEntry82 = DeferredFactory.create(LazyRegistry::createEntry82);
    private static final DeferredValue<Icon> lazyEntry83 = DeferredFactory.create(LazyRegistry::createEntry83);
    private static final DeferredValue<Icon> lazyEntry84 = DeferredFactory.create(LazyRegistry::createEntry84);
    private static final DeferredValue<Icon> lazyEntry85 = DeferredFactory.create(LazyRegistry::createEntry85);
    private static final DeferredValue<Icon> lazyEntry86 = DeferredFactory.create(LazyRegistry::createEntry86);
    private static final DeferredValue<Icon> lazyEntry87 = DeferredFactory.create(LazyRegistry::createEntry87);
    private static final DeferredValue<Icon> lazyEntry88 = DeferredFactory.create(LazyRegistry::createEntry88);
    private static final DeferredValue<Icon> lazyEntry89 = DeferredFactory.create(LazyRegistry::createEntry89);
    private static final DeferredValue<Icon> lazyEntry90 = DeferredFactory.create(LazyRegistry::createEntry90);
    private static final DeferredValue<Icon> lazyEntry91 = DeferredFactory.create(LazyRegistry::createEntry91);
    private static final DeferredValue<Icon> lazyEntry92 = DeferredFactory.create(LazyRegistry::createEntry92);
    private static final DeferredValue<Icon> lazyEntry93 = DeferredFactory.create(LazyRegistry::createEntry93);
    private static final DeferredValue<Icon> lazyEntry94 = DeferredFactory.create(LazyRegistry::createEntry94);
    private static final DeferredValue<Icon> lazyEntry95 = DeferredFactory.create(LazyRegistry::createEntry95);
    /**
     * Last of the 96 wrappers. Adding an entry means a new field here, a private static factory
     * and a public getter, all carrying the same new number.
     */
    private static final DeferredValue<Icon> lazyEntry96 = DeferredFactory.create(LazyRegistry::createEntry96);

    /**
     * Returns the entry's icon, creating it on first access.
     */
    public Icon getLazyEntry01() {
        // Reads the static wrapper built at class initialization. Whether later calls reuse the
        // first Icon or call createEntry01 again is decided by DeferredValue.getValue, not by this
        // method.
        return lazyEntry01.getValue();
    }

    private static Icon createEntry01() {
        // RadioIconsKt is used without an import, so it resolves within ui.drawables; moving this
        // class to another package would require importing it.
        return RadioIconsKt.icon01();
    }

    /**
     * Every getter from here to the end has the same one-line shape, and the only difference is
     * which static wrapper it reads.
     */
    public Icon getLazyEntry02() {
        return lazyEntry02.getValue();
    }

    /**
     * Entries 01 through 26 pair createEntryNN with RadioIconsKt.iconNN of the same number, so
     * across this run the getter's number also names the icon function.
     */
    private static Icon createEntry02() {
        return RadioIconsKt.icon02();
    }

    public Icon getLazyEntry03() {
        return lazyEntry03.getValue();
    }

    private static Icon createEntry03() {
        return RadioIconsKt.icon03();
    }

    public Icon getLazyEntry04() {
        return lazyEntry04.getValue();
    }

    private static Icon createEntry04() {
        return RadioIconsKt.icon04();
    }

    /**
     * Called after class initialization completes, the field is already assigned, so getValue is
     * never invoked on null here. Only a call made from the constructor during initialization
     * would find the field still null.
     */
    public Icon getLazyEntry05() {
        return lazyEntry05.getValue();
    }

    private static Icon createEntry05() {
        return RadioIconsKt.icon05();
    }

    public Icon getLazyEntry06() {
        return lazyEntry06.getValue();
    }

    private static Icon createEntry06() {
        return RadioIconsKt.icon06();
    }

    public Icon getLazyEntry07() {
        return lazyEntry07.getValue();
    }

    private static Icon createEntry07() {
        return RadioIconsKt.icon07();
    }

    public Icon getLazyEntry08() {
        return lazyEntry08.getValue();
    }

    private static Icon createEntry08() {
        return RadioIconsKt.icon08();
    }

    public Icon getLazyEntry09() {
        return lazyEntry09.getValue();
    }

    private static Icon createEntry09() {
        return RadioIconsKt.icon09();
    }

    /**
     * Traced example: INSTANCE.getLazyEntry10() reads lazyEntry10, whose wrapper holds
     * createEntry10, which returns RadioIconsKt.icon10(). The same four steps apply to every
     * numbered getter.
     */
    public Icon getLazyEntry10() {
        return lazyEntry10.getValue();
    }

    private static Icon createEntry10() {
        return RadioIconsKt.icon10();
    }

    public Icon getLazyEntry11() {
        return lazyEntry11.getValue();
    }

    private static Icon createEntry11() {
        return RadioIconsKt.icon11();
    }

    public Icon getLazyEntry12() {
        return lazyEntry12.getValue();
    }

    private static Icon createEntry12() {
        return RadioIconsKt.icon12();
    }

    /**
     * Each call reads the one static field, so callers on different threads reach the same
     * wrapper; any guarding of concurrent first access is left to DeferredValue.
     */
    public Icon getLazyEntry13() {
        return lazyEntry13.getValue();
    }

    private static Icon createEntry13() {
        return RadioIconsKt.icon13();
    }

    public Icon getLazyEntry14() {
        return lazyEntry14.getValue();
    }

    private static Icon createEntry14() {
        return RadioIconsKt.icon14();
    }

    public Icon getLazyEntry15() {
        return lazyEntry15.getValue();
    }

    private static Icon createEntry15() {
        return RadioIconsKt.icon15();
    }

    public Icon getLazyEntry16() {
        return lazyEntry16.getValue();
    }

    private static Icon createEntry16() {
        return RadioIconsKt.icon16();
    }

    public Icon getLazyEntry17() {
        return lazyEntry17.getValue();
    }

    private static Icon createEntry17() {
        return RadioIconsKt.icon17();
    }

    public Icon getLazyEntry18() {
        return lazyEntry18.getValue();
    }

    private static Icon createEntry18() {
        return RadioIconsKt.icon18();
    }

    public Icon getLazyEntry19() {
        return lazyEntry19.getValue();
    }

    private static Icon createEntry19() {
        return RadioIconsKt.icon19();
    }

    /**
     * Returns exactly what getValue yields, with no null check or conversion in between.
     */
    public Icon getLazyEntry20() {
        return lazyEntry20.getValue();
    }

    private static Icon createEntry20() {
        // Exceptions thrown by RadioIconsKt are not caught here or in the getter, so they reach
        // the caller through getValue unless DeferredValue handles them.
        return RadioIconsKt.icon20();
    }

    public Icon getLazyEntry21() {
        return lazyEntry21.getValue();
    }

    private static Icon createEntry21() {
        return RadioIconsKt.icon21();
    }

    public Icon getLazyEntry22() {
        return lazyEntry22.getValue();
    }

    private static Icon createEntry22() {
        return RadioIconsKt.icon22();
    }

    public Icon getLazyEntry23() {
        return lazyEntry23.getValue();
    }

    private static Icon createEntry23() {
        return RadioIconsKt.icon23();
    }

    public Icon getLazyEntry24() {
        return lazyEntry24.getValue();
    }

    private static Icon createEntry24() {
        return RadioIconsKt.icon24();
    }

    public Icon getLazyEntry25() {
        return lazyEntry25.getValue();
    }

    private static Icon createEntry25() {
        return RadioIconsKt.icon25();
    }

    public Icon getLazyEntry26() {
        return lazyEntry26.getValue();
    }

    private static Icon createEntry26() {
        // icon26 ends the first numbered run, and the next factory switches to a named
        // RadioIconsKt function.
        return RadioIconsKt.icon26();
    }

    public Icon getLazyEntry27() {
        return lazyEntry27.getValue();
    }

    /**
     * From 27 to 32 the factories call named RadioIconsKt functions instead of iconNN, so the
     * entry number no longer tells which function runs. Read the factory body before relying on an
     * index in this range.
     */
    private static Icon createEntry27() {
        return RadioIconsKt.documentStroked();
    }

    public Icon getLazyEntry28() {
        return lazyEntry28.getValue();
    }

    private static Icon createEntry28() {
        // Entry 28 maps to downloadFilled, and callers can get this icon only through
        // getLazyEntry28, because no getter is named after the function.
        return RadioIconsKt.downloadFilled();
    }

    public Icon getLazyEntry29() {
        return lazyEntry29.getValue();
    }

    private static Icon createEntry29() {
        // Entry 29 maps to errorFilled; the mapping lives only in this factory body.
        return RadioIconsKt.errorFilled();
    }

    public Icon getLazyEntry30() {
        return lazyEntry30.getValue();
    }

    /**
     * Entries 30 and 31 call eyeOff and eyeOn, in that order. Both return Icon, so swapping the
     * two factory bodies would still compile while swapping what getLazyEntry30 and getLazyEntry31
     * return.
     */
    private static Icon createEntry30() {
        return RadioIconsKt.eyeOff();
    }

    public Icon getLazyEntry31() {
        return lazyEntry31.getValue();
    }

    private static Icon createEntry31() {
        return RadioIconsKt.eyeOn();
    }

    public Icon getLazyEntry32() {
        return lazyEntry32.getValue();
    }

    /**
     * Entry 32 closes the named run that began at 27, and this function name is the only place the
     * entry's identity appears.
     */
    private static Icon createEntry32() {
        return RadioIconsKt.facebookFilled();
    }

    public Icon getLazyEntry33() {
        return lazyEntry33.getValue();
    }

    private static Icon createEntry33() {
        // Numbered mapping resumes at 33 with icon33 and holds for every factory through 78.
        return RadioIconsKt.icon33();
    }

    public Icon getLazyEntry34() {
        return lazyEntry34.getValue();
    }

    private static Icon createEntry34() {
        return RadioIconsKt.icon34();
    }

    public Icon getLazyEntry35() {
        return lazyEntry35.getValue();
    }

    private static Icon createEntry35() {
        return RadioIconsKt.icon35();
    }

    public Icon getLazyEntry36() {
        return lazyEntry36.getValue();
    }

    private static Icon createEntry36() {
        return RadioIconsKt.icon36();
    }

    public Icon getLazyEntry37() {
        return lazyEntry37.getValue();
    }

    private static Icon createEntry37() {
        return RadioIconsKt.icon37();
    }

    public Icon getLazyEntry38() {
        return lazyEntry38.getValue();
    }

    private static Icon createEntry38() {
        return RadioIconsKt.icon38();
    }

    public Icon getLazyEntry39() {
        return lazyEntry39.getValue();
    }

    private static Icon createEntry39() {
        return RadioIconsKt.icon39();
    }

    public Icon getLazyEntry40() {
        return lazyEntry40.getValue();
    }

    private static Icon createEntry40() {
        return RadioIconsKt.icon40();
    }

    public Icon getLazyEntry41() {
        return lazyEntry41.getValue();
    }

    private static Icon createEntry41() {
        return RadioIconsKt.icon41();
    }

    public Icon getLazyEntry42() {
        return lazyEntry42.getValue();
    }

    private static Icon createEntry42() {
        return RadioIconsKt.icon42();
    }

    public Icon getLazyEntry43() {
        return lazyEntry43.getValue();
    }

    private static Icon createEntry43() {
        return RadioIconsKt.icon43();
    }

    public Icon getLazyEntry44() {
        return lazyEntry44.getValue();
    }

    private static Icon createEntry44() {
        return RadioIconsKt.icon44();
    }

    public Icon getLazyEntry45() {
        return lazyEntry45.getValue();
    }

    private static Icon createEntry45() {
        return RadioIconsKt.icon45();
    }

    /**
     * Factory wrapped by lazyEntry46; like every other factory here, it is referenced only from
     * its own field initializer.
     */
    private static Icon createEntry46() {
        return RadioIconsKt.icon46();
    }

    /**
     * Getters jump from 45 to 47 here, while the createEntry factories run without a gap from 45
     * through 47.
     */
    public Icon getLazyEntry47() {
        return lazyEntry47.getValue();
    }

    private static Icon createEntry47() {
        return RadioIconsKt.icon47();
    }

    public Icon getLazyEntry48() {
        return lazyEntry48.getValue();
    }

    private static Icon createEntry48() {
        return RadioIconsKt.icon48();
    }

    public Icon getLazyEntry49() {
        return lazyEntry49.getValue();
    }

    private static Icon createEntry49() {
        return RadioIconsKt.icon49();
    }

    /**
     * Reading entry 50 touches no other wrapper, so a failure in one factory affects only its own
     * getter's call.
     */
    public Icon getLazyEntry50() {
        return lazyEntry50.getValue();
    }

    private static Icon createEntry50() {
        return RadioIconsKt.icon50();
    }

    public Icon getLazyEntry51() {
        return lazyEntry51.getValue();
    }

    private static Icon createEntry51() {
        return RadioIconsKt.icon51();
    }

    public Icon getLazyEntry52() {
        return lazyEntry52.getValue();
    }

    private static Icon createEntry52() {
        return RadioIconsKt.icon52();
    }

    public Icon getLazyEntry53() {
        return lazyEntry53.getValue();
    }

    private static Icon createEntry53() {
        return RadioIconsKt.icon53();
    }

    public Icon getLazyEntry54() {
        return lazyEntry54.getValue();
    }

    private static Icon createEntry54() {
        return RadioIconsKt.icon54();
    }

    public Icon getLazyEntry55() {
        return lazyEntry55.getValue();
    }

    private static Icon createEntry55() {
        return RadioIconsKt.icon55();
    }

    public Icon getLazyEntry56() {
        return lazyEntry56.getValue();
    }

    private static Icon createEntry56() {
        return RadioIconsKt.icon56();
    }

    public Icon getLazyEntry57() {
        return lazyEntry57.getValue();
    }

    private static Icon createEntry57() {
        // Numbered factories like this one can be located by their icon number; only the named
        // entries in 27 to 32, 79, 81 to 83 and 85 break that match.
        return RadioIconsKt.icon57();
    }

    public Icon getLazyEntry58() {
        return lazyEntry58.getValue();
    }

    private static Icon createEntry58() {
        return RadioIconsKt.icon58();
    }

    public Icon getLazyEntry59() {
        return lazyEntry59.getValue();
    }

    private static Icon createEntry59() {
        return RadioIconsKt.icon59();
    }

    public Icon getLazyEntry60() {
        return lazyEntry60.getValue();
    }

    private static Icon createEntry60() {
        return RadioIconsKt.icon60();
    }

    public Icon getLazyEntry61() {
        return lazyEntry61.getValue();
    }

    private static Icon createEntry61() {
        return RadioIconsKt.icon61();
    }

    public Icon getLazyEntry62() {
        return lazyEntry62.getValue();
    }

    private static Icon createEntry62() {
        return RadioIconsKt.icon62();
    }

    public Icon getLazyEntry63() {
        return lazyEntry63.getValue();
    }

    private static Icon createEntry63() {
        return RadioIconsKt.icon63();
    }

    public Icon getLazyEntry64() {
        return lazyEntry64.getValue();
    }

    private static Icon createEntry64() {
        return RadioIconsKt.icon64();
    }

    public Icon getLazyEntry65() {
        return lazyEntry65.getValue();
    }

    private static Icon createEntry65() {
        return RadioIconsKt.icon65();
    }

    public Icon getLazyEntry66() {
        return lazyEntry66.getValue();
    }

    private static Icon createEntry66() {
        return RadioIconsKt.icon66();
    }

    public Icon getLazyEntry67() {
        return lazyEntry67.getValue();
    }

    private static Icon createEntry67() {
        return RadioIconsKt.icon67();
    }

    public Icon getLazyEntry68() {
        return lazyEntry68.getValue();
    }

    private static Icon createEntry68() {
        return RadioIconsKt.icon68();
    }

    public Icon getLazyEntry69() {
        return lazyEntry69.getValue();
    }

    private static Icon createEntry69() {
        return RadioIconsKt.icon69();
    }

    public Icon getLazyEntry70() {
        return lazyEntry70.getValue();
    }

    private static Icon createEntry70() {
        return RadioIconsKt.icon70();
    }

    public Icon getLazyEntry71() {
        return lazyEntry71.getValue();
    }

    private static Icon createEntry71() {
        return RadioIconsKt.icon71();
    }

    public Icon getLazyEntry72() {
        return lazyEntry72.getValue();
    }

    private static Icon createEntry72() {
        return RadioIconsKt.icon72();
    }

    /**
     * For instance, two calls to INSTANCE.getLazyEntry73() both read the single lazyEntry73 field,
     * with no per-call or per-caller copy.
     */
    public Icon getLazyEntry73() {
        return lazyEntry73.getValue();
    }

    private static Icon createEntry73() {
        return RadioIconsKt.icon73();
    }

    public Icon getLazyEntry74() {
        return lazyEntry74.getValue();
    }

    private static Icon createEntry74() {
        return RadioIconsKt.icon74();
    }

    public Icon getLazyEntry75() {
        return lazyEntry75.getValue();
    }

    private static Icon createEntry75() {
        return RadioIconsKt.icon75();
    }

    public Icon getLazyEntry76() {
        return lazyEntry76.getValue();
    }

    private static Icon createEntry76() {
        return RadioIconsKt.icon76();
    }

    public Icon getLazyEntry77() {
        return lazyEntry77.getValue();
    }

    private static Icon createEntry77() {
        return RadioIconsKt.icon77();
    }

    public Icon getLazyEntry78() {
        return lazyEntry78.getValue();
    }

    /**
     * icon78 is the last numbered call before entry 79 switches to a named function.
     */
    private static Icon createEntry78() {
        return RadioIconsKt.icon78();
    }

    public Icon getLazyEntry79() {
        return lazyEntry79.getValue();
    }

    private static Icon createEntry79() {
        // Entry 79 calls noNetworkError, and entry 80 goes back to icon80, so from here on named
        // and numbered factories are interleaved.
        return RadioIconsKt.noNetworkError();
    }

    public Icon getLazyEntry80() {
        return lazyEntry80.getValue();
    }

    private static Icon createEntry80() {
        return RadioIconsKt.icon80();
    }

    public Icon getLazyEntry81() {
        return lazyEntry81.getValue();
    }

    private static Icon createEntry81() {
        // Entries 81 to 83 call directional RadioIconsKt functions whose names differ only in
        // side, size and fill suffixes. Each returns Icon, so a mix-up between them would not fail
        // to compile.
        return RadioIconsKt.directionalLeftLeftSmall();
    }

    public Icon getLazyEntry82() {
        return lazyEntry82.getValue();
    }

    private static Icon createEntry82() {
        return RadioIconsKt.directionalRightRightSmallFilled();
    }

    public Icon getLazyEntry83() {
        return lazyEntry83.getValue();
    }

    private static Icon createEntry83() {
        return RadioIconsKt.directionalRightSmallStroked();
    }

    public Icon getLazyEntry84() {
        return lazyEntry84.getValue();
    }

    private static Icon createEntry84() {
        // Entry 84 sits between named functions yet calls the numbered icon84.
        return RadioIconsKt.icon84();
    }

    public Icon getLazyEntry85() {
        return lazyEntry85.getValue();
    }

    private static Icon createEntry85() {
        // Entry 85 calls shareExternalBoxStroked, the last named function; 86 through 96 go back
        // to iconNN.
        return RadioIconsKt.shareExternalBoxStroked();
    }

    public Icon getLazyEntry86() {
        return lazyEntry86.getValue();
    }

    private static Icon createEntry86() {
        return RadioIconsKt.icon86();
    }

    public Icon getLazyEntry87() {
        return lazyEntry87.getValue();
    }

    private static Icon createEntry87() {
        return RadioIconsKt.icon87();
    }

    public Icon getLazyEntry88() {
        return lazyEntry88.getValue();
    }

    private static Icon createEntry88() {
        return RadioIconsKt.icon88();
    }

    public Icon getLazyEntry89() {
        return lazyEntry89.getValue();
    }

    private static Icon createEntry89() {
        return RadioIconsKt.icon89();
    }

    public Icon getLazyEntry90() {
        return lazyEntry90.getValue();
    }

    private static Icon createEntry90() {
        return RadioIconsKt.icon90();
    }

    public Icon getLazyEntry91() {
        return lazyEntry91.getValue();
    }

    private static Icon createEntry91() {
        return RadioIconsKt.icon91();
    }

    public Icon getLazyEntry92() {
        return lazyEntry92.getValue();
    }

    private static Icon createEntry92() {
        return RadioIconsKt.icon92();
    }

    public Icon getLazyEntry93() {
        return lazyEntry93.getValue();
    }

    private static Icon createEntry93() {
        return RadioIconsKt.icon93();
    }

    /**
     * Every getter returns the same Icon type, so the compiler cannot tell entries apart; the
     * number in the method name is the whole contract.
     */
    public Icon getLazyEntry94() {
        return lazyEntry94.getValue();
    }

    private static Icon createEntry94() {
        return RadioIconsKt.icon94();
    }

    public Icon getLazyEntry95() {
        return lazyEntry95.getValue();
    }

    private static Icon createEntry95() {
        return RadioIconsKt.icon95();
    }

    public Icon getLazyEntry96() {
        // Last getter. Like the others, it returns Icon without a cast, because
        // DeferredValue<Icon> fixes the type at the field.
        return lazyEntry96.getValue();
    }

    private static Icon createEntry96() {
        // Final factory, wrapped by lazyEntry96 and reached only through getLazyEntry96.
        return RadioIconsKt.icon96();
    }
}
