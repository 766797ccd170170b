package tai.mengzhu.circle.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero is handled separately because "#.00" would format it as ".00".
        if (imageSize == 0) {
            return "0B";
        } else if (imageSize < 1024) {
            // Sizes under 1024 bytes still get two decimals, such as 512 becoming "512.00B".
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
            // An existing plain file at this path makes mkdirs return false, so this branch
            // reports failure.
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
        // An empty path counts as nothing to delete and reports success.
        if (TextUtils.isEmpty(path)) return true;
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    public static String generateFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Gives a five-digit prefix from 10000 to 99999 before the date, so two names on the same
        // day can collide.
        int number = (int) (new Random().nextDouble() * 90000) + 10000;
        String fileName = number + timeStamp;
        return fileName;
    }

    /** Copies the file at from to the path to; false if it cannot. */
    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The part of the path after its last dot, "" if its name has none. */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }
}
