/*
 * Makes random string tokens from 16 bytes of a shared SecureRandom, encoded as Base64.
 */
package auth.credentials;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

public final class TokenGenerator {

   private static final Random random = new SecureRandom();

   public static String generateToken() {
      byte[] tokenBytes = new byte[16];
      random.nextBytes(tokenBytes);

      // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING (8+2+1), so 16 bytes give 22 characters with
      // no padding or line break.
      return Base64.encodeToString(tokenBytes, 11);
   }

}
