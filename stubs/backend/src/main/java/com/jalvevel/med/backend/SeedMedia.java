package com.jalvevel.med.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The placeholder media the seed's paths name (GET /files/seed/NAME): no art or recordings come
 * with the stand-in, so each is made here from its name. An image (.png) is one solid colour per
 * kind, the part of the name before its number (cover, avatar, banner, background, PPT page, icon),
 * 64×48 px; audio (.wav) is a second of silence; video (.mp4) is a one-frame placeholder video; a package
 * (.apk) is a file that is not a signed package.
 */
final class SeedMedia {

    /** kind (the name up to its first digit, without the dash) → RRGGBB */
    private static final String[][] COLOURS = {
            {"live", "4A90D9"}, {"album", "4A90D9"}, {"subject", "4A90D9"}, {"medinfo", "4A90D9"}, {"eda", "4A90D9"},
            {"avatar", "F5A623"}, {"banner", "D0021B"}, {"bg", "7ED321"}, {"share-bg", "7ED321"},
            {"ppt", "9B9B9B"}, {"func", "9013FE"}, {"tag", "50E3C2"}};
    private static final String OTHER = "CCCCCC";

    private SeedMedia() {
    }

    /** the content type and bytes for a name under files/seed/, or null for a name it does not make */
    static Object[] of(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9.-]+")) {
            return null;
        }
        if (name.endsWith(".png")) {
            String kind = name.replaceAll("-?\\d.*$", "");
            String colour = OTHER;
            for (String[] k : COLOURS) {
                if (k[0].equals(kind)) {
                    colour = k[1];
                }
            }
            return new Object[]{"image/png", png(64, 48, Integer.parseInt(colour, 16))};
        }
        if (name.endsWith(".wav")) {
            return new Object[]{"audio/wav", silentWav(8000)};
        }
        if (name.endsWith(".mp4")) {
            try (InputStream in = SeedMedia.class.getResourceAsStream("/placeholder.mp4")) {
                return new Object[]{"video/mp4", in.readAllBytes()};
            }
        }
        if (name.endsWith(".apk")) {
            return new Object[]{"application/vnd.android.package-archive",
                    ("stand-in update for " + name + ": not a signed package\n").getBytes(StandardCharsets.UTF_8)};
        }
        return null;
    }

    /** a w×h PNG of one RGB colour (8-bit truecolour, no filter) */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** PCM WAV, 8 kHz mono 8-bit, of the given number of samples of silence */
    static byte[] silentWav(int samples) {
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        byte[] silence = new byte[samples];
        Arrays.fill(silence, (byte) 0x80);
        return b.put(silence).array();
    }
}
