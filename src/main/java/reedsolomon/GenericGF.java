/*
 * Arithmetic in a finite field with size elements. The constructor precomputes exponent and
 * logarithm tables, and multiply, inverse, log and exp read from them. Addition is XOR.
 * GenericGFPoly uses these operations for its coefficients and borrows the field's shared zero
 * polynomial, and ReedSolomonEncoder reads exp and the generator base. The static block predefines
 * the fields named after Aztec, QR Code and Data Matrix.
 */
package reedsolomon;

public final class GenericGF
{

	public static final GenericGF AZTEC_DATA_10;
	public static final GenericGF AZTEC_DATA_12;
	public static final GenericGF AZTEC_DATA_6;
	public static final GenericGF AZTEC_PARAM;
	public static final GenericGF DATA_MATRIX_FIELD_256;
	public static final GenericGF DEFAULT_FIELD;
	public static final GenericGF DEFAULT_SMALL_FIELD;
	public static final GenericGF QR_CODE_FIELD_256;
	private final int expTable[];
	private final int generatorBase;
	private final int logTable[];
	private final int primitive;
	private final int size;
	private final GenericGFPoly zero;
	private final GenericGFPoly one;

	public GenericGF(int primitive, int size, int b)
	{
		this.primitive = primitive;
		this.size = size;
		generatorBase = b;
		expTable = new int[size];
		logTable = new int[size];
		// Build the exponent and logarithm tables of the field
		int x = 1;
		// Each step multiplies by the generator 2, and on overflow reduces by the primitive
		// polynomial. For GF(19,16), x runs 1,2,4,8; then 16^19 = 3, so exp[4] = 3.
		for (int i = 0; i < size; i++)
		{
			expTable[i] = x;
			x *= 2;
			if (x >= size)
			{
				x ^= primitive;
				x &= size - 1;
			}
		}

		// The loop stops before size-1: with a primitive polynomial the powers repeat, so
		// exp[size-1] is 1, and indexing it would overwrite log(1) = 0. logTable[0] is never set
		// by the loop.
		for (int i = 0; i < size - 1; i++)
			logTable[expTable[i]] = i;

		zero = new GenericGFPoly(this, new int[] {
		    0
		});
		one = new GenericGFPoly(this, new int[] {
		    1
		});
	}

	static int xor(int a, int b)
	{
		return a ^ b;
	}

	/**
	 * Coefficients are stored highest degree first, so coefficient·x^degree places the coefficient
	 * at index 0 followed by degree zeros.
	 */
	GenericGFPoly monomial(int degree, int coefficient)
	{
		if (degree < 0)
			throw new IllegalArgumentException();
		if (coefficient == 0)
			return zero;
		int coefficients[] = new int[degree + 1];
		coefficients[0] = coefficient;
		return new GenericGFPoly(this, coefficients);
	}

	int exp(int a)
	{
		return expTable[a];
	}

	public int getGeneratorBase()
	{
		return generatorBase;
	}

	GenericGFPoly getZero()
	{
		return zero;
	}

	int inverse(int a)
	{
		if (a == 0)
			throw new ArithmeticException();
		else
			return expTable[(size - logTable[a]) - 1];
	}

	int log(int a)
	{
		if (a == 0)
			throw new IllegalArgumentException();
		else
			return logTable[a];
	}

	int multiply(int a, int b)
	{
		if (a == 0 || b == 0)
		{
			return 0;
		} else
		{
			// Exponents add modulo size-1 because alpha^(size-1) = 1.
			return expTable[(logTable[a] + logTable[b]) % (size - 1)];
		}
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("GF(0x").append(Integer.toHexString(primitive)).append(',').append(size).append(')').toString();
	}

	static 
	{
		AZTEC_DATA_12 = new GenericGF(4201, 4096, 1);
		AZTEC_DATA_10 = new GenericGF(1033, 1024, 1);
		AZTEC_DATA_6 = new GenericGF(67, 64, 1);
		AZTEC_PARAM = new GenericGF(19, 16, 1);
		QR_CODE_FIELD_256 = new GenericGF(285, 256, 0);
		DATA_MATRIX_FIELD_256 = new GenericGF(301, 256, 1);
		// DEFAULT_FIELD and DEFAULT_SMALL_FIELD are the same instances as DATA_MATRIX_FIELD_256
		// and AZTEC_DATA_6, not new fields.
		DEFAULT_FIELD = DATA_MATRIX_FIELD_256;
		DEFAULT_SMALL_FIELD = AZTEC_DATA_6;
	}
}
