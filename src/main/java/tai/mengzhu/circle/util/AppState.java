package tai.mengzhu.circle.util;

import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.format.Formatter;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.media.picker.model.FileItem;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.TransmissionStatusModel;
import tai.mengzhu.circle.entity.event.ReceiveFileEvent;
import tai.mengzhu.circle.entity.event.SendFileEvent;
import tai.mengzhu.circle.entity.event.TransmissionType;

/**
 * The phone-to-phone transfer and the state its screens share. The receiver listens on PORT; the
 * sender connects to the receiver's address and sends, over that one connection, the number of
 * files (int), then for each file its name (UTF), its length (long) and its bytes; the receiver
 * answers each file it has stored with one byte, 1.
 */
public final class AppState {

    /**
     * The receiver binds this port and the sender connects to it, so both ends must use the same
     * number.
     */
    public static final int PORT = 9527;
    /**
     * In milliseconds: a receiver that does not accept within 5 s fails the whole batch.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    /** The files being sent, in the order of the transfer screen's rows. */
    public static final ArrayList<FileItem> mediaList = new ArrayList<>();
    /** Each row's last status, by its position. */
    public static final Map<Integer, TransmissionStatusModel> transmissionStatus = new ConcurrentHashMap<>();
    /** The receiver's address while a batch is being sent; null once it is done. */
    public static volatile String transmissionAddress;
    public static volatile int transmissionType;
    public static volatile boolean transmissionClosed;

    /** What the receiver has shown so far; mode is 1 once there is any. */
    public static volatile String connectionInfo = "";
    public static volatile int mode;
    public static volatile boolean activityDestroyed;
    public static volatile boolean pollingStarted;

    /**
     * Created on the first poll and kept afterwards, so later polls accept on the same socket.
     */
    private static ServerSocket server;

    /** Sends mediaList to transmissionAddress, reporting each row and then the batch (-1). */
    public static void sendFiles() {
        // Cleared before the batch so that rows from an earlier batch do not linger.
        transmissionStatus.clear();
        // A copy is taken so the count written below still matches the files sent if mediaList
        // changes meanwhile.
        List<FileItem> files = new ArrayList<>(mediaList);
        boolean sent = false;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(transmissionAddress, PORT), CONNECT_TIMEOUT);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            // The one-byte answers are read unbuffered, straight from the socket.
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // The receiver loops on this count, so it must equal the number of files that follow.
            out.writeInt(files.size());
            for (int i = 0; i < files.size(); i++) {
                send(i, new File(files.get(i).getPath()), in, out);
            }
            // Reached only when every file was answered with 1.
            sent = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared on failure as well as on success.
        transmissionAddress = null;
        EventBus.getDefault().post(new SendFileEvent(sent ? TransmissionType.SUCCESS : TransmissionType.FAIL));
    }

    /**
     * One file's part of the stream. It reports SENDING, then PROGRESS after each chunk with the
     * bytes sent so far, then SUCCESS or FAIL; a failure is rethrown, so the batch stops at that
     * file.
     */
    private static void send(int position, File file, DataInputStream in, DataOutputStream out) throws IOException {
        long done = 0;
        report(position, TransmissionType.SENDING, 0);
        try (InputStream fileIn = new FileInputStream(file)) {
            out.writeUTF(file.getName());
            // The receiver reads exactly this many bytes before it expects the next name.
            out.writeLong(file.length());
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = fileIn.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                report(position, TransmissionType.PROGRESS, done);
            }
            // Flushed before waiting for the answer; otherwise the file's tail could stay in the
            // buffer while both sides wait.
            out.flush();
            // Anything but 1 counts as a failure, including -1 at the end of the stream.
            if (in.read() != 1) {
                throw new EOFException("no answer for " + file.getName());
            }
        } catch (IOException e) {
            report(position, TransmissionType.FAIL, done);
            throw e;
        }
        report(position, TransmissionType.SUCCESS, done);
    }

    private static void report(int position, TransmissionType type, long progress) {
        // The map keeps only the latest status of each position.
        transmissionStatus.put(position, new TransmissionStatusModel(position, type, (int) progress));
        EventBus.getDefault().post(new SendFileEvent(position, type));
    }

    /**
     * Waits for one sender on this device's Wi-Fi address (the one the waiting screen shows) and
     * stores the files it sends under the app's save folder.
     */
    public static void poll() {
        try {
            if (server == null) {
                WifiManager wifi = App.getInstance().getSystemService(WifiManager.class);
                // Only this address is bound, so a sender must connect to the Wi-Fi address and
                // not to any other interface.
                String address = Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
                server = new ServerSocket(PORT, 50, InetAddress.getByName(address));
            }
            // Blocks until one sender connects; the socket is closed after that one batch.
            try (Socket socket = server.accept()) {
                receive(socket);
            }
        } catch (IOException e) {
            show("接收中断：" + e.getMessage() + "\n");
            // The 1 s pause after an error spaces out repeated calls.
            SystemClock.sleep(1000);
        }
    }

    private static void receive(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        OutputStream out = socket.getOutputStream();
        show("已连接：" + socket.getInetAddress().getHostAddress() + "\n");
        File folder = new File(App.getInstance().getSavePath());
        // The result is not checked; if the folder is missing, FileOutputStream throws below.
        folder.mkdirs();
        for (int count = in.readInt(); count > 0; count--) {
            // Only the last path segment of the sent name is kept, e.g. a/b/c.jpg is stored as
            // c.jpg in the folder; a file of the same name is overwritten.
            File file = new File(folder, new File(in.readUTF()).getName());
            long length = in.readLong();
            show("正在接收：" + file.getName() + "（" + FileUtil.formatFileSize(length) + "）\n");
            try (OutputStream fileOut = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                // Exactly length bytes are read and never more, so the next file's header stays in
                // the stream. For example, 100 KB is read as 65536 and then 36864.
                for (long left = length; left > 0; ) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) {
                        throw new EOFException(file.getName());
                    }
                    fileOut.write(buffer, 0, n);
                    left -= n;
                }
            }
            // The answer is sent only once the file is written and closed.
            out.write(1);
            out.flush();
            show("接收完成：" + file.getPath() + "\n");
        }
    }

    private static void show(String info) {
        // Appended to and never cleared here.
        connectionInfo += info;
        mode = 1;
        EventBus.getDefault().post(new ReceiveFileEvent(info));
    }
}
