/*
 * Turns receipt text and bitmaps into PrintData payloads shaped for the terminal's printer type,
 * and carries queues of them across an Intent. getPrintType maps the device model string to BT, SP
 * or SPN; every getByte variant, getEndByte, getLineForTextSize and bindIntent switch on it. An
 * unrecognized model yields NONE, null payloads and no intent category. Each PrintData holds bytes
 * plus a durtion delay estimated from text width or image height. The text helpers pad strings by
 * display width, where characters above U+00FF count as two columns.
 */
package com.sellato.printlib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintUtils {

    /**
     * Characters per printed row, chosen by getLineForTextSize for the printer type and font size;
     * LINE_1 is read only as the VERSION value.
     */
    public static final int LINE_4 = 16;
    public static final int LINE_3 = 18;
    public static final int LINE_2 = 32;
    public static final int LINE_1 = 48;
    /**
     * Intent action and Bundle keys shared by bindIntent and getPrintDataFromIntent; both sides
     * must use the same keys for a queue to survive the round trip.
     */
    public static final String PRINT_ACTION = "sellato.intent.action.print";
    public static final String PRINT_DATA_TYPE_BYTE = "print_byte_data";
    public static final String PRINT_DURION = "print_durtion";
    public static final String PRINT_TYPE = "print_type";
    public static final String PRINT_EXTRA = "print_extra";

    public static final String PRINT_ALL_DATA = "print_all_data";

    public static final int REQUEST_CODE = 32513;
    /**
     * Returned as text by getversionCode.
     */
    public static final int versionCode = 1000002;
    /**
     * Read by getByte(String) to choose the BT font size.
     */
    public static final int VERSION = LINE_1;
    //正则表达式
    private static final String CHINESE_REGEX = "[^\\x00-\\xff]";
    private static final String TAG = "PrintUtils";
    /**
     * 根据打印类型和字号，获取每一行可显示几个字符
     */
    public static int getLineForTextSize(int printtextsize) {

        // BT ignores the font size. SP and SPN fall back to 32 when the size is neither
        // TEXTFONT_SMALL nor TEXTFONT_BIG. Example: SPN with TEXTFONT_BIG gives 16 characters per
        // row, SP with TEXTFONT_BIG gives 18.
        switch (PrintUtils.getPrintType()) {
            case PRINT_TYPE_BT:
                return LINE_2;
            case PRINT_TYPE_SP:
                switch (printtextsize) {
                    case TEXTFONT_SMALL:
                        return LINE_2;
                    case TEXTFONT_BIG:
                        return LINE_3;
                }
                break;
            case PRINT_TYPE_SPN:
                switch (printtextsize) {
                    case TEXTFONT_SMALL:
                        return LINE_2;
                    case TEXTFONT_BIG:
                        return LINE_4;
                }
                break;
        }

        return LINE_2;
    }

    /**
     * Every other model string gives PRINT_TYPE_NONE, which makes the getByte methods and
     * getEndByte return null.
     */
    public static PrintType getPrintType() {

        switch (HardwareUtils.getProductModel()) {
            case "VPOS":
                return PrintType.PRINT_TYPE_BT;

            case "full_z501":
                return PrintType.PRINT_TYPE_SP;

            case "full_br6735m_65u_s_l1":
            case "zb_z3_C":
                return PrintType.PRINT_TYPE_SPN;

            default:
                return PrintType.PRINT_TYPE_NONE;
        }

    }

    /**
     * Returns null for a null or empty queue, so callers must check before starting the intent.
     * Each PrintData becomes one Bundle in queue iteration order, and the list goes under
     * PRINT_ALL_DATA.
     */
    public static Intent bindIntent(Queue<PrintData> printer) {
        if (printer == null || printer.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(PRINT_ACTION);


        ArrayList<Bundle> data = new ArrayList<Bundle>();
        Iterator<PrintData> iterator = printer.iterator();

        while (iterator.hasNext()) {
            PrintData p = iterator.next();
            Bundle bundle = new Bundle();
            bundle.putByteArray(PRINT_DATA_TYPE_BYTE, p.data);
            bundle.putInt(PRINT_DURION, p.durtion);
            bundle.putString(PRINT_EXTRA, p.extra);
            bundle.putString(PRINT_TYPE, p.type);
            data.add(bundle);
        }

        intent.putExtra(PRINT_ALL_DATA, data);


        //增加分类设置
        switch (PrintUtils.getPrintType()) {
            // Adds a category naming the printer type; for NONE the intent carries only the action
            // and the data.
            case PRINT_TYPE_BT:
                intent.addCategory("sellato.intent.category.print.bt");
                break;
            case PRINT_TYPE_SP:
                intent.addCategory("sellato.intent.category.print.sp");
                break;
            case PRINT_TYPE_SPN:
                intent.addCategory("sellato.intent.category.print.spn");
                break;
            default:
                break;
        }

        return intent;
    }

    public static String getversionCode(){
        return String.valueOf(versionCode);
    }

    /**
     * Reverses bindIntent. The queue is rebuilt in list order, dropping null bundles and entries
     * whose payload is null or empty. A missing PRINT_DURION reads as 0, and a missing
     * PRINT_ALL_DATA list gives an empty queue, not null.
     */
    public static Queue<PrintData> getPrintDataFromIntent(Intent data) {


        ArrayList<Bundle> list = data.getParcelableArrayListExtra(PrintUtils.PRINT_ALL_DATA);

        Queue<PrintData> printers = new LinkedList<PrintData>();

        if (list != null) {
            for (Bundle bundle : list) {

                if (bundle != null) {
                    byte[] payload = bundle.getByteArray(PrintUtils.PRINT_DATA_TYPE_BYTE);
                    int durtion = bundle.getInt(PrintUtils.PRINT_DURION);
                    String type = bundle.getString(PrintUtils.PRINT_TYPE);
                    String extra = bundle.getString(PrintUtils.PRINT_EXTRA);

                    if (payload != null && payload.length > 0) {

                        Log.i(TAG, "print_byte_data length:" + payload.length);
                        Log.i(TAG, "print_durtion:" + durtion);

                        printers.add(new PrintData(payload, durtion, type, extra));
                    }
                }
            }

        }
        return printers;
    }

    /**
     * SP and SPN print small text here; NONE returns null.
     */
    public static PrintData getByte(String msg) throws Exception {
        switch (PrintUtils.getPrintType()) {
            case PRINT_TYPE_BT:
                // VERSION equals LINE_1, so BT always uses TEXTFONT_BIG here.
                return getByteBT(msg,(VERSION == LINE_1 || VERSION == LINE_2) ? TEXTFONT_BIG : TEXTFONT_SMALL);
            case PRINT_TYPE_SP:
                return getByteSP(msg,TEXTFONT_SMALL);
            case PRINT_TYPE_SPN:
                return getByteSPN(msg,TEXTFONT_SMALL);
        }
        return null;
    }

    /**
     * size = 1, 表示小字
     * size = 2, 表示大字
     */
    protected static PrintData getByteBT(String msg, int size) {

        // Any size other than TEXTFONT_SMALL or TEXTFONT_BIG is treated as big.
        if (size != TEXTFONT_SMALL && size != TEXTFONT_BIG) {
            size = TEXTFONT_BIG;
        }

        // split drops trailing empty strings, so trailing newlines add no rows to the delay.
        String[] mList = msg.split("\n");
        // length counts printed rows: 1, plus ceil(chars / 32) for each line. Example: a 40-char
        // line and a 10-char line give 1 + 2 + 1 = 4, so durtion = max(400, 500) = 500; twenty
        // 40-char lines give 41 and 4100. Each character counts as one here, not by display width.
        int length = 1;
        for (String temp : mList) {
            length += Math.ceil(temp.length() * 1.0f / LINE_2);
        }
        byte[] send;
        // GBK encodes the text; if the runtime lacks GBK, the platform default charset is used
        // instead.
        try {
            send = msg.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            send = msg.getBytes();
        }
        // The payload is a three-byte font-size prefix, with the size in the third byte, followed
        // by the encoded text.
        byte[] byteContent = new byte[3 + send.length];
        //字号设置指令
        byteContent[0] = 0x1b;
        byteContent[1] = 0x38;
        byteContent[2] = (byte) size;
        System.arraycopy(send, 0, byteContent, 3, send.length);

        //增加时延
        int durtion = Math.max(100 * length, 500);

        return new PrintData(byteContent, durtion, PrintData.PRINT_TYPE_TEXT, null);
    }


    /**
     * Unlike getByte(String), this lets SP and SPN callers choose the font; BT gets TEXTFONT_BIG
     * whatever size is passed.
     */
    public static PrintData getByte(String msg,int size) {
        switch (PrintUtils.getPrintType()) {
            case PRINT_TYPE_BT:
                return getByteBT(msg, TEXTFONT_BIG);
            case PRINT_TYPE_SP:
                return getByteSP(msg,size);
            case PRINT_TYPE_SPN:
                return getByteSPN(msg,size);
        }

        return null;
    }




    /**
     * Sends the text in the platform default charset with durtion 0, which getDurtion raises to
     * 500. The font size travels in extra as a decimal string, e.g. "1" for small.
     */
    protected static PrintData getByteSP(String msg, int size) {

        byte[] send = msg.getBytes();

        return new PrintData(send,0,PrintData.PRINT_TYPE_TEXT,size+"");
    }

    protected static PrintData getByteSPN(String msg, int size) {
        String[] mList = msg.split("\n");
        // length is 1 plus the display width of every line, and base and multiple depend only on
        // size. Example: small "你好abc" has width 7, so length is 8 and durtion max(80, 100) = 100;
        // big gives max(224, 250) = 250; twenty big lines of width 32 give 641 × 28 = 17948. When
        // msg is only newlines the split is empty, base stays 0 and durtion is 1, which getDurtion
        // raises to 500.
        int length = 1;

        int base = 0;
        int multiple = 1;
        for (String temp : mList) {
            if(size == TEXTFONT_SMALL){
                length += calcStringLength(temp);

                base = 100;
                multiple = 10;
            }else{
                length += calcStringLength(temp);

                base = 250;
                multiple = 28;
            }
        }

        Log.i(TAG,"lib spn text size :" + size);
        Log.i(TAG,"lib spn data length :" + length);

        // Like getByteSP, encodes in the platform default charset rather than GBK.
        byte[] send = msg.getBytes();

        //增加时延
        int durtion = Math.max(length*multiple, base);

        return new PrintData(send,durtion,PrintData.PRINT_TYPE_TEXT,size+"");
    }

    /**
     * 打印结束标记
     *
     * @param extra
     * @return
     */
    public static PrintData getEndByte(String extra) {
        // Marks the end of a job for SP and SPN with a single zero byte of type PRINT_TYPE_END. BT
        // has no end marker and gets null, so the result should not be queued unchecked.
        switch (PrintUtils.getPrintType()) {
            case PRINT_TYPE_BT:
                return null;
            case PRINT_TYPE_SP:
                return new PrintData(new byte[]{0x00},0,PrintData.PRINT_TYPE_END,extra);
            case PRINT_TYPE_SPN:
                return new PrintData(new byte[]{0x00},1000,PrintData.PRINT_TYPE_END,extra);
        }

        return null;
    }

    /**
     * One queued print job: raw bytes, a durtion delay, a type tag and an optional extra string
     * (the font size for SP/SPN text, the caller's value for end markers).
     */
    public static class PrintData {
        public static final String PRINT_TYPE_BITMAP = "print_type_bitmap";
        public static final String PRINT_TYPE_TEXT = "print_type_text";
        //end data
        public static final String PRINT_TYPE_END = "print_type_end";
        public static final String PRINT_TYPE_OEM_TEXT = "print_type_oem_text";
        /**
         * Shares its value with PRINT_TYPE_OEM_TEXT, so getType cannot tell the two apart.
         */
        public static final String PRINT_TYPE_OEM_IMG = PRINT_TYPE_OEM_TEXT;
        public byte[] data;
        public int durtion = 0;
        public String extra;
        private String type;

        public PrintData(byte[] data, int durtion, String type, String extra) {
            this.data = data;
            this.durtion = durtion;
            this.extra = extra;
            this.type = type;
        }

        public String getType() {
            return this.type;
        }

        /**
         * Never below 500, so the zero delays from getByteSP and the SP end marker become 500.
         */
        public long getDurtion() {
            return Math.max(500, durtion);
        }
    }

    /**
     * 传入bitmap
     *
     * @param bm
     * @return
     */
    public static PrintData getByte(Bitmap bm) {

        // Image width and delay differ per printer type: SP and SPN receive PNG bytes, while BT
        // receives dot rows from bitmapToPrintCode.
        switch (PrintUtils.getPrintType()) {
            case PRINT_TYPE_BT:
                //图片大小
                Bitmap mbitmap = resizeImage(bm, 384);
                byte[] bytes = bitmapToPrintCode(mbitmap);
                // The delay is half the scaled height with a floor of 2000: a result 384 wide and
                // 5000 high gives 2500.
                return new PrintData(bytes, Math.max(2000, mbitmap.getHeight() / 2), PrintData.PRINT_TYPE_BITMAP, null);
            case PRINT_TYPE_SP:
                //图片大小
                Bitmap mbitmap2 = resizeImage(bm, 384);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                mbitmap2.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // This delay uses the height of the unscaled input bm, not mbitmap2.
                return new PrintData(baos.toByteArray(), Math.max(2000, bm.getHeight() / 2), PrintData.PRINT_TYPE_BITMAP, null);
            case PRINT_TYPE_SPN:
                //图片大小
                Bitmap mbitmap3 = resizeImage(bm, 256);
                ByteArrayOutputStream baos4 = new ByteArrayOutputStream();
                mbitmap3.compress(Bitmap.CompressFormat.PNG, 100, baos4);
                return new PrintData(baos4.toByteArray(), Math.max(1000, bm.getHeight() / 2), PrintData.PRINT_TYPE_BITMAP, null);
        }

        return null;
    }

    /**
     * Scales both axes by w / width, so the aspect ratio is kept and the result is w pixels wide.
     * Example: 768×1000 scaled to 384 becomes 384×500.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) w) / width;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);

        return Bitmap.createBitmap(bitmap, 0, 0, width,
            height, matrix, true);
    }

    /**
     * Packs the monochrome pixels eight per byte, most significant bit first, in row-major order.
     * It then emits one command row per pixel row: a 4-byte header whose third byte is the row
     * width in bytes, followed by that row's data. A null bitmap gives null.
     */
    private static byte[] bitmapToPrintCode(Bitmap bitmap) {
        byte[] result = null;

        byte[] nresult = null;
        byte[] codecontent = null;
        byte temp = 0;
        int j = 7;
        int start = 0;
        if (bitmap != null) {
            int mWidth = bitmap.getWidth();
            int mHeight = bitmap.getHeight();
            int[] mIntArray = new int[mWidth * mHeight];
            byte[] mGrayArray = new byte[mWidth * mHeight];
            bitmap.getPixels(mIntArray, 0, mWidth, 0, 0, mWidth, mHeight);
            toMonochrome(mGrayArray, mIntArray, mWidth, mHeight);
            result = new byte[mWidth * mHeight / 8];
            for (int i = 0; i < mWidth * mHeight; i++) {
                // Each pixel bit is shifted into place and added; the bits never overlap, so the
                // sum equals a bitwise OR. j returns to 7 each time a byte is stored.
                temp = (byte) ((byte) (mGrayArray[i] << j) + temp);
                j--;
                if (j < 0) j = 7;
                if (i % 8 == 7) {
                    result[start++] = temp;
                    temp = 0;
                }
            }
            if (j != 7) {
                result[start] = temp;
            }

            // Pads the height to the next multiple of 24 rows with zero bytes, and an exact
            // multiple still gains 24. Example: 384×500 gives 500 % 24 = 20, so aHeight is 4 and
            // there are 504 rows of 48 data bytes.
            int aHeight = 24 - mHeight % 24;
            int perline = mWidth / 8;
            nresult = new byte[mWidth * mHeight / 8 + aHeight * perline];
            System.arraycopy(result, 0, nresult, 0, result.length);

            // Each output row is 4 + perline bytes; for 384×500 that is 52 × 504 = 26208 bytes.
            codecontent = new byte[(mWidth / 8 + 4) * (mHeight + aHeight)];
            byte[] bytehead = new byte[4];
            bytehead[0] = 0x1F;
            bytehead[1] = 0x10;
            bytehead[2] = (byte) (mWidth / 8);
            bytehead[3] = 0x00;


            // Copies the header and then the data for each row; the padding rows take their data
            // from the zero tail of nresult.
            for (int index = 0; index < (mHeight + aHeight); index++) {
                System.arraycopy(bytehead, 0, codecontent, index * (perline + 4), 4);
                System.arraycopy(nresult, index * perline, codecontent, index * (perline + 4) + 4, perline);
            }
            return codecontent;
        }

        return null;

    }

    /**
     * 将像素转为单色点阵数据
     */
    private static void toMonochrome(byte[] dots, int[] argb, int width,
                                     int height) {
        int r, g, b, y;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                r = (argb[index] & 0xff0000) >> 16;
                g = (argb[index] & 0xff00) >> 8;
                b = argb[index] & 0xff;

                // Integer BT.601 luma, running from 16 for black to 235 for white; the alpha
                // channel is masked out.
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;

                y = y > 255 ? 255 : (y < 0 ? 0 : y);
                // The byte cast turns luma above 127 negative, so only dark pixels become 1. Black
                // (16) gives 1 and white (235) gives 0; grey 128 gives luma 126 and so 1, while
                // grey 130 gives 128 and so 0.
                byte temp = (byte) y;
                // 亮度转成byte后为正（不超过127）的像素记为1
                dots[index++] = (byte) (temp > 0 ? 1 : 0);
            }
        }
    }


    /**
     * Appends one newline, matching the other builders, which also end their rows with "\n".
     */
    public static String print(String msg) {
        return msg + "\n";
    }

    /**
     * 打印各占一半空间的两组数据
     *
     * @param msg1 左边的字符串
     * @param msg2 右边的字符串
     * @param line 一行的字符数
     */
    public static String printSide(String msg1, String msg2, int line) {
        int len1 = calcStringLength(msg1);
        int len2 = calcStringLength(msg2);
        StringBuilder sb = new StringBuilder();
        sb.append(msg1);
        for (int i = 0; i < (line - len1 - len2  - 1); i++) {
            sb.append(" ");
        }
        sb.append(msg2);
        sb.append("\n");
        return sb.toString();
    }

    /***
     * 计算字符串的显示长度，非ASCII字符按两个字符计算
     */
    private static int calcStringLength(String msg) {
        // Starts from the char count and adds one per match of CHINESE_REGEX, so "你好abc" measures
        // 5 + 2 = 7.
        int len = msg.length();
        Pattern p = Pattern.compile(CHINESE_REGEX);
        Matcher m = p.matcher(msg);
        while (m.find()) {
            len++;
        }
        return len;
    }

    /**
     * 打印两边都有字的整行
     *
     * @param msg1 左边字符串
     * @param msg2 中间字符串
     * @param msg3 右边字符串
     * @param msg1len 左边便留出的长度，小于line，用于左对齐
     * @param msg2len 中间留出的长度，小于line，用于居中对齐
     * @param msg3len 右边留出的长度，小于line，用于右对齐
     * @param line 一行可容纳的最大字符长度
     */
    public static String printThree(String msg1, String msg2, String msg3,int msg1len, int msg2len, int msg3len ,int line) throws UnsupportedEncodingException {
        int len1 = calcStringLength(msg1);
        int len3 = calcStringLength(msg3);
        //计算，前后间距
        int split1Len = (line - msg1len - msg2len - msg3len) / 2;
        int split2Len = line - msg1len - msg2len - msg3len - split1Len;
        // msg2 只能在一行显示,每行的长度为msg1len
        // 使用getBytes("GBK")获得当字符串是汉字时的字节数量,如果是英文则等于字符串的长度
        // indexLen 要切成几段.
        int indexLen = len1 / msg1len;
        // 字符串开始位置
        int index1 = 0;
        // 字符串结束位置
        int index2 = msg1len;
        // 用来标记需要切出多少长度
        int subLen = 0;
        StringBuilder sb = new StringBuilder();
        // Runs len1 / msg1len full passes plus one for the rest; e.g. len1 40 with msg1len 16
        // takes 16, 16 and then 8 columns.
        for (int index = 0; index <= indexLen; index++) {
            // 当循环到最后时, 计算出余下的字符
            if (index == indexLen) {
                index2 = len1 - subLen;
            }
            // 获取要取出的字符, 存放在StringBuilder
            StringBuilder msg = new StringBuilder();
            // index1 moves to the first char not taken, so the next pass continues from there.
            index1 = subString(msg1, index1, index2, msg);
            // Counts the width actually taken, which is less than index2 when a wide character
            // does not fit, so the last pass takes all that is left.
            int msgLen = calcStringLength(msg.toString());
            subLen += msgLen;
            // Nothing left after the first row: no more rows. An empty msg1 still prints its one row.
            if (index > 0 && msg.length() == 0) {
                continue;
            }
            sb.append(msg);
            if (index == 0) {
                //第一行，先打印左边和中间

                // 校对前面空格
                if (msgLen < msg1len) {
                    split1Len += (msg1len - msgLen);
                }

                for (int i = 0; i < (split1Len - 1); i++) {
                    sb.append(" ");
                }
                // printColumns pads msg2 to msg2len + 1 columns, or leaves it whole when it is
                // wider.
                sb.append(printColumns(msg2len, msg2));
                //校对总长度
                if(len3 < msg3len){
                    split2Len += (msg3len - len3);
                }
                //生成空格
                for (int i = 0; i < (split2Len - 1); i++) {
                    sb.append(" ");
                }
                sb.append(msg3);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Appends chars from start while their running GBK byte count stays within len. It returns the
     * index of the first char not taken: strLen when all fit, -1 for a null str. Example: "你好ab"
     * from 0 with len 3 takes "你" (2 bytes), stops at "好" (4 > 3) and returns 1.
     */
    private static int subString(String str, int start, int len, StringBuilder tempStr) throws UnsupportedEncodingException {
        if (str == null) {
            return -1;
        }
        int strLen = str.length();
        int index2 = start;
        int subLen = 0;
        for (; index2 < strLen; index2++) {
            char c = str.charAt(index2);
            subLen += String.valueOf(c).getBytes("GBK").length;
            if (subLen > len) {
                break;
            }
            tempStr.append(c);
        }
        return index2;
    }

    /**
     * 在数据后添加空格，补足最大长度
     *
     * @param line 总长度
     * @param msg1 数据
     */
    public static String printColumns(int line, String msg1) {
        int len = calcStringLength(msg1);
        StringBuilder sb = new StringBuilder();
        sb.append(msg1);
        if (len < line) {
            for (int i = len; i <= line; i++) {
                sb.append(" ");
            }
        }

        return sb.toString();
    }

    /**
     * 打印居中的数据
     * @param msg1
     * @param line 一行的字符数
     * @return
     */
    public static String printCenter(String msg1,int line) {
        // Puts (line − len) / 2 spaces on both sides and drops the odd column: "Receipt" on 32
        // gets 12 and 12, 31 columns. Text wider than line gets no padding.
        int len = calcStringLength(msg1);
        StringBuilder sb = new StringBuilder();
        int tmpLen = (line - len) >> 1;
        for (int i = 0; i < tmpLen; i++) {
            sb.append(" ");
        }
        sb.append(msg1);
        for (int i = 0; i < tmpLen; i++) {
            sb.append(" ");
        }
        sb.append("\n");
        return sb.toString();
    }

    public static String printLine(int num) {
        StringBuilder sb = new StringBuilder();
        // Appends num / 4 copies of "--", about half of num: 32 gives 16 dashes, and num below 4
        // gives only the newline.
        for (int i = 0; i < num / 4; i++) {
            sb.append("--");
        }
        sb.append("\n");
        return sb.toString();
    }

    public static String printDottedLine(int num) {
        StringBuilder sb = new StringBuilder();
        // One dash per column, num in all.
        for (int i = 0; i < num; i++) {
            sb.append("-");
        }
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Font sizes passed to getByteBT, getByteSP, getByteSPN and getLineForTextSize; getByteBT
     * sends the value itself as the size byte.
     */
    public static final int TEXTFONT_SMALL = 1;
    public static final int TEXTFONT_BIG = 2;

}
