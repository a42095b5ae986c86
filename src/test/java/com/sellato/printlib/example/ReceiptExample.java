package com.sellato.printlib.example;

import android.content.Intent;

import com.sellato.printlib.PrintUtils;
import com.sellato.printlib.PrintUtils.PrintData;

import java.util.LinkedList;
import java.util.Queue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * An example, not a test: prints a small receipt as an app on the terminal would, then reads the
 * job back as the print service would. Run: mvn -B -q test -Dtest=ReceiptExample [-Dmodel=...]
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptExample {

    @Test
    public void run() throws Exception {
        ShadowBuild.setModel(System.getProperty("model", "VPOS"));

        int line = PrintUtils.getLineForTextSize(PrintUtils.TEXTFONT_SMALL);
        String text = PrintUtils.printCenter("RECEIPT", line)
            + PrintUtils.printThree("Coffee", "2", "7.00", 12, 4, 8, line)
            + PrintUtils.printThree("Blueberry muffin", "1", "3.50", 12, 4, 8, line)
            + PrintUtils.printLine(line)
            + PrintUtils.printSide("Total", "10.50", line);
        System.out.print(text);

        PrintData data = PrintUtils.getByte(text);
        if (data == null) {
            System.out.println("This terminal has no known printer.");
            return;
        }
        Queue<PrintData> queue = new LinkedList<>();
        queue.add(data);
        PrintData end = PrintUtils.getEndByte(null);
        if (end != null) {
            queue.add(end);
        }
        Intent intent = PrintUtils.bindIntent(queue);
        System.out.println("action " + intent.getAction() + ", categories " + intent.getCategories());

        // The print service's side.
        for (PrintData entry : PrintUtils.getPrintDataFromIntent(intent)) {
            System.out.println(entry.getType() + ": " + entry.data.length + " bytes, " + entry.getDurtion() + " ms");
        }
    }
}
