package reedsolomon;

import com.google.zxing.ChecksumException;

/**
 * Corrects errors in place over PRIME_FIELD, the 929-element prime field. received holds field
 * values with the highest-degree coefficient first.
 */
public final class ReedSolomonDecoder {

  private final GaloisField field;

  public ReedSolomonDecoder() {
    this.field = GaloisField.PRIME_FIELD;

  }

  /**
   * @param errorLocator  error locator polynomial
   * @return an array of ints, the locations of errors
   * @throws com.google.zxing.ChecksumException if error locations cannot be found
   */
  private int[] findErrorLocations(GaloisPoly errorLocator) throws ChecksumException {
    // This is a direct application of Chien's search
    int numErrors = errorLocator.getDegree();
    // Chien search tries every nonzero element, and each root is the inverse of an error location.
    // Finding fewer roots than the locator degree means decoding failed.
    int[] result = new int[numErrors];
    int e = 0;
    for (int i = 1; i < field.getSize() && e < numErrors; i++) {
      if (errorLocator.evaluateAt(i) == 0) {
        result[e] = field.inverse(i);
        e++;
      }
    }
    if (e != numErrors) {
      throw ChecksumException.getChecksumInstance();
    }
    return result;
  }

  private int[] findErrorMagnitudes(GaloisPoly errorEvaluator,
                                    GaloisPoly errorLocator,
                                    int[] errorLocations) {
    // This is directly applying Forney's Formula
    int s = errorLocator.getDegree();
    // In a prime field the derivative of a_i·x^i is i·a_i·x^(i-1), so no terms drop out. The array
    // is highest degree first, hence index s - i.
    int[] formalDerivativeCoefficients = new int[s];
    for (int i = 1; i <= s; i++) {
      formalDerivativeCoefficients[s - i] = field.multiply(i, errorLocator.getCoefficient(i));
    }
    GaloisPoly formalDerivative = new GaloisPoly(field, formalDerivativeCoefficients);
    int[] result = new int[errorLocations.length];
    for (int i = 0; i < errorLocations.length; i++) {
      int xiInverse = field.inverse(errorLocations[i]);
      int numerator = field.subtract(0, errorEvaluator.evaluateAt(xiInverse));
      // inverse throws ArithmeticException if the derivative is zero at this point.
      int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
      result[i] = field.multiply(numerator, denominator);
    }
    return result;
  }

  /**
   * <p>Runs the Euclidean Algorithm to find error locator and evaluator polynomials.</p>
   *
   * @return an Array: The first element is the error locator polynomial,
   *         and the second is the error evaluator polynomial.
   */
  private GaloisPoly[] runEuclideanAlgorithm(GaloisPoly R, GaloisPoly b, int parityCount)
          throws ChecksumException {
    // Make sure R's degree is >= b's
    if (R.getDegree() < b.getDegree()) {
      GaloisPoly tmp = R;
      R = b;
      b = tmp;
    }

    // Extended Euclid on x^parityCount and the syndrome. t carries the multiplier that becomes the
    // error locator.
    GaloisPoly rLast = R;
    GaloisPoly r = b;
    GaloisPoly tLast = field.getZero();
    GaloisPoly t = field.getOne();

    // Run Euclidean algorithm until r's degree is less than parityCount/2
    while (r.getDegree() >= parityCount / 2) {
      GaloisPoly rLastLast = rLast;
      GaloisPoly tLastLast = tLast;
      rLast = r;
      tLast = t;

      // Divide rLastLast by rLast, with quotient in q and remainder in r
      if (rLast.isZero()) {
        // Oops, Euclidean algorithm already terminated?
        throw ChecksumException.getChecksumInstance();
      }
      r = rLastLast;
      GaloisPoly q = field.getZero();
      int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
      int dltInverse = field.inverse(denominatorLeadingTerm);
      while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
        int degreeDiff = r.getDegree() - rLast.getDegree();
        int scale = field.multiply(r.getCoefficient(r.getDegree()), dltInverse);
        q = q.add(field.buildMonomial(degreeDiff, scale));
        r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
      }

      t = q.multiply(tLast).subtract(tLastLast).normalize();
    }

    // Scaling makes the locator's constant term 1. A zero constant term cannot be scaled and means
    // decoding failed.
    int sigmaTildeAtZero = t.getCoefficient(0);
    if (sigmaTildeAtZero == 0) {
      throw ChecksumException.getChecksumInstance();
    }

    int inverse = field.inverse(sigmaTildeAtZero);
    GaloisPoly sigma = t.scale(inverse);
    GaloisPoly omega = r.scale(inverse);
    return new GaloisPoly[]{sigma, omega};
  }

  /**
   * Returns the number of corrected symbols, or 0 when every syndrome is zero, in which case
   * received is untouched. At most parityCount / 2 errors can be corrected.
   */
  public int decode(int[] received, int parityCount, int[] _erasures) throws ChecksumException {
    GaloisPoly poly = new GaloisPoly(field, received);
    int[] parity = new int[parityCount];
    boolean noError = true;
    // Syndromes are evaluated at 3^parityCount down to 3^1 and stored in that order, so parity[0]
    // is the highest coefficient.
    for (int i = parityCount; i > 0; i--) {
      int eval = poly.evaluateAt(field.exp(i));
      parity[parityCount - i] = eval;
      if (eval != 0) {
        noError = false;
      }
    }
    if (noError) {
      return 0;
    }
    GaloisPoly knownErrors = field.getOne();
    if (_erasures != null) {
      for (int erasure : _erasures) {
        int b = field.exp(received.length - 1 - erasure);

        knownErrors = knownErrors.multiply(new GaloisPoly(field, new int[]{field.subtract(0, b), 1}));
      }
    }

    GaloisPoly syndrome = new GaloisPoly(field, parity);

    GaloisPoly[] sigmaOmega =
            runEuclideanAlgorithm(field.buildMonomial(parityCount, 1), syndrome, parityCount);
    GaloisPoly sigma = sigmaOmega[0];
    GaloisPoly omega = sigmaOmega[1];

    int[] errorLocations = findErrorLocations(sigma);
    int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);
    for (int i = 0; i < errorLocations.length; i++) {
      // The log of a location is a power of x, and counting it from the end turns it into an array
      // index. A power at or beyond received.length gives a negative index and a checksum failure.
      int position = received.length - 1 - field.log(errorLocations[i]);
      if (position < 0) {
        throw ChecksumException.getChecksumInstance();
      }
      received[position] = field.subtract(received[position], errorMagnitudes[i]);
    }
    return errorLocations.length;
  }

}
