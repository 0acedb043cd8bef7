/*
 * A closed set of three deployment environments, Preprod, Prod and Staging, each a singleton
 * reached through its INSTANCE field. Every class compares equal to any object of its own type,
 * returns a fixed hash code, and prints its own name from toString.
 */
package app.environment;

public interface Environment2 {
   public static final class Preprod implements Environment2 {
      public static final Preprod INSTANCE = new Preprod();

      /**
       * The constructor is private, so code outside the class uses INSTANCE rather than creating
       * new objects.
       */
      private Preprod() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Equality is by type, not identity: any Preprod object equals this one.
            return other instanceof Preprod ? true : false;
         }
      }

      @Override
      public int hashCode() {
         // A fixed constant per class, so objects that compare equal by type always share the same
         // hash.
         return -441985415;
      }

      @Override
      public String toString() {
         return "Preprod";
      }
   }

   public static final class Prod implements Environment2 {
      public static final Prod INSTANCE = new Prod();

      private Prod() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof Prod ? true : false;
         }
      }

      @Override
      public int hashCode() {
         return -1090227784;
      }

      @Override
      public String toString() {
         return "Prod";
      }
   }

   public static final class Staging implements Environment2 {
      public static final Staging INSTANCE = new Staging();

      private Staging() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof Staging ? true : false;
         }
      }

      @Override
      public int hashCode() {
         return -2021154246;
      }

      @Override
      public String toString() {
         return "Staging";
      }
   }
}
