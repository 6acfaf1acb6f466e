package maxicode.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

/**
 * <p>Decodes MaxiCode codewords, correcting errors with Reed-Solomon codes.</p>
 */
public final class MaxiCodeDecoder {

  private final ReedSolomonDecoder rsDecoder;

  public MaxiCodeDecoder() {
    rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }

  /**
   * <p>Decodes a MaxiCode, returned as a BitMatrix.</p>
   *
   * @param bits encoded MaxiCode
   * @return text and bytes encoded within the MaxiCode
   * @throws ChecksumException if error correction fails
   */
  public DecoderResult decode(BitMatrix bits, Map<DecodeHintType,?> hints)
      throws FormatException, ChecksumException {

    BitMatrixParser parser = new BitMatrixParser(bits);
    byte[] codewords = parser.readCodewords();

    // The first 20 codewords (10 data and 10 EC) are corrected as one block. This must happen
    // first, because the mode is read from codeword 0.
    correctErrors(codewords, 0, 10, 10, 0);
    // The mode is the low four bits of the corrected first codeword.
    int mode = codewords[0] & 0x0F;
    byte[] datawords;
    switch (mode) {
      case 2:
      case 3:
      case 4:
        // 124 codewords start at index 20 and are split into even and odd halves. In modes 2 to 4
        // each half has 42 data and 20 EC codewords.
        correctErrors(codewords, 20, 84, 40, 1);
        correctErrors(codewords, 20, 84, 40, 2);
        // 94 = 10 primary data codewords + 84 secondary data codewords.
        datawords = new byte[94];
        break;
      case 5:
        // In mode 5 each half has 34 data and 28 EC codewords, out of 68 + 56 = 124.
        correctErrors(codewords, 20, 68, 56, 1);
        correctErrors(codewords, 20, 68, 56, 2);
        datawords = new byte[78];
        break;
      default:
        // Any mode other than 2 to 5 is rejected before more correction is done.
        throw FormatException.getFormatInstance();
    }

    System.arraycopy(codewords, 0, datawords, 0, 10);
    // Codewords 10 to 19 are EC, so they are left out of the datawords.
    System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);

    return DecodedBitStreamParser.decode(datawords, mode);
  }

  /**
   * Given data and error-correction codewords received, possibly corrupted by errors, attempts to
   * correct the errors in-place using Reed-Solomon error correction.
   *
   * @param codewords   data and error correction codewords
   * @param start       index into codewords array of start of data
   * @param dataCodewords number of codewords that are data bytes
   * @param ecCodewords   number of codewords that are error correction bytes
   * @param mode data mode: 0 for all codewords, 1 for even-numbered codewords,
   * or 2 for odd-numbered codewords
   * @throws ChecksumException if error correction fails
   */
  private void correctErrors(byte[] codewords,
                             int start,
                             int dataCodewords,
                             int ecCodewords,
                             int mode) throws ChecksumException {
    // In modes 1 and 2 each half holds half the codewords. For example, (84 + 40) / 2 = 62.
    int codewordsInt[] = new int[(dataCodewords + ecCodewords) / (mode == 0 ? 1 : 2)];
    for (int i = 0; i < dataCodewords + ecCodewords; i++) {
      // The index i is relative to start. Mode 1 keeps even i and mode 2 keeps odd i.
      if (mode == 0 || i % 2 == (mode - 1)) {
        codewordsInt[i / (mode == 0 ? 1 : 2)] = codewords[i + start] & 0xFF;
      }
    }
    try {
      // The EC count is halved the same way, so 40 becomes 20 per half.
      rsDecoder.decode(codewordsInt, ecCodewords / (mode == 0 ? 1 : 2));
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.getChecksumInstance();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    // We don't care about errors in the error-correction codeword bytes
    for (int i = 0; i < dataCodewords; i++) {
      if (mode == 0 || i % 2 == (mode - 1)) {
        codewords[i + start] = (byte) codewordsInt[i / (mode == 0 ? 1 : 2)];
      }
    }
  }

}
