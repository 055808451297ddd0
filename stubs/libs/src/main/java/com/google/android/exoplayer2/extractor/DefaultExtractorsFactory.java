// Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory (the 2.9-2.11 API is not served): the duration of
// a WAV file (data size / byte rate) or an MP3 file (its MPEG audio frames' samples / sample rate, after
// any ID3v2 tag).
package com.google.android.exoplayer2.extractor;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Finds a media file's duration from its first 12 bytes, which it reads and then rewinds with
 * mark/reset: a RIFF/WAVE header leads to a walk over the chunks (data size times 1000 over the
 * format chunk's byte rate). Anything else is scanned as MP3: any ID3v2 tag is skipped and samples
 * over sample rate are summed for each valid MPEG audio frame. Unlike ExoPlayer's
 * DefaultExtractorsFactory, which creates extractors for many container formats and reads no
 * duration itself, this stub reads only WAV and MP3.
 */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
    // Bitrates in kbit/s by bitrate index: MPEG-1 layers I, II, III, then MPEG-2/2.5 layer I, layers II and III.
    private static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    @Override
    public long readDurationMs(InputStream in) throws IOException {
        byte[] head = new byte[12];
        in.mark(head.length);
        int read = readUpTo(in, head);
        in.reset();
        if (read == 12 && tag(head, 0).equals("RIFF") && tag(head, 8).equals("WAVE")) return wavDurationMs(in);
        return mp3DurationMs(in);
    }

    private static long wavDurationMs(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        skipFully(in, 12);
        long byteRate = 0;
        byte[] id = new byte[4];
        try {
            while (true) {
                in.readFully(id);
                long size = littleEndian(in, 4);
                if (tag(id, 0).equals("fmt ")) {
                    skipFully(in, 8);
                    byteRate = littleEndian(in, 4);
                    skipFully(in, size - 12 + (size & 1));
                } else if (tag(id, 0).equals("data")) {
                    if (byteRate == 0) break;
                    return size * 1000 / byteRate;
                } else {
                    skipFully(in, size + (size & 1));
                }
            }
        } catch (EOFException ignored) {
            // no data chunk
        }
        throw new IOException("WAV file without a format or data chunk");
    }

    private static long mp3DurationMs(InputStream in) throws IOException {
        byte[] header = new byte[10];
        in.mark(header.length);
        if (readUpTo(in, header) == 10 && tag(header, 0).startsWith("ID3")) {
            // The tag size is four 7-bit bytes; a footer (flag 0x10) adds 10 more.
            long size = ((header[6] & 0x7f) << 21) | ((header[7] & 0x7f) << 14) | ((header[8] & 0x7f) << 7) | (header[9] & 0x7f);
            skipFully(in, size + ((header[5] & 0x10) != 0 ? 10 : 0));
        } else {
            in.reset();
        }
        double seconds = 0;
        int frames = 0;
        byte[] rest = new byte[3];
        for (int b = in.read(); b != -1; ) {
            if (b != 0xff) {
                b = in.read();
                continue;
            }
            in.mark(3);
            if (readUpTo(in, rest) < 3) break;
            int version = (rest[0] >> 3) & 3; // 0: MPEG-2.5, 2: MPEG-2, 3: MPEG-1
            int layer = 4 - ((rest[0] >> 1) & 3); // 1..3; 4 is reserved
            int bitrateIndex = (rest[1] >> 4) & 15;
            int rateIndex = (rest[1] >> 2) & 3;
            if ((rest[0] & 0xe0) != 0xe0 || version == 1 || layer == 4 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                in.reset();
                b = in.read();
                continue;
            }
            boolean mpeg1 = version == 3;
            int bitrate = 1000 * BITRATES[mpeg1 ? layer - 1 : (layer == 1 ? 3 : 4)][bitrateIndex];
            int sampleRate = SAMPLE_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int padding = (rest[1] >> 1) & 1;
            int samples = layer == 1 ? 384 : (layer == 3 && !mpeg1) ? 576 : 1152;
            int length = layer == 1 ? (12 * bitrate / sampleRate + padding) * 4 : samples / 8 * bitrate / sampleRate + padding;
            seconds += (double) samples / sampleRate;
            frames++;
            try {
                skipFully(in, length - 4);
            } catch (EOFException truncatedLastFrame) {
                break;
            }
            b = in.read();
        }
        if (frames == 0) throw new IOException("no MPEG audio frames found");
        return Math.round(seconds * 1000);
    }

    private static String tag(byte[] bytes, int offset) {
        return new String(bytes, offset, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static long littleEndian(DataInputStream in, int bytes) throws IOException {
        long value = 0;
        for (int i = 0; i < bytes; i++) value |= (long) in.readUnsignedByte() << (8 * i);
        return value;
    }

    private static int readUpTo(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        for (int n; total < buffer.length && (n = in.read(buffer, total, buffer.length - total)) > 0; ) total += n;
        return total;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() == -1) throw new EOFException();
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
