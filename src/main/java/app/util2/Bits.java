package app.util2;

public abstract class Bits {

    /**
     * Extracts the lower 4 bits of an int.
     */
    public static int lowNibble(int packedVersionAndValue) {
        // Example: 0x3A gives 0xA (10), and all higher bits are dropped.
        return packedVersionAndValue & 0x0f;
    }
}
