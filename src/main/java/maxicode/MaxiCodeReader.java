/*
 * Reads a MaxiCode from an image that contains only the barcode. It takes the bounding box of the
 * black pixels, samples it onto a 30 by 33 module grid and hands the grid to MaxiCodeDecoder,
 * which corrects and decodes the codewords. The result carries no corner points and records the
 * error-correction level when the decoder reports one. The reader keeps no state between calls, so
 * reset does nothing.
 */
package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import maxicode.decoder.MaxiCodeDecoder;

/**
 * Decodes a MaxiCode from a pure barcode image.
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array, since module positions are never located in the image.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final MaxiCodeDecoder decoder = new MaxiCodeDecoder();


  /**
   * Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
   * and can't detect MaxiCode in an image.
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    // Only the presence of the PURE_BARCODE key is checked, not its value; the one-argument decode
    // passes null hints and so always reaches this NotFoundException.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = sampleBitMatrix(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    ResultPoint[] points = NO_POINTS;
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image)
      throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples the enclosing rectangle of the image onto a grid 30 modules wide and 33 high;
   * odd rows are shifted right by half a module.
   */
  private static BitMatrix sampleBitMatrix(BitMatrix image) throws NotFoundException {
    // Holds left, top, width and height of the area covering all black pixels, or null when the
    // image has none.
    int[] enclosing = image.getEnclosingRectangle();
    if (enclosing == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosing[0];
    int top = enclosing[1];
    int width = enclosing[2];
    int height = enclosing[3];

    BitMatrix bits = new BitMatrix(30, 33);
    for (int y = 0; y < 33; y++) {
      // Samples each row at the centre of its band; for example, with height 330, row 0 reads top
      // plus 5 and row 1 reads top plus 15.
      int iy = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // Odd rows add half a module width because MaxiCode's hexagon rows are offset; with width
        // 300, row 1 and x 0 read left plus 10, while x 29 computes 300, which is clamped to 299
        // to stay inside the rectangle.
        int ix = left +
            Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / 30, width - 1);
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
