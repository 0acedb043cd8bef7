/*
 * Keeps up to sixteen optional Compose State slots, one for each animatable property, and reads
 * them when asked. resolve picks a slot by the runtime kind of EpgActionHandler it is given. It
 * returns that State's current value as a float, a list or a ColorValue, or the caller's default
 * when the slot is empty. Setters fill or clear one slot each. merge lays another instance's
 * filled slots over this one, so the most recent non-null State for a slot wins.
 */
package animation;

import java.util.List;

import androidx.compose.runtime.State;
import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;
import ui.color.Color2;
import ui.color.ColorValue;
import ui.graphics.ButtonWidth;
import ui.graphics.EpgActionHandler;

/**
 * The slots hold State references, not snapshots. Each resolve call reads getValue again, and
 * after merge or a setter this object shares the same State object as whoever passed it in.
 */
public final class AnimationState implements ButtonWidth {
    /**
     * A null slot means the property is unset, and resolve then returns its defaultValue. Slots
     * fieldA to fieldG and fieldK to fieldP must hold Number values, fieldH a List, and fieldI and
     * fieldJ a Color2; otherwise resolve fails with ClassCastException.
     */
    private State fieldA;
    private State fieldB;
    private State fieldC;
    private State fieldD;
    private State fieldE;
    private State fieldF;
    private State fieldG;
    private State fieldH;
    private State fieldI;
    private State fieldJ;
    private State fieldK;
    private State fieldL;
    private State fieldM;
    private State fieldN;
    private State fieldO;
    private State fieldP;

    @Override
    public Object resolve(@NotNull EpgActionHandler target, Object defaultValue) {
        if (target instanceof EpgActionHandler.Alpha) {
            return this.fieldA == null ? defaultValue : ((Number) this.fieldA.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.ScaleX) {
            return this.fieldB == null ? defaultValue : ((Number) this.fieldB.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.ScaleY) {
            return this.fieldC == null ? defaultValue : ((Number) this.fieldC.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.TranslateX) {
            return this.fieldD == null ? defaultValue : ((Number) this.fieldD.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.TranslateY) {
            return this.fieldE == null ? defaultValue : ((Number) this.fieldE.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.Rotation) {
            return this.fieldF == null ? defaultValue : ((Number) this.fieldF.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.Elevation) {
            return this.fieldG == null ? defaultValue : ((Number) this.fieldG.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.Path) {
            // a missing path value falls back to the default as well
            List value = this.fieldH == null ? null : (List) this.fieldH.getValue();
            return value == null ? defaultValue : value;
        }
        if (target instanceof EpgActionHandler.ForegroundColor) {
            // Colors come back as a new ColorValue built from the Color2's packed value with a
            // null second argument, not as the Color2 itself. BackgroundColor below does the same
            // with fieldJ.
            return this.fieldI == null ? defaultValue : new ColorValue(((Color2) this.fieldI.getValue()).packedValue(), null);
        }
        if (target instanceof EpgActionHandler.Radius) {
            // Only these branches fix which slot serves which handler, and the letters are not in
            // order: Radius uses M, BackgroundColor uses J, OffsetX uses K and OffsetY uses L.
            // Setter calls must follow this pairing.
            return this.fieldM == null ? defaultValue : ((Number) this.fieldM.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.BackgroundColor) {
            return this.fieldJ == null ? defaultValue : new ColorValue(((Color2) this.fieldJ.getValue()).packedValue(), null);
        }
        if (target instanceof EpgActionHandler.OffsetX) {
            return this.fieldK == null ? defaultValue : ((Number) this.fieldK.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.OffsetY) {
            return this.fieldL == null ? defaultValue : ((Number) this.fieldL.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.Depth) {
            return this.fieldN == null ? defaultValue : ((Number) this.fieldN.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.Width) {
            return this.fieldO == null ? defaultValue : ((Number) this.fieldO.getValue()).floatValue();
        }
        if (target instanceof EpgActionHandler.Fallback) {
            return this.fieldP == null ? defaultValue : ((Number) this.fieldP.getValue()).floatValue();
        }
        // Reached only when target is none of the sixteen kinds tested above; no default is
        // returned in that case.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Copies each non-null slot of other into this object and leaves the rest alone, so a merge
     * never clears a slot. Example: this has A and B set and other has B and C; afterwards A is
     * this object's own State, while B and C are other's State objects.
     */
    public final void merge(@NotNull AnimationState other) {
        State it$iv;
        if ((it$iv = other.fieldA) != null) {
            this.fieldA = it$iv;
        }

        if ((it$iv = other.fieldB) != null) {
            this.fieldB = it$iv;
        }

        if ((it$iv = other.fieldC) != null) {
            this.fieldC = it$iv;
        }

        if ((it$iv = other.fieldD) != null) {
            this.fieldD = it$iv;
        }

        if ((it$iv = other.fieldE) != null) {
            this.fieldE = it$iv;
        }

        if ((it$iv = other.fieldF) != null) {
            this.fieldF = it$iv;
        }

        if ((it$iv = other.fieldG) != null) {
            this.fieldG = it$iv;
        }

        if ((it$iv = other.fieldH) != null) {
            this.fieldH = it$iv;
        }

        if ((it$iv = other.fieldI) != null) {
            this.fieldI = it$iv;
        }

        if ((it$iv = other.fieldJ) != null) {
            this.fieldJ = it$iv;
        }

        if ((it$iv = other.fieldK) != null) {
            this.fieldK = it$iv;
        }

        if ((it$iv = other.fieldL) != null) {
            this.fieldL = it$iv;
        }

        if ((it$iv = other.fieldM) != null) {
            this.fieldM = it$iv;
        }

        if ((it$iv = other.fieldN) != null) {
            this.fieldN = it$iv;
        }

        if ((it$iv = other.fieldO) != null) {
            this.fieldO = it$iv;
        }

        if ((it$iv = other.fieldP) != null) {
            this.fieldP = it$iv;
        }
    }

    /**
     * Each setter replaces one slot outright and accepts null. Unlike merge, a null here clears
     * the slot, so resolve falls back to its default.
     */
    public final void setFieldA(State value$iv) {
        this.fieldA = value$iv;
    }

    public final void setFieldB(State value$iv) {
        this.fieldB = value$iv;
    }

    public final void setFieldC(State value$iv) {
        this.fieldC = value$iv;
    }

    public final void setFieldD(State value$iv) {
        this.fieldD = value$iv;
    }

    public final void setFieldE(State value$iv) {
        this.fieldE = value$iv;
    }

    public final void setFieldF(State value$iv) {
        this.fieldF = value$iv;
    }

    public final void setFieldG(State value$iv) {
        this.fieldG = value$iv;
    }

    public final void setFieldH(State value$iv) {
        this.fieldH = value$iv;
    }

    public final void setFieldI(State value$iv) {
        this.fieldI = value$iv;
    }

    public final void setFieldJ(State value$iv) {
        this.fieldJ = value$iv;
    }

    public final void setFieldK(State value$iv) {
        this.fieldK = value$iv;
    }

    public final void setFieldL(State value$iv) {
        this.fieldL = value$iv;
    }

    public final void setFieldM(State value$iv) {
        this.fieldM = value$iv;
    }

    public final void setFieldN(State value$iv) {
        this.fieldN = value$iv;
    }

    public final void setFieldO(State value$iv) {
        this.fieldO = value$iv;
    }

    public final void setFieldP(State value$iv) {
        this.fieldP = value$iv;
    }
}
