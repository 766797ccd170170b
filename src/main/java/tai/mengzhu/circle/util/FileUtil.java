/*
 * Holds static helpers with no shared state. They format byte counts as text, create or delete
 * files and directories, and build random numeric file names tagged with the date.
 */
package tai.mengzhu.circle.util;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 本类描述：文件工具类
 */
public class FileUtil {
    public static String formatFileSize(long imageSize) {
        String size = "";
        // Each branch divides the size into the range 1 to under 1024 and "#.00" keeps two
        // decimals. For example, 1536 becomes 1.5 and then "1.50KB", and 512 becomes "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        if (imageSize == 0) {
            return "0B";
        } else if (imageSize < 1024) {
            size = df.format((double) imageSize) + "B";
        } else if (imageSize < 1048576) {
            size = df.format((double) imageSize / 1024) + "KB";
        } else if (imageSize < 1073741824) {
            size = df.format((double) imageSize / 1048576) + "MB";
        } else {
            size = df.format((double) imageSize / 1073741824) + "GB";
        }
        return size;
    }

    /**
     * Returns a status message rather than a boolean. When a plain file already takes the path,
     * mkdirs returns false, so that case reports "创建文件夹失败".
     */
    public static String createDirectory(String directoryName) {
        String message = null;
        File file = new File(directoryName);
        if (!file.exists()) {//文件不存在
            if (!file.mkdirs()) {//创建目录失败
                message = "创建文件夹失败";
            } else {
                message = "创建文件夹成功";
            }
        } else {//文件已存在
            if (file.isFile()) {//是文件
                if (!file.mkdirs()) {//创建目录失败
                    message = "创建文件夹失败";
                } else {
                    message = "创建文件夹成功";
                }
            } else {//是文件夹
                message = "文件夹已存在，无需创建";
            }
        }
        return message;
    }

    public static void removeFileIfAbsent(String tempFolder) {
        File file = new File(tempFolder);
        if (!file.exists()) {
            file.delete();
        }
    }

    /**
     * 文件存在就删除
     *
     * @param path 文件路径
     */
    public static boolean deleteFileIfExists(String path) {
        // A null or empty path counts as nothing to delete. The method returns false only when
        // delete fails on an existing file.
        if (TextUtils.isEmpty(path)) return true;
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    public static String generateFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // nextDouble is in [0, 1), so the number is always five digits from 10000 to 99999. For
        // example, 0.5 gives 55000, followed by the eight-digit yyyyMMdd date.
        int number = (int) (new Random().nextDouble() * 90000) + 10000;
        return number + timeStamp;
    }
}
