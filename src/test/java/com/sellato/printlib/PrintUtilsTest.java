/*
 * Robolectric tests of PrintUtils: the printer type and line widths taken from the model, text
 * converted to PrintData for each type, the end marker, and a job queue packed into an Intent and
 * read back after a parcel round trip. They also cover the receipt layout helpers and
 * PrintMapTextUtils. Each result depends on the model set through ShadowBuild just before the
 * call, so each case sets the model first.
 */
package com.sellato.printlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.sellato.printlib.PrintUtils.PrintData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PrintUtilsTest {

    /**
     * n spaces: the n zero chars of a new array are each replaced by a space.
     */
    private static String spaces(int n) {
        return new String(new char[n]).replace('\0', ' ');
    }

    @Test
    public void printerTypeAndLineWidthComeFromTheModel() {
        // Parallel arrays indexed by i. The three columns of lines are the widths for
        // TEXTFONT_SMALL, TEXTFONT_BIG and the plain size 3, which gives 32 on every model.
        String[] models = {"VPOS", "full_z501", "full_br6735m_65u_s_l1", "zb_z3_C", "other"};
        PrintType[] types = {PrintType.PRINT_TYPE_BT, PrintType.PRINT_TYPE_SP, PrintType.PRINT_TYPE_SPN,
            PrintType.PRINT_TYPE_SPN, PrintType.PRINT_TYPE_NONE};
        int[][] lines = {{32, 32, 32}, {32, 18, 32}, {32, 16, 32}, {32, 16, 32}, {32, 32, 32}};
        for (int i = 0; i < models.length; i++) {
            ShadowBuild.setModel(models[i]);
            // The model string is the assertion message, so a failure names its case.
            assertEquals(models[i], types[i], PrintUtils.getPrintType());
            assertEquals(models[i], lines[i][0], PrintUtils.getLineForTextSize(PrintUtils.TEXTFONT_SMALL));
            assertEquals(models[i], lines[i][1], PrintUtils.getLineForTextSize(PrintUtils.TEXTFONT_BIG));
            assertEquals(models[i], lines[i][2], PrintUtils.getLineForTextSize(3));
        }
    }

    @Test
    public void textBecomesEachPrinterTypesBytes() throws Exception {
        ShadowBuild.setModel("VPOS");
        // "合计\n" and a 40-character line: 1 + 1 + 2 = 4 rows, 400, raised to 500.
        PrintData bt = PrintUtils.getByte("合计\n" + spaces(40));
        // 48 bytes in all: a 3-byte prefix, 4 bytes for the two characters, the newline and 40
        // spaces.
        byte[] expected = new byte[3 + 4 + 1 + 40];
        System.arraycopy(new byte[]{0x1b, 0x38, 0x02, (byte) 0xBA, (byte) 0xCF, (byte) 0xBC, (byte) 0xC6, '\n'}, 0,
            expected, 0, 8);
        Arrays.fill(expected, 8, expected.length, (byte) ' ');
        assertArrayEquals(expected, bt.data);
        assertEquals(500, bt.durtion);
        assertEquals(PrintData.PRINT_TYPE_TEXT, bt.getType());
        assertNull(bt.extra);
        // Six one-character lines: 1 + 6 rows, 700, above the floor; a requested size is ignored.
        assertEquals(700, PrintUtils.getByte("a\nb\nc\nd\ne\nf", PrintUtils.TEXTFONT_SMALL).durtion);
        // The third prefix byte stays 2 even when TEXTFONT_SMALL is asked for.
        assertEquals(2, PrintUtils.getByte("a", PrintUtils.TEXTFONT_SMALL).data[2]);

        ShadowBuild.setModel("full_z501");
        PrintData sp = PrintUtils.getByte("合计");
        assertArrayEquals(new byte[]{(byte) 0xE5, (byte) 0x90, (byte) 0x88, (byte) 0xE8, (byte) 0xAE, (byte) 0xA1},
            sp.data);
        // The durtion field stays 0, yet getDurtion returns 500 for this entry.
        assertEquals(0, sp.durtion);
        assertEquals(500, sp.getDurtion());
        // extra is "1" for the default font and "2" for TEXTFONT_BIG.
        assertEquals("1", sp.extra);
        assertEquals("2", PrintUtils.getByte("a", PrintUtils.TEXTFONT_BIG).extra);

        ShadowBuild.setModel("zb_z3_C");
        // Big font: "合计12" has width 6, length 7, 7 * 28 = 196, raised to 250.
        PrintData spn = PrintUtils.getByte("合计12", PrintUtils.TEXTFONT_BIG);
        assertEquals(250, spn.durtion);
        assertEquals("2", spn.extra);
        // Small font: length 7 * 10 = 70, raised to 100; a 20-wide line gives 21 * 10 = 210.
        assertEquals(100, PrintUtils.getByte("合计12").durtion);
        assertEquals(210, PrintUtils.getByte(spaces(20)).durtion);
        // Text made only of newlines gives 1, below the 100 floor seen above.
        assertEquals(1, PrintUtils.getByte("\n\n").durtion);

        ShadowBuild.setModel("other");
        assertNull(PrintUtils.getByte("abc"));
        assertNull(PrintUtils.getByte("abc", PrintUtils.TEXTFONT_BIG));
    }

    @Test
    public void endMarkerDependsOnThePrinterType() {
        ShadowBuild.setModel("VPOS");
        // The BT type gets no end marker.
        assertNull(PrintUtils.getEndByte("x"));
        ShadowBuild.setModel("full_z501");
        // On SP the end marker is one zero byte, and the argument comes back as extra. The SPN
        // model's marker reports 1000 rather than 500.
        PrintData sp = PrintUtils.getEndByte("x");
        assertArrayEquals(new byte[]{0}, sp.data);
        assertEquals(PrintData.PRINT_TYPE_END, sp.getType());
        assertEquals("x", sp.extra);
        assertEquals(500, sp.getDurtion());
        ShadowBuild.setModel("full_br6735m_65u_s_l1");
        assertEquals(1000, PrintUtils.getEndByte("x").getDurtion());
        ShadowBuild.setModel("other");
        assertNull(PrintUtils.getEndByte("x"));
    }

    /**
     * A fresh queue for each test: a text entry with durtion 300 and extra "1", then an end entry
     * with durtion 0 and null extra.
     */
    private static Queue<PrintData> twoEntries() {
        Queue<PrintData> queue = new LinkedList<>();
        queue.add(new PrintData(new byte[]{1, 2}, 300, PrintData.PRINT_TYPE_TEXT, "1"));
        queue.add(new PrintData(new byte[]{3}, 0, PrintData.PRINT_TYPE_END, null));
        return queue;
    }

    @Test
    public void aQueueIsSentAsAnIntent() {
        ShadowBuild.setModel("full_z501");
        Queue<PrintData> queue = twoEntries();
        Intent intent = PrintUtils.bindIntent(queue);
        assertEquals("sellato.intent.action.print", intent.getAction());
        assertEquals(1, intent.getCategories().size());
        assertEquals("sellato.intent.category.print.sp", intent.getCategories().iterator().next());
        ArrayList<Bundle> data = intent.getParcelableArrayListExtra(PrintUtils.PRINT_ALL_DATA);
        assertEquals(2, data.size());
        assertArrayEquals(new byte[]{1, 2}, data.get(0).getByteArray(PrintUtils.PRINT_DATA_TYPE_BYTE));
        assertEquals(300, data.get(0).getInt(PrintUtils.PRINT_DURION));
        assertArrayEquals(new byte[]{3}, data.get(1).getByteArray(PrintUtils.PRINT_DATA_TYPE_BYTE));
        // bindIntent leaves the queue's two entries in place, so the same queue is reused below.
        assertEquals(2, queue.size());

        ShadowBuild.setModel("VPOS");
        assertEquals("sellato.intent.category.print.bt", PrintUtils.bindIntent(queue).getCategories().iterator().next());
        ShadowBuild.setModel("zb_z3_C");
        assertEquals("sellato.intent.category.print.spn", PrintUtils.bindIntent(queue).getCategories().iterator().next());
        ShadowBuild.setModel("other");
        // An unknown model still gives an intent, but one without categories. A null or empty
        // queue gives no intent at all.
        assertNull(PrintUtils.bindIntent(queue).getCategories());
        assertNull(PrintUtils.bindIntent(null));
        assertNull(PrintUtils.bindIntent(new LinkedList<PrintData>()));
    }

    @Test
    public void thePrintServiceReadsTheJobBack() {
        ShadowBuild.setModel("VPOS");
        Queue<PrintData> queue = twoEntries();
        // An empty-data entry and a null-data entry are added. Only the first two entries come
        // back after the round trip.
        queue.add(new PrintData(new byte[0], 100, PrintData.PRINT_TYPE_TEXT, null));
        queue.add(new PrintData(null, 100, PrintData.PRINT_TYPE_TEXT, null));
        // The intent crosses to the service's process as a parcel.
        Parcel parcel = Parcel.obtain();
        PrintUtils.bindIntent(queue).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the intent has been rebuilt from it.
        parcel.recycle();

        Queue<PrintData> read = PrintUtils.getPrintDataFromIntent(received);
        assertEquals(2, read.size());
        PrintData first = read.poll();
        assertArrayEquals(new byte[]{1, 2}, first.data);
        assertEquals(300, first.durtion);
        assertEquals(PrintData.PRINT_TYPE_TEXT, first.getType());
        assertEquals("1", first.extra);
        PrintData second = read.poll();
        assertArrayEquals(new byte[]{3}, second.data);
        assertEquals(PrintData.PRINT_TYPE_END, second.getType());
        assertNull(second.extra);
        // The end entry was stored with durtion 0, and getDurtion still reports 500.
        assertEquals(500, second.getDurtion());
        // An intent with no job extras gives an empty queue, not null.
        assertEquals(0, PrintUtils.getPrintDataFromIntent(new Intent(PrintUtils.PRINT_ACTION)).size());
    }

    @Test
    public void receiptTextIsLaidOut() throws Exception {
        // Both padded lines are 31 columns before the newline, each of these Chinese characters
        // counting as two: 4 + 22 + 5 and 13 + 5 + 13. Pieces too wide for the line come back
        // joined or unpadded.
        assertEquals("合计" + spaces(22) + "12.00\n", PrintUtils.printSide("合计", "12.00", 32));
        assertEquals("abcdef\n", PrintUtils.printSide("abc", "def", 5));
        assertEquals(spaces(13) + "12.00" + spaces(13) + "\n", PrintUtils.printCenter("12.00", 32));
        assertEquals("abc\n", PrintUtils.printCenter("abc", 2));
        // printColumns pads "abc" to 11 characters for a width of 10, and leaves longer text as it
        // is.
        assertEquals("abc" + spaces(8), PrintUtils.printColumns(10, "abc"));
        assertEquals("abc", PrintUtils.printColumns(2, "abc"));
        assertEquals("----------------\n", PrintUtils.printLine(32));
        assertEquals("\n", PrintUtils.printLine(3));
        assertEquals("-----\n", PrintUtils.printDottedLine(5));
        assertEquals("abc\n", PrintUtils.print("abc"));

        // Name column 5, middle 3, right 4 on a 32-wide line: 10 spaces either side, one taken by printColumns.
        String row = spaces(9) + "2   " + spaces(9) + "9.00\n";
        // Names wider than the 5-column field are cut there, and the rest goes on the next line.
        assertEquals("abcde" + row + "fgh\n", PrintUtils.printThree("abcdefgh", "2", "9.00", 5, 3, 4, 32));
        assertEquals("abcde" + row + "fghij\n", PrintUtils.printThree("abcdefghij", "2", "9.00", 5, 3, 4, 32));
        assertEquals(spaces(5) + row, PrintUtils.printThree("", "2", "9.00", 5, 3, 4, 32));
        // Double-width characters fill 4 of the 5 columns, so a space pads the first line. The
        // remaining five characters wrap two per line: "合合", then "合".
        assertEquals("合合 " + row + "合合\n合\n", PrintUtils.printThree("合合合合合", "2", "9.00", 5, 3, 4, 32));
        // The short name and short amount are each padded by the space their fields do not use: 3
        // more before the middle, and 3 more before "9".
        assertEquals("ab" + spaces(12) + "2   " + spaces(12) + "9\n", PrintUtils.printThree("ab", "2", "9", 5, 3, 4, 32));

        Map<String, String> map = new LinkedHashMap<>();
        map.put("Total", "5.00\n\n");
        map.put("Cash", "10");
        // Each key is padded to 9 and each value to 7, one more than the widths passed. Newlines
        // at the end of a value go after its padding, and entries keep the LinkedHashMap order.
        assertEquals("Total" + spaces(4) + "5.00" + spaces(3) + "\n\n" + "Cash" + spaces(5) + "10" + spaces(5),
            PrintMapTextUtils.getPrintMapText(map, 8, 6));
    }

    @Test
    public void versionCodeIsTheLibrarysOwn() {
        assertEquals("1000002", PrintUtils.getversionCode());
    }
}
