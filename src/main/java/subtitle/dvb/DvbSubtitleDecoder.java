/*
 * Parses a segmented bitmap subtitle payload into media3 cues. parse first inflates the payload
 * when it starts with a zlib header byte. It then walks the type-and-length segments: palette,
 * object-data and page-composition segments fill one shared PageBuilder, and an end segment turns
 * the gathered state into a bitmap cue and clears it. Object pixels may span several segments, so
 * the order is palette, geometry and all object data before the end segment. All cues from one
 * call are delivered together.
 */
package subtitle.dvb;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

import android.graphics.Bitmap;

import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

public final class DvbSubtitleDecoder implements SubtitleParser {
    /**
     * Created lazily on the first compressed payload and then reused across parse calls.
     */
    private Inflater inflater;
    /**
     * Wraps the caller's slice for the current parse, and after inflation points at
     * decodedBuffer's bytes instead.
     */
    private final ParsableByteArray segmentBuffer = new ParsableByteArray();
    /**
     * Reused for every compressed payload, so its contents are overwritten by the next inflation.
     */
    private final ParsableByteArray decodedBuffer = new ParsableByteArray();
    /**
     * One builder is shared by all segments of a parse, and it is reset at the start of each parse
     * and after each end segment.
     */
    private final PageBuilder pageBuilder = new PageBuilder();

    private void inflateSegment(ParsableByteArray contentItem) {
        // Inflation is only tried when bytes remain and the first byte is 120, the usual first
        // byte of a zlib stream; otherwise the bytes are parsed as they are.
        if (contentItem.bytesLeft() > 0 && contentItem.peekUnsignedByte() == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            if (Util.maybeInflate(contentItem, this.decodedBuffer, this.inflater)) {
                // reset also moves the position to 0, so the caller's original offset no longer
                // applies to the inflated data.
                contentItem.reset(this.decodedBuffer.getData(), this.decodedBuffer.limit());
            }
        }
    }

    /**
     * Reads a one-byte type and a 16-bit length, passes the body to the matching handler, then
     * always jumps to the segment end. That way handlers that read too little, or unknown types
     * that read nothing, keep the stream aligned. Only an end segment returns a cue.
     */
    private static Cue parseSegment(ParsableByteArray contentItem, PageBuilder pageBuilder) {
        int limit = contentItem.limit();
        int segmentType = contentItem.readUnsignedByte();
        int segmentLength = contentItem.readUnsignedShort();
        int segmentEnd = segmentLength + contentItem.getPosition();
        // For example, with limit 10 and the header at bytes 0 to 2, a length of 20 gives an end
        // of 23. Moving the position to the limit then ends the loop in parse.
        if (segmentEnd > limit) {
            contentItem.setPosition(limit);
            return null;
        }
        Cue cue = null;
        if (segmentType != 128) {
            switch (segmentType) {
                case 20:
                    pageBuilder.readClut(contentItem, segmentLength);
                    break;
                case 21:
                    pageBuilder.readObjectData(contentItem, segmentLength);
                    break;
                case 22:
                    pageBuilder.readPageComposition(contentItem, segmentLength);
                    break;
            }
        } else {
            // End segment: turn the collected page data into a cue
            cue = pageBuilder.buildBitmap();
            // Clears the state so that a following page in the same payload starts empty.
            pageBuilder.reset();
        }
        contentItem.setPosition(segmentEnd);
        return cue;
    }

    @Override
    public int getCueReplacementBehavior() {
        return 2;
    }

    @Override
    public void parse(byte[] data, int offset, int length, SubtitleParser.OutputOptions parser, Consumer actionResultMessagePusher) {
        // The limit is offset plus length, so only the given slice is read.
        this.segmentBuffer.reset(data, offset + length);
        this.segmentBuffer.setPosition(offset);
        inflateSegment(this.segmentBuffer);
        // Drops state left from an earlier call, such as a page that never received an end
        // segment.
        this.pageBuilder.reset();
        ArrayList arrayList = new ArrayList();
        // Three bytes is the smallest segment header, so any shorter tail is ignored.
        while (this.segmentBuffer.bytesLeft() >= 3) {
            Cue cue = parseSegment(this.segmentBuffer, this.pageBuilder);
            if (cue != null) {
                arrayList.add(cue);
            }
        }
        // Start and duration are both C.TIME_UNSET, and the list is sent even when it is empty.
        actionResultMessagePusher.accept(new CuesWithTiming(arrayList, -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * Accumulates one page: the palette, the page and region geometry, and the object's pixel
     * bytes.
     */
    private static final class PageBuilder {
        private boolean hasClut;
        private int pageWidth;
        private int pageHeight;
        private int regionX;
        private int regionY;
        private int objectWidth;
        private int objectHeight;
        private final ParsableByteArray objectBuffer = new ParsableByteArray();
        /**
         * Indexed by a byte-sized entry id, so every id from 0 to 255 is in range.
         */
        private final int[] colorPalette = new int[256];

        /**
         * Skips 3 bytes and reads a flags byte. With the top bit set, a new object starts: a
         * 24-bit total length that includes 4 bytes of width and height, then the width and
         * height, and the pixel buffer is sized to total minus 4. Later segments without the flag
         * append to that buffer until it is full.
         */
        private void readObjectData(ParsableByteArray contentItem, int data) {
            if (data < 4) {
                return;
            }
            contentItem.skipBytes(3);
            // Four bytes are consumed at this point, and eleven once the 7-byte object header has
            // also been read.
            int remaining = data - 4;
            if ((contentItem.readUnsignedByte() & 128) != 0) {
                if (remaining < 7) {
                    return;
                }
                int totalLength = contentItem.readUnsignedInt24();
                if (totalLength < 4) {
                    return;
                }
                this.objectWidth = contentItem.readUnsignedShort();
                this.objectHeight = contentItem.readUnsignedShort();
                // Sets both the limit and the position, discarding any partial object.
                this.objectBuffer.reset(totalLength - 4);
                remaining = data - 11;
            }
            int position = this.objectBuffer.getPosition();
            int limit = this.objectBuffer.limit();
            // For example, a total of 104 gives a 100-byte buffer. A 60-byte first segment adds 49
            // pixel bytes, and a 60-byte second segment has 56 but only 51 fit; parseSegment skips
            // the rest.
            if (position < limit && remaining > 0) {
                int count = Math.min(remaining, limit - position);
                contentItem.readBytes(this.objectBuffer.getData(), position, count);
                this.objectBuffer.setPosition(position + count);
            }
        }

        /**
         * Needs 19 bytes: page width and height, 11 skipped bytes, then region x and y. A shorter
         * segment leaves the earlier values in place.
         */
        private void readPageComposition(ParsableByteArray contentItem, int data) {
            if (data < 19) {
                return;
            }
            this.pageWidth = contentItem.readUnsignedShort();
            this.pageHeight = contentItem.readUnsignedShort();
            contentItem.skipBytes(11);
            this.regionX = contentItem.readUnsignedShort();
            this.regionY = contentItem.readUnsignedShort();
        }

        private void readClut(ParsableByteArray contentItem, int data) {
            // A valid length is 2 plus 5 per entry, for example 12 for two entries; any other
            // length leaves the palette untouched.
            if (data % 5 != 2) {
                return;
            }
            contentItem.skipBytes(2);
            // Ids not listed in this segment become 0, which is fully transparent.
            Arrays.fill(this.colorPalette, 0);
            int entryCount = data / 5;
            for (int entry = 0; entry < entryCount; entry++) {
                int entryId = contentItem.readUnsignedByte();
                int luma = contentItem.readUnsignedByte();
                int cr = contentItem.readUnsignedByte();
                int cb = contentItem.readUnsignedByte();
                int alpha = contentItem.readUnsignedByte();
                // Each channel is clamped to 0–255 before packing; for example, luma 128 with cr
                // and cb both 128 gives grey 0x808080 under the entry's alpha.
                double y = luma;
                double crOffset = cr - 128;
                double cbOffset = cb - 128;
                // YCrCb to ARGB
                this.colorPalette[entryId] = (alpha << 24) | (Util.constrainValue((int) (1.402d * crOffset + y), 0, 255) << 16) | (Util.constrainValue((int) ((y - (0.34414d * cbOffset)) - (crOffset * 0.71414d)), 0, 255) << 8) | Util.constrainValue((int) (y + (cbOffset * 1.772d)), 0, 255);
            }
            // buildBitmap yields nothing until a palette has been accepted since the last reset.
            this.hasClut = true;
        }

        /**
         * Returns null unless the page and object sizes are non-zero, the object buffer has been
         * filled exactly and a palette was read. It then decodes run-length pixels and places the
         * bitmap as fractions of the page.
         */
        public Cue buildBitmap() {
            if (this.pageWidth == 0 || this.pageHeight == 0 || this.objectWidth == 0 || this.objectHeight == 0 || this.objectBuffer.limit() == 0 || this.objectBuffer.getPosition() != this.objectBuffer.limit() || !this.hasClut) {
                return null;
            }
            this.objectBuffer.setPosition(0);
            int pixelCount = this.objectWidth * this.objectHeight;
            int[] pixels = new int[pixelCount];
            int pixelIndex = 0;
            // Stops once every pixel is set or the data runs out, and any pixels left unset stay
            // transparent 0.
            while (pixelIndex < pixelCount && this.objectBuffer.bytesLeft() > 0) {
                int colorIndex = this.objectBuffer.readUnsignedByte();
                int nextIndex;
                if (colorIndex != 0) {
                    nextIndex = pixelIndex + 1;
                    pixels[pixelIndex] = this.colorPalette[colorIndex];
                } else {
                    // Zero byte starts a run; the flags give the run length and its color
                    int runFlags = this.objectBuffer.readUnsignedByte();
                    // A zero flags byte is skipped, and the pixel index stays where it is.
                    if (runFlags == 0) {
                        continue;
                    }
                    // Bit 64 selects a 14-bit length from the low 6 bits and the next byte; for
                    // example, 0x45 then 0x10 gives 5*256+16 = 1296. Bit 128 means a palette index
                    // follows; otherwise entry 0 is used.
                    int runLength = (runFlags & 64) == 0 ? runFlags & 63 : ((runFlags & 63) << 8) | this.objectBuffer.readUnsignedByte();
                    int runColor = (runFlags & 128) == 0 ? this.colorPalette[0] : this.colorPalette[this.objectBuffer.readUnsignedByte()];
                    // Clipping to pixelCount keeps an overlong run inside the array.
                    nextIndex = Math.min(runLength + pixelIndex, pixelCount);
                    Arrays.fill(pixels, pixelIndex, nextIndex, runColor);
                }
                pixelIndex = nextIndex;
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, this.objectWidth, this.objectHeight, Bitmap.Config.ARGB_8888);
            // All values are fractions of the page with start anchors; for example, region x 360
            // on a page 720 wide puts the left edge at 0.5.
            return new Cue.Builder().setBitmap(bitmap).setPosition((float) this.regionX / this.pageWidth).setPositionAnchor(0).setLine((float) this.regionY / this.pageHeight, 0).setLineAnchor(0).setSize((float) this.objectWidth / this.pageWidth).setBitmapHeight((float) this.objectHeight / this.pageHeight).build();
        }

        /**
         * The palette array keeps its values, but clearing hasClut means a new palette segment is
         * required before the next bitmap.
         */
        public void reset() {
            this.pageWidth = 0;
            this.pageHeight = 0;
            this.regionX = 0;
            this.regionY = 0;
            this.objectWidth = 0;
            this.objectHeight = 0;
            this.objectBuffer.reset(0);
            this.hasClut = false;
        }

        public PageBuilder() {
        }
    }
}
