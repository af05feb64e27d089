// Stand-in for the shop platform's API server: the pictures it serves (goods, logos, captcha).
package com.telnotix.stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/** Draws small PNG pictures without fonts: a tile coloured by its name, and captcha digits. */
final class Pictures {
    private Pictures() {
    }

    /** A 64x64 tile whose colour and stripe come from the picture's name. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(0x404040 | (h & 0xBFBFBF)));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillRect(8, 24 + (h >>> 28), 48, 8);
        g.dispose();
        return encode(img);
    }

    /** The captcha picture for a code of digits, as base64 PNG (digits drawn as seven segments). */
    static String captchaBase64(String digits) {
        BufferedImage img = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        // segments a..g as (x, y, w, h) in a 16x28 cell
        int[][] seg = {{2, 0, 12, 3}, {13, 1, 3, 13}, {13, 14, 3, 13}, {2, 25, 12, 3}, {0, 14, 3, 13}, {0, 1, 3, 13}, {2, 12, 12, 3}};
        String[] on = {"abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgedc", "abc", "abcdefg", "abcdfg"};
        for (int i = 0; i < digits.length(); i++) {
            String lit = on[digits.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if (lit.indexOf('a' + s) >= 0) {
                    g.fillRect(6 + 24 * i + seg[s][0], 6 + seg[s][1], seg[s][2], seg[s][3]);
                }
            }
        }
        g.dispose();
        return Base64.getEncoder().encodeToString(encode(img));
    }

    private static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
