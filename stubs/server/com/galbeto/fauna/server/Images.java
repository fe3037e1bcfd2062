// Stand-in for the shop's server: PNG pictures it draws itself (captcha digits, plain tiles for
// catalogue pictures), with no fonts so it works headless.
package com.galbeto.fauna.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

public final class Images {
    /** 5x7 glyphs of the digits 0-9, one row per string. */
    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"}};

    private Images() {
    }

    /** The digits drawn large on a light background with some noise. */
    public static byte[] captcha(String digits) throws IOException {
        int scale = 4;
        BufferedImage img = new BufferedImage(digits.length() * 7 * scale + 2 * scale, 11 * scale, BufferedImage.TYPE_INT_RGB);
        fill(img, 0xF2F2F2);
        Random r = new Random();
        for (int i = 0; i < digits.length(); i++) {
            String[] g = DIGITS[digits.charAt(i) - '0'];
            int x0 = scale * (1 + 7 * i) + r.nextInt(scale);
            int y0 = scale * 2 + r.nextInt(scale);
            int color = 0x202080 + r.nextInt(0x60) * 0x10000;
            for (int y = 0; y < 7; y++) {
                for (int x = 0; x < 5; x++) {
                    if (g[y].charAt(x) == '1') {
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dx = 0; dx < scale; dx++) {
                                img.setRGB(x0 + x * scale + dx, y0 + y * scale + dy, color);
                            }
                        }
                    }
                }
            }
        }
        for (int i = 0; i < img.getWidth() * img.getHeight() / 30; i++) {
            img.setRGB(r.nextInt(img.getWidth()), r.nextInt(img.getHeight()), r.nextInt(0xFFFFFF));
        }
        return png(img);
    }

    /** A square tile (3:1 for an ad, "ad-" names; a wide one for a banner) whose colour follows the name, standing for a catalogue picture. */
    public static byte[] tile(String name) throws IOException {
        BufferedImage img = new BufferedImage(name.contains("/ad-") || name.contains("banner") ? 360 : 120, 120, BufferedImage.TYPE_INT_RGB);
        fill(img, (name.hashCode() & 0x7F7F7F) + 0x404040);
        return png(img);
    }

    private static void fill(BufferedImage img, int rgb) {
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
