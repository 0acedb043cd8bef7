/*
 * Immutable-style polynomial over a GenericGF. Coefficients are stored highest degree first and
 * normalized so the leading entry is nonzero, except for the zero polynomial [0]. Addition XORs
 * aligned terms, multiply convolves the coefficients with field products, and divide performs long
 * division. ReedSolomonEncoder uses divide to obtain the check symbols. Every binary operation
 * requires both operands to share an equal field.
 */
package reedsolomon;

final class GenericGFPoly
{

	private final int coefficients[];
	private final GenericGF field;

	GenericGFPoly(GenericGF field, int[] coefficients)
	{
		// An empty array has no degree, so it is rejected.
		if (coefficients.length ==  0)
			throw new IllegalArgumentException();
		this.field = field;
		int coefficientsLength = coefficients.length;
		// Strip leading zero coefficients
		if (coefficientsLength > 1 && coefficients[0] == 0)
		{
			int firstNonZero;
			// The loop finds the first nonzero coefficient. For example, [0,0,5,7] becomes [5,7],
			// and an all-zero input collapses to [0].
			for (firstNonZero = 1; firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0; firstNonZero++);
			if (firstNonZero == coefficientsLength)
			{
				this.coefficients = (new int[] {
				    0
				});
			} else
			{
				this.coefficients = new int[coefficientsLength - firstNonZero];
				System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
			}
		} else
		{
			// The caller's array is kept by reference rather than copied, and getCoefficients
			// returns that same array.
			this.coefficients = coefficients;
		}
	}

	GenericGFPoly addOrSubtract(GenericGFPoly other)
	{
		if (!field.equals(other.field))
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		// When one operand is zero, the other operand instance is returned as is.
		if (isZero())
			return other;
		if (other.isZero())
			return this;
		int smallerCoefficients[] = coefficients;
		int largerCoefficients[] = other.coefficients;
		if (smallerCoefficients.length > largerCoefficients.length)
		{
			int temp[] = smallerCoefficients;
			smallerCoefficients = largerCoefficients;
			largerCoefficients = temp;
		}
		int sumDiff[] = new int[largerCoefficients.length];
		// Terms are aligned at the low-degree end. The longer array's extra high terms are copied,
		// and the rest are XORed. For example, [1,2,3] + [4,5] gives [1, 2^4, 3^5] = [1,6,6].
		int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
		System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
		for (int i = lengthDiff; i < largerCoefficients.length; i++)
			sumDiff[i] = GenericGF.xor(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);

		// Construction re-normalizes the result, because equal leading terms cancel to zero.
		return new GenericGFPoly(field, sumDiff);
	}

	GenericGFPoly[] divide(GenericGFPoly other)
	{
		if (!field.equals(other.field))
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		if (other.isZero())
			throw new IllegalArgumentException("Divide by 0");
		GenericGFPoly quotient = field.getZero();
		GenericGFPoly remainder = this;
		int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
		// The divisor's leading coefficient is inverted once; every step then scales by that
		// inverse.
		int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);
		// Each step subtracts divisor·scale·x^degreeDifference, which cancels the remainder's
		// leading term, so the degree strictly falls and the loop ends. The method returns
		// [quotient, remainder].
		for (; remainder.getDegree() >= other.getDegree() && !remainder.isZero();)
		{
			int degreeDifference = remainder.getDegree() - other.getDegree();
			int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
			GenericGFPoly term = other.multiplyByMonomial(degreeDifference, scale);
			GenericGFPoly iterationQuotient = field.monomial(degreeDifference, scale);
			quotient = quotient.addOrSubtract(iterationQuotient);
			remainder = remainder.addOrSubtract(term);
		}

		return (new GenericGFPoly[] {
		    quotient, remainder
		});
	}

	int getCoefficient(int degree)
	{
		// Degree counts from the end of the array, so degree 0 is the last element.
		return coefficients[(coefficients.length - 1) - degree];
	}

	int[] getCoefficients()
	{
		return coefficients;
	}

	int getDegree()
	{
		return coefficients.length - 1;
	}

	boolean isZero()
	{
		// This test is valid only because the constructor leaves a leading zero solely in [0].
		return coefficients[0] == 0;
	}

	GenericGFPoly multiply(GenericGFPoly other)
	{
		if (!field.equals(other.field))
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		if (isZero() || other.isZero())
		{
			return field.getZero();
		} else
		{
			int aCoefficients[] = coefficients;
			int aLength = aCoefficients.length;
			int bCoefficients[] = other.coefficients;
			int bLength = bCoefficients.length;
			// A product of degrees m and n has degree m+n, which needs aLength+bLength-1 slots.
			// Cross terms with the same i+j accumulate by XOR.
			int product[] = new int[(aLength + bLength) - 1];
			for (int i = 0; i < aLength; i++)
			{
				int aCoeff = aCoefficients[i];
				for (int j = 0; j < bLength; j++)
					product[i + j] = GenericGF.xor(product[i + j], field.multiply(aCoeff, bCoefficients[j]));

			}

			return new GenericGFPoly(field, product);
		}
	}

	GenericGFPoly multiplyByMonomial(int degree, int coefficient)
	{
		if (degree < 0)
			throw new IllegalArgumentException();
		if (coefficient == 0)
		{
			return field.getZero();
		} else
		{
			int size = coefficients.length;
			// The extra degree slots stay zero, which shifts the polynomial up by x^degree after
			// each coefficient is scaled.
			int product[] = new int[size + degree];
			for (int i = 0; i < size; i++)
				product[i] = field.multiply(coefficients[i], coefficient);

			return new GenericGFPoly(field, product);
		}
	}

	@Override
	public String toString()
	{
		if (isZero())
			return "0";
		StringBuilder result = new StringBuilder(getDegree() * 8);
		for (int degree = getDegree(); degree >= 0; degree--)
		{
			int coefficient = getCoefficient(degree);
			if (coefficient == 0)
				continue;
			if (coefficient < 0)
			{
				if (degree == getDegree())
				{
					result.append("-");
				} else
				{
					result.append(" - ");
				}
				coefficient = -coefficient;
			} else
			if (result.length() > 0)
				result.append(" + ");
			// A coefficient of 1 is printed only for the constant term. Other coefficients are
			// printed as powers of a through the field log.
			if (degree == 0 || coefficient != 1)
			{
				int alphaPower = field.log(coefficient);
				if (alphaPower == 0)
					result.append('1');
				else
				if (alphaPower == 1)
					result.append('a');
				else
					result.append("a^").append(alphaPower);
			}
			if (degree != 0)
				if (degree == 1)
					result.append('x');
				else
					result.append("x^").append(degree);
		}

		return result.toString();
	}
}
