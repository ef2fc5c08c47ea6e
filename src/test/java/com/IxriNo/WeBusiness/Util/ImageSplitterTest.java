/*
 * Checks that ImageSplitter.split(picture, 3) cuts a 91 by 60 bitmap into nine 30 by 20 pieces in
 * row-by-row order, with one coloured marker pixel per piece. It also checks that, after the call,
 * the sudoku folder under external storage's DCIM holds nine entries.
 */
package com.IxriNo.WeBusiness.Util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSplitterTest {
    @Test
    public void splitGivesNinePiecesInReadingOrderAndSavesThemToTheAlbum() {
        // A width of 91 is not a multiple of 3, yet each piece must come out 30 wide, so the spare
        // column is left out of every piece.
        Bitmap picture = Bitmap.createBitmap(91, 60, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 9; i++) {
            // Marker i sits at the top-left corner of piece i. For i = 4 it goes to (30, 20), row
            // 1 column 1, with red 80, so the fifth piece must show that colour at (0, 0).
            picture.setPixel(i % 3 * 30, i / 3 * 20, Color.rgb(i * 20, 0, 0));
        }
        List<Bitmap> pieces = ImageSplitter.split(picture, 3);
        assertEquals(9, pieces.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(30, pieces.get(i).getWidth());
            assertEquals(20, pieces.get(i).getHeight());
            assertEquals(Color.rgb(i * 20, 0, 0), pieces.get(i).getPixel(0, 0));
        }
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/EageTechnology/sudoku");
        // list() counts files and folders alike, so nine entries stand for one saved entry per
        // piece.
        assertEquals(9, album.list().length);
    }
}
