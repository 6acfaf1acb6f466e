/*
 * Provides arithmetic modulo size for the Reed-Solomon polynomials. The constructor builds power
 * and logarithm tables from the generator once. multiply, inverse and log then become table
 * lookups, while add and subtract use plain modular sums. PRIME_FIELD is the only instance
 * created, and it also owns the zero and one polynomials.
 */
package reedsolomon;

public final class GaloisField {

  public static final GaloisField PRIME_FIELD = new GaloisField(929, 3);
  private final int[] expTable;
  private final int[] logTable;
  private final GaloisPoly zero;
  private final GaloisPoly one;
  private final int size;


  private GaloisField(int primitive, int generator) {

    this.size = primitive;

    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    // expTable[i] holds generator^i mod size; for PRIME_FIELD it starts 1, 3, 9, 27.
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x = (x * generator) % size;
    }
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new GaloisPoly(this, new int[]{0});
    one = new GaloisPoly(this, new int[]{1});

  }

  GaloisPoly getZero() {
    return zero;
  }

  GaloisPoly getOne() {
    return one;
  }

  GaloisPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPoly(this, coefficients);
  }

  int add(int a, int b) {
    return (a + b) % size;
  }

  int subtract(int a, int b) {
    return (a + size - b) % size;
  }

  int exp(int a) {
    return expTable[a];
  }


  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Because generator^(size-1) wraps to 1 for a prime size, the exponent size-1-log(a) gives the
    // value whose product with a is 1.
    return expTable[size - logTable[a] - 1];
  }

  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  int getSize() {
    return size;
  }

  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

}
