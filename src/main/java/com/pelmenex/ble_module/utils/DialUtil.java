/*
 * Packs image and .bin files into byte payloads, and turns Android bitmaps into raw pixel layouts
 * and BMP files. The three packers share one layout: a 512-byte header, then each item's bytes
 * joined in list order. In the header, bytes 0..3 stay zero and each 4 bytes from offset 4 hold a
 * running total of data size. The packers are protoFileGlooxToByte, allPictureToBytes, and
 * pictureListToBigModeBytes through bitmapListToBytes. allPictureToBytes asks pictureIsOk about
 * each file and re-encodes rejected ones through makImageToJpg or makImageToPng; pixel encoders
 * reduce ARGB to RGB565 in two byte orders, with an alpha byte, or as a palette plus indices, and
 * setBitmapToBmp8 chains addBMP_8 with the three BMP header builders. No state is shared between
 * calls, and several methods write files under the base storage path in "Zeroner/vitality/dial/".
 */
package com.pelmenex.ble_module.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.images.ImageUtils;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static; the only fields are the format-code constants below.
 */
public class DialUtil {

//    0x05  Background_file 中的 JPG 图片显示指令，
//    0x04  Background_file 中的 PNG 图片显示指令，
//    0x03 Background_file 中的 BMP 图片显示指令，
//    0x02 Background_file 中的 bin 文件显示指令，
//    0x01Background_file 中的 RGB 图片显示指令，

    private static final String DIAL_RGB = "_1_";
    /**
     * Each marker is a code from the list above wrapped in underscores, so a contains() test
     * against a string such as "_4_" matches that whole code only; pictureIsOk has no
     * file-extension branch for DIAL_RGB.
     */
    private static final String DIAL_BIN = "_2_";
    private static final String DIAL_BMP = "_3_";
    private static final String DIAL_PNG = "_4_";
    private static final String DIAL_JPG = "_5_";
    private static final String DIAL_GIF = "_6_";

    /**
     * Builds the payload in list order: a .bin path is copied byte for byte, and any other path is
     * decoded with BitmapFactory and converted by Util.bitmap2ByteArray. Example: a 100-byte .bin
     * followed by an image giving 250 bytes puts 100 in header bytes 4..7 and 350 in 8..11, and
     * the method returns 512 + 350 = 862 bytes.
     */
    public static byte[] protoFileGlooxToByte(List<String> pictureList) {
        byte[] by = new byte[1024 / 2];
        byte[] second = new byte[0];
        AwLog.w("DialLog", "发送的文件个数" +pictureList.size());
        int size = 0;
        // Header slots advance 4 bytes per item from offset 4, so the list may hold at most (512 -
        // 4) / 4 = 127 entries.
        int startS = 4;
        // 头部从第4字节开始，每个文件用4字节记录累计大小
        for (int i = 0; i < pictureList.size(); i++) {
            String path = pictureList.get(i);
            if (path.endsWith(".bin")) {
                byte[] strings= FileIOUtils.readFile2BytesByStream(path);
                size = size + strings.length;
                second = Util.concat(second, strings);
            }
            else
            {
                // The path must decode to a bitmap; its width and height are read only for the log
                // line.
                Bitmap iconBitmap = BitmapFactory.decodeFile(path);

                byte[] strings = Util.bitmap2ByteArray(iconBitmap);
                second = Util.concat(second, strings);
                int pSize = strings.length;
                int width = iconBitmap.getWidth();
                int height = iconBitmap.getHeight();
                size = size + pSize;
                AwLog.i("DialLog", "每张图片的大小的大小: " + pSize + " width:" + width + " height:" + height + " - " + path);
            }

            // The slot gets the running total, not this item's length, so item k's length is slot
            // k minus slot k-1.
            byte[] sizeByte = ByteUtil.intToByte(size, 4);
            int h1 = sizeByte.length;
            for (int j = 0; j < h1; j++) {
                by[startS] = sizeByte[j];
                startS += 1;
            }
        }

        // Arrays.copyOf keeps the 512 header bytes and zero-extends to header plus data length;
        // arraycopy then fills the data region from offset 512.
        byte[] fensj = Arrays.copyOf(by, second.length + (1024 / 2)); //前面加文件头
        System.arraycopy(second, 0, fensj, (1024 / 2), second.length);
        AwLog.i("DialLog", "发送的总图片大小加头文件: " + fensj.length);
        return fensj;


    }
    /**
     * Returns true only when extension and code agree, e.g. "bg-a.png" with "_4_" is true and with
     * "_5_" false. endsWith is case-sensitive, so ".PNG" or any other extension gives false.
     */
    public static boolean pictureIsOk(String str, String bit_size) {
        boolean is_ok = false;
        if (str.endsWith(".jpg")) {
            if (bit_size.contains(DIAL_JPG)) {
                is_ok = true;
            }
        } else if (str.endsWith(".png")) {
            if (bit_size.contains(DIAL_PNG)) {
                is_ok = true;
            }
        } else if (str.endsWith(".bmp")) {
            if (bit_size.contains(DIAL_BMP)) {
                is_ok = true;
            }
        } else if (str.endsWith(".bin")) {
            if (bit_size.contains(DIAL_BIN)) {
                is_ok = true;
            }
        } else if (str.endsWith(".gif")) {
            if (bit_size.contains(DIAL_GIF)) {
                is_ok = true;
            }
        }
        return is_ok;
    }
    /**
     * configInfo: 背景图格式,其它图片格式（逗号分隔）
     */
    public static byte[] allPictureToBytes(List<String> pictureList, String configInfo){
        // configInfo needs at least two comma-separated codes: config[0] applies to names
        // containing "bg-", config[1] to every other name.
        String[] config = configInfo.split(",");
        byte[] by = new byte[1024 / 2];
        byte[] second = new byte[0];
        int size = 0;
        int startS = 4;
        // 头部从第4字节开始，每张图片用4字节记录累计大小
        for (int i = 0; i < pictureList.size(); i++) {
            String path = pictureList.get(i);
            String[] str = path.split("/");
            // Only the text after the last '/' is tested, so "bg-" in a directory name does not
            // count.
            String str_name = str[str.length - 1];
            String BIT = "";
            if (str_name.contains("bg-")) {
                BIT = "_" + config[0] + "_";
            } else {
                BIT = "_" + config[1] + "_";
            }
            byte[] strings = null;
            // A file is kept as is when pictureIsOk accepts it for its code. Otherwise it is
            // re-encoded when the code asks for JPEG or PNG, or else decoded and converted by
            // Util.bitmap2ByteArray. With configInfo "5,1", "bg-x.png" gets "_5_", fails the check
            // and goes through makImageToJpg, while "hand.png" gets "_1_" and takes the last
            // branch.
            if(pictureIsOk(str_name,BIT)){
                strings = FileIOUtils.readFile2BytesByChannel(path);
            }else if(BIT.contains(DIAL_JPG)){
                // model is 0 for every file here, so the temporary copy gets the bg-1- prefix even
                // for images that are not backgrounds.
                strings = FileIOUtils.readFile2BytesByChannel(makImageToJpg(path,0));
            }else if(BIT.contains(DIAL_PNG)){
                strings = FileIOUtils.readFile2BytesByChannel(makImageToPng(path,0));
            }else {
                // 这个分支应该都是RGB 图片 或者，BMP图片
                Bitmap iconBitmap = BitmapFactory.decodeFile(path);
                strings = Util.bitmap2ByteArray(iconBitmap);
            }

            second = Util.concat(second, strings);
            int pSize = strings.length;
            // Reads strings[0..2] for the log, so each item must be at least 3 bytes long.
            AwLog.i("DialLog", "图片格式是？: " +ByteUtil.byteToString(strings[0])+ByteUtil.byteToString(strings[1])+ByteUtil.byteToString(strings[2]));
            size = size + pSize;
            AwLog.i("DialLog", "每张图片的大小的大小: " + pSize + " - " + path);

            byte[] sizeByte = ByteUtil.intToByte(size, 4);
            int h1 = sizeByte.length;
            for (int j = 0; j < h1; j++) {
                by[startS] = sizeByte[j];
                startS += 1;
            }
        }

        byte[] fensj = Arrays.copyOf(by, second.length + (1024 / 2)); //前面加文件头
        System.arraycopy(second, 0, fensj, (1024 / 2), second.length);
        AwLog.i("DialLog", "发送的总图片大小加头文件: " + fensj.length);
        return fensj;
    }
    /**
     * Re-encodes the image at path as JPEG at quality 70 into a new file under the base storage
     * path and returns that path. model 0 picks the bg-1- prefix and any other value ele-1-, and
     * the millisecond timestamp separates calls made in different milliseconds.
     */
    public static String makImageToJpg(String path,int model){
        String iconPath = "";
        String mImageSaveRelPath = "Zeroner/vitality/dial/";
       String bg_img = "bg-1-";
       String ele_img = "ele-1-";
       if(model == 0){
           iconPath = bg_img;
       }else {
           iconPath = ele_img;
       }
       iconPath = iconPath+System.currentTimeMillis()+".jpg";
        //压缩先存储到本地
        iconPath = new StringBuffer()
                .append(AppConfigUtil.getBaseSdPath())
                .append(mImageSaveRelPath)
                .append(iconPath).toString();
        // The path built above is returned whatever this save call does.
        ImageUtils.saveJpegImageToSD(iconPath,BitmapFactory.decodeFile(path),70);
        return iconPath;
    }
    /**
     * Same naming and save steps as makImageToJpg but as PNG. The caller gets the value
     * FileIOUtils.compressChoosePng returns for the saved file, not the saved path itself.
     */
    public static String makImageToPng(String path,int model){
        String iconPath = "";
        String mImageSaveRelPath = "Zeroner/vitality/dial/";
        String bg_img = "bg-1-";
        String ele_img = "ele-1-";
        if(model == 0){
            iconPath = bg_img;
        }else {
            iconPath = ele_img;
        }
        iconPath = iconPath+System.currentTimeMillis()+".png";
        //压缩先存储到本地
        iconPath = new StringBuffer()
                .append(AppConfigUtil.getBaseSdPath())
                .append(mImageSaveRelPath)
                .append(iconPath).toString();
        ImageUtils.savePngImageToSD(iconPath,BitmapFactory.decodeFile(path),70);
        return FileIOUtils.compressChoosePng(iconPath,"mybg");
    }
    /**
     * 文件路径转byte[]
     * @return byte[]
     */
    public static byte[] fileStringToByteNoRed2Blue(String path) {
        // 需要 把路径转换成bitmap
        Bitmap iconBitmap = BitmapFactory.decodeFile(path);
        // The path must name an image that BitmapFactory can decode.
        return bitmap2ByteArrayNoRed2Blue(iconBitmap);
    }

    /**
     * BitMap 数据再次封包提供给蓝牙
     * 16bit RGB565
     *
     * @return byte[]
     */
    public static byte[] bitmap2ByteArrayNoRed2Blue(Bitmap bitmap) {
        // RGB565
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 获得每一个像素点
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // 读取bitmap像素点
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 把这些像素点转换成字节
        int n = 0;//记录position
        // Each pixel becomes two bytes of R5 G6 B5, and alpha is dropped. Example: 0xFF336699
        // gives R = 0x33 >> 3 = 6, G = 0x66 >> 2 = 25, B = 0x99 >> 3 = 19, so color = 6·2048 +
        // 25·32 + 19 = 13107 (0x3333). The two bytes keep the order ByteUtil.intToByte returns,
        // the reverse of bitmap2BigModeByteArray.
        byte[] data = new byte[pixels.length * 2];


        // getPixels with stride w fills the array row by row from the top-left, so output runs
        // left to right, top to bottom.
        for (int i = 0; i < pixels.length; i++) {
            // 每一个点，是4个字节组成的，A R G B
            int pix = pixels[i];
            int R = (pix & 0xff0000) >> 16 >> 3;//只需要5位
            int G = (pix & 0xff00) >> 8 >> 2;//只需要6位
            int B = (pix & 0xff) >> 3;//只需要5位
            int color = (R << 11) + (G << 5) + B;//16bit R5  G6  B5
            byte[] colorByte = ByteUtil.intToByte(color, 2);

            data[n] = colorByte[0];//小端
            data[n + 1] = colorByte[1];
            n += 2;
        }
        return data;
    }

    /**
     * Tries a palette encoding: 256 four-byte entries in the first 1024 bytes, then one index byte
     * per pixel, pixels + 1024 bytes in all. Pixels are grouped by RGB565 value, and above 256
     * groups the plain 2-byte RGB565 data is returned instead. The two results differ in length: 2
     * × pixels versus pixels + 1024.
     */
    public static byte[] bitmap2ByteArray8Bit(Bitmap bitmap) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 获得每一个像素点
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // 读取bitmap像素点
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 把这些像素点转换成字节
        int n = 0;//记录position
        byte[] data = new byte[pixels.length * 2];
        byte[] data_8bit = new byte[pixels.length + 1024];//索引图就这么大


        // colorMap maps an RGB565 value to its palette index, and colorMapKeyInt holds per index
        // the full ARGB pixel first seen with that value. colorMapKeyStr mirrors the keys as
        // strings for the membership test, and colorMapData maps each pixel position, as a string,
        // to its RGB565 value.
        Map<Integer, Integer> colorMap = new HashMap<>();//key代表 颜色值 value代表初始坐标
        Map<String,Integer> colorMapData = new HashMap<>();
        List<String> colorMapKeyStr = new ArrayList<>();
        List<Integer> colorMapKeyInt = new ArrayList<>();
        for (int i = 0; i < pixels.length; i++) {
            // 每一个点，是4个字节组成的，A R G B
            int pix = pixels[i];
            int R = (pix & 0xff0000) >> 16 >> 3;//只需要5位
            int G = (pix & 0xff00) >> 8 >> 2;//只需要6位
            int B = (pix & 0xff) >> 3;//只需要5位
            int color = (R << 11) + (G << 5) + B;//16bit R5  G6  B5

            if (!colorMapKeyStr.contains(String.valueOf(color))) {

                // The palette stores the first original pixel, not the reduced value, so pixels
                // that differ only in dropped low bits share the first one's color. 0xFF000000 and
                // 0xFF000001 both reduce to 0 and both use entry 0xFF000000.
                colorMapKeyInt.add(pix);
                colorMapKeyStr.add(String.valueOf(color));
                colorMap.put(color, colorMapKeyInt.size() - 1);
            }
            //预防，虽然RGB565模式很少，但是如果超出256个颜色，就按原路返回了
            //这个图作为颜色索引map
            colorMapData.put(String.valueOf(i), color);
            byte[] colorByte = ByteUtil.intToByte(color, 2);
            data[n] = colorByte[0];//小端
            data[n + 1] = colorByte[1];
            n += 2;
        }

        // Exactly 256 groups still fit: 256 entries × 4 bytes fill the 1024-byte palette.
        if (colorMapKeyInt.size() > 256) {
            AwLog.i("DialLog", "背景的颜色总数是？？ > " + colorMap.size());
            return data;
        }

        int color_i = 0;
        //前面1024个字节写颜色索引
        for (int i = 0; i < 1024; i = i + 4) {
            if (color_i < colorMapKeyInt.size()) {

                // Each entry is the pixel's four bytes in ByteUtil.intToByte order, alpha
                // included.
                byte[] bit = ByteUtil.intToByte(colorMapKeyInt.get(color_i), 4);
                data_8bit[i] = bit[0];
                data_8bit[i + 1] = bit[1];
                data_8bit[i + 2] = bit[2];
                data_8bit[i + 3] = bit[3];


            } else {
                // Slots past the last used color get bytes 0, 0, 0, 0xff.
                data_8bit[i] = ByteUtil.int2byte(0);
                data_8bit[i + 1] = ByteUtil.int2byte(0);
                data_8bit[i + 2] = ByteUtil.int2byte(0);
                data_8bit[i + 3] = ByteUtil.int2byte(0xff);
            }
            color_i++;
        }
        //从数据1024的位置开始存储 像素点
        StringBuffer sb = new StringBuffer();
        for(int i =0;i<pixels.length;i++) {
            int col = colorMapData.get(String.valueOf(i));
            // Indices run 0..255 because at most 256 groups reach this point; pixel i's index
            // lands at offset 1024 + i.
            data_8bit[i + 1024] = ByteUtil.int2byte(colorMap.get(col));
            sb.append(ByteUtil.byteToString(data_8bit[i + 1024])).append(",");
            colorMap.get(col);
        }
        AwLog.i("DialLog", "背景的颜色？？开始打印了 > ");
        AwLog.i("DialLog", sb.toString());
        return data_8bit;

    }

    /**
     * BitMap 数据再次封包提供给蓝牙
     * 16bit RGB565 + 1 字节 alpha，每个像素点 3个byte
     *
     * @return byte[]
     */
    public static byte[] bitmap2ByteArrayHasAlpha(Bitmap bitmap) {
        // RGB565
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 获得每一个像素点
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // 读取bitmap像素点
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 把这些像素点转换成字节
        int n = 0;//记录position
        // Three bytes per pixel: the two RGB565 bytes ordered as in bitmap2ByteArrayNoRed2Blue,
        // then alpha unchanged. A half-transparent 0x80336699 gives the 0x3333 bytes followed by
        // 0x80.
        byte[] data = new byte[pixels.length * 3];


        for (int i = 0; i < pixels.length; i++) {
            // 每一个点，是4个字节组成的，A R G B
            int pix = pixels[i];
            int a = (pix >> 24) & 0xff;
            int R = (pix & 0xff0000) >> 16 >> 3;//只需要5位
            int G = (pix & 0xff00) >> 8 >> 2;//只需要6位
            int B = (pix & 0xff) >> 3;//只需要5位
            int color = (R << 11) + (G << 5) + B;//16bit R5  G6  B5
            byte[] colorByte = ByteUtil.intToByte(color, 2);

            data[n] = colorByte[0];//小端
            data[n + 1] = colorByte[1];
            data[n + 2] = ByteUtil.int2byte(a);
            n += 3;
        }
        AwLog.i("DialLog", ByteUtil.byteArrayToString(data));
        return data;
    }

    /**
     * 图片路径列表转大端模式的字节数组
     */
    public static byte[] pictureListToBigModeBytes(List<String> pictureList) {

        AwLog.e("DialLog", "大端模式的app走起来-->");
        // All bitmaps are decoded before any conversion, and list order sets both the header slot
        // order and the data order.
        List<Bitmap> bitmapList = new ArrayList<>(pictureList.size());
        for (String path : pictureList) {
            bitmapList.add(BitmapFactory.decodeFile(path));
        }
        return bitmapListToBytes(bitmapList);
    }

    /**
     * 512字节文件头（从第4字节起每张图4字节累计大小）+ 大端图片数据
     */
    private static byte[] bitmapListToBytes(List<Bitmap> bitmapList) {
        // Same header layout as the other packers: 512 bytes with running totals from offset 4.
        byte[] firstDitag = new byte[512];
        List<Byte> bitmapListDatas = new ArrayList<>();
        int n1 = 0;//记录图片总字节数 偏移量递增
        int n = 4;// 第一个开始位置 是 4

        for (Bitmap bitmap : bitmapList) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            List<Byte> bsTmp = bitmap2BigModeByteList(bitmap);
            bitmapListDatas.addAll(bsTmp);


            // The slot size is recomputed as width × height × 2, which matches bsTmp because
            // bitmap2BigModeByteList emits two bytes per pixel. Two 240×240 images put 115200 in
            // bytes 4..7 and 230400 in 8..11, and the result is 512 + 230400 bytes.
            int needW = 2;
            int byteSizeInt = width * needW;
            int byteSize = byteSizeInt * height;
            n1 = n1 + byteSize;
            byte[] byte1 = ByteUtil.intToByte(n1,4);
            int kk = byte1.length;
            for (int j = 0; j < kk; j++) {
                firstDitag[n] = byte1[j];
                n++;
            }
        }


        // Unboxes the List<Byte> into a plain array for the copy after the header.
        byte[] st =new byte[bitmapListDatas.size()];
        for (int i = 0; i < bitmapListDatas.size(); i++) {
            st[i] = bitmapListDatas.get(i);
        }
        AwLog.i("DialLog", "second[i]pro lenght " + st.length);

        byte[] pro = Arrays.copyOf(firstDitag, (1024 / 2) + st.length); //前面加文件头

        System.arraycopy(st, 0, pro, (1024 / 2), st.length);

        return pro;
    }

    /**
     * BitMap 数据再次封包提供给蓝牙
     * 16bit RGB565
     *
     * @return byte[]
     */
    public static List<Byte> bitmap2BigModeByteList(Bitmap bitmap) {
        // RGB565
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 获得每一个像素点
        List<Byte> dataByteList = new ArrayList<>();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // 读取bitmap像素点
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 把这些像素点转换成字节
        for (int i = 0; i < pixels.length; i++) {
            // 每一个点，是4个字节组成的，A R G B
            int pix = pixels[i];
            int R = (pix & 0xff0000) >> 16 >> 3;//只需要5位
            int G = (pix & 0xff00) >> 8 >> 2;//只需要6位
            int B = (pix & 0xff) >> 3;//只需要5位
            int color = (R << 11) + (G << 5) + B;//16bit

            // Same RGB565 reduction as the other encoders; cTmp[1] is appended before cTmp[0], the
            // opposite order to bitmap2ByteArrayNoRed2Blue.
            byte[] cTmp = ByteUtil.intToByte(color, 2);

            //大端
            dataByteList.add(cTmp[1]);
            dataByteList.add(cTmp[0]);
        }

        return dataByteList;
    }


    /**
     * BitMap 数据再次封包提供给蓝牙
     * 16bit RGB565
     *
     * @return byte[]
     */
    public static byte[] bitmap2BigModeByteArray(Bitmap bitmap) {
        // RGB565
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 获得每一个像素点
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // 读取bitmap像素点
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 把这些像素点转换成字节
        int n = 0;//记录position
        // Array counterpart of bitmap2BigModeByteList: the same bytes in the same order, 2 ×
        // pixels long.
        byte[] data = new byte[pixels.length * 2];

        for (int i = 0; i < pixels.length; i++) {
            // 每一个点，是4个字节组成的，A R G B
            int pix = pixels[i];
            int R = (pix & 0xff0000) >> 16 >> 3;//只需要5位
            int G = (pix & 0xff00) >> 8 >> 2;//只需要6位
            int B = (pix & 0xff) >> 3;//只需要5位
            int color = (R << 11) + (G << 5) + B;//16bit
            byte[] colorByte = ByteUtil.intToByte(color, 2);

            //大端
            data[n] = colorByte[1];
            data[n + 1] = colorByte[0];

            n += 2;
        }
        return data;
    }

    /**
     * 转换成bmp字节数组
     */
    public static byte[] convertBitmap2Bmp(Bitmap bitmap) {
        // A null bitmap returns null without writing any file.
        if (bitmap == null) {
            return null;
        }
        //一个像素点3个字节
        final int BYTES_PER_PIXEL = 3;
        //文件头14个字节
        final int BITMAP_FILE_HEADER_SIZE = 14;
        //位图信息头40个字节
        final int BITMAP_INFORMATION_HEADER_SIZE = 40;
        //位图 宽
        int wight = bitmap.getWidth();
        //位图 高
        int height = bitmap.getHeight();
        //每行所占字节数（含4字节对齐补齐）
        int biSize = wight % 4 + (wight * BYTES_PER_PIXEL);
        //所有字节数
        int bfSize = biSize * height + BITMAP_FILE_HEADER_SIZE + BITMAP_INFORMATION_HEADER_SIZE;
        // Row padding wight % 4 equals the bytes that round 3 × wight up to a multiple of 4, since
        // 3w ≡ −w (mod 4). Width 5 gives rows of 15 + 1 = 16 bytes, so a 5×2 image needs 2 · 16 +
        // 54 = 86 bytes.
        byte[] buffer = new byte[bfSize];

        //开始拼接文件头信息
        buffer[0] = 0x42;// B
        buffer[1] = 0x4d;// M
        // bfSize位图的大小
        buffer[2] = (byte) (bfSize & 0xff);
        // Multi-byte BMP fields are little-endian, lowest byte first; bfSize 86 is written as 86,
        // 0, 0, 0.
        buffer[3] = (byte) ((bfSize >> 8) & 0xff);
        buffer[4] = (byte) ((bfSize >> 16) & 0xff);
        buffer[5] = (byte) ((bfSize >> 24) & 0xff);
        // bfReserved1保留字
        buffer[6] = 0;
        buffer[7] = 0;
        // bfReserved2保留字
        buffer[8] = 0;
        buffer[9] = 0;
        // bfOffBits 位图偏移位
        buffer[10] = BITMAP_FILE_HEADER_SIZE + BITMAP_INFORMATION_HEADER_SIZE;
        // Pixel data starts right after the 14 + 40 header bytes, at offset 54, which fits in the
        // single byte set above.
        buffer[11] = 0;
        buffer[12] = 0;
        buffer[13] = 0;

        //开始拼接信息头信息
        // biSize 说明BITMAPINFOHEADER结构所需要的字数。
        buffer[14] = BITMAP_INFORMATION_HEADER_SIZE;
        buffer[15] = 0;
        buffer[16] = 0;
        buffer[17] = 0;
        // biWidth 图的宽度
        buffer[18] = (byte) (wight & 0xff);
        buffer[19] = (byte) ((wight >> 8) & 0xff);
        buffer[20] = (byte) ((wight >> 16) & 0xff);
        buffer[21] = (byte) ((wight >> 24) & 0xff);
        // biHeight 图的高度
        buffer[22] = (byte) (height & 0xff);
        buffer[23] = (byte) ((height >> 8) & 0xff);
        buffer[24] = (byte) ((height >> 16) & 0xff);
        buffer[25] = (byte) ((height >> 24) & 0xff);
        // biPlanes 为目标设备说明位面数，其值将总是被设为1
        buffer[26] = 1;
        buffer[27] = 0;
        // biBitCount 比特数/像素，其值为1、4、8、16、24、或32
        buffer[28] = BYTES_PER_PIXEL * 8;
        // biBitCount is 3 × 8 = 24, so no palette sits between the headers and the pixels.
        buffer[29] = 0;
        // biCompression 位图格式
        buffer[30] = 0;
        buffer[31] = 0;
        buffer[32] = 0;
        buffer[33] = 0;
        // biSizeImage 实际位图数据占用的字节数
        buffer[34] = 0;
        buffer[35] = 0;
        buffer[36] = 0;
        buffer[37] = 0;
        // biXPelsPerMeter水平分辨率
        buffer[38] = 0;
        buffer[39] = 0;
        buffer[40] = 0;
        buffer[41] = 0;
        // biYPelsPerMeter垂直分辨率
        buffer[42] = 0;
        buffer[43] = 0;
        buffer[44] = 0;
        buffer[45] = 0;
        // biClrUsed说明位图实际使用的彩色表中的颜色索引数
        buffer[46] = 0;
        buffer[47] = 0;
        buffer[48] = 0;
        buffer[49] = 0;
        // biClrImportant说明对图象显示有重要影响的颜色索引的数目
        buffer[50] = 0;
        buffer[51] = 0;
        buffer[52] = 0;
        buffer[53] = 0;

        //从最后一行开始倒序写入
        int n = bfSize - biSize;
        // A positive height means rows are stored bottom-up. Source row 0 goes into the last row
        // slot at bfSize − biSize, and each later row one stride earlier; padding bytes at row
        // ends stay zero.
        int j = 0;
        /* * 使用双重循环将每个像素拆开，分别保存B、G、R值  */
        while (j < height) {
            int k = 0;
            int i = 0;
            while (k < wight) {
                int color = bitmap.getPixel(k, j);
                // Pixels are written blue, green, red, the 24-bit BMP order, and alpha is dropped.
                buffer[n + i] = (byte) Color.blue(color);
                buffer[n + i + 1] = (byte) Color.green(color);
                buffer[n + i + 2] = (byte) Color.red(color);
                i += BYTES_PER_PIXEL;
                k++;
            }
            n -= biSize;
            j++;
        }
        //保存图片
        try {

            // A copy is written under the base storage path with a test_s prefix. Any exception is
            // printed, and the buffer is returned either way.
            String iconPath = new StringBuffer()
                    .append(AppConfigUtil.getBaseSdPath())
                    .append("Zeroner/vitality/dial/")
                    .append("test_s").append(System.currentTimeMillis())
                    .append(".bmp").toString();

            FileOutputStream oStream = new FileOutputStream(iconPath);
            oStream.write(buffer);
            oStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    //写BMP图片文件头
    private static byte[] addBMPImageHeader(int size, int colorsize) {
        // bfSize, the total length, is data size + colorsize + 14, and the pixel offset is
        // colorsize + 14, where colorsize covers info header and palette. From setBitmapToBmp8,
        // colorsize = 40 + 1024 = 1064, so pixel data starts at offset 1078.
        int bfSize = colorsize + 14;int fileSize = size + bfSize;

        byte[] bitmapFileHeader = new byte[14];

        bitmapFileHeader[0] = 0x42;
        bitmapFileHeader[1] = 0x4D;
        bitmapFileHeader[2] = (byte)fileSize;
        bitmapFileHeader[3] = (byte)(fileSize >> 8);
        bitmapFileHeader[4] = (byte)(fileSize >> 16);
        bitmapFileHeader[5] = (byte)(fileSize >> 24);
        bitmapFileHeader[6] = 0x00;
        bitmapFileHeader[7] = 0x00;
        bitmapFileHeader[8] = 0x00;
        bitmapFileHeader[9] = 0x00;
        bitmapFileHeader[10] = (byte)bfSize;
        bitmapFileHeader[11] = (byte)(bfSize >> 8);
        bitmapFileHeader[12] = (byte)(bfSize >> 16);
        bitmapFileHeader[13] = (byte)(bfSize >> 24);

        return bitmapFileHeader;
    }

    //写BMP图片的数据头
    private static byte[] addBMPImageInfosHeader(int w, int h) {
        // Info header for an 8-bit indexed image: size 40, positive width and height (bottom-up
        // rows), one plane, 8 bits per pixel, no compression and image size 0. The resolution
        // fields get fixed values, and colors-used 0 means a full 256-entry table in the BMP
        // format.
        byte[] bmpHeader = new byte[40];

        bmpHeader[0] = 0x28;
        bmpHeader[1] = 0x00;
        bmpHeader[2] = 0x00;
        bmpHeader[3] = 0x00;
        bmpHeader[4] = (byte)w;
        bmpHeader[5] = (byte)(w >> 8);
        bmpHeader[6] = (byte)(w >> 16);
        bmpHeader[7] = (byte)(w >> 24);
        bmpHeader[8] = (byte)h;
        bmpHeader[9] = (byte)(h >> 8);
        bmpHeader[10] = (byte)(h >> 16);
        bmpHeader[11] = (byte)(h >> 24);
        bmpHeader[12] = 0x01;
        bmpHeader[13] = 0x00;

        bmpHeader[14] = 0x08;//颜色位数，8位刚好是256色
        bmpHeader[15] = 0x00;
        bmpHeader[16] = 0x00;
        bmpHeader[17] = 0x00;
        bmpHeader[18] = 0x00;
        bmpHeader[19] = 0x00;
        bmpHeader[20] = 0x00;
        bmpHeader[21] = 0x00;
        bmpHeader[22] = 0x00;
        bmpHeader[23] = 0x00;
        bmpHeader[24] = 0x20;
        bmpHeader[25] = 0x4E;
        bmpHeader[26] = 0x00;
        bmpHeader[27] = 0x00;
        bmpHeader[28] = 0x20;
        bmpHeader[29] = 0x4E;
        bmpHeader[30] = 0x00;
        bmpHeader[31] = 0x00;
        bmpHeader[32] = 0x00;
        bmpHeader[33] = 0x00;
        bmpHeader[34] = 0x00;
        bmpHeader[35] = 0x00;
        bmpHeader[36] = 0x00;
        bmpHeader[37] = 0x00;
        bmpHeader[38] = 0x00;
        bmpHeader[39] = 0x00;


        return bmpHeader;
    }


    private static byte[] addBMPImageInfosHeaderTable(int w, int h) {
        // Grayscale table: entry k holds k for blue, green and red plus 0xff in the fourth byte,
        // so index 128 reads as (128, 128, 128).
        int colorNub = 256;//颜色数量
        int colorBiNub = 4;//每个颜色所占字节
        byte[] colorTable = new byte[colorNub*colorBiNub];

        for (int i = 0 ; i<(colorNub*colorBiNub) ;i = i+4){
            colorTable[i] =(byte) (i/4);//blue
            colorTable[i+1] =(byte) (i/4);//green
            colorTable[i+2] =(byte) (i/4);//red
            colorTable[i+3] = (byte)0xff;//alpha
        }
        return colorTable;

    }

    /**
     * Turns top-down rows of w bytes into bottom-up rows padded to a multiple of 4; data must hold
     * exactly w × h bytes. With w = 5, h = 2 the stride is 8 and the output 16 bytes: nowI = 9
     * copies data[5..9] to 0..4 and n rounds to 8, then nowI = 4 copies data[0..4] to 8..12 and n
     * rounds to 16, and nowI = -1 ends the loop.
     */
    private static byte[] addBMP_8(byte[] data,int w ,int h){
        int n =0;
        System.out.println(data.length);
        // (w + 3) / 4 * 4 rounds w up to a multiple of 4, and the padding bytes stay zero.
        byte[] returnData = new byte[h*((w+3)/4*4)] ;

        // 按行倒序复制
        int nowI = data.length-1;
        while (nowI>=w-1){
            int nowJ = nowI - w ;
            for (int j = nowJ +1 ;j<=nowI;j++){
                returnData[n] =data[j];
                n++;
            }
            // 每行按4字节对齐
            n = (n + 3) / 4 * 4;
            nowI = nowI - w ;
        }

        return returnData;
    }


    public static void setBitmapToBmp8(Bitmap bitmap){
        // An ARGB_8888 copy makes getPixels return 32-bit ARGB whatever the source config, and
        // leaves the caller's bitmap unchanged.
        bitmap =bitmap.copy(Bitmap.Config.ARGB_8888,true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 获得每一个像素点
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // 读取bitmap像素点
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        //取每个像素的 alpha 值作为 8 位灰度数据
        byte[] data = new byte[w*h];
        for (int i = 0 ; i<pixels.length ; i++){
            // Shifting right by 24 and casting keeps only the alpha byte, so opacity becomes gray:
            // opaque pixels get index 255, white in the table, and transparent ones 0, black.
            byte a = (byte) (pixels[i]>>24);
            data[i] = a;
        }


        // The header builders receive the padded length, so bfSize counts the row padding too.
        data= addBMP_8( data,  w,  h);
        byte[] blankHeader= addBMPImageInfosHeaderTable(w,h);
        //文件数据BMPInfoHeader
        byte[] bmpHeader= addBMPImageInfosHeader(w,h);
        //二进制数据头
        byte[] imageHeader= addBMPImageHeader(data.length,bmpHeader.length+blankHeader.length);

        //拼接字节
        byte[] returnByte = new byte[imageHeader.length+bmpHeader.length+blankHeader.length+data.length];
        // Output is file header, info header, palette, then pixel rows: 14 + 40 + 1024 + padded
        // data bytes.
        System.arraycopy(imageHeader, 0, returnByte, 0, imageHeader.length);
        System.arraycopy(bmpHeader, 0, returnByte, imageHeader.length, bmpHeader.length);
        System.arraycopy(blankHeader, 0, returnByte, imageHeader.length+bmpHeader.length, blankHeader.length);
        System.arraycopy(data, 0, returnByte, imageHeader.length+bmpHeader.length+blankHeader.length, data.length);



        /*拼接成Bmp完成*****************************************************************************/


        //保存图片
        try {

            // The BMP only goes to this file, since the method returns nothing; write failures are
            // printed and ignored.
            String iconPath = new StringBuffer()
                    .append(AppConfigUtil.getBaseSdPath())
                    .append("Zeroner/vitality/dial/")
                    .append("test_s").append(System.currentTimeMillis())
                    .append(".bmp").toString();

            FileOutputStream oStream = new FileOutputStream(iconPath);
            oStream.write(returnByte);
            oStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
