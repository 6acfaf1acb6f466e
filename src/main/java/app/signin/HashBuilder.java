/*
 * Builds a hash code from a chain of values, using the usual 31-times-previous-plus-next scheme.
 */
package app.signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HashBuilder {
  /**
   * Static and not final, so a change here affects every builder in the process.
   */
  static int multiplier = 31;
  private int hash = 1;

  @NonNull
  public final HashBuilder addBoolean(boolean value) {
    // Example: starting from 1, addBoolean(true) gives 31*1+1 = 32, and then addHash(null) gives
    // 31*32+0 = 992.
    this.hash = (multiplier * this.hash) + (value ? 1 : 0);
    return this;
  }

  @NonNull
  public HashBuilder addHash(@Nullable Object obj) {
    this.hash = (multiplier * this.hash) + (obj == null ? 0 : obj.hashCode());
    return this;
  }

  public int getHash() {
    return this.hash;
  }
}
