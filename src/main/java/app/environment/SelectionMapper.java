package app.environment;

import selection.SelectionMode;

public abstract class SelectionMapper {
   /**
    * True maps to ALL and false maps to NONE.
    */
   public static final SelectionMode fromFlag(boolean $this$fromFlag) {
      return resolve($this$fromFlag);
   }

   private static final SelectionMode resolve(boolean $this$resolve) {
      return $this$resolve ? SelectionMode.ALL : SelectionMode.NONE;
   }
}
