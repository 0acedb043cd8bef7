/*
 * Computes Reed-Solomon check symbols in place. The leading part of toEncode is the data, and the
 * last ecBytes slots receive the remainder of data·x^ecBytes divided by the generator polynomial
 * of degree ecBytes. Generator polynomials are built incrementally and cached by degree, so later
 * calls with the same or a smaller degree reuse them.
 */
package reedsolomon;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder
{

	/**
	 * The index equals the generator degree, and the list starts with the constant polynomial 1 at
	 * degree 0.
	 */
	private final List cachedGenerators;
	private final GenericGF field;

	public ReedSolomonEncoder(GenericGF field)
	{
		this.field = field;
		cachedGenerators = new ArrayList();
		cachedGenerators.add(new GenericGFPoly(field, new int[] {
		    1
		}));
	}

	private GenericGFPoly buildGenerator(int degree)
	{
		if (degree >= cachedGenerators.size())
		{
			GenericGFPoly lastGenerator = (GenericGFPoly)cachedGenerators.get(cachedGenerators.size() - 1);
			// Building starts from the highest cached generator, so only the missing degrees are
			// computed.
			for (int d = cachedGenerators.size(); d <= degree; d++)
			{
				// Multiplying by (x + alpha^(d-1+base)) adds one root. Since minus equals plus in
				// this field, [1, exp] represents that factor.
				GenericGFPoly nextGenerator = lastGenerator.multiply(new GenericGFPoly(field, new int[] {
				    1, field.exp((d - 1) + field.getGeneratorBase())
				}));
				cachedGenerators.add(nextGenerator);
				lastGenerator = nextGenerator;
			}

		}
		return (GenericGFPoly)cachedGenerators.get(degree);
	}

	public void encode(int toEncode[], int ecBytes)
	{
		if (ecBytes == 0)
			throw new IllegalArgumentException("No error correction bytes");
		// toEncode must be longer than ecBytes so that at least one data symbol remains.
		int dataBytes = toEncode.length - ecBytes;
		if (dataBytes <= 0)
			throw new IllegalArgumentException("No data bytes provided");
		GenericGFPoly generator = buildGenerator(ecBytes);
		int infoCoefficients[] = new int[dataBytes];
		System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
		GenericGFPoly info = new GenericGFPoly(field, infoCoefficients);
		// Multiplying by x^ecBytes makes room for ecBytes low-order check symbols.
		info = info.multiplyByMonomial(ecBytes, 1);
		GenericGFPoly remainder[] = info.divide(generator);
		int coefficients[] = remainder[1].getCoefficients();
		// Pad the error correction part with leading zeros up to ecBytes
		int numZeroCoefficients = ecBytes - coefficients.length;
		for (int i = 0; i < numZeroCoefficients; i++)
			toEncode[dataBytes + i] = 0;

		System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
	}
}
