/*
 * Stand-in for the outside library class com.amulyakhare.textdrawable.util.ColorGenerator, with
 * only the members this app calls. The library is not served by the package registry. This one
 * picks avatar colours from a fixed palette of material-design colours.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Palette of avatar colours: a random one, or always the same one for the same key.
 */
public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xFFE57373, // red
            0xFFF06292, // pink
            0xFFBA68C8, // purple
            0xFF9575CD, // deep purple
            0xFF7986CB, // indigo
            0xFF64B5F6, // blue
            0xFF4FC3F7, // light blue
            0xFF4DD0E1, // cyan
            0xFF4DB6AC, // teal
            0xFF81C784, // green
            0xFFAED581, // light green
            0xFFFF8A65, // deep orange
            0xFFD4E157, // lime
            0xFFFFD54F, // amber
            0xFFFFB74D, // orange
            0xFFA1887F, // brown
            0xFF90A4AE  // blue grey
    ));

    private final List<Integer> colors;
    private final Random random = new Random();

    private ColorGenerator(List<Integer> colors) {
        this.colors = Collections.unmodifiableList(colors);
    }

    public int getRandomColor() {
        return colors.get(random.nextInt(colors.size()));
    }

    /**
     * The same key always gives the same colour. A null key gives the first colour.
     */
    public int getColor(Object key) {
        if (key == null) {
            return colors.get(0);
        }
        return colors.get((key.hashCode() & 0x7FFFFFFF) % colors.size());
    }
}
