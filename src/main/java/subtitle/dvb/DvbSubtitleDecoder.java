package subtitle.dvb;

import a2.G_2;
import a2.a0_2;
import a2.i_2;

import android.graphics.Bitmap;

import b3.d_2;
import b3.r_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

public final class DvbSubtitleDecoder implements r_2 {
    private Inflater inflater;
    private final G_2 segmentBuffer = new G_2();
    private final G_2 decodedBuffer = new G_2();
    private final PageBuilder pageBuilder = new PageBuilder();

    private void inflateSegment(G_2 contentItem) {
        if (contentItem.a() > 0 && contentItem.j() == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            if (a0_2.D0(contentItem, this.decodedBuffer, this.inflater)) {
                contentItem.T(this.decodedBuffer.e(), this.decodedBuffer.g());
            }
        }
    }

    private static Z1.a_2 parseSegment(G_2 contentItem, PageBuilder pageBuilder) {
        int limit = contentItem.g();
        int segmentType = contentItem.G();
        int segmentLength = contentItem.O();
        int segmentEnd = segmentLength + contentItem.f();
        if (segmentEnd > limit) {
            contentItem.V(limit);
            return null;
        }
        Z1.a_2 cue = null;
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
            pageBuilder.reset();
        }
        contentItem.V(segmentEnd);
        return cue;
    }

    @Override
    public int d() {
        return 2;
    }

    @Override
    public void a(byte[] data, int offset, int length, r_2.b_2 parser, i_2 actionResultMessagePusher) {
        this.segmentBuffer.T(data, offset + length);
        this.segmentBuffer.V(offset);
        inflateSegment(this.segmentBuffer);
        this.pageBuilder.reset();
        ArrayList arrayList = new ArrayList();
        while (this.segmentBuffer.a() >= 3) {
            Z1.a_2 cue = parseSegment(this.segmentBuffer, this.pageBuilder);
            if (cue != null) {
                arrayList.add(cue);
            }
        }
        actionResultMessagePusher.accept(new d_2(arrayList, -9223372036854775807L, -9223372036854775807L));
    }

    private static final class PageBuilder {
        private boolean hasClut;
        private int pageWidth;
        private int pageHeight;
        private int regionX;
        private int regionY;
        private int objectWidth;
        private int objectHeight;
        private final G_2 objectBuffer = new G_2();
        private final int[] colorPalette = new int[256];

        private void readObjectData(G_2 contentItem, int data) {
            if (data < 4) {
                return;
            }
            contentItem.W(3);
            int remaining = data - 4;
            if ((contentItem.G() & 128) != 0) {
                if (remaining < 7) {
                    return;
                }
                int totalLength = contentItem.J();
                if (totalLength < 4) {
                    return;
                }
                this.objectWidth = contentItem.O();
                this.objectHeight = contentItem.O();
                this.objectBuffer.R(totalLength - 4);
                remaining = data - 11;
            }
            int position = this.objectBuffer.f();
            int limit = this.objectBuffer.g();
            if (position < limit && remaining > 0) {
                int count = Math.min(remaining, limit - position);
                contentItem.l(this.objectBuffer.e(), position, count);
                this.objectBuffer.V(position + count);
            }
        }

        private void readPageComposition(G_2 contentItem, int data) {
            if (data < 19) {
                return;
            }
            this.pageWidth = contentItem.O();
            this.pageHeight = contentItem.O();
            contentItem.W(11);
            this.regionX = contentItem.O();
            this.regionY = contentItem.O();
        }

        private void readClut(G_2 contentItem, int data) {
            if (data % 5 != 2) {
                return;
            }
            contentItem.W(2);
            Arrays.fill(this.colorPalette, 0);
            int entryCount = data / 5;
            for (int entry = 0; entry < entryCount; entry++) {
                int entryId = contentItem.G();
                int luma = contentItem.G();
                int cr = contentItem.G();
                int cb = contentItem.G();
                int alpha = contentItem.G();
                double y = luma;
                double crOffset = cr - 128;
                double cbOffset = cb - 128;
                // YCrCb to ARGB
                this.colorPalette[entryId] = (alpha << 24) | (a0_2.t((int) (1.402d * crOffset + y), 0, 255) << 16) | (a0_2.t((int) ((y - (0.34414d * cbOffset)) - (crOffset * 0.71414d)), 0, 255) << 8) | a0_2.t((int) (y + (cbOffset * 1.772d)), 0, 255);
            }
            this.hasClut = true;
        }

        public Z1.a_2 buildBitmap() {
            if (this.pageWidth == 0 || this.pageHeight == 0 || this.objectWidth == 0 || this.objectHeight == 0 || this.objectBuffer.g() == 0 || this.objectBuffer.f() != this.objectBuffer.g() || !this.hasClut) {
                return null;
            }
            this.objectBuffer.V(0);
            int pixelCount = this.objectWidth * this.objectHeight;
            int[] pixels = new int[pixelCount];
            int pixelIndex = 0;
            while (pixelIndex < pixelCount && this.objectBuffer.a() > 0) {
                int colorIndex = this.objectBuffer.G();
                int nextIndex;
                if (colorIndex != 0) {
                    nextIndex = pixelIndex + 1;
                    pixels[pixelIndex] = this.colorPalette[colorIndex];
                } else {
                    // Zero byte starts a run; the flags give the run length and its color
                    int runFlags = this.objectBuffer.G();
                    if (runFlags == 0) {
                        continue;
                    }
                    int runLength = (runFlags & 64) == 0 ? runFlags & 63 : ((runFlags & 63) << 8) | this.objectBuffer.G();
                    int runColor = (runFlags & 128) == 0 ? this.colorPalette[0] : this.colorPalette[this.objectBuffer.G()];
                    nextIndex = Math.min(runLength + pixelIndex, pixelCount);
                    Arrays.fill(pixels, pixelIndex, nextIndex, runColor);
                }
                pixelIndex = nextIndex;
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, this.objectWidth, this.objectHeight, Bitmap.Config.ARGB_8888);
            return new Z1.a_2.b_2().f(bitmap).k((float) this.regionX / this.pageWidth).l(0).h((float) this.regionY / this.pageHeight, 0).i(0).n((float) this.objectWidth / this.pageWidth).g((float) this.objectHeight / this.pageHeight).a();
        }

        public void reset() {
            this.pageWidth = 0;
            this.pageHeight = 0;
            this.regionX = 0;
            this.regionY = 0;
            this.objectWidth = 0;
            this.objectHeight = 0;
            this.objectBuffer.R(0);
            this.hasClut = false;
        }

        public PageBuilder() {
        }
    }
}
